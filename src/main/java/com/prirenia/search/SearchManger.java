package com.prirenia.search;

import android.content.Context;
import android.content.Intent;

/**
 * 打开搜索页。
 */
public class SearchManger {

	public static void openDetail(Context context) {
		Intent intent = new Intent(context, SearchResult.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
