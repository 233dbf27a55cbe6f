package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.CallbackHandler;

public class ActivityManager2 extends BusinessManager {


    public ActivityManager2(CallbackHandler handler) {
        super(handler);
    }




    /**
	 * 获取活动列表
	 */
	public void loadActivities(String pageIndex, String pageSize, int sort) {
		executorService.submit(new ActivityManager2$1(ActivityManager2.this, pageIndex,
				pageSize));
	}

	/**
	 * 获取广告URL
	 */
	public void getActivityUrl(String adid) {
		executorService.submit(new ActivityManager2$2(ActivityManager2.this, adid));
	}

    /**
     * 提交广告ID和用户名
     *
     */
    public void submitAdUser(String adid,String username) {
        executorService.submit(new ActivityManager2$3(ActivityManager2.this, adid,username));
    }

    /**
     * 游戏中心或广告下载数量统计
     *
     */
    public void reportInstall(String gameid, String channelid,
                                     String registeredUsersIp, String userName, String imei) {
        executorService.submit(new ActivityManager2$4(ActivityManager2.this, gameid, channelid,
                registeredUsersIp, userName, imei));
    }


}
