package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.VesionEntity;
import com.garletro.distributionplatform.manager.UserApiManager;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.CallbackHandler;
import com.garletro.distributionplatform.net.MessageListener;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.util.StringUtil;
import com.garletro.distributionplatform.util.VersionUtil;

import java.util.List;

/**
 * 启动页：记下应用已启动（InstallService 只在启动后提交新装的应用），检查服务器上的版本（升级对话框、强制升级、
 * 下载地址读这些值），再按是否已有用户进入引导页或首页
 */
public class WelcomeActivity extends Activity implements MessageListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		getSharedPreferences("startmode", MODE_PRIVATE).edit().putBoolean("isStart", true).commit();
		CallbackHandler handler = new CallbackHandler();
		handler.setListener(this);
		// 渠道号取自清单的 UMENG_CHANNEL
		DistributionPlatformApplication.channelId = DistributionPlatformApplication.umengChannel;
		new UserApiManager(handler).getVersion(DistributionPlatformApplication.channelId);
	}

	/** 版本检查的回复（26，失败为 0/1/2）到了才进下一页 */
	@Override
	public void handlerMessage(Message msg) {
		if (isFinishing()) {
			return;
		}
		if (msg.what == 26) {
			List<VesionEntity> versions = (List<VesionEntity>) ReplyUtil.list(msg.obj);
			if (versions.size() > 0) {
				VesionEntity v = versions.get(0);
				DistributionPlatformApplication.appSecret = "v" + VersionUtil.getVersionName(this);
				DistributionPlatformApplication.appKey = StringUtil.decode(v.getAppversion(), "");
				DistributionPlatformApplication.serverVersion = DistributionPlatformApplication.appKey;
				DistributionPlatformApplication.forceUpdate = StringUtil.decode(v.getAppupdate(), "");
				DistributionPlatformApplication.tempFileName = ApiUrls.baseImageUrl + StringUtil.decode(v.getApppath(), "");
			}
		}
		// 首次运行（没有保存的用户）进引导页，已有用户进首页
		boolean firstRun = ((DistributionPlatformApplication) getApplication()).getCurrentUser() == null;
		startActivity(new Intent(this, firstRun ? GuideActivity.class : HomeMainActivity.class));
		finish();
	}
}
