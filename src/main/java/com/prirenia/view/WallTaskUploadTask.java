/*
 * Reports a task-upload result to the owning TaskReporter's handler. It sends what 1013 when the
 * result has no error and a non-null value and 1008 otherwise, with no obj attached in either
 * case.
 */
package com.prirenia.view;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.RestApiResult;
import com.prirenia.beans.WallAppUserTask;
import com.prirenia.util.LogUtil;

class WallTaskUploadTask extends RestApiTask{
	final TaskReporter owner;

	WallTaskUploadTask(TaskReporter owner, Class<?> clazz, String method) {
		super(clazz, method);
		this.owner = owner;
	}

	protected void handleResult(RestApiResult<WallAppUserTask> result) {
		super.onPostExecute(result);
		Message msg = owner.handler.obtainMessage();
		// All three failure paths send the same 1008 and differ only in the log text, which tells
		// which check failed.
		if(result.getError() == null){
			if(result.getValue() != null){
				if((WallAppUserTask) result.getValue() != null){
					msg.what = 1013;
					LogUtil.print("任务上传成功");
				}else {
					msg.what = 1008;
					LogUtil.print("任务上传失败");
				}
				
			}else {
				msg.what = 1008;
				LogUtil.print("任务上传失败1");
			}
		}else {
			msg.what = 1008;
			LogUtil.print("任务上传失败2");
		}
		msg.sendToTarget();
	}

	@Override
	protected void onPostExecute(Object o) {
		handleResult((RestApiResult) o);
	}
}
