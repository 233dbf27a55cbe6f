/*
 * Adjusts share parameters for each target platform just before the ShareMenu sends, using the
 * link and message that ShareActivity stored in its path and text fields during the share_author
 * tap.
 */
package com.garletro.distributionplatform.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

import com.garletro.distributionplatform.share.ShareMenu;
import com.garletro.distributionplatform.share.ShareCustomizeListener;

class ShareListener implements ShareCustomizeListener {
	final ShareActivity activity;
	private final ShareMenu oks;

	ShareListener(ShareActivity shareActivity, ShareMenu shareMenu) {
		activity = shareActivity;
		oks = shareMenu;
	}

	/**
	 * Matches on plat.getName(), and any name not listed leaves params unchanged. The first branch
	 * also sets the menu's URL to the activity's path, and most others attach the same icon image
	 * and clear the comment.
	 */
	public void onShare(Platform plat, ShareParams params) {

		if ("Wechat".equals(plat.getName()) || "QQ".equals(plat.getName())) {
			oks.setUrl(activity.path);
			params.setText(activity.text);
		} else if ("SinaWeibo".equals(plat.getName())){
			params.setText(activity.text);
	        params.setSite("黄金指");
	        params.setComment("");
	        params.setImageUrl("http://www.shareapp.example/img/appicon.jpg");
		}else if ("WechatMoments".equals(plat.getName())) {
			params.setImageUrl("http://www.shareapp.example/img/appicon.jpg");
		}else if ("Renren".equals(plat.getName())){
			params.setText(activity.text);
	        params.setComment("");
	        params.setImageUrl("http://www.shareapp.example/img/appicon.jpg");
		}else if ("QZone".equals(plat.getName())) {
			// Overwrites the activity's text with a variant that always uses the current user's id
			// whatever the channel, so later reads of activity.text on this screen see this
			// version until the next share_author tap resets it.
			activity.text ="我玩了一个手机赚钱的软件-黄金指，3分钟完成新人任务兑换了5元话费，建议你也去看看.地址(请点击我！)：http://www.shareapp.example/c.html?id="+ShareActivity.application.getCurrentUser().getId();
			params.setText(activity.text);
			params.setImageUrl("http://www.shareapp.example/img/appicon.jpg");
		}else if(plat.getName().equals("TencentWeibo")){
			params.setText(activity.text);
	        params.setSite("黄金指");
	        params.setComment("");
	        params.setImageUrl("http://www.shareapp.example/img/appicon.jpg");
		}
	}
}
