/*
 * Handles the click report result posted by AdClickReportTask. It logs success for arg1 1009 and
 * failure for 1010, and other values are ignored.
 */
package com.prirenia.advertisement;

import android.os.Handler;
import android.os.Message;

import com.prirenia.util.LogUtil;

class DownloadReportCallback implements Handler.Callback {
	final AdJsBridge bridge;

	DownloadReportCallback(AdJsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.arg1 == 1009) {
			LogUtil.info("下载发送服务器成功");
		} else if (msg.arg1 == 1010) {
			LogUtil.info("下载发送服务器失败");
		}
		// Returning false leaves the message to the Handler's own handling as well.
		return false;
	}
}
