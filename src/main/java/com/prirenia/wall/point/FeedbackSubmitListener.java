/*
 * Forwards clicks on its view to FeedbackActivity.submitFeedback, which does the submission.
 */
package com.prirenia.wall.point;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity feedbackactivity)
    {
        activity = feedbackactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.submitFeedback();
    }
}
