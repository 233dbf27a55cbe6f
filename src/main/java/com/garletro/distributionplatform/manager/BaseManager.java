package com.garletro.distributionplatform.manager;

import android.os.Message;

import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.ParsingLabelEntity;
import com.garletro.distributionplatform.net.CallbackHandler;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseManager {
	
	protected CallbackHandler handler;
	
	private final String STATUS_FLAG = "state";
	private final String MESSAGE_FLAG = "msg";

	/**
	 * 线程池
	 */
	public static ExecutorService executorService = null;

	 public static ParsingLabelEntity encodedLabels = new ParsingLabelEntity(
				"retcode", "retmessage", "retdata", true);
	 public static ParsingLabelEntity rawLabels = new ParsingLabelEntity("retcode",
				"retmessage", "retdata", false);
	 public static ParsingLabelEntity apl = encodedLabels, opl = rawLabels;

	BaseManager(CallbackHandler handler) {
		this.handler = handler;
		if(executorService == null){
			executorService = Executors.newSingleThreadExecutor();
		}
	}

	protected void sendMessage(HashMap<String, Object> params,int messageID) {
		Message msg = new Message();
		if(params!=null) {
			if (params.get(STATUS_FLAG) != null) {  
				msg.what = 2;
				msg.obj = params.get(STATUS_FLAG);
			} else {
				msg.what = messageID;
				msg.obj = params.get(MESSAGE_FLAG);
			}
		}else{
			msg.what = 2;
			msg.obj = null;
		}
		handler.sendMessage(msg);
	}
	
	protected void sendNewMessage(HashMap<String, Object> params,int messageID) {
		Message msg = new Message();
		if(params != null)
		{
		msg.what = messageID;
		msg.obj = params.get(MESSAGE_FLAG);
		}
		else {
		msg.what = messageID;
		msg.obj = new ParsingLabelContentEntity();
		}

		handler.sendMessage(msg);
	}
}
