/*
 * Opens DetailActivity for a tapped task. It passes the DId from AdHolder's ad list, the static
 * MainActivity.userInfo and the tapped task's ad creative as the extras Did, PhoneInfo and
 * RecommInfo.
 */
package com.prirenia.wall.point;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.prirenia.beans.CampaignAdTask;
import com.prirenia.util.AdHolder;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    TaskItemClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

   @Override
   public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Intent intent;
        // Positions are treated as 1-based, so item i maps to task i - 1; with 3 tasks, positions
        // 1 to 3 open tasks 0 to 2.
        if( i<= activity.taskListData.getTaskList().size())
        		{
            intent = new Intent(activity, DetailActivity.class);
            intent.putExtra("Did", AdHolder.creatives.getDId());            
            intent.putExtra("PhoneInfo", MainActivity.userInfo);
            intent.putExtra("RecommInfo",((CampaignAdTask)activity.taskListData.getTaskList().get(i - 1)).getAdCreative());
            activity.startActivity(intent); 
        } else
        {
            // A position past the task count shows a toast instead of opening the detail.
            Toast.makeText(activity.getApplicationContext(), "TaskCacheUtil.listRecom\u6570\u636e\u4e3anull",Toast.LENGTH_SHORT).show();
        }
    }
}
