package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

class TaskProductsTask implements Runnable {
    final TaskProductManager manager;
    private final String userName;
    private final String pageIndex;
    private final String pageSize;

    TaskProductsTask(TaskProductManager taskProductManager, String str, String str2, String str3) {
        this.manager = taskProductManager;
        this.userName = str;
        this.pageIndex = str2;
        this.pageSize = str3;
    }

    @Override
    public void run() {
        try {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new BasicNameValuePair("username", StringUtil.defaultString(this.userName, "")));
            arrayList.add(new BasicNameValuePair("pageindex", StringUtil.defaultString(this.pageIndex, "")));
            arrayList.add(new BasicNameValuePair("pagesize", StringUtil.defaultString(this.pageSize, "")));
            new NewMyHttpClient(TaskProductManager.apl);
            HashMap codeObejct = JsonHelper.getCodeObejct(NewMyHttpClient.postmethod(ApiUrls.receivingTaskListUrl, arrayList), TaskProductManager.apl, TaskProductEntity.class, 46);
            this.manager.sendNewMessage(codeObejct, 46);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
