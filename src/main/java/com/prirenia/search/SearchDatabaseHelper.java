package com.prirenia.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索历史与热门推荐的数据库；列的顺序与 SearchHistoryDao 的 INSERT 一致。
 */
class SearchDatabaseHelper extends SQLiteOpenHelper {

	SearchDatabaseHelper(Context context) {
		super(context, "prirenia_search.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS search(_id INTEGER PRIMARY KEY AUTOINCREMENT, searchinfo TEXT, frequency INTEGER, isdelete INTEGER, lasttime TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS recommend(_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, srchs INTEGER, updatetime TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
