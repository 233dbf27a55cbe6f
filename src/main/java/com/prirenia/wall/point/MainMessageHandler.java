/*
 * Routes the MainActivity's handler messages to updates of its fields and views: 1003 brings the
 * ad creative list, 1013 the user's task list and 1007 the user's balance. 1001 builds the phone
 * info and loads ads, but only when the activity reads from local cache. The ad list is also
 * stored in AdHolder.creatives, where TaskItemClickListener later reads its DId.
 */
package com.prirenia.wall.point;

import android.os.Handler;
import android.os.Message;

import com.prirenia.beans.AdCreativeList;
import com.prirenia.beans.WallAppUser;
import com.prirenia.beans.WallAppUserTaskList;
import com.prirenia.util.AdHolder;
import com.prirenia.util.LogUtil;
import com.prirenia.util.information.DeviceInfoUtils;

class MainMessageHandler implements Handler.Callback {


	final MainActivity activity;
	
	MainMessageHandler(MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
	@Override
	public boolean handleMessage(Message message) 
	{
		switch(message.what)
        {
        case 1003:
            activity.adCreativeResponse = (AdCreativeList)message.obj;
            LogUtil.log((new StringBuilder("数据：")).append(activity.adCreativeResponse).toString());
            // With a list, its DId becomes defaultLabel and the list is refreshed. With none on
            // page 1, the loading view is set to false.
            if(activity.adCreativeResponse != null)
            {
            	 activity.defaultLabel = activity.adCreativeResponse.getDId();
            	 activity.refreshAdList();
            	AdHolder.creatives = activity.adCreativeResponse;           
                
            } else
            if(activity.pageIndex == 1)
            {
            	 activity.updateLoadingView(false);
               
            }
            // Runs whatever the null test above found. arg1 1006 sets the loading view to true,
            // and any other value on page 1 sets it to false; for example, arg1 1005 on page 2
            // leaves it untouched.
            if(message.arg1 == 1006)
            {
            	 activity.updateLoadingView(true);
               
            } else
            {      
            	if(activity.pageIndex == 1)
            	{
            		 activity.updateLoadingView(false);
                              
            	}
            } 
            break;

        case 1013:
        	 activity.taskListData = (WallAppUserTaskList)message.obj;
            // A null or empty task list skips the refresh, but both branches set the reward tab's
            // title.
            if(null != activity.taskListData && 0 != activity.taskListData.getTaskList().size())
            {
                LogUtil.log((new StringBuilder("\u4efb\u52A1\uff1a")).append(activity.taskListData.getTaskList()).toString());
                activity.refreshTaskList();
               
                 activity.rewardTab.setText(activity.rewardTitle);
                
               
            } else
            {
            	 activity.rewardTab.setText(activity.rewardTitle);
              
            }
            break;
       

        case 1007:
            WallAppUser wallappuser = (WallAppUser)message.obj;
            // Shows the balance as a decimal string.
            activity.pointsText.setText(String.valueOf(wallappuser.getBalance()));
            break;
          
        case 1001:
        	if(activity.fromLocalCache)
        	{ 
        		// Passes obj as a string with the fixed argument 8 and the current pageIndex. The
        		// result goes into the static userInfo, which TaskItemClickListener sends on as
        		// PhoneInfo.
        		MainActivity.userInfo = DeviceInfoUtils.buildPhoneInfo(activity, (String)message.obj, 8, activity.pageIndex); 
                activity.loadAds();               
            }
        	break;

        
        }
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

}
