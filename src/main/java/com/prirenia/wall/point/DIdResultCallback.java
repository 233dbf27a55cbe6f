/*
 * Posts the result of a REST call that returns an AdCreativeDId to the DetailActivity's handler as
 * message 1004. Success or failure goes in arg1 rather than in what: 1006 when there is no error,
 * 1005 otherwise.
 */
package com.prirenia.wall.point;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdCreativeDId;
import com.prirenia.beans.RestApiResult;

class DIdResultCallback extends RestApiTask {
    final DetailActivity activity;

    DIdResultCallback(DetailActivity detailActivity, java.lang.Class class1, String s)
    {
        super(class1, s);
        activity = detailActivity;
    }

    protected void onResult(RestApiResult<AdCreativeDId> restApiResult)
    {
        super.onPostExecute(restApiResult);
        Message message = activity.handler.obtainMessage();
        // what is 1004 in both cases, so the receiver must read arg1 to tell success from failure.
        message.what = 1004;
        message.obj = restApiResult.getValue();
        if(restApiResult.getError() == null)
            message.arg1 = 1006;
        else
            message.arg1 = 1005;
        message.sendToTarget();
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onResult((RestApiResult)obj);
    }
}
