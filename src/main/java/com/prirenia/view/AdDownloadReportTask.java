/*
 * Reports the outcome of a flow-upload request to the adapter's handler as a Message with what
 * 1004, arg1 1006 on success or 1005 on error, and the returned AdCreativeDId value as obj; these
 * are the same codes DetailDIdTask sends.
 */
package com.prirenia.view;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdCreativeDId;
import com.prirenia.beans.RestApiResult;

class AdDownloadReportTask extends RestApiTask{
	final AdListAdapter adapter;
	AdDownloadReportTask( AdListAdapter adapter,Class clazz,
			String httpMethod){
		super(clazz,httpMethod);
		this.adapter=adapter;
	}
	protected void onResult(RestApiResult<AdCreativeDId> result) {
		super.onPostExecute(result);
		Message msg = adapter.handler.obtainMessage();
		msg.what = 1004;
		msg.obj = result.getValue();

		// A result with no error counts as success even when its value is null.
		if (result.getError() == null) {

			msg.arg1 = 1006;
		} else {

			msg.arg1 = 1005;
		}
		msg.sendToTarget();
	}
	@Override
	protected void onPostExecute(Object result) {
		onResult((RestApiResult<AdCreativeDId>)result);
	}
	
}
