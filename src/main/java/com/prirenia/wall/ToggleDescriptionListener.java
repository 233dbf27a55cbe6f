/*
 * Toggles the description between expanded and collapsed by the parity of pendingCount: an even
 * count expands, an odd count collapses, and every click increments it.
 */
package com.prirenia.wall;

import android.text.TextUtils;
import android.view.View;

//点击展开收起按钮事件
class ToggleDescriptionListener implements View.OnClickListener{
	final DetailActivity activity;
	ToggleDescriptionListener(DetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		if(activity.pendingCount % 2 == 0){
			//展开时最多显示30行
			activity.descriptionText.setMaxLines(30);
			activity.expandButton.setText("收起");
		}else{
			//收起后只显示5行
			activity.descriptionText.setMaxLines(5);
			// The collapsed text ends with an ellipsis when it runs past 5 lines.
			activity.descriptionText.setEllipsize(TextUtils.TruncateAt.END);
			activity.expandButton.setText("展开");
		}
		activity.pendingCount++;
	}
}
