/*
 * Opens the system Wi-Fi settings screen from the search activity when its view is clicked, so the
 * user can connect before retrying.
 */
package com.prirenia.search;

import android.content.Intent;
import android.view.View;

/** 打开 WLAN 设置页面  */
class WifiSettingsClickListener implements View.OnClickListener {
  final SearchResult searchResult;
  WifiSettingsClickListener(SearchResult searchResult) {
    this.searchResult = searchResult;
  }

  @Override
  public void onClick(View view) {
    searchResult.startActivity(
        new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
  }
}
