/*
 * Focus listener for the fragment's password field: on every focus change, gained or lost, a
 * length outside 6 to 12 characters writes a hint into tvInfoPrompt2.
 */
package com.garletro.distributionplatform.activity;

import android.view.View;

/**
 * EditText焦点属性变更监听器
 */
class MyInformationFragment$myOnFocusChangeListener implements View.OnFocusChangeListener {
    final MyInformationFragment fragment;

    MyInformationFragment$myOnFocusChangeListener(MyInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (fragment.ret_pwd.getText().toString().length() < 6 || fragment.ret_pwd.getText().toString().length() > 12) {
            fragment.tvInfoPrompt2.setText("限英文或数字,6-12个");
        }
    }

}
