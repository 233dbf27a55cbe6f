/*
 * Item click handler for the list backed by historyList. It takes the same steps as
 * HistoryItemClickListener: it fills the search box, shows the web results, hides the keyboard,
 * loads the search URL and logs the keyword. It also writes the built URL to the info log.
 */
package com.prirenia.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.prirenia.util.LogUtil;
import com.prirenia.util.information.AdConfig;
import com.prirenia.util.information.DeviceIdentityProvider;

import java.net.URLEncoder;

class SuggestItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResult searchResult;
	SuggestItemClickListener(SearchResult mainView){
		super();
		this.searchResult = mainView;
	}	
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Position arg2 indexes historyList directly, so that list must match the rows the clicked
		// adapter shows.
		this.searchResult.searchInput.setText(this.searchResult.historyList.get(arg2).getSearchInfo());
    	this.searchResult.keyword = this.searchResult.historyList.get(arg2).getSearchInfo();
    	this.searchResult.recommendContainer.setVisibility(View.GONE);
    	this.searchResult.webContainer.setVisibility(View.VISIBLE);
    	this.searchResult.autoSearchListView.setVisibility(View.GONE);
    	
    	InputMethodManager imm = (InputMethodManager) this.searchResult.getSystemService(Context.INPUT_METHOD_SERVICE);
    	// Any view in the same window can supply the token; cancelButton's is used here, where
    	// HistoryItemClickListener uses searchInput's.
    	imm.hideSoftInputFromWindow(this.searchResult.cancelButton.getWindowToken() , 0);
    	
    	try{
    		this.searchResult.searchUrl = "http://m.baidu.com/s?from="+AdConfig.searchFrom+"&word="+URLEncoder.encode(this.searchResult.keyword, "utf8")+"&uid="+SearchResult.md5(DeviceIdentityProvider.getInstance(this.searchResult.getApplicationContext()).getAppKey());
    		// Only the encoded URL is written to the log; the fallback built in the catch is not.
    		LogUtil.info(this.searchResult.searchUrl);
    	}
    	catch(Exception e){
    		// Encoding failure falls back to the raw keyword; an exception from md5, getAppKey or
    		// the log call in the try also lands here, and those calls are repeated.
    		this.searchResult.searchUrl = "http://m.baidu.com/s?from="+AdConfig.searchFrom+"&word="+this.searchResult.keyword+"&uid="+SearchResult.md5(DeviceIdentityProvider.getInstance(this.searchResult.getApplicationContext()).getAppKey());
    	}
    	this.searchResult.webView.loadUrl(this.searchResult.searchUrl);
    	// Log upload is passed the keyword after the page load has been requested.
    	this.searchResult.uploadSearchLog(this.searchResult.keyword);
    	
	}


}
