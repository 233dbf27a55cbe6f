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
     * Reports through arg1, not what: 1009 with no error, else 1010, so the handler must read arg1
     * to tell them apart.
     */
    protected void onResult(RestApiResult<WallApkStatus> restApiResult)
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
