/*
 * Drives the spot ad by message code. 1001 collects device info for the manager's adType, starts
 * the fetch and registers the download receiver. 1002 carries AdSpotFetchTask's result and fills
 * the web view. 0 starts a location lookup on the same handler. Returning false also lets the
 * Handler's own handleMessage run.
 */
package com.prirenia.advertisement;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prirenia.beans.AdInfo;
import com.prirenia.util.LocationResolver;
import com.prirenia.util.LogUtil;
import com.prirenia.util.information.DeviceInfoUtils;

class AdSpotMessageCallback implements Handler.Callback{

	final AdSpotManager spotManager;
	AdSpotMessageCallback(AdSpotManager spotManager){
		super();
		this.spotManager = spotManager;
	}
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1001) {
			this.spotManager.adData = DeviceInfoUtils.getInfo(AdSpotManager.appContext,
					"",this.spotManager.adType,1);
			// 发起数据到服务器
			this.spotManager.fetchAdData();
			// 监听下载广播
			AdDownloadReceiverRegistry.registerDownloadReceiver(AdSpotManager.appContext);
		} else if (msg.what==1002) {
			// Only a result that arrives while spotShowing is true is displayed.
			if (this.spotManager.spotShowing) {
				AdInfo adInfo = (AdInfo) msg.obj;
				if (adInfo != null) {
					// The web view is sized from the ad's own width and height. A failure is
					// logged, and the code goes on only if a web view exists.
					try {
						this.spotManager.loadWebView(adInfo.getCWidth(),
								adInfo.getCHeight(),adInfo.getDId());
					} catch (Exception e) {
						LogUtil.error("Activity错误");
					}
					if (this.spotManager.webView != null) {
						// 60 marks a fetch without error, as set by AdSpotFetchTask.
						if (msg.arg1 == 60) {
							this.spotManager.rootLayout.setVisibility(View.VISIBLE);
							// Close controls are visible only in full-screen mode.
							if (this.spotManager.fullScreen) {
								this.spotManager.closeButtonContainer.setVisibility(View.VISIBLE);
								this.spotManager.closeButton.setVisibility(View.VISIBLE);
							} else {
								this.spotManager.closeButtonContainer.setVisibility(View.GONE);
								this.spotManager.closeButton.setVisibility(View.GONE);
							}
							this.spotManager.webView.loadData(adInfo.getContent(),
									"text/html", "utf-8");
						} else {
							this.spotManager.webView.loadData("error page",
									"text/html", "utf-8");
						}
						// Cleared once a web view exists, so further 1002 messages are ignored
						// until spotShowing is set again.
						this.spotManager.spotShowing = false;
					}
				}
			}
		} else if (msg.what == 0) {
			new LocationResolver(AdSpotManager.appContext,this.spotManager.handler).startLocating();
		}
		return false;
	}

}
