package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.MessageEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;

class MessagesTask implements Runnable {
    final UserManager3 manager;

    MessagesTask(UserManager3 userManager3) {
        this.manager = userManager3;
    }

    @Override
    public void run() {
        ArrayList<NameValuePair> arrayList = new ArrayList<>();
        new NewMyHttpClient(UserManager3.apl);
        InputStream posts = NewMyHttpClient.posts(ApiUrls.getSystemMessageUrl, arrayList);
        try {
            HashMap codeObejct = JsonHelper.getCodeObejct(posts, UserManager3.apl, MessageEntity.class, 112302);
            this.manager.sendNewMessage(codeObejct, 112302);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
