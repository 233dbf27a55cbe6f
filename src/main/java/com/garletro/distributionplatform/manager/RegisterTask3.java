package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

class RegisterTask3 implements Runnable {
    final UserManager3 manager;
    private final String userName;
    private final String password;
    private final String province;
    private final String city;
    private final String provinceName;
    private final String cityName;
    private final String areaName;
    private final String detail;
    private final String code;
    private final String mobile;

    RegisterTask3(UserManager3 userManager3, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10) {
        this.manager = userManager3;
        this.userName = str;
        this.password = str2;
        this.province = str3;
        this.city = str4;
        this.provinceName = str5;
        this.cityName = str6;
        this.areaName = str7;
        this.detail = str8;
        this.code = str9;
        this.mobile = str10;
    }

    @Override
    public void run() {
        try {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new BasicNameValuePair("", StringUtil.defaultString(this.userName, "")));
            arrayList.add(new BasicNameValuePair("", StringUtil.defaultString(this.password, "")));
            arrayList.add(new BasicNameValuePair("", StringUtil.defaultString(this.province, "")));
            arrayList.add(new BasicNameValuePair("", StringUtil.defaultString(this.city, "")));
            arrayList.add(new BasicNameValuePair("", StringUtil.defaultString(this.provinceName, "")));
            arrayList.add(new BasicNameValuePair("", StringUtil.defaultString(this.cityName, "")));
            arrayList.add(new BasicNameValuePair("", StringUtil.defaultString(this.areaName, "")));
            arrayList.add(new BasicNameValuePair("", StringUtil.defaultString(this.detail, "")));
            arrayList.add(new BasicNameValuePair("", StringUtil.defaultString(this.code, "")));
            if (this.mobile == null || this.mobile.length() == 0) {
                arrayList.add(new BasicNameValuePair("", StringUtil.defaultString("", "")));
            } else {
                arrayList.add(new BasicNameValuePair("", StringUtil.defaultString(this.mobile, "")));
            }
            new NewMyHttpClient(UserManager3.apl);
            HashMap codeObejct = JsonHelper.getCodeObejct(NewMyHttpClient.posts(ApiUrls.newAppUserRegVailUrl, arrayList), UserManager3.apl, User.class, 9);
            this.manager.sendNewMessage(codeObejct, 9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
