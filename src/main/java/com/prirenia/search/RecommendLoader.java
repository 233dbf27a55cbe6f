/*
 * Background task that fetches trending words by HTTP POST and parses them with the title view's
 * parser. When the list is non-empty, it sends the list to the title view's handler as message
 * 1002, which SearchHintHandler uses to start cycling hints.
 */
package com.prirenia.search;

import android.os.Message;

import com.prirenia.api.ApiUrls;

import java.util.List;

class RecommendLoader implements Runnable {
	final SearchTitleView titleView;
	RecommendLoader(SearchTitleView titleView){
		this.titleView = titleView;
	}
	@Override
	public void run() {
		String response = SearchResult.httpPostRequest(ApiUrls.searchUrl("http://top.baidu.com/gen_json?b=1&from=1011201c"));
		List<RecommendWord> list = this.titleView.parseRecommendWords(response);
		// An empty result sends no message, so the hint timer is not started.
		if(!list.isEmpty()){
			Message message = this.titleView.handler.obtainMessage();
			message.what = 1002;
			message.obj = list;
			message.sendToTarget();
		}
	}

}
