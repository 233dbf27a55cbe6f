/*
 * Main-thread callback for the ad list screen. Message 1001 rebuilds the phone info and retries
 * requestAds when it was pending. Message 1003 stores the list response, binds it when it is
 * non-empty, and then shows the list or the error view based on arg1.
 */
package com.prirenia.wall;

import android.os.Handler;
import android.os.Message;

import com.prirenia.beans.AdCreativeList;
import com.prirenia.util.information.DeviceInfoUtils;

class MainMessageHandler implements Handler.Callback {
	final MainActivity activity;
	MainMessageHandler(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case 1001:
			if(activity.needsPhoneInfo){
				activity.phoneInfo = DeviceInfoUtils.getPhoneInfo(activity,
						(String)msg.obj, 5, 1);
				activity.requestAds();
			}
			break;
		case 1003:
			//列表数据获取成功才进行数据绑定
			activity.adCreativeResponse = (AdCreativeList)msg.obj;
			if(activity.adCreativeResponse !=  null){
				// A null or empty list shows the error view without binding.
				if(activity.adCreativeResponse.getAdCreativeList() == null || activity.adCreativeResponse.getAdCreativeList().isEmpty()){
					activity.setListVisible(false);
				}else{
					activity.bindAdList();
				}
			}else{
				activity.setListVisible(false);
			}
			//参数为1006表示请求成功，显示列表，否则显示错误界面
			if(msg.arg1 == 1006){
				activity.setListVisible(true);
			}else{
				activity.setListVisible(false);
			}
			break;
		}
		return false;
	}
}
