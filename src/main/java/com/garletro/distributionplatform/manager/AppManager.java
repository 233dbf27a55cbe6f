package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.CallbackHandler;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 自定义的数据加载
 *
 */
public class AppManager extends BusinessManager {

    private ApiUrls apiUrls;

    public AppManager(CallbackHandler callbackHandler) {
        super(callbackHandler);
        apiUrls = new ApiUrls();
    }

    public void loadAppInfo(final String userName) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<NameValuePair> listname = new ArrayList<NameValuePair>();
                    listname.add(new BasicNameValuePair("appusername", StringUtil.toParam(userName, "")));
                    new NewMyHttpClient(opl);
                    InputStream post = NewMyHttpClient.postmethod(ApiUrls.flowerWateringUrl, listname);
                    HashMap<String, Object> map2 = JsonHelper.getStringDetailMap(post, opl, 112337);
                    sendNewMessage(map2, 112337);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void verifyAppCode(final String userName, final String code) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<NameValuePair> listname = new ArrayList<NameValuePair>();
                    listname.add(new BasicNameValuePair("appusername", StringUtil.toParam(userName, "")));
                    listname.add(new BasicNameValuePair("code", StringUtil.toParam(code, "")));
                    new NewMyHttpClient(opl);
                    InputStream post = NewMyHttpClient.postmethod(ApiUrls.newSaveFlowerCodeUrl, listname);
                    HashMap<String, Object> map2 = JsonHelper.getStringDetailMap(post, opl, 1123390);
                    sendNewMessage(map2, 1123390);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadAppDetail(final String userName) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<NameValuePair> listname = new ArrayList<NameValuePair>();
                    listname.add(new BasicNameValuePair("appusername", StringUtil.toParam(userName, "")));
                    new NewMyHttpClient(opl);
                    InputStream post = NewMyHttpClient.postmethod(ApiUrls.receiveSeedUrl, listname);
                    HashMap<String, Object> map2 = JsonHelper.getStringDetailMap(post, opl, 112338);
                    sendNewMessage(map2, 112338);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadAppVersion(final String userName) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<NameValuePair> listname = new ArrayList<NameValuePair>();
                    listname.add(new BasicNameValuePair("appusername", StringUtil.toParam(userName, "")));
                    new NewMyHttpClient(opl);
                    InputStream post = NewMyHttpClient.postmethod(ApiUrls.getGoldMineUrl, listname);
                    HashMap<String, Object> map2 = JsonHelper.getStringDetailMap(post, opl, 112340);
                    sendNewMessage(map2, 112340);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
