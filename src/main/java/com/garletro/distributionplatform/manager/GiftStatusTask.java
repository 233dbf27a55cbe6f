package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.entity.libao;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

class GiftStatusTask implements Runnable {
    final GiftManager manager;
    private final String gameOrGiftId;
    private final String stateType;

    GiftStatusTask(GiftManager giftManager, String str, String str2) {
        this.manager = giftManager;
        this.gameOrGiftId = str;
        this.stateType = str2;
    }

    @Override
    public void run() {
        try {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new BasicNameValuePair("gameorgiftid", StringUtil.defaultString(this.gameOrGiftId, "")));
            arrayList.add(new BasicNameValuePair("statetype", StringUtil.defaultString(this.stateType, "")));
            new NewMyHttpClient(GiftManager.apl);
            InputStream posts = NewMyHttpClient.posts(ApiUrls.getGameAndGiftsStateUrl, arrayList);
            HashMap hashMap = null;
            if (this.stateType.equals("")) {
                hashMap = JsonHelper.getCodeObejct(posts, GiftManager.apl, TaskProductEntity.class, 11209);
            } else if (this.stateType.equals("")) {
                hashMap = JsonHelper.getCodeObejct(posts, GiftManager.apl, libao.class, 11209);
            }
            this.manager.sendNewMessage(hashMap, 11209);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
