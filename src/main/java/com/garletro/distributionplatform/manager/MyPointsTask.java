package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.MyPointsEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

class MyPointsTask implements Runnable {
    final UserManager3 manager;
    private final String userName;
    private final String pageIndex;
    private final String pageSize;

    MyPointsTask(UserManager3 userManager3, String str, String str2, String str3) {
        this.manager = userManager3;
        this.userName = str;
        this.pageIndex = str2;
        this.pageSize = str3;
    }

    @Override
    public void run() {
        try {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new BasicNameValuePair("username", StringUtil.defaultString(this.userName, "")));
            arrayList.add(new BasicNameValuePair("pageIndex", StringUtil.defaultString(this.pageIndex, "")));
            arrayList.add(new BasicNameValuePair("pageSize", StringUtil.defaultString(this.pageSize, "")));
            new NewMyHttpClient(UserManager3.apl);
            HashMap codeObejct = JsonHelper.getCodeObejct(NewMyHttpClient.posts(ApiUrls.myPointsRecUrl, arrayList), UserManager3.apl, MyPointsEntity.class, 9);
            this.manager.sendNewMessage(codeObejct, 9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
