/*
 * Finishes an add-points request by recording in the owning PointManager's isOK whether the result
 * came back without an error; the base class's onPostExecute still runs first.
 */
package com.prirenia.view;

import com.prirenia.api.StringRestApiTask;
import com.prirenia.beans.RestApiResult;

class AddPointTask extends StringRestApiTask{
	final PointManager owner;

	AddPointTask(PointManager owner, String method) {
		super(method);
		this.owner = owner;
	}

	protected void handleResult(RestApiResult result) {
		super.onPostExecute(result);
		
		if(result.getError() == null){
			owner.isOK =  true;
		} else {

			owner.isOK =  false;
			}
	}

	@Override
	protected void onPostExecute(Object o) {
		handleResult((RestApiResult) o);
	}
	
}
