/*
 * Reloads the ad detail: it starts a DetailDIdTask with the activity's did, ad id and phoneInfo,
 * then shows the loading view in place of the error view and the content.
 */
package com.prirenia.wall.point;

import android.view.View;

import com.prirenia.view.DetailDIdTask;

class LoadDataClickListener implements View.OnClickListener {
    final DetailActivity activity;

    LoadDataClickListener(DetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onClick(View view)
    {
        (new DetailDIdTask(activity.getApplication(), activity.handler, activity.did, activity.ad.getId())).execute(new String[] {
            activity.phoneInfo
        });
        // 8 is View.GONE and 0 is View.VISIBLE.
        activity.errorLayout.setVisibility(8);
        activity.loadingLayout.setVisibility(0);
        activity.scrollView.setVisibility(8);
    }
}
