package com.garletro.distributionplatform.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 已读消息记录：按消息 id 记下用户打开过的系统公告
 */
public class DbFileHelper {
	private final SharedPreferences readRecords;

	public DbFileHelper(Activity activity) {
		readRecords = activity.getSharedPreferences("readmessages", Context.MODE_PRIVATE);
	}

	/** 该消息是否已读 */
	public boolean isRead(String msgId) {
		return readRecords.getBoolean(String.valueOf(msgId), false);
	}

	/** 标记该消息为已读 */
	public void markMessageRead(String msgId) {
		readRecords.edit().putBoolean(String.valueOf(msgId), true).commit();
	}

	/** 音效文件所在目录（如 basePath + "shake.ogg"） */
	public static String basePath = StorageConfig.a;
}
