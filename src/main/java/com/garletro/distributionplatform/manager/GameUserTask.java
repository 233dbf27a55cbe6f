package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

class GameUserTask implements Runnable {
    final UserManager3 manager;
    private final String userName;
    private final String gameId;

    GameUserTask(UserManager3 userManager3, String str, String str2) {
        this.manager = userManager3;
        this.userName = str;
        this.gameId = str2;
    }

    @Override
    public void run() {
        try {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new BasicNameValuePair("username", StringUtil.defaultString(this.userName, "")));
            arrayList.add(new BasicNameValuePair("gameid", StringUtil.defaultString(this.gameId, "")));
            new NewMyHttpClient(UserManager3.apl);
            HashMap codeObejct = JsonHelper.getCodeObejct(NewMyHttpClient.posts(ApiUrls.insertCreditbyAdvancedUrl, arrayList), UserManager3.apl, User.class, 112324);
            this.manager.sendNewMessage(codeObejct, 112324);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
