/*
 * Delivers a WallAppUser REST result to the FeedbackActivity's handler as 1007 on success or 1008
 * on error, the two codes FeedbackMessageHandler handles. onPostExecute casts the raw result, and
 * onResult builds and sends the message.
 */
package com.prirenia.wall.point;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.RestApiResult;
import com.prirenia.beans.WallAppUser;

class UserInfoCallback extends RestApiTask {
    final FeedbackActivity activity;

    UserInfoCallback(FeedbackActivity feedbackactivity, java.lang.Class class1, String s)
    {
        super(class1, s);
        activity = feedbackactivity;
    }

    protected void onResult(RestApiResult<WallAppUser> restApiResult)
    {
        super.onPostExecute(restApiResult);
        Message message = activity.handler.obtainMessage();
        // obj is set even when there is an error.
        message.obj = restApiResult.getValue();
        if(restApiResult.getError() == null)
            message.what = 1007;
        else
            message.what = 1008;
        message.sendToTarget();
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onResult((RestApiResult)obj);
    }
}
