/*
 * Turns the task-list result into a message on the owning TaskReporter's handler. It sends what
 * 1013 with the WallAppUserTaskList as obj when there is no error and a value, and what 1012 with
 * no obj otherwise.
 */
package com.prirenia.view;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.RestApiResult;
import com.prirenia.beans.WallAppUserTaskList;

class WallTaskListTask extends RestApiTask{
	final TaskReporter owner;

	WallTaskListTask(TaskReporter owner, Class<?> clazz, String method) {
		super(clazz, method);
		this.owner = owner;
	}

	protected void handleResult(RestApiResult<WallAppUserTaskList> result) {
		
		super.onPostExecute(result);
		Message msg = owner.handler.obtainMessage();
		
		if(result.getError() == null){
			if(result.getValue() != null){
				msg.obj = (WallAppUserTaskList) result.getValue();
				msg.what = 1013;
		
			}else{
				msg.what = 1012;
			}
		}else{
			msg.what = 1012;
		}
		msg.sendToTarget();
	}

	@Override
	protected void onPostExecute(Object o) {
		handleResult((RestApiResult) o);
	}
	
	
}
