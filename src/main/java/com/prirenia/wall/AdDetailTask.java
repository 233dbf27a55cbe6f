/*
 * Sends a detail-page REST result to DetailActivity's handler as message what=1004, with the value
 * in obj and arg1 set to 1006 when getError() is null or 1005 on error.
 */
package com.prirenia.wall;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdCreativeDId;
import com.prirenia.beans.RestApiResult;

class AdDetailTask extends RestApiTask{
	final DetailActivity activity;

	AdDetailTask(DetailActivity activity,Class responseType,
            String requestType) {
		super(responseType, requestType);
		this.activity=activity;
	}

	protected void handleResult(RestApiResult<AdCreativeDId> result) {
		super.onPostExecute(result);
		Message msg = activity.handler.obtainMessage();
        // DetailMessageHandler shows the content for 1004 whichever arg1 arrives.
        msg.what = 1004;
        msg.obj = result.getValue();
		if(result.getError() == null){
            //表示有可用数据
            msg.arg1 = 1006;
    	}else{
    		msg.arg1 = 1005;
    	}
        msg.sendToTarget();
	}

	@Override
	protected void onPostExecute(Object o) {
		handleResult((RestApiResult) o);
	}

}
