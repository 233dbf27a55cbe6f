/*
 * Opens the recommendation wall activity. A lazily created singleton keeps an application context,
 * which openRecommend does not use.
 */
package com.prirenia.startmanager;

import android.content.Context;
import android.content.Intent;

import com.prirenia.wall.MainActivity;

/**
 * 推荐管理类,用于开启推荐页面
 *
 * 使用方法：
 * 		RecommendManager.openRecommend(context); // 打开推荐页面
 */

public class RecommendManager {
	
	
	private Context context;
	private static RecommendManager instance;

	private RecommendManager(Context context) {
		if (context == null) {
			throw new NullPointerException("Context must not be null");
		}
		this.context = context.getApplicationContext();
	}
	
	/**
	 * Synchronized so concurrent first calls create one instance; the context argument is ignored
	 * after the first call.
	 */
	public static synchronized RecommendManager getInstance(Context context) {
		if (instance == null) {
			instance = new RecommendManager(context);
		}
		return instance;
	}  



	/**
	 * 打开推荐页面
	 */
	public static void openRecommend(Context context){
		// The intent carries no task flags, so the passed context should be an Activity.
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
	}

}
