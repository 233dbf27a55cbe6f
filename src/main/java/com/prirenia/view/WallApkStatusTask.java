/*
 * Completes the download report sent by reportDownload and then registers the adapter's download
 * and package receivers, so they start listening only after a report finishes, whether it
 * succeeded or failed.
 */
package com.prirenia.view;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.RestApiResult;
import com.prirenia.beans.WallApkStatus;

class WallApkStatusTask extends RestApiTask{
	final AdListAdapter adapter;
	WallApkStatusTask( AdListAdapter adapter,Class clazz,
			String httpMethod){
		super(clazz,httpMethod);
		this.adapter=adapter;
	}
	protected void onResult(RestApiResult<WallApkStatus> result) {
		super.onPostExecute(result);
		adapter.registerReceivers();
	}
	@Override
	protected void onPostExecute(Object result) {
		onResult((RestApiResult<WallApkStatus>)result);
	}
	
}
