/*
 * Toggles the DetailActivity's description between expanded and collapsed on each click, using the
 * activity's flags counter for the parity.
 */
package com.prirenia.wall.point;

import android.text.TextUtils;
import android.view.View;

class ExpandTextClickListener implements View.OnClickListener {
    final DetailActivity activity;

    ExpandTextClickListener(DetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onClick(View view)
    {
        // Even click count: expand the description; odd: collapse it again
        if(activity.flags % 2 == 0)
        {
            // Allows up to thirty lines and swaps the button text so it names the opposite action.
            activity.descriptionView.setMaxLines(30);
            activity.expandButton.setText("\u6536\u8D77");
        } else
        {
            activity.descriptionView.setMaxLines(5);
            // Collapsing restores the five-line limit, with an ellipsis at the end.
            activity.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
            activity.expandButton.setText("\u5C55\u5F00");
        }
        // The counter grows after the branch, so the first click (flags 0) expands.
        activity.flags++;
    }
}
