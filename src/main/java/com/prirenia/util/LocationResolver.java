package com.prirenia.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;

import com.prirenia.util.information.DeviceInfoUtils;

/**
 * 定位：取设备最近的位置（GPS、网络），以 "经度,纬度" 字符串通过 what=1001 回给 Handler，
 * 并保存下来供 DeviceInfoUtils 使用；没有位置时为空串。
 */
public class LocationResolver {
	private final Context context;
	private final Handler handler;

	public LocationResolver(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void startLocating() {
		String location = "";
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location best = null;
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
			if (best != null) {
				location = best.getLongitude() + "," + best.getLatitude();
			}
		} catch (Exception e) {
			LogUtil.error("定位失败：" + e);
		}
		DeviceInfoUtils.saveLocation(context, location);
		Message msg = handler.obtainMessage(1001, location);
		msg.sendToTarget();
	}
}
