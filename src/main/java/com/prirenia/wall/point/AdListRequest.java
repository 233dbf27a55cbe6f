/*
 * Forwards the result of a REST call, typed as RestApiResult<AdCreativeList>, to MainActivity's
 * messageHandler. onPostExecute casts the untyped result, and deliverAdList posts one message
 * whose what is 1003 and whose obj is the value.
 */
package com.prirenia.wall.point;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdCreativeList;
import com.prirenia.beans.RestApiResult;
import com.prirenia.util.LogUtil;

class AdListRequest extends RestApiTask {
	final MainActivity activity;

	AdListRequest(MainActivity mainActivity, Class<?> clazz, String url) {
		super(clazz, url);
		activity = mainActivity;
	}

	protected void deliverAdList(RestApiResult<AdCreativeList> result) {
		super.onPostExecute(result);

		Message msg = activity.messageHandler.obtainMessage();

		msg.what = 1003;
		msg.obj = result.getValue();

		LogUtil.log("返回信息" + result.getValue());

		// arg1 is 1006 when getError is null and 1005 otherwise; obj holds getValue in both cases.
		if (result.getError() == null)
			msg.arg1 = 1006;
		else {
			msg.arg1 = 1005;
		}

		msg.sendToTarget();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		deliverAdList((RestApiResult<AdCreativeList>) result);
	}
}
