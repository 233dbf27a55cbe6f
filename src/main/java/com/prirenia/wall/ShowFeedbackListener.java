package com.prirenia.wall;

import android.content.Intent;
import android.view.View;

import com.prirenia.wall.point.FeedbackActivity;

import java.io.Serializable;

class ShowFeedbackListener implements View.OnClickListener {


    /**
     * 持有的MainActivity
     */
    final MainActivity activity;
    ShowFeedbackListener(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent iFeedback = new Intent(this.activity, FeedbackActivity.class);
        // The cast needs the list to be Serializable; FeedbackActivity reads this back under the
        // keys "list" and "type".
        iFeedback.putExtra("list", (Serializable) this.activity.adCreativeResponse.getAdCreativeList());
        iFeedback.putExtra("type", "RecommonWall");
        this.activity.startActivity(iFeedback);
    }
}
