/*
 * Runs on the detail page's handler and reacts to codes posted by its tasks and receiver. 1004
 * shows the content, 1005 retries the click report, 1009 and 1010 are only logged, and 10 marks a
 * finished download.
 */
package com.prirenia.wall;

import android.os.Handler;
import android.os.Message;

import com.prirenia.util.LogUtil;
import com.prirenia.util.network.DownloadUtil;

/**
 * 详情页面消息处理类
 *
 */
class DetailMessageHandler implements Handler.Callback {
	final DetailActivity activity;
	DetailMessageHandler(DetailActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1004){
			if(msg.arg1 == 1006){
				//显示详情内容
                activity.setContentVisible(true);
			}else{
				activity.setContentVisible(true);
			}
        }else if(msg.what == 1005){
        	// Each AdClickReportTask raises downloadState, so retries stop once it passes 5.
        	if(activity.downloadState <= 5){
        		AdClickReportTask task = new AdClickReportTask(activity);
        		task.execute();
        	}
		}else if(msg.what == 1009){
			LogUtil.debug("下载发送服务器成功");
		}else if(msg.what == 1010){
			LogUtil.debug("下载发送服务器失败");
		}else if(msg.what == 10){
			//设置下载按钮可再次点击
			activity.downloadButton.setClickable(true);
			activity.bottomButton.setClickable(true);
			//下载完成后将APK文件名记录下来
			String uriString = DownloadUtil
					.getInstance(activity.getApplicationContext())
					.getDownloadedPath(activity.downloadId);
			LogUtil.debug("uriString:" + uriString+",11z:"+activity.adCreative.getTitle());
			// The downloaded file path is stored in prefs under the ad title as key, and apply()
			// writes it asynchronously.
			activity.prefs.edit().putString(activity.adCreative.getTitle(), uriString).apply();
			LogUtil.info("文件名：" + activity.prefs.getString(activity.adCreative.getTitle(), "First"));
		}
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
	}

}
