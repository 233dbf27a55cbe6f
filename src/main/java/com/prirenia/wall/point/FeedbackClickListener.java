/*
 * On click, opens FeedbackActivity. When MainActivity's ad creative list is available, it is
 * passed as the "list" extra, with "type" set to "PointWall".
 */
package com.prirenia.wall.point;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class FeedbackClickListener implements View.OnClickListener {
	final MainActivity activity;

	FeedbackClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View paramView) {
		Intent feedbackIntent = new Intent(activity, FeedbackActivity.class);

		// 传递完整推荐列表给反馈界面
		if ((activity.adCreativeResponse != null) && (activity.adCreativeResponse.getAdCreativeList() != null)) {
			// The Serializable cast throws ClassCastException if the list's runtime class does not
			// implement Serializable. A null response or list sends no extras.
			feedbackIntent.putExtra("list", (Serializable) activity.adCreativeResponse.getAdCreativeList());
			feedbackIntent.putExtra("type", "PointWall");
		}

		activity.startActivity(feedbackIntent);
	}
}
