/*
 * Runs a search for a tapped recommended word. It copies the word into the input box, hides the
 * recommendation and suggestion views and the keyboard, builds the same search URL as the editor
 * listener, loads it and logs the keyword.
 */
package com.prirenia.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.prirenia.util.information.AdConfig;
import com.prirenia.util.information.DeviceIdentityProvider;

import java.net.URLEncoder;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
  final SearchResult searchResult;
  SearchItemClickListener(SearchResult searchResult) {
    this.searchResult = searchResult;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes recommendList, so the clicked grid must be backed by that same list; the
    // handler sets both together in messages 1006 and 1314.
    searchResult.searchInput.setText(
        searchResult.recommendList.get(position).getWord());
    searchResult.keyword = searchResult.recommendList.get(position).getWord();
    searchResult.recommendContainer.setVisibility(View.GONE);
    searchResult.webContainer.setVisibility(View.VISIBLE);
    searchResult.autoSearchListView.setVisibility(View.GONE);
    InputMethodManager imm = (InputMethodManager) searchResult.getSystemService(
        Context.INPUT_METHOD_SERVICE);
    // The cancel button's window token only identifies the window whose soft keyboard is hidden.
    imm.hideSoftInputFromWindow(
        searchResult.cancelButton.getWindowToken(), 0);
    try {
      searchResult.searchUrl = "http://m.baidu.com/s?from="
          + AdConfig.searchFrom + "&word=" + URLEncoder.encode(searchResult.keyword, "utf8")
          + "&uid=" + SearchResult.md5(DeviceIdentityProvider
          .getInstance(searchResult.getApplicationContext()).getAppKey());
    } catch (Exception e) {
      // If encoding throws, the word is appended unescaped.
      searchResult.searchUrl = "http://m.baidu.com/s?from="
          + AdConfig.searchFrom + "&word=" + searchResult.keyword
          + "&uid=" + SearchResult.md5(
          DeviceIdentityProvider.getInstance(
              searchResult.getApplicationContext()).getAppKey());
    }
    searchResult.webView.loadUrl(searchResult.searchUrl);
    searchResult.uploadSearchLog(searchResult.keyword);
  }
}
