package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.HomeExchangeEntity;
import com.garletro.distributionplatform.entity.MyOwnPointsEntity;
import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.entity.User;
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
 * 个人中心
 *
 */
public class UserManager2 extends BusinessManager {

    public UserManager2(CallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    /**
     * 首页兑换
     */
    public void loadHomeExchange() {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                ArrayList<NameValuePair> listname = new ArrayList<NameValuePair>();

                new NewMyHttpClient(apl);
                InputStream is = NewMyHttpClient.posts(ApiUrls.getUserReviceUrl, listname);
                try {
                    HashMap<String, Object> map2 = JsonHelper.getCodeObejct(is, apl, HomeExchangeEntity.class, 112311);
                    sendNewMessage(map2, 112311);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取产品列表
     *
     * @param username
     */
    public void loadTaskProducts(final String username) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<NameValuePair> listname = new ArrayList<NameValuePair>();

                    listname.add(new BasicNameValuePair("username", StringUtil.toParam(username, "")));
                    new NewMyHttpClient(apl);
                    InputStream post = NewMyHttpClient.postmethod(ApiUrls.getMyAppListUrl, listname);
                    HashMap<String, Object> map2 = JsonHelper.getCodeObejct(post, apl, TaskProductEntity.class, 34);
                    sendNewMessage(map2, 34);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    System.out.println(ex);
                }
            }
        });
    }

    /**
     * 我的积分
     *
     * @param username
     * @param type
     */
    public void loadMyPoints(final String username, final int type) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<NameValuePair> listname = new ArrayList<NameValuePair>();
                    listname.add(new BasicNameValuePair("username", StringUtil.toParam(username, "")));

                    new NewMyHttpClient(apl);
                    InputStream post = NewMyHttpClient.postmethod(ApiUrls.myOwnGoldUrl, listname);
                    HashMap<String, Object> map2 = JsonHelper.getCodeObejct(post, apl, MyOwnPointsEntity.class, 31);
                    sendNewMessage(map2, 31);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public void queryDeviceState(final String username, final String imei, final String resserved, final String number) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<NameValuePair> listname = new ArrayList<NameValuePair>();
                    listname.add(new BasicNameValuePair("username", StringUtil.toParam(username, "")));
                    listname.add(new BasicNameValuePair("imei", StringUtil.toParam(imei, "")));
                    listname.add(new BasicNameValuePair("", StringUtil.toParam(resserved, "")));
                    listname.add(new BasicNameValuePair("simmis", StringUtil.toParam(number, "")));
                    new NewMyHttpClient(apl);
                    InputStream is = NewMyHttpClient.posts(ApiUrls.userModifyPwdUrl, listname);
                    HashMap<String, Object> map2 = JsonHelper.getCodeObejct(is, apl, StateEntity.class, 28);
                    sendNewMessage(map2, 28);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * @param username    用户名
     * @param imei        登陆设备imei
     * @param resserved   备用参数
     * @param number      登陆设备号码
     * @param verifcation 用户输入验证码
     */
    public void loginUser(final String username, final String imei, final String resserved, final String number, final String verifcation) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<NameValuePair> listname = new ArrayList<NameValuePair>();
                    listname.add(new BasicNameValuePair("username", StringUtil.toParam(username, "")));
                    listname.add(new BasicNameValuePair("imei", StringUtil.toParam(imei, "")));
                    listname.add(new BasicNameValuePair("", StringUtil.toParam(resserved, "")));
                    listname.add(new BasicNameValuePair("simmis", StringUtil.toParam(number, "")));
                    listname.add(new BasicNameValuePair("viacode", StringUtil.toParam(verifcation, "")));
                    new NewMyHttpClient(apl);
                    InputStream is = NewMyHttpClient.posts(ApiUrls.modifyPwdByViaCodeUrl, listname);
                    HashMap<String, Object> map2 = JsonHelper.getCodeObejct(is, apl, User.class, 112314);
                    sendNewMessage(map2, 112314);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 意见反馈
     *
     * @param username           用户名
     * @param content            意见内容
     * @param contactinformation 联系方式
     */
    public void submitFeedback(final String username, final String content, final String contactinformation, final String contact) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<NameValuePair> listname = new ArrayList<NameValuePair>();
                    listname.add(new BasicNameValuePair("username", StringUtil.toParam(username, "")));
                    listname.add(new BasicNameValuePair("content", StringUtil.toParam(content, "")));
                    listname.add(new BasicNameValuePair("contactinformation", StringUtil.toParam(contactinformation, "")));
                    listname.add(new BasicNameValuePair("", StringUtil.toParam(contact, "")));
                    new NewMyHttpClient(apl);
                    InputStream is = NewMyHttpClient.posts(ApiUrls.userSuggestionUrl, listname);
                    HashMap<String, Object> map2 = JsonHelper.getCodeObejct(is, apl, User.class, 112343);
                    sendNewMessage(map2, 112343);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

}
