/*
 * Handler callback that cycles recommended words through the search box hint. Message 1002
 * installs the word list and starts the timer. Each message 0 shows the word at hintIndex and
 * advances the index. Once every word has been shown, it resets the index to 0, stops the timer
 * and calls setSearchRecomment.
 */
package com.prirenia.search;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class SearchHintHandler implements Handler.Callback {

	final SearchTitleView titleView;
	SearchHintHandler(SearchTitleView instance){
		this.titleView = instance;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if(msg.what == 1002){
         this.titleView.recommendWords = (List<RecommendWord>) msg.obj;
         this.titleView.startHintTimer();
      }
      else if(msg.what == 0){
         // With three words, ticks show indexes 0, 1 and 2; the fourth tick finds hintIndex 3 and
         // resets.
         if(this.titleView.hintIndex == this.titleView.recommendWords.size()){
            this.titleView.hintIndex = 0;
            this.titleView.stopHintTimer();
            this.titleView.setSearchRecomment();
         }
         else{
            this.titleView.searchBox.setHint(this.titleView.recommendWords.get(this.titleView.hintIndex).getWord());
            this.titleView.hintIndex++;
         }
      }
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

}
