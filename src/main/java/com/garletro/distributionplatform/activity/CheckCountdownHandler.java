/*
 * Redraws btCheck1 on the main thread from UNBindSafeNumberActivity.time1, which
 * CheckCountdownTask advances: a nonzero value shows a countdown and locks the button, zero
 * restores it.
 */
package com.garletro.distributionplatform.activity;

import android.os.Handler;
import android.os.Message;

class CheckCountdownHandler extends Handler{
    final UNBindSafeNumberActivity activity;
    CheckCountdownHandler(UNBindSafeNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg) {
        if (activity.time1 != 0) {
            // time1 is read when the message is handled, not taken from the message, so time1=2
            // shows 58.
            activity.btCheck1.setText(String.valueOf(60 - activity.time1));
            activity.btCheck1.setEnabled(false);
        } else{
            activity.btCheck1.setText("获取验证码");
            activity.btCheck1.setEnabled(true);
        }
    }
}
