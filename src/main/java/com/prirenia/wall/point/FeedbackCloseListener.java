/*
 * Closes the FeedbackActivity it was built with when its view is clicked.
 */
package com.prirenia.wall.point;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackCloseListener(FeedbackActivity feedbackactivity)
    {
        activity = feedbackactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
