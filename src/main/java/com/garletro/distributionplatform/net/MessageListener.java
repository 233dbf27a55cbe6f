package com.garletro.distributionplatform.net;

import android.os.Message;

/**
 * 自定义此接口 主要用于接口回调
 */
public interface MessageListener {
	
	/**
	 * 处理消息的方法
	 * @param msg
	 */
	void handlerMessage(Message msg);
}
