package com.prirenia.wall.point;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdCreativeDId;
import com.prirenia.beans.RestApiResult;

class DIdStatusCallback extends RestApiTask {
    final DetailActivity activity;

    DIdStatusCallback(DetailActivity detailActivity, java.lang.Class class1, String s)
    {
        super(class1, s);
        activity = detailActivity;
    }

    /**
     * Puts 1009 (no error) or 1010 in arg1 and leaves what 0, for which DetailHandler has no case:
     * the click report's result is not shown.
     */
    protected void onResult(RestApiResult<AdCreativeDId> restApiResult)
    {
        super.onPostExecute(restApiResult);
        Message message = activity.handler.obtainMessage();
        message.obj = restApiResult.getValue();
        if(restApiResult.getError() == null)
            message.arg1 = 1009;
        else
            message.arg1 = 1010;
        message.sendToTarget();
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onResult((RestApiResult)obj);
    }
}
