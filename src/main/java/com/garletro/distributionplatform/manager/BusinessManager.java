package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.CallbackHandler;

public class BusinessManager extends BaseManager {

	public BusinessManager(CallbackHandler handler) {
		super(handler);
	}

	public void getAdverts(int placeId, int messageId) {
		executorService
				.submit(new BusinessManager$4(BusinessManager.this, placeId, messageId ));
	}

    /**
     * 登陆
     */
    public void login(String username,String password,String imei,String channelid,String loginType,int messageId,
                      String simimsi,String simserial,String phonetype,String model) {
        this.executorService.submit(new BusinessManager$1(BusinessManager.this,username, loginType,password,imei,channelid,simimsi,simserial,
                phonetype,model,messageId));
    }




	/**
	 * 根据手机号获取用户信息
	 */
	public void getUserByPhone(String phoneNumber) {
		executorService.submit(new BusinessManager$2(BusinessManager.this, phoneNumber));
	}

    /**
     * 查询用户名是否已经存在
     */
    public void checkUsername(String username) {
        executorService.submit(new BusinessManager$3(BusinessManager.this, username));
    }
	
	/**
	 * 判断IMEI码是否已经激活
	 */
	public void checkImei(String imei, String channelId) {
		executorService.submit(new BusinessManager$5(BusinessManager.this, imei));
	}

	/**
	 * 获取用户消息数
	 */
	public void getMessages(String username) {
		executorService.submit(new BusinessManager$6(BusinessManager.this, username));
	}
	
}
