package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.CallbackHandler;

public class UserApiManager extends BusinessManager {

	public UserApiManager(CallbackHandler handler) {
		super(handler);
	}

	@SuppressWarnings("rawtypes")
	public void getMyCenter(String username)

	{
		Runnable runnable = new GetMyCenterTask(this, username);
		executorService.submit(runnable);
	}

	@SuppressWarnings("rawtypes")
	public void getWithdrawalHistory(String username, String pageIndex,
			String pageSize)

	{
		Runnable runnable = new GetWithdrawalHistoryTask(this, username,
				pageIndex, pageSize);
		executorService.submit(runnable);
	}

	@SuppressWarnings("rawtypes")
	public void reportDeviceInfo(String channelId, String userImei,
			String imsi, String deviceInfo, String phoneType, String extraInfo,
			String phoneNumber)

	{
		Runnable runnable = new ReportDeviceInfoTask(this, channelId, userImei,
				imsi, deviceInfo, phoneType, extraInfo, phoneNumber);
		executorService.submit(runnable);
	}

	// the fourth argument is the optional value and is posted last
	@SuppressWarnings("rawtypes")
	public void submitUser(String firstValue, String secondValue, String thirdValue,
			String optionalValue, String fourthValue, String fifthValue, String sixthValue,
			String seventhValue)

	{
		Runnable runnable = new SubmitUserTask(this, firstValue, secondValue,
				thirdValue, fourthValue, fifthValue, sixthValue, seventhValue, optionalValue);
		executorService.submit(runnable);
	}

	@SuppressWarnings("rawtypes")
	public void submitWithdrawal(String username, String points, String money,
			String userPhone, String memo, String userPwd, String imei,
			String channelId, String gameNum, String gameType,
			String aliPayName, String aliPayAccount)

	{
		Runnable runnable = new SubmitWithdrawalTask(this, username, points,
				money, userPhone, memo, userPwd, imei, channelId, gameNum,
				gameType, aliPayName, aliPayAccount);
		executorService.submit(runnable);
	}

	@SuppressWarnings("rawtypes")
	public void getShareDetailHistory(String username, String pageIndex,
			String pageSize)

	{
		Runnable runnable = new GetShareDetailHistoryTask(this, username,
				pageIndex, pageSize);
		executorService.submit(runnable);
	}

	@SuppressWarnings("rawtypes")
	public void getSuperiorUser(String superUsername)

	{
		Runnable runnable = new GetSuperiorUserTask(this, superUsername);
		executorService.submit(runnable);
	}

	@SuppressWarnings("rawtypes")
	public void getVersion(String channelId)

	{
		Runnable runnable = new GetVersionTask(this, channelId);
		executorService.submit(runnable);
	}

	@SuppressWarnings("rawtypes")
	public void getChargeType(String chargeTypeId)

	{
		Runnable runnable = new GetChargeTypeTask(this, chargeTypeId);
		executorService.submit(runnable);
	}

	@SuppressWarnings("rawtypes")
	public void registe(String username, String usermobile, String imei,
			String channelId, String usersfrom, String age, String area)

	{
		Runnable runnable = new RegisterTask2(this, username, usermobile, imei,
				channelId, usersfrom, age, area);
		executorService.submit(runnable);
	}

}
