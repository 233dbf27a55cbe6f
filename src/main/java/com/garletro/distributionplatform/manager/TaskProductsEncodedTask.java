package com.garletro.distributionplatform.manager;

import android.util.Base64;

import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

class TaskProductsEncodedTask implements Runnable {
    final TaskProductManager manager;
    private final String userName;
    private final String pageIndex;
    private final String pageSize;

    TaskProductsEncodedTask(TaskProductManager taskProductManager, String str, String str2, String str3) {
        this.manager = taskProductManager;
        this.userName = str;
        this.pageIndex = str2;
        this.pageSize = str3;
    }

    @Override
    public void run() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("username", new String(Base64.encode(this.userName.getBytes(), 0))));
        arrayList.add(new BasicNameValuePair("pageindex", new String(Base64.encode(this.pageIndex.getBytes(), 0))));
        arrayList.add(new BasicNameValuePair("pagesize", new String(Base64.encode(this.pageSize.getBytes(), 0))));
        new NewMyHttpClient(TaskProductManager.apl);
        InputStream postmethod = NewMyHttpClient.postmethod(ApiUrls.notReceivingTaskListUrl, arrayList);
        try {
            HashMap codeObejct = JsonHelper.getCodeObejct(postmethod, TaskProductManager.apl, TaskProductEntity.class, 455);
            this.manager.sendMessage(codeObejct, 455);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
