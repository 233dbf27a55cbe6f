package com.prirenia.advertisement;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.prirenia.beans.AdInfo;
import com.prirenia.util.LocationResolver;
import com.prirenia.util.LogUtil;
import com.prirenia.util.information.DeviceInfoUtils;

/**
 * Drives the screen ad by message code on the manager's handler thread. 1001 collects device info
 * into adData, starts the fetch and registers the download receiver. 1002 carries the fetch result
 * from AdScreenFetchTask and fills the web view. 1 closes the manager. 0, posted by
 * AdScreenStartRunnable, starts a location lookup that is handed the same handler. Returning false
 * lets the Handler's own handleMessage run as well.
 */
class AdScreenMessageCallback implements Handler.Callback{
	final AdScreenManager screenManager;
	AdScreenMessageCallback(AdScreenManager screenManager){
		this.screenManager=screenManager;
	}
	
	public boolean handleMessage(Message msg) {
		if (msg.what==1001) {
			this.screenManager.adData = DeviceInfoUtils.getInfo(AdScreenManager.appContext,
					"",3, 1);
			// 发起数据到服务器
			this.screenManager.fetchAdData();
			// 监听下载广播
			AdDownloadReceiverRegistry.registerDownloadReceiver(AdScreenManager.appContext);
		} else if (msg.what==1002) {
			// Only a result that arrives while showing is true is displayed.
			if (this.screenManager.showing) {
				AdInfo adInfo = (AdInfo) msg.obj;
				if (adInfo != null) {
					// The screen ad is sized to the manager's screen width and height, not to the
					// ad's own size.
					this.screenManager.loadWebView(this.screenManager.screenWidth,this.screenManager.screenHeight,adInfo.getDId());
					if (this.screenManager.webView != null) {
						// 60 is what AdScreenFetchTask sets when the request had no error.
						if (msg.arg1 == 60) {
							this.screenManager.rootLayout.setVisibility(View.VISIBLE);
							// Close controls are shown only in full-screen mode.
							if (this.screenManager.fullScreen) {
								this.screenManager.closeButtonContainer.setVisibility(View.VISIBLE);
								this.screenManager.closeButton.setVisibility(View.VISIBLE);
							} else {
								this.screenManager.closeButtonContainer.setVisibility(View.GONE);
								this.screenManager.closeButton.setVisibility(View.GONE);
							}
							this.screenManager.webView.loadData(adInfo.getContent(),"text/html", "utf-8");
							ImageView imageView = new ImageView(this.screenManager.webView.getContext());
							imageView.setImageBitmap(AdScreenManager.loadCachedBitmap());
							LogUtil.info("获取图片" + imageView);
						} else {
							// A failed fetch loads this literal text instead of the ad.
							this.screenManager.webView.loadData("error page",
									"text/html", "utf-8");
						}
						// Reset only once a web view exists, so later 1002 messages are ignored
						// until showing is set again.
						this.screenManager.showing = false;
					}
				}
			}
		} else if (msg.what == 1) {
			this.screenManager.close();
		} else if (msg.what == 0) {
			new LocationResolver(AdScreenManager.appContext, this.screenManager.handler)
					.startLocating();
		}
		return false;
	}
}
