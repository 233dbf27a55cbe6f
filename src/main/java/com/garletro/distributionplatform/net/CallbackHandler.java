/*
 * Handler that passes each message it receives to the single MessageListener set through
 * setListener, and only logs an error while no listener is set.
 */
package com.garletro.distributionplatform.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 自定义Handler 此Handler主要用于回调
 */
public class CallbackHandler extends Handler {
	
	private MessageListener listener;
	
	/**
	 * 设置接口对象
	 * @param listener
	 */
	public void setListener(MessageListener listener){
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(listener == null){
			Log.e("BaseHandler", "BaseHandler的消息回调接口没有设置.");
		}else{
			listener.handlerMessage(msg);
		}
	}	
}
