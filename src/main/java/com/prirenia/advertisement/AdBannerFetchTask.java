/*
 * Runs a REST request for banner ad data and reports the outcome to the banner view's handler.
 * When the request completes, the result becomes a message with what 1002, the returned value as
 * obj, and a status in arg1.
 */
package com.prirenia.advertisement;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdInfo;
import com.prirenia.beans.RestApiResult;
import com.prirenia.util.LogUtil;

class AdBannerFetchTask extends RestApiTask{
	final AdBannerView bannerView;
	AdBannerFetchTask(AdBannerView bannerView,
			Class responseBeanClass,String method) {
		super(responseBeanClass,method);
		this.bannerView = bannerView;
	}
	
	protected void handleBannerResult(RestApiResult<AdInfo> result) {
        // The base task's own completion step runs first, before any message is built.
        super.onPostExecute(result);
        // 通知Handler
        Message message = this.bannerView.handler.obtainMessage();
        // 设置ACTION_ID
        message.what = 1002;
        // 设置回传数据
        message.obj = result.getValue();
        LogUtil.info("返回信息" + result.getValue());
        // 设置状态值
        if (result.getError() == null) {
            // arg1 is 60 when the result carries no error and 70 when it does, so the handler can
            // tell success from failure without inspecting obj.
            message.arg1 = 60;
        } else {
            message.arg1 = 70;
        }
        message.sendToTarget();
    }
	
	@Override
	protected void onPostExecute(Object result) {
		handleBannerResult((RestApiResult<AdInfo>) result);
	}

}
