/*
 * REST task that, once finished, turns the result into message 1007 or 1008 on the search screen's
 * handler, depending on whether the result carries an error.
 */
package com.prirenia.search;

import android.os.Message;

import com.prirenia.api.StringRestApiTask;
import com.prirenia.beans.RestApiResult;

class SearchApiTask extends StringRestApiTask {
	final SearchResult searchResult;
	SearchApiTask(SearchResult mainView,String str){
		super(str);
		this.searchResult = mainView;
	}	
	
	protected void postResult(RestApiResult result){
		// Calls the parent's onPostExecute directly; calling this class's override would loop back
		// into postResult.
		super.onPostExecute(result);
		Message msg = this.searchResult.handler.obtainMessage();
    	if(result.getError()==null){
    		msg.what = 1007;//request succeeded
    	}
    	else{
    		msg.what = 1008;//request failed
    	}
    	msg.sendToTarget();	
	};

	@Override
	protected void onPostExecute(Object result) {
		postResult((RestApiResult)result);
	}
}
