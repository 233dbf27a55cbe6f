package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.ProductEntity;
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
 */
public class ProductManager extends BusinessManager {

    public ProductManager(CallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    // Only the first five values are sent; the result is not read.
    public static void reportGameLogin(final String gameid, final String channelid, final String resserved, final String userName, final String imei, final String rest1, final String rest2, final String rest3) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<NameValuePair> listname = new ArrayList<NameValuePair>();
                    listname.add(new BasicNameValuePair("gameid", StringUtil.toParam(gameid, "")));
                    listname.add(new BasicNameValuePair("channelid", StringUtil.toParam(channelid, "")));
                    listname.add(new BasicNameValuePair("", StringUtil.toParam(resserved, "")));
                    listname.add(new BasicNameValuePair("userName", StringUtil.toParam(userName, "")));
                    listname.add(new BasicNameValuePair("imei", StringUtil.toParam(imei, "")));
                    new NewMyHttpClient(apl);
                    NewMyHttpClient.posts(ApiUrls.appPostDownUrl, listname);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 分页获取产品列表
     *
     * @param username
     * @param pageIndex
     * @param pageSize
     */
    public void loadProductList(final String username, final String pageIndex, final String pageSize) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<NameValuePair> listname = new ArrayList<NameValuePair>();
                    listname.add(new BasicNameValuePair("username", StringUtil.toParam(username, "")));
                    listname.add(new BasicNameValuePair("pageIndex", StringUtil.toParam(pageIndex, "")));
                    listname.add(new BasicNameValuePair("pageSize", StringUtil.toParam(pageSize, "")));
                    new NewMyHttpClient(apl);
                    InputStream is = NewMyHttpClient.posts(ApiUrls.myDownListUrl, listname);
                    HashMap<String, Object> map2 = JsonHelper.getCodeObejct(is, apl, ProductEntity.class, 15);
                    sendNewMessage(map2, 15);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

}
