/*
 * Watches the new-number field and, for two channel values, checks the leading digits as they are
 * typed, calling showExit when they are not allowed. The dialog's buttons then clear the field.
 * Only onTextChanged does any work.
 */
package com.garletro.distributionplatform.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.garletro.distributionplatform.util.DistributionPlatformApplication;

class NumberTextWatcher implements TextWatcher{
    final UNBindSafeNumberActivity activity ;
    NumberTextWatcher(UNBindSafeNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        // Fires once an edit covers the seventh character: typing it gives start=6, count=1, so
        // 6+1>=7; pasting 11 digits gives start=0, count=11.
        if( DistributionPlatformApplication.umengChannel.equals("89") && s.length()>=7 && start<7 && start+count>=7){

            // Entries are 7 digits joined by commas, so a comma-free 7-digit prefix can only be
            // found as a whole entry.
            if (!activity.nubmers.contains(s.subSequence(0, 7).toString())) {
                activity.showExit("暂不支持您的号码充值，请输入益阳联通的手机号码");
            }
        }
        if( DistributionPlatformApplication.umengChannel.equals("88") && s.length()==3){
            String str = "133、153、180、181,189、177";

            String typed = activity.new_bind_number.getText().toString().trim();
            // The 3-character prefix is searched inside str, so "133" passes and "134" fails; the
            // length guard covers trimming that leaves fewer than 3 characters.
            if (typed.length() >= 3 && !str.contains(typed.substring(0, 3))) {
                activity.showExit("您充值的手机号码不是电信号码不允许充值，请您重新输入!");
            }
        }
    }

    @Override
    public void afterTextChanged( Editable s) {

    }
}
