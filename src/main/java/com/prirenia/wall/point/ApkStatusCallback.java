/*
 * Turns a finished REST call for a WallApkStatus into a message on the DetailActivity's handler.
 * onPostExecute casts the raw result and passes it to onResult, which attaches the value and sends
 * the message with a success or failure code.
 */
package com.prirenia.wall.point;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.RestApiResult;
import com.prirenia.beans.WallApkStatus;

class ApkStatusCallback extends RestApiTask {
    final DetailActivity activity;

    ApkStatusCallback(DetailActivity detailActivity, java.lang.Class class1, String s)
    {
        super(class1, s);
        activity = detailActivity;
    }

    /**
     * Reports through what: 1009 with no error, else 1010, the codes DetailHandler toasts.
     */
    protected void onResult(RestApiResult<WallApkStatus> restApiResult)
    {
        // Runs the base post-execute step before building the message; obj is set whether or not
        // an error came back.
        super.onPostExecute(restApiResult);
        Message message = activity.handler.obtainMessage();
        message.obj = restApiResult.getValue();
        if(restApiResult.getError() == null)
            message.what = 1009;
        else
            message.what = 1010;
        message.sendToTarget();
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        // The raw cast is unchecked, so a result that is not a RestApiResult throws
        // ClassCastException here.
        onResult((RestApiResult)obj);
    }
}
