package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.CallbackHandler;

public class TaskProductManager extends BusinessManager {
    public TaskProductManager(CallbackHandler handler) {
        super(handler);
    }

    public void getTaskProducts(String nm, String pageIndex, String pageSize) {
        executorService.submit(new TaskProductsTask(this, nm, pageIndex, pageSize));
    }

    public void getTaskProductsEncoded(String nm, String pageIndex, String pageSize, String key) {
        executorService.submit(new TaskProductsEncodedTask(this, nm, pageIndex, pageSize));
    }
}
