/*
 * Sends the ad list REST result to MainActivity's handler as what=1003, with the value in obj and
 * arg1 set to 1006 on success or 1005 on error. MainMessageHandler uses these to bind the list and
 * to choose between the list view and the error view.
 */
package com.prirenia.wall;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdCreativeList;
import com.prirenia.beans.RestApiResult;

class AdListTask extends RestApiTask{
	final MainActivity activity;

	AdListTask(MainActivity activity,Class responseType,
            String requestType) {
		super(responseType, requestType);
		this.activity=activity;
	}

	protected void handleResult(RestApiResult<AdCreativeList> result) {
		super.onPostExecute(result);
		Message msg = activity.handler.obtainMessage();
        msg.what = 1003;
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
