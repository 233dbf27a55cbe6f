/*
 * Worker thread that requests search suggestions for the screen's current keyword and passes the
 * raw response to SearchResult.parseAutoSearch.
 */
package com.prirenia.search;

import com.prirenia.api.ApiUrls;
import com.prirenia.util.information.AdConfig;

import java.net.URLEncoder;

class SuggestFetchThread extends Thread {
	final SearchResult searchResult;
 	SuggestFetchThread(SearchResult mainView){
 		this.searchResult = mainView;
	}
	@Override
	public void run() {
		try{
			this.searchResult.parseAutoSearch(SearchResult.httpGetRequest(ApiUrls.searchUrl("http://m.baidu.com/su?from="+AdConfig.searchFrom+"&wd="+URLEncoder.encode(this.searchResult.keyword,"utf8")+"&action=opensearch")));
		}
		catch(Exception e){
			// Any exception in the first attempt, whether from encoding, the request or the
			// parsing, leads to a second request with the keyword unencoded.
			this.searchResult.parseAutoSearch(SearchResult.httpGetRequest(ApiUrls.searchUrl("http://m.baidu.com/su?from="+AdConfig.searchFrom+"&wd="+this.searchResult.keyword+"&action=opensearch")));
		}
	}
}
