package com.prirenia.search;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字登记搜索相关的Activity。
 */
class SearchLayoutHelper {
	private static SearchLayoutHelper instance;
	private final Map<String, Activity> activities = new HashMap<String, Activity>();

	static synchronized SearchLayoutHelper getInstance() {
		if (instance == null) {
			instance = new SearchLayoutHelper();
		}
		return instance;
	}

	void addActivity(String key, Activity activity) {
		activities.put(key, activity);
	}
}
