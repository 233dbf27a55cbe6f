/*
 * Click handler that copies the recommended word now shown as a hint to the clipboard, when any
 * words are loaded, and then opens the detail page through SearchManger.
 */
package com.prirenia.search;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

class CopyAndOpenClickListener implements View.OnClickListener {
	final SearchTitleView titleView;
	final Context context;
	CopyAndOpenClickListener(SearchTitleView titleView,Context context){
		this.titleView = titleView;
		this.context = context;
	}
	
	@Override
	public void onClick(View arg0) {
		if (!this.titleView.recommendWords.isEmpty()) {
			// SearchHintHandler advances hintIndex after it shows a word, so the word on screen
			// sits at hintIndex - 1.
			ClipboardManager clipboard =  
			        (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);       
			//将文本内容放到系统剪贴板里。  
			clipboard.setText(this.titleView.recommendWords.get(this.titleView.hintIndex - 1).getWord());
		}
		//open detail page
		SearchManger.openDetail(this.context);
	}

}
