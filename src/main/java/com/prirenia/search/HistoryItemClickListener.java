/*
 * Item click handler for the list backed by autoSearchList. It puts the tapped entry into the
 * search box and switches from the recommendation view to the web results. It then hides the
 * keyboard, loads a search results URL and logs the search.
 */
package com.prirenia.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.prirenia.util.information.AdConfig;
import com.prirenia.util.information.DeviceIdentityProvider;

import java.net.URLEncoder;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResult searchResult;
	HistoryItemClickListener(SearchResult mainView){
		super();
		this.searchResult = mainView;
	}	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Position arg2 indexes autoSearchList directly, so that list must match the rows the
		// clicked adapter shows.
		this.searchResult.searchInput.setText(this.searchResult.autoSearchList.get(arg2).getSearchInfo());
    	this.searchResult.keyword = this.searchResult.autoSearchList.get(arg2).getSearchInfo();
    	this.searchResult.recommendContainer.setVisibility(View.GONE);
    	this.searchResult.webContainer.setVisibility(View.VISIBLE);
    	this.searchResult.autoSearchListView.setVisibility(View.GONE);
    	
    	InputMethodManager imm = (InputMethodManager) this.searchResult.getSystemService(Context.INPUT_METHOD_SERVICE);
    	imm.hideSoftInputFromWindow(this.searchResult.searchInput.getWindowToken() , 0);
    	
    	try{
    		// The keyword is URL-encoded as UTF-8, and the uid is the md5 of the device app key,
    		// so the same key always gives the same uid.
    		this.searchResult.searchUrl = "http://m.baidu.com/s?from="+AdConfig.searchFrom+"&word="+URLEncoder.encode(this.searchResult.keyword, "utf8")+"&uid="+SearchResult.md5(DeviceIdentityProvider.getInstance(this.searchResult.getApplicationContext()).getAppKey());;
    	}
    	catch(Exception e){
    		// If encoding throws, the raw keyword goes into the URL unencoded; the md5 and app-key
    		// calls are repeated here.
    		this.searchResult.searchUrl = "http://m.baidu.com/s?from="+AdConfig.searchFrom+"&word="+this.searchResult.keyword+"&uid="+SearchResult.md5(DeviceIdentityProvider.getInstance(this.searchResult.getApplicationContext()).getAppKey());
    	}
    	this.searchResult.webView.loadUrl(this.searchResult.searchUrl);
    	// Logging is passed the keyword, not the URL, and runs after the page load has been
    	// requested.
    	this.searchResult.uploadSearchLog(this.searchResult.keyword);

	}

}
