package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.entity.libao;
import com.garletro.distributionplatform.entity.scannerResult;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.CallbackHandler;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GiftManager extends BusinessManager {
    public GiftManager(CallbackHandler handler) {
        super(handler);
    }

    public void getGiftStatus(String gameidorgiftid, String statetype) {
        executorService.submit(new GiftStatusTask(this, gameidorgiftid, statetype));
    }

    /**
     * 扫码结果查询：type "g" 为应用（TaskProductEntity），"t" 为礼包（libao）；
     * 以 11209 发回 scannerResult，查不到时为 null
     */
    public void requestScanResult(final String id, final String type) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                scannerResult result = null;
                try {
                    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("gameorgiftid", StringUtil.defaultString(id, "")));
                    params.add(new BasicNameValuePair("statetype", StringUtil.defaultString(type, "")));
                    new NewMyHttpClient(apl);
                    Class<?> clazz = "g".equals(type) ? TaskProductEntity.class : libao.class;
                    List<?> list = ReplyUtil.list(JsonHelper.getCodeObejct(
                            NewMyHttpClient.posts(ApiUrls.getGameAndGiftsStateUrl, params), apl, clazz, 11209).get("msg"));
                    if (list.size() > 0) {
                        result = "g".equals(type) ? new scannerResult(type, (TaskProductEntity) list.get(0), null)
                                : new scannerResult(type, null, (libao) list.get(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendMessage(handler.obtainMessage(11209, result));
            }
        });
    }
}
