// 多盟积分墙 DOW 的替身（stand-in）：init 报告加载成功，积分墙在此处不打开。
package cn.dow.android;

import android.content.Context;

import cn.dow.android.listener.DLoadListener;

public class DOW {
	private static DOW instance;
	String userId;

	public static synchronized DOW getInstance(Context context) {
		if (instance == null) instance = new DOW();
		return instance;
	}

	public void init(String userId, DLoadListener listener) {
		this.userId = userId;
		listener.onStart();
		listener.onSuccess();
	}

	public void show(Context context) {
	}
}
