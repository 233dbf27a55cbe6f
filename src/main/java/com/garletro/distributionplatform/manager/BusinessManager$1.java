package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.PasswordEncoder;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class BusinessManager$1 implements Runnable {
	BusinessManager$1(BusinessManager businessManager, String userName,String loginType ,String password,String imei,String channelid,
               String simimsi,String simserial,String phonetype,String model,int messageid) {
		this.owner = businessManager;
		this.username = userName;
        this.loginType = loginType;
        this.password = password;
		this.imei = imei;
        this.channelId = channelid;
        this.simImsi = simimsi;
        this.simSerial = simserial;
        this.phoneType = phonetype;
        this.extra = model;
		this.requestMode = messageid;

	}
    private final int requestMode;
	final BusinessManager owner;
	private final String username;
	private final String imei;
	private final String channelId;
    private final String password;
    private final String loginType;
    private final String simImsi;
    private final String simSerial;
    private final String phoneType;
    private final String extra;



    @Override
	public void run() {
		try {
            ArrayList<NameValuePair> nameValues = new ArrayList<NameValuePair>();

            nameValues.add(new BasicNameValuePair("username", StringUtil.toParamValue(username,
                    "")));
            if (loginType.equals("login")) {
                nameValues.add(new BasicNameValuePair("", StringUtil.toParamValue(
                        PasswordEncoder.encode(password), "")));
            }else {
                nameValues.add(new BasicNameValuePair("", StringUtil.toParamValue(
                        password, "")));
            }
			nameValues.add(new BasicNameValuePair("imei", StringUtil.toParamValue(imei, "")));
			nameValues
					.add(new BasicNameValuePair("channelid", StringUtil.toParamValue(channelId, "")));
			nameValues.add(new BasicNameValuePair("simimsi", StringUtil.toParamValue(simImsi, "")));
            nameValues.add(new BasicNameValuePair("", StringUtil.toParamValue(simSerial, "")));
            nameValues.add(new BasicNameValuePair("phonetype", StringUtil.toParamValue(phoneType, "")));
            nameValues.add(new BasicNameValuePair("", StringUtil.toParamValue(extra, "")));

            NewMyHttpClient NewMyHttpClient = new NewMyHttpClient( BusinessManager.encodedLabels);
            InputStream json;
            if (this.requestMode == 4) {
                json = NewMyHttpClient.posts(ApiUrls.appLoginUrl,nameValues);
			}else {
                json = NewMyHttpClient.postmethod(ApiUrls.appLoginUrl, nameValues);
			}
			HashMap<String, Object> retInfo = JsonHelper.getCodeObejct(
					json, BusinessManager.encodedLabels,
					User.class, 19);
					
			owner.sendNewMessage(retInfo, 19);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
