package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class BusinessManager$3 implements Runnable {
    BusinessManager$3(BusinessManager businessManager,String userName) {
        this.owner = businessManager;
        this.username = userName;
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
            InputStream json = NewMyHttpClient.posts(ApiUrls.getUserExpUrl,
                    nameValues);
            HashMap<String, Object> retInfo = JsonHelper.getCodeObejct(
                    json, BusinessManager.encodedLabels,
                    StateEntity.class, 112307);
            owner.sendNewMessage(retInfo, 112307);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
