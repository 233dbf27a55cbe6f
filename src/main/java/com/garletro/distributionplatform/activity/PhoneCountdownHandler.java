/*
 * Redraws btCheck on the main thread from UNBindSafeNumberActivity.time, which PhoneCountdownTask
 * advances: a nonzero value shows a countdown and locks the button, zero restores it.
 */
package com.garletro.distributionplatform.activity;

import android.os.Handler;
import android.os.Message;

class PhoneCountdownHandler extends Handler{
    final UNBindSafeNumberActivity activity;
    PhoneCountdownHandler(UNBindSafeNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg) {
        if (activity.time != 0) {
            // time is read when the message is handled, not taken from the message, so time=2
            // shows 58.
            activity.btCheck.setText(String.valueOf(60 - activity.time));
            activity.btCheck.setEnabled(false);
        } else{
            activity.btCheck.setText("获取验证码");
            activity.btCheck.setEnabled(true);
        }
    }
}
