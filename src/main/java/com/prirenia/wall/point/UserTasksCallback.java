/*
 * Sends a UserTasks REST result to the DetailActivity's handler, with 1007 when there is no error
 * and 1008 otherwise. onPostExecute casts the raw result to RestApiResult and hands it to
 * onResult, which first runs the base post-execute step.
 */
package com.prirenia.wall.point;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.RestApiResult;
import com.prirenia.beans.UserTasks;

class UserTasksCallback extends RestApiTask {
    final DetailActivity activity;

    UserTasksCallback(DetailActivity detailActivity, java.lang.Class class1, String s)
    {
        super(class1, s);
        activity = detailActivity;
    }

    protected void onResult(RestApiResult<UserTasks> restApiResult)
    {
        super.onPostExecute(restApiResult);
        Message message = activity.handler.obtainMessage();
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
