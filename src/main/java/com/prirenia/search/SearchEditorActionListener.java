/*
 * Runs a search when the keyboard's search action fires. It ignores blank input, hides the
 * suggestion views and the keyboard, and builds the search URL from a source tag, the encoded
 * keyword and an MD5 of the app key. It then loads that URL in the web view and logs the keyword.
 */
package com.prirenia.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.prirenia.util.information.AdConfig;
import com.prirenia.util.information.DeviceIdentityProvider;

import java.net.URLEncoder;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final SearchResult searchResult;
  SearchEditorActionListener(SearchResult searchResult) {
    this.searchResult = searchResult;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      // Only ASCII spaces are stripped, so input of just spaces counts as empty and returns false,
      // leaving the action to default handling; a tab-only string would still search.
      if (searchResult.searchInput.getText().toString().replaceAll(" ",
          "").equals("")) {
        return false;
      } else {
        // The keyword is kept on the activity because the retry listener and the handler's
        // add-search messages read it later.
        searchResult.keyword = searchResult.searchInput.getText().toString();
        searchResult.autoSearchListView.setVisibility(View.GONE);
        searchResult.recommendContainer.setVisibility(View.GONE);
        searchResult.webContainer.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) searchResult.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchResult.cancelButton.getWindowToken(), 0);
        try {
          searchResult.searchUrl = "http://m.baidu.com/s?from="
              + AdConfig.searchFrom + "&word=" + URLEncoder.encode(searchResult.keyword, "utf8")
              + "&uid=" + SearchResult.md5(DeviceIdentityProvider
              .getInstance(searchResult.getApplicationContext()).getAppKey());
        } catch(Exception e) {
          // If URL encoding throws, the keyword goes into the query as typed, with spaces or
          // ampersands left unescaped.
          searchResult.searchUrl = "http://m.baidu.com/s?from="
              + AdConfig.searchFrom + "&word=" + searchResult.keyword
              + "&uid=" + SearchResult.md5(
              DeviceIdentityProvider.getInstance(
                  searchResult.getApplicationContext()).getAppKey());
        }
        searchResult.webView.loadUrl(searchResult.searchUrl);
        searchResult.uploadSearchLog(searchResult.keyword);
        // Returning true consumes the action, so the editor does nothing further with it.
        return true;
      }
    }
    return false;
  }
}
