package com.prirenia.util.information;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.prirenia.util.network.NetworkUtil;

import org.json.JSONObject;

/**
 * 设备信息：请求用的JSON字符串。k=appkey，id1=设备号，r=位置，t=广告类型，p=页码。
 * 位置还未取得（没定位过且 r 为空）时返回空串，调用方先用 LocationResolver 定位。
 */
public class DeviceInfoUtils {
	private static final String PREFS = "prirenia_device";

	public static void saveLocation(Context context, String location) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("r", location).commit();
	}

	/** 设备号：数字串（服务器端的DeviceId为长整数），首次生成后保存 */
	public static String getDeviceId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString("id", null);
		if (id == null) {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			long n = androidId != null ? androidId.hashCode() : System.nanoTime();
			id = String.valueOf(Math.abs(n % 1000000000L) + 1);
			prefs.edit().putString("id", id).commit();
		}
		return id;
	}

	public static String getInfo(Context context, String r, int adType, int page) {
		if (r == null || r.length() == 0) {
			r = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("r", null);
			if (r == null) {
				return "";
			}
		}
		try {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			JSONObject json = new JSONObject();
			json.put("k", DeviceIdentityProvider.getInstance(context).getAppKey());
			json.put("id1", getDeviceId(context));
			json.put("r", r);
			json.put("t", adType);
			json.put("p", page);
			json.put("m", Build.MODEL);
			json.put("v", Build.VERSION.RELEASE);
			json.put("w", dm.widthPixels);
			json.put("h", dm.heightPixels);
			json.put("n", NetworkUtil.isNetworkAvailable(context) ? 1 : 0);
			return json.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String buildRequest(Context context, String r, int adType, int page) {
		return getInfo(context, r, adType, page);
	}

	public static String getPhoneInfo(Context context, String r, int adType, int page) {
		return getInfo(context, r, adType, page);
	}

	public static String buildParams(Context context, String r, int adType, int page) {
		return getInfo(context, r, adType, page);
	}

	public static String buildPhoneInfo(Context context, String r, int adType, int page) {
		return getInfo(context, r, adType, page);
	}

	public static String buildDeviceInfoJson(Context context, String r, int adType, int page) {
		return getInfo(context, r, adType, page);
	}

	public static String getDeviceInfo(Context context, String r, int adType, int page) {
		return getInfo(context, r, adType, page);
	}
}
