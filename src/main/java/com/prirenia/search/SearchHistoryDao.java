/*
 * Store for the search history and recommended-word tables, using one writable SQLite handle
 * opened in the constructor and shared by all methods until close. In search rows, the frequency
 * column acts as a state. addSearch writes the caller's value, getPendingSearches reads rows still
 * at 0, and markSearchesShown moves 0 to 1. cleanupSearches deletes rows at 1 and flags rows at 0
 * as deleted. getRecentSearches reads unflagged rows, drops duplicates that differ only in case,
 * and returns at most eight.
 */
package com.prirenia.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchHistoryDao {
	private SQLiteDatabase database;
	private SearchDatabaseHelper helper;
	
	public SearchHistoryDao(Context context){
		super();
		helper = new SearchDatabaseHelper(context);
		// This writable handle is kept for the DAO's lifetime and is released only by close.
		database = helper.getWritableDatabase();
	}
	
	private void insertSearchRecord(SearchRecord record){
        database.beginTransaction();
        try{
        	// Values are matched by position: null for the first column, then the search text, the
        	// frequency, a literal 0 and the timestamp, so the table's column order must match.
        	database.execSQL("INSERT INTO search VALUES(null, ?, ?,0, ?)", new Object[]{record.getSearchInfo(),record.getFrequency(),record.getLastTime()});  			       
        	database.setTransactionSuccessful();
        }
        finally{
        	database.endTransaction();
        }
	}

	public Cursor queryTable(String tableName){
		// Returns every row of the named table; the caller owns the cursor and must close it.
		return database.rawQuery("SELECT * FROM " + tableName, null);
	}
	public List<RecommendWord> getRecommendWords(){
      	List<RecommendWord> list = new ArrayList<RecommendWord>();
      	Cursor cursor = this.queryTable("recommend");
      	// Each row becomes a RecommendWord built from its word, srchs and updatetime columns.
      	while(cursor.moveToNext()) {
      		RecommendWord record = new RecommendWord();
      		record.setWord(cursor.getString(cursor.getColumnIndex("word")));
      		record.setSearchCount(cursor.getInt(cursor.getColumnIndex("srchs")));
      		record.setUpdateTime(cursor.getString(cursor.getColumnIndex("updatetime")));
      		list.add(record);
      	}   
      	cursor.close();
      	return list;
   }
	
	public void addSearch(String keyword,int value){
    	SearchRecord record = new SearchRecord();
  	    record.setSearchInfo(keyword);
  	    // The timestamp uses local time with milliseconds and a numeric zone offset such as +0800
  	    // from the Z letters.
  	    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ");
  	    record.setLastTime(format.format(new Date(System.currentTimeMillis())));
  	    record.setFrequency(value);
  	    this.insertSearchRecord(record);
	}
	
	public void saveRecommendWords(List<RecommendWord> recommendWords){
      // All inserts run in one transaction, so an exception from any insert rolls the whole batch
      // back.
      database.beginTransaction();
      try{
    	  // Existing rows are kept, so saving the same words twice stores duplicates unless
    	  // clearRecommendWords runs in between.
    	  for(RecommendWord word : recommendWords){
    		  database.execSQL("INSERT INTO recommend VALUES(null, ?, ?, ?)",new Object[]{word.getWord(),word.getSearchCount(),word.getUpdateTime()});   			    
    	  } 
    	  database.setTransactionSuccessful();
      }
      finally{
    	  database.endTransaction();
      }
   }
	
	public void clearRecommendWords(){
      database.execSQL("DELETE FROM recommend");
   }
	
	public void cleanupSearches(){
   	//delete all searches whose freq is 1, mark the others deleted
      database.execSQL("DELETE FROM search WHERE frequency = 1");
      // The two statements run without a transaction, so if the update fails after the delete, the
      // deletions stay.
      database.execSQL("update search set isdelete = 1 where frequency = 0");
   }
	
	public void markSearchesShown(){
		database.beginTransaction();
	      try{
	      	// Rows at frequency 0 become 1, which puts them in the set that cleanupSearches
	      	// deletes.
	      	database.execSQL("update search set frequency = 1 where frequency = 0");
	      	database.setTransactionSuccessful();
	      }
	      finally{
	      	database.endTransaction();
	      }
	}
	
	public List<SearchRecord> getPendingSearches(){
		List<SearchRecord> records = new ArrayList<SearchRecord>();
      	// Only frequency is checked, so rows that cleanupSearches flagged as deleted are still
      	// returned here.
      	Cursor cursor = database.rawQuery("SELECT * FROM search WHERE frequency = 0", null);
      	while(cursor.moveToNext()) {
      		SearchRecord record = new SearchRecord();
      		record.setRecordId(cursor.getInt(cursor.getColumnIndex("_id")));;
    	    record.setSearchInfo(cursor.getString(cursor.getColumnIndex("searchinfo")));
    	    record.setFrequency(cursor.getInt(cursor.getColumnIndex("frequency")));
    	    record.setLastTime(cursor.getString(cursor.getColumnIndex("lasttime")));
    	    records.add(record);
      	}
      	cursor.close();
      	return records;
       }
	
	public List<SearchRecord> getRecentSearches(){
		//avoid duplication
      	List<SearchRecord> list = new ArrayList<SearchRecord>();
        SearchRecord record;
        boolean isContained;
      	// Rows that cleanupSearches flagged with isdelete = 1 are left out.
      	Cursor cursor = database.rawQuery("SELECT * FROM search WHERE  isdelete = 0", null);
      	while(cursor.moveToNext()) {
      		record = new SearchRecord();
      		isContained = false;
      		// Compares against every row kept so far; the first row in cursor order wins for each
      		// text, so n rows cost up to n squared comparisons.
      		for(int i=0;i<list.size();i++){
      			if(cursor.getString(cursor.getColumnIndex("searchinfo")).equalsIgnoreCase(list.get(i).getSearchInfo())){
      				isContained = true;
      				break;
      			}
      		}
      		if(isContained == false){
      			record.setRecordId(cursor.getInt(cursor.getColumnIndex("_id")));;
        	    record.setSearchInfo(cursor.getString(cursor.getColumnIndex("searchinfo")));
        	    record.setFrequency(cursor.getInt(cursor.getColumnIndex("frequency")));
        	    record.setLastTime(cursor.getString(cursor.getColumnIndex("lasttime")));
        	    list.add(record);
      		}
      	}
      	cursor.close();
      	List<SearchRecord> records = new ArrayList<SearchRecord>();
      	if(!list.isEmpty()){//more than 8: last 8 in reverse order
      		if(list.size()>8){
      			// With 10 unique rows, i from 1 to 8 takes list indexes 9 down to 2, so the last
      			// rows in cursor order come first.
      			for(int i=1;i<=8;i++){
      				records.add(list.get(list.size()-i));
      			}
      		}
      		else{
      			// With eight or fewer rows, the list is returned in cursor order, not reversed.
      			records = list;
      		}
      	}
      	return records;
       }
	
	/**
	 * Closes the shared database; later calls on this DAO fail because the handle is closed.
	 */
	public void close(){
		database.close();
	}
}
