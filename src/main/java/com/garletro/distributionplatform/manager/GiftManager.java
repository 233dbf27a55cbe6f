package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.CallbackHandler;

public class GiftManager extends BusinessManager {
    public GiftManager(CallbackHandler handler) {
        super(handler);
    }

    public void getGiftStatus(String gameidorgiftid, String statetype) {
        executorService.submit(new GiftStatusTask(this, gameidorgiftid, statetype));
    }
}
