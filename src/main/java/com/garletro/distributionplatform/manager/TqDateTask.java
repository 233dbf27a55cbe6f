package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.TQDateEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

class TqDateTask implements Runnable {
    final UserManager3 manager;
    private final String userName;

    TqDateTask(UserManager3 userManager3, String str) {
        this.manager = userManager3;
        this.userName = str;
    }

    @Override
    public void run() {
        try {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new BasicNameValuePair("username", StringUtil.defaultString(this.userName, "")));
            new NewMyHttpClient(UserManager3.apl);
            HashMap codeObejct = JsonHelper.getCodeObejct(NewMyHttpClient.posts(ApiUrls.getUserPrivilegeUrl, arrayList), UserManager3.apl, TQDateEntity.class, 112347);
            this.manager.sendNewMessage(codeObejct, 112347);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
