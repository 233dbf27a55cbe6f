package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.MessageEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class BusinessManager$6 implements Runnable {
    BusinessManager$6(BusinessManager businessManager, String username) {
        this.owner = businessManager;
        this.username = username;
    }
    final BusinessManager owner;
    private final String username;
    @Override
    public void run() {
        try {
            ArrayList<NameValuePair> nameValues = new ArrayList<NameValuePair>();
            nameValues.add(new BasicNameValuePair("username", StringUtil.toParamValue(
                    username, "")));
            NewMyHttpClient NewMyHttpClient = new NewMyHttpClient(
                    BusinessManager.encodedLabels);
            InputStream json = NewMyHttpClient.posts(ApiUrls.getMessagesCountUrl,
                    nameValues);
            HashMap<String, Object> retInfo = JsonHelper.getCodeObejct(
                    json, BusinessManager.encodedLabels,
                    MessageEntity.class, 112304);
            owner.sendNewMessage(retInfo, 112304);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
