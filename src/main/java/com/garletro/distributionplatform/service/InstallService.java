/*
 * Reports newly installed packages to the server. When started with a PACKAGE_ADDED action while
 * the startmode preference isStart is true, it walks the shared
 * DistributionPlatformApplication.packageInfoList. For each entry whose submit state is not "0", a
 * new background thread posts its package name, channel values, user name and device id. A
 * response with retcode "0" marks that entry "0", so later starts skip it.
 * InstallServiceBootReceiver adds entries with state "1" and then starts this service.
 */
package com.garletro.distributionplatform.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.ParsingLabelEntity;
import com.garletro.distributionplatform.entity.pakgeinfo;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LogUtil;
import com.garletro.distributionplatform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InstallService extends Service {

	/**
	 * Set in onCreate; submitPackage does nothing while it is null or while there is no current
	 * user with a name.
	 */
	DistributionPlatformApplication app;

	// 在后台线程中提交已安装应用的包名，成功后标记为已提交
	private void submitPackage(pakgeinfo packageInfo) {
		if (packageInfo != null) {
			if (app != null) {
				if (app.getCurrentUser() != null && app.getCurrentUser().getUsername() != null) {

					if (app != null) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									List<NameValuePair> params = new ArrayList<NameValuePair>();
									// Entries hold the intent data string, such as
									// package:com.example.game; split(":")[1] keeps
									// com.example.game.
									params.add(new BasicNameValuePair(
											"pName",
											StringUtil.encode(packageInfo
													.getPakege_name().split(
															":")[1], "")));
									params.add(new BasicNameValuePair(
											"channelid", StringUtil.encode(
													DistributionPlatformApplication.umengChannel,
													"")));
									params.add(new BasicNameValuePair(
											"", StringUtil.encode(
													DistributionPlatformApplication.channelId,
													"")));
									params.add(new BasicNameValuePair(
											"userName", StringUtil.encode(app
													.getCurrentUser()
													.getUsername(), "")));
									params.add(new BasicNameValuePair(
											"imei", StringUtil.encode(app
													.getDeviceId2(), "")));

									ParsingLabelEntity innerClassLabel = new ParsingLabelEntity(
											"retcode", "retmessage", "retdata",
											false);
									new NewMyHttpClient(innerClassLabel);
									// The response is parsed with the retcode/retmessage/retdata
									// labels, and the map's "msg" entry carries the parsed return
									// code.
									HashMap<String, Object> tjmap = JsonHelper.getStringDetailMap(
											NewMyHttpClient
													.postmethod(
															ApiUrls.appPostInstalledBypNameUrl,
															params),
											innerClassLabel,
											112348);
									if (tjmap != null) {
										ParsingLabelContentEntity pro = (ParsingLabelContentEntity) tjmap
												.get("msg");
										// Only a return code of "0" marks the entry submitted; any
										// other code leaves it to be retried on the next start.
										if (pro.getRetCode().equals("0")) {
											packageInfo.setSubmit_state("0");
										}
									}

								} catch (Exception e) {
									// Network and parsing failures are printed and swallowed, so
									// the entry keeps its unsubmitted state.
									e.printStackTrace();
								}
							}
						}).start();
					}
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	// 当service第一次创建的时候调用该方法
	@Override
	public void onCreate() {
		super.onCreate();
		app = (DistributionPlatformApplication) getApplication();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Proceeds only for a non-null intent whose action is PACKAGE_ADDED and when the startmode
		// preferences have isStart true. getAction must be non-null here, because trim is called
		// on it.
		if (!(intent != null
				&& intent.getAction().trim()
						.equals("android.intent.action.PACKAGE_ADDED") && this
					.getSharedPreferences("startmode", 0).getBoolean("isStart",
							false)))
			return;

		// Each start walks the whole list, so entries whose earlier submission failed are sent
		// again.
		for (int i = 0; i < DistributionPlatformApplication.packageInfoList
				.size(); i++) {
			if (!DistributionPlatformApplication.packageInfoList.get(i)
					.getSubmit_state().equals("0")) {

				LogUtil.log("result", "submit");

				submitPackage(DistributionPlatformApplication.packageInfoList
						.get(i));

			}
		}

	}
}
