/*
 * Keeps a download queue of products in the app-private SQLite database "jsz.db". Each method
 * opens the database itself and closes it before a normal return. The one database field only ever
 * holds the connection of the current call. createTables() makes the person and queue tables if
 * they are missing. The queue methods add, remove, list and look up queue rows by their id column
 * and map them to ProductEntity objects.
 */
package com.garletro.distributionplatform.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garletro.distributionplatform.entity.ProductEntity;

import java.util.ArrayList;
import java.util.List;

public class DownloadDbHelper {

	private Context context;

	private SQLiteDatabase database;

	public DownloadDbHelper(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Counts sqlite_master rows of type table with the trimmed name; a count above zero means the
	 * table exists. Any query error is swallowed and gives false.
	 */
	private boolean tableExists(String tableName) {
		boolean result = false;
		Cursor cursor = null;
		database = context.openOrCreateDatabase("jsz.db", Context.MODE_PRIVATE, null);
		if (tableName == null) {
			return false;
		}
		try {
			String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
			cursor = database.rawQuery(sql, new String[]{tableName.trim()});
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}

		} catch (Exception e) {
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			database.close();
		}
		return result;
	}
	/**
	 * 创建表
	 */
	public void createTables() {
		// tableExists closes its connection, so the database is reopened before each CREATE.
		if (!tableExists("person")) {
			database = context.openOrCreateDatabase("jsz.db", Context.MODE_PRIVATE, null);
			database.execSQL("CREATE TABLE person (_id INTEGER PRIMARY KEY AUTOINCREMENT, productid VARCHAR, opentime VARCHAR,state VARCHAR,loadtime VARCHAR)");
			database.close();
		}
		if(!tableExists("queue")){
			database = context.openOrCreateDatabase("jsz.db", Context.MODE_PRIVATE, null);
			database.execSQL("CREATE TABLE queue (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, gamelogo VARCHAR, gamename VARCHAR,gamepacketaddress VARCHAR,gamepacketsize VARCHAR,personalpoints VARCHAR)");
			database.close();
		}
	}

	/**
	 * 出队列
	 */
	public void removeFromQueue(String productId) {
		database = context.openOrCreateDatabase("jsz.db", Context.MODE_PRIVATE, null);
		
		// Deletes every row whose id equals productId; an id with no match deletes nothing.
		database.delete("queue", "id=?", new String[]{productId});
		database.close();
	}
	/**
	 * 入队列
	 */
	public void addToQueue(String id,
			 String gamelogo, String gamename,
			 String gamepacketaddress,
			 String gamepacketsize,
			 String personalpoints) {
		// isQueued uses its own connection. For example, adding id "7" twice returns here on the
		// second call, so only one row is stored.
		if(isQueued(id)){
			return;
		}
		database = context.openOrCreateDatabase("jsz.db", Context.MODE_PRIVATE, null);
		  try {
		    // The NULL first value lets AUTOINCREMENT assign _id. The six arguments must follow
		    // the column order id, gamelogo, gamename, gamepacketaddress, gamepacketsize,
		    // personalpoints.
		    database.execSQL(
		      "INSERT INTO queue VALUES (NULL, ?, ?, ?, ?, ?, ?)",
		      new String[] {id,gamelogo,gamename,gamepacketaddress,gamepacketsize,personalpoints});
		  } catch (Exception e) {
		    // recreate the queue table and retry the insert
			  database.execSQL("DROP TABLE queue");
		    // The DROP above discards every row queued earlier, so after the retry the queue holds
		    // only this entry. If the retry also fails, the exception reaches the caller once the
		    // database is closed.
		    database.execSQL(
		      "CREATE TABLE queue (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR,gamelogo VARCHAR, gamename VARCHAR,gamepacketaddress VARCHAR,gamepacketsize VARCHAR,personalpoints VARCHAR)");
		    database.execSQL(
		      "INSERT INTO queue VALUES (NULL, ?, ?, ?, ?, ?, ?)",
		      new String[] {id,gamelogo,gamename,gamepacketaddress,gamepacketsize,personalpoints});
		  } finally { 
			  	database.close();
			  }
	}
	
	
	/**
	 * @return
	 * 下载队列，出错时为null
	 */
	public List<ProductEntity> loadQueue(){
		database = context.openOrCreateDatabase("jsz.db", Context.MODE_PRIVATE, null);
		Cursor cursor=null;
		List<ProductEntity> queue=null;
		try {
			// An empty table gives an empty list, but any exception gives null, so callers must
			// handle both.
			cursor = database.query("queue", null, null, null, null, null, null);
			if(null!=cursor){
				queue=new ArrayList<ProductEntity>();
	    		while (cursor.moveToNext()) {
	    			ProductEntity productEntity=new ProductEntity();
	    			String id =cursor.getString(cursor.getColumnIndex("id"));
	    			String gamelogo = cursor.getString(cursor.getColumnIndex("gamelogo"));
	    			String gamename = cursor.getString(cursor.getColumnIndex("gamename"));
	    			String gamepacketaddress = cursor.getString(cursor.getColumnIndex("gamepacketaddress"));
	    			String gamepacketsize =  cursor.getString(cursor.getColumnIndex("gamepacketsize"));
	    			String personalpoints =  cursor.getString(cursor.getColumnIndex("personalpoints"));
	    			productEntity.setId(id);
	    			productEntity.setGamelogo(gamelogo);
	    			productEntity.setGamename(gamename);
	    			productEntity.setGamepacketaddress(gamepacketaddress);
	    			productEntity.setGamepacketsize(gamepacketsize);
	    			productEntity.setPersonalpoints(personalpoints);
	    			queue.add(productEntity);
	    		}
	    		return queue;
			}else{
				return null;
			}
    	} catch (Exception e) {
    		return null;
    	} finally { 
    		if (cursor != null && !cursor.isClosed()) {
    			cursor.close();
    		}
    		database.close();
    	}
	}
	/**
	 * @return
	 * 是否已经加入下载队列
	 */
	public boolean isQueued(String id){
		database = context.openOrCreateDatabase("jsz.db", Context.MODE_PRIVATE, null);
		Cursor cursor=null;
		boolean isQueued=false;
		try {
	    		// count(*) always returns exactly one row. If the queue table is missing, the
	    		// query throws and the method reports false.
	    		cursor = database.rawQuery("SELECT count(*) as morgan FROM queue WHERE id = ?", new String[]{id});
	    		while (cursor.moveToNext()) {
	    			int count = cursor.getInt(0);
	    			if (count > 0) {
	    				isQueued = true;
	    			}
	    		}
	    		return isQueued;
		} catch(Exception e){
			return isQueued;
		} finally {
		  if (cursor != null && !cursor.isClosed()) {
		    cursor.close();
		  }
		  database.close();
		}
	  }
	

}
