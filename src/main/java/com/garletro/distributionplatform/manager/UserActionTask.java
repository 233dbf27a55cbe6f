package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class UserActionTask implements Runnable {
    final UserManager3 manager;
    private final String value;

    UserActionTask(UserManager3 userManager3, String str) {
        this.manager = userManager3;
        this.value = str;
    }

    @Override
    public void run() {
        try {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new BasicNameValuePair("", StringUtil.defaultString(this.value, "")));
            new NewMyHttpClient(UserManager3.apl);
            NewMyHttpClient.postmethod(ApiUrls.getMessageIdUrl, arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
