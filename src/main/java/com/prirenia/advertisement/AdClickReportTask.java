/*
 * Completion side of the click report request. After the base task finishes, it posts the returned
 * value to the bridge's handler. The message's what keeps obtainMessage's default of 0. The status
 * goes in arg1: 1009 when the result has no error and 1010 otherwise.
 */
package com.prirenia.advertisement;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdInfo;
import com.prirenia.beans.RestApiResult;

class AdClickReportTask extends RestApiTask{

	final AdJsBridge bridge;
	AdClickReportTask(AdJsBridge bridge,Class responseBeanClass,String method){
		super(responseBeanClass,method);
		this.bridge=bridge;
	}
	
	/**
	 * DownloadReportCallback, the bridge's handler callback, reads only arg1 and logs the outcome.
	 */
	protected void handleClickResult(RestApiResult<AdInfo> result){
		super.onPostExecute(result);
		// 通知Handler
        Message message = this.bridge.handler.obtainMessage();
        // 设置回传数据
        message.obj = result.getValue();
        // 设置状态值
        if (result.getError() == null) {
            message.arg1 = 1009;
        } else {
            message.arg1 = 1010;
        }
        message.sendToTarget();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleClickResult((RestApiResult<AdInfo>) result);
	}

}
