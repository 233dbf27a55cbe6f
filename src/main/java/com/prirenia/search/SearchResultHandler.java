/*
 * Applies results posted to the search screen's handler, on that handler's thread. Each message
 * code does one of three things: it reloads a list from the tracker or from msg.obj and rebinds an
 * adapter, resizing its view; it records the current keyword; or it shows a failure toast. All
 * state is read from and written to the shared SearchResult activity.
 */
package com.prirenia.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.List;

class SearchResultHandler implements Handler.Callback {
  final SearchResult searchResult;
  SearchResultHandler(SearchResult searchResult) {
    this.searchResult = searchResult;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 666:
        this.searchResult.tracker.cleanupSearches();
        break;
      case 888:
        this.searchResult.autoSearchList = this.searchResult.tracker.getRecentSearches();
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(this.searchResult.getApplicationContext(), this.searchResult.autoSearchList);
        this.searchResult.historyListView.setAdapter(adapter);
        this.searchResult.recommendContainer.setVisibility(View.VISIBLE);
        // Height grows 80 px per entry plus 10, so 5 recent searches give a 410 px list; a width
        // of -1 fills the parent.
        this.searchResult.historyListView.setLayoutParams(new LinearLayout.LayoutParams(-1, this.searchResult.autoSearchList.size() * 80 + 10));
        break;
      case 1006:
        // msg.obj is cast unchecked to a raw List, so the sender must pass the items whose getWord
        // the adapter and item listener read.
        this.searchResult.recommendList = (List) msg.obj;
        RecommendAdapter adapter1 = new RecommendAdapter(this.searchResult.getApplicationContext(), this.searchResult.recommendList);
        // Rounding up counts two items per grid row, so 7 items give 4 rows, 300 px, and an
        // odd last item gets a row of its own.
        this.searchResult.recommendGrid.setLayoutParams(new LinearLayout.LayoutParams(-1, (this.searchResult.recommendList.size() + 1) / 2 * 70 + 20));
        this.searchResult.recommendGrid.setAdapter(adapter1);
        // Clearing before saving replaces the stored words rather than appending, so a later 1314
        // message reloads exactly this list.
        this.searchResult.tracker.clearRecommendWords();
        this.searchResult.tracker.saveRecommendWords(this.searchResult.recommendList);
        break;
      case 520:
        this.searchResult.historyList = (List) msg.obj;
        SearchHistoryAdapter adapter2 = new SearchHistoryAdapter(this.searchResult.getApplicationContext(), this.searchResult.historyList);
        this.searchResult.autoSearchListView.setAdapter(adapter2);
        // firstLoad turns false once the first suggestion list arrives.
        this.searchResult.firstLoad = false;
        break;
      case 1314:
        this.searchResult.recommendList = this.searchResult.tracker.getRecommendWords();
        RecommendAdapter adapter3 = new RecommendAdapter(this.searchResult.getApplicationContext(), this.searchResult.recommendList);
        this.searchResult.recommendGrid.setLayoutParams(new LinearLayout.LayoutParams(-1, (this.searchResult.recommendList.size() + 1) / 2 * 70 + 20));
        this.searchResult.recommendGrid.setAdapter(adapter3);
        break;
      case 1007:
        // Both codes record the current keyword in the tracker and differ only in the second
        // argument: 1 here, 0 below.
        this.searchResult.tracker.addSearch(this.searchResult.keyword, 1);
        break;
      case 1008:
        this.searchResult.tracker.addSearch(this.searchResult.keyword, 0);
        break;
      case 1005:
        Toast.makeText(this.searchResult.getApplicationContext(),
            "请求网络数据失败！", Toast.LENGTH_SHORT).show();
        break;
    }
    // Returning false lets the Handler's own handleMessage run after this callback.
    return false;
  }
}
