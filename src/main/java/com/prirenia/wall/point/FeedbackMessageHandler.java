/*
 * Handles messages for the FeedbackActivity: 1008 shows a failure toast, and 1007 casts its obj to
 * WallAppUser. Any other code is ignored.
 */
package com.prirenia.wall.point;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prirenia.beans.WallAppUser;

class FeedbackMessageHandler implements Handler.Callback {

	final FeedbackActivity activity;
	
	FeedbackMessageHandler(FeedbackActivity feedbackactivity)
	{
		activity = feedbackactivity;
	}
	
	@Override
	public boolean handleMessage(Message message) 
	{
		switch(message.what)
        {
	        case 1007:
	        {
	            WallAppUser wallappuser = (WallAppUser)message.obj;
	            break;
	        }

	        case 1008:
	        	// 0 is Toast.LENGTH_SHORT.
	        	Toast.makeText(activity.getApplication(), "请求数据失败", 0).show();        	
	            break;
        }
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
