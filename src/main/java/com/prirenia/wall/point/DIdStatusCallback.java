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
     * Same arg1 codes as ApkStatusCallback, 1009 with no error and 1010 on error, so a handler
     * cannot tell these two callbacks apart by arg1 alone.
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
