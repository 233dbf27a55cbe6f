/*
 * WebViewClient whose shouldOverrideUrlLoading returns false, so links the page follows load
 * inside the same WebView.
 */
package com.prirenia.search;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SearchResultWebClient extends WebViewClient {
    final SearchResult searchResult;

    SearchResultWebClient(SearchResult mainView) {
        super();
         this.searchResult = mainView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }


}
