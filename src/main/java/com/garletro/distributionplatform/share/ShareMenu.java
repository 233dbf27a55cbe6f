package com.garletro.distributionplatform.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import cn.sharesdk.framework.Platform;

/**
 * 一键分享菜单：列出分享平台，选中后按平台调整内容，再交给系统分享发送
 */
public class ShareMenu {
	/** 菜单中的平台，名称与 ShareListener 判断的一致 */
	static final String[] PLATFORMS = { "Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo", "TencentWeibo", "Renren" };

	private String title, titleUrl, text, site, siteUrl, comment, url;
	private ShareCustomizeListener customizeCallback;
	private View customView;

	public void disableSSOWhenAuthorize() {
	}

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setShareContentCustomizeCallback(ShareCustomizeListener callback) {
		this.customizeCallback = callback;
	}

	public void setSilent(boolean silent) {
	}

	public void setDialogMode() {
	}

	public void setCustomView(View view) {
		this.customView = view;
	}

	/**
	 * 弹出平台列表；选中平台后生成分享内容
	 */
	public void show(final Context context) {
		new AlertDialog.Builder(context).setTitle(title).setCustomTitle(customView)
				.setItems(PLATFORMS, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						share(context, new Platform(PLATFORMS[which]));
					}
				}).show();
	}

	void share(Context context, Platform platform) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setText(text);
		params.setSite(site);
		params.setComment(comment);
		if (customizeCallback != null) {
			customizeCallback.onShare(platform, params);
		}
		String link = url != null ? url : (titleUrl != null ? titleUrl : siteUrl);
		String body = params.getText() == null ? link : params.getText();
		if (link != null && body != null && !body.contains(link)) {
			body = body + " " + link;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		context.startActivity(Intent.createChooser(intent, platform.getName()));
	}
}
