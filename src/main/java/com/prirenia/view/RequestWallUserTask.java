/*
 * Delivers the wall-user result to a Handler; the message carries the value as obj, and what is
 * REQUEST_INTEGRAL_SUCCESS when there was no error, else REQUEST_INTEGRAL_FAILED.
 */
package com.prirenia.view;

import android.os.Handler;
import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.RestApiResult;
import com.prirenia.startmanager.WallUser;

class RequestWallUserTask extends RestApiTask{
	final PointManager owner;
	final Handler h;
	
	RequestWallUserTask(PointManager owner, Class<?> clazz, String method, Handler _h) {
		super(clazz, method);
		this.owner = owner;
		h = _h;
	}
	
	/**
	 * 处理执行结果
	 */
	protected void handleResult(RestApiResult<WallUser> result) {
		super.onPostExecute(result);
		Message msg = h.obtainMessage();
			
		// obj is set before the error check, so a failure message still carries whatever value the
		// result held.
		msg.obj = result.getValue();
		if(result.getError() == null){
			msg.what = PointManager.REQUEST_INTEGRAL_SUCCESS;
			
		} else{
			msg.what = PointManager.REQUEST_INTEGRAL_FAILED;
		}
		msg.sendToTarget();
	}

	@Override
	protected void onPostExecute(Object o) {
		handleResult((RestApiResult) o);
	}

}
