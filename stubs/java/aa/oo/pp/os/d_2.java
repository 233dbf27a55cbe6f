// 有米积分墙 OffersManager 的替身（stand-in）：记下用户参数，积分墙在此处不打开。
package aa.oo.pp.os;

import android.content.Context;

public class d_2 {
	private static d_2 instance;
	static boolean serverCallBack;
	String userId;
	boolean launched;

	public static synchronized d_2 a(Context context) {
		if (instance == null) instance = new d_2();
		return instance;
	}

	public static void a(boolean usingServerCallBack) {
		serverCallBack = usingServerCallBack;
	}

	public void a(String customUserId) {
		userId = customUserId;
	}

	public void a() {
		launched = true;
	}

	public void b() {
		launched = false;
	}

	public void f() {
	}
}
