/*
 * Retries the last search after an error: it hides the error view, then either reloads the saved
 * search URL and logs the keyword, or shows the error view again when offline.
 */
package com.prirenia.search;

import android.view.View;

import com.prirenia.util.network.NetworkUtil;

class RetryClickListener implements View.OnClickListener {
  final SearchResult searchResult;
  RetryClickListener(SearchResult searchResult) {
    this.searchResult = searchResult;
  }

  @Override
  public void onClick(View view) {
    searchResult.errorView.setVisibility(View.GONE);
    if (NetworkUtil.isNetworkAvailable(searchResult)) {
      searchResult.webContainer.setVisibility(View.VISIBLE);
      // searchUrl holds whatever the editor or item listener last built, so a retry repeats that
      // exact query.
      searchResult.webView.loadUrl(searchResult.searchUrl);
      searchResult.uploadSearchLog(searchResult.keyword);
    } else {
      searchResult.errorView.setVisibility(View.VISIBLE);
    }
  }
}
