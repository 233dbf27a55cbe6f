/*
 * Completion step for a detail-page REST request. After RestApiTask finishes, the result value is
 * put in a handler message with arg1 set to 1009 when getError() is null and 1010 otherwise.
 */
package com.prirenia.wall;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdCreativeDId;
import com.prirenia.beans.RestApiResult;

class AdCreativeDetailTask extends RestApiTask{
	final DetailActivity activity;

	AdCreativeDetailTask(DetailActivity activity,Class responseType,
            String requestType) {
		super(responseType, requestType);
		this.activity=activity;
	}

	//将请求结果通过arg1发送给详情页面：成功1009，失败1010
	protected void handleResult(RestApiResult<AdCreativeDId> result) {
		super.onPostExecute(result);
		Message msg = activity.handler.obtainMessage();
        msg.obj = result.getValue();
		if(result.getError() == null){
            msg.arg1 = 1009;
    	}else{
    		msg.arg1 = 1010;
    	}
        msg.sendToTarget();
	}

	@Override
	protected void onPostExecute(Object o) {
		// RestApiTask hands back a plain Object, which is cast to RestApiResult before it is
		// handled.
		handleResult((RestApiResult) o);
	}
}
