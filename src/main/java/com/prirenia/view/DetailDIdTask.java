/*
 * Uploads device information for one creative on a background thread and reads a DId back from the
 * JSON response. It then reports to the given handler with what 1004, arg1 1006 on success or 1005
 * on failure, and the DId as obj. The ad config JSON string must be the first execute argument,
 * and its r key is required.
 */
package com.prirenia.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.prirenia.api.ApiUrls;
import com.prirenia.util.LogUtil;
import com.prirenia.util.information.DeviceInfoUtils;
import com.prirenia.util.network.HttpUtil;

import org.json.JSONObject;

public class DetailDIdTask extends AsyncTask {
	Handler handler;
	int creativeId;
	String deviceId;
	String detailDId;
	Context context;

	public DetailDIdTask(Context context, Handler handler, String deviceId,
			int creativeId) {
		this.context = context;
		this.handler = handler;
		this.deviceId = deviceId;
		this.creativeId = creativeId;
	}

	/**
	 * Any exception, such as a missing r key or a response that is not JSON, returns false, and so
	 * does an empty response; in those cases detailDId may stay null.
	 */
	protected Boolean fetchDetailDId(String... config) {

		try {

			JSONObject adConfig = new JSONObject(config[0]);
			String r = adConfig.getString("r");
			String baseFlow = DeviceInfoUtils.buildDeviceInfoJson(context, r, 8,
					1).substring(1);
			String param = "{\"DId\":\"" + deviceId + "\"," + "\"ACId\":"
					+ creativeId + "," + baseFlow;
			String url = new ApiUrls(false).getFlowUploadUrl() + "?ts="
					+ System.currentTimeMillis();
			
			String jsonString = HttpUtil.post(param, url);
			if (jsonString.length() != 0) {
				JSONObject jsons;
				jsons = new JSONObject(jsonString);
				this.detailDId = jsons.getString("DId");
				LogUtil.debug("detailDId:" + this.detailDId);
				return true;
			} else {

				return false;
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			LogUtil.error("异常");
			return false;
		}

	}

	/**
	 * Runs on the UI thread after fetchDetailDId; obj is null when no DId was read.
	 */
	protected void notifyResult(Boolean result) {
		super.onPostExecute(result);
		Message msg = handler.obtainMessage();
		msg.what = 1004;
		msg.obj = this.detailDId;

		if (result) {

			msg.arg1 = 1006;
		} else {

			msg.arg1 = 1005;
		}
		msg.sendToTarget();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchDetailDId((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		notifyResult((Boolean) result);
	}

}
