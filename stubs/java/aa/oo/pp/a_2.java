// 有米广告 AdManager 的替身（stand-in）：只记下 appId/secret，让调用方能运行。
package aa.oo.pp;

import android.content.Context;

public class a_2 {
	private static a_2 instance;
	String appId, appSecret;

	public static synchronized a_2 a(Context context) {
		if (instance == null) instance = new a_2();
		return instance;
	}

	public void a(String appId, String appSecret) {
		this.appId = appId;
		this.appSecret = appSecret;
	}
}
