/*
 * Holds process-wide shared state. Static maps keyed by product id hold download states and the
 * progress bars, buttons and text views that LoadUtil updates during a download. LoadUtil reads
 * these entries without null checks for open screens, so each id needs its views registered first.
 * Device identifiers, the current user and server settings are kept here as well. onCreate wires
 * up push messaging, location callbacks and the crash handler, then reads the channel from
 * manifest metadata. Most getters are lazy: they fill a field on first use from TelephonyManager,
 * stored files or assets and reuse it while it stays non-empty. Many short methods are aliases
 * that delegate to these getters.
 */
package com.garletro.distributionplatform.util;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.database.DownloadDbHelper;
import com.garletro.distributionplatform.entity.ImageObj;
import com.garletro.distributionplatform.entity.MessageEntity;
import com.garletro.distributionplatform.entity.ProductEntity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.entity.leftMenu;
import com.garletro.distributionplatform.entity.pakgeinfo;
import com.garletro.distributionplatform.service.CrashHandler;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class DistributionPlatformApplication extends Application {
	private List<String> pendingNames = new ArrayList<String>();
	// 进度条控件
	public static HashMap<String, ProgressBar> progressBars = new HashMap<String, ProgressBar>();
	public static HashMap<String, Integer> downloadProgress = new HashMap<String, Integer>();
	// 下载状态
	public static HashMap<String, String> downloadStates = new HashMap<String, String>();
	// 操作按钮控件
	public static HashMap<String, Button> actionButtons = new HashMap<String, Button>();
	// 状态文本控件
	public static HashMap<String, TextView> statusTexts = new HashMap<String, TextView>();
	// 进度文本控件
	public static HashMap<String, TextView> progressTexts = new HashMap<String, TextView>();
	public static HashMap<String, String> pendingStates = new HashMap<String, String>();

	public static int screenDensity;
	public static int[] screenSize = new int[2];
	public static List<PackageInfo> installedPackages = new ArrayList<PackageInfo>();
	public User currentUser;
	public String deviceId;
	public String subscriberId;
	public String simSerialNumber;
	public String deviceModel;
	private DownloadDbHelper downloadDao;
	private String jszCount;
	private String jszPrompt;
	/**
	 * The pattern always gives two decimals but no forced integer digit, so 3.5 formats as "3.50"
	 * and 0.5 as ".50".
	 */
	public static DecimalFormat priceFormat = new DecimalFormat("#.00");
	public static String emptyText = "";
	public static List<ImageObj> imageList = new ArrayList<ImageObj>();
	public static List<pakgeinfo> packageInfoList = new ArrayList<pakgeinfo>();
	public static leftMenu leftMenuData = new leftMenu();
	public static String serverAddress;
	public static String apiVersion;
	public static String imageBaseUrl;
	public static String appKey;
	public static String appSecret;
	public static String appVersionName;
	public static String channelId;
	/**
	 * This default stays in place until loadUmengChannel replaces it from the manifest;
	 * LoadUtil.finishDownload sends whatever value is current.
	 */
	public static String umengChannel = "19";
	// 应用配置
	public static boolean isDebugMode = true;
	public static boolean isTestMode = false;
	public static boolean isLogEnabled = true;

	public static String cacheDirName;
	public static String tempFileName;

	public static int retryCount;

	public String testUsername;

	public MessageEntity message;

	private PushAgent pushAgent;
	
	  public com.baidu.location.BDLocationListener  locationListener;

	/**
	 * If the metadata bundle or the UMENG_CHANNEL key is absent, the resulting
	 * NullPointerException is caught here and the default channel is kept.
	 */
	private void loadUmengChannel() {
		ApplicationInfo appInfo;
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			umengChannel = appInfo.metaData.get("UMENG_CHANNEL").toString();
		} catch (Exception e) {
			Log.i("result",
					"getChanle is error in application linenumber 200");
		}
	}

	/**
	 * Only runs the load while currentUser is null. It reads the stored User under key "user",
	 * builds a fresh User whose username and password, and the alipay account and phone number
	 * when present, are passed through VersionUtil.b; other fields are copied and the alipay name
	 * is cleared. Any exception, including a missing file or a null username, leaves null, so
	 * callers must handle null and the next call tries again.
	 */
	public User getCurrentUser() {
		if (currentUser == null) {
			try {
				currentUser = (User) ObjectFile.a(
						StorageConfig.a, "user");

				User validUser = new User();
				validUser.setUsername(VersionUtil
						.b(currentUser.getUsername()));
				validUser.setLoginpwd(VersionUtil
						.b(currentUser.getLoginpwd()));
				// Only these two optional fields are null-checked; a null username or password
				// goes straight into VersionUtil.b.
				if (null != currentUser.getAilpayaccount()) {
					validUser.setAilpayaccount(VersionUtil
							.b(currentUser.getAilpayaccount()));
				}
				if (null != currentUser.getPhonenumber()) {
					validUser.setPhonenumber(VersionUtil
							.b(currentUser.getPhonenumber()));
				}
				validUser.setAge(currentUser.getAge());
				validUser.setSex(currentUser.getSex());
				validUser.setId(currentUser.getId());
				validUser.setAilpayname("");
				validUser.setUserLevel(currentUser.getUserLevel());
				validUser.setIsneworold(currentUser.getIsneworold());
				validUser.setIsneworold2(currentUser.getIsneworold2());
				validUser.setArea(currentUser.getArea());
				currentUser = validUser;

			} catch (Exception e) {
				currentUser = null;
				e.printStackTrace();
			}
		}// end if
		return currentUser;
	}

	public void setMessage(MessageEntity message) {
		this.message = message;
	}

	public MessageEntity getMessage() {
		return message;
	}

	/**
	 * A user set here is returned by getCurrentUser unchanged, because the stored-file path only
	 * runs while the field is null.
	 */
	public void setCurrentUser(User currentUser) {
		this.currentUser = currentUser;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getDeviceModel() {
		// An empty string counts as unset, so the Build.MODEL fallback also replaces "".
		if (deviceModel == null || deviceModel.length() == 0) {
			deviceModel = android.os.Build.MODEL;
		}
		return deviceModel;
	}

	/**
	 * TelephonyManager may return null (for example without a SIM or without permission); the
	 * field then stays empty and the next call queries again.
	 */
	public String getDeviceId2() {
		if (deviceId == null || deviceId.length() == 0) {
			deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();
		}
		return deviceId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public String getSubscriberId2() {
		if (subscriberId == null || subscriberId.length() == 0) {
			subscriberId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
					.getSubscriberId();
		}
		return subscriberId;
	}

	// 统计已部分下载且处于暂停状态的任务数
	public int countPausedTasks() {
		// 从数据库加载下载任务
		downloadDao = new DownloadDbHelper(this.getBaseContext());
		// Each call builds a new helper and creates the tables before loadQueue reads from them.
		downloadDao.createTables();

		List<ProductEntity> pausedTasks = downloadDao.loadQueue();
		int resultCout = 0;
		if (pausedTasks != null) {
			for (ProductEntity task : pausedTasks) {
				// A task counts only when its apk under StorageConfig.b is larger than 0 but
				// smaller than the parsed package size, e.g. with size 10.0 a 4.2 file counts
				// while 0 or 10.0 does not. A non-numeric package size throws
				// NumberFormatException out of the method.
				if (ObjectFile
						.d(StorageConfig.b
								+ "/" + task.getGamename() + ".apk") > 0f
						&& ObjectFile
								.d(StorageConfig.b
										+ "/" + task.getGamename() + ".apk") < Float
								.parseFloat(task.getGamepacketsize())) {
					String state = downloadStates.get(task.getId());
					// "暂停" is the literal LoadUtil stores; putting the literal first keeps a
					// missing state from throwing.
					if ("暂停".equals(state)) {
						resultCout++;
					}
				}
			}
		}
		return resultCout;
	}

	public void setSimSerialNumber(String simSerialNumber) {
		this.simSerialNumber = simSerialNumber;
	}

	public String getSimSerialNumber2() {
		if (simSerialNumber == null || simSerialNumber.length() == 0) {
			simSerialNumber = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
					.getSimSerialNumber();
		}
		return simSerialNumber;
	}

	/**
	 * Only IOException is caught. An empty stored value is treated like a missing one, so it is
	 * re-read on every call.
	 */
	public String getJszCount() {
		if (jszCount == null || jszCount.length() == 0) {
			try {
				jszCount = (String) ObjectFile.a(
						StorageConfig.a, "jszcount");
			} catch (IOException e) {
				jszCount = null;
				e.printStackTrace();
			}
		}
		return jszCount;
	}

	public String getJszPrompt() {
		if (jszPrompt == null || jszPrompt.length() == 0) {
			try {
				jszPrompt = (String) ObjectFile.a(
						StorageConfig.a, "jszprompt");
			} catch (IOException e) {
				jszPrompt = null;
				e.printStackTrace();
			}
		}
		return jszPrompt;
	}

	/**
	 * Reads the whole asset as UTF-8, sizing the buffer from available() and filling it with one
	 * read. On any failure the field stays null, so the next call retries.
	 */
	public String getTestUsername() {
		if (testUsername == null) {
			try {
				InputStream is = getResources().getAssets()
						.open("tjusername.txt");
				int len = is.available();
				byte[] buffer = new byte[len];
				is.read(buffer);
				testUsername = EncodingUtils.getString(buffer, "utf-8");
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return testUsername;
	}

	/**
	 * The same field backs getLevel and setLevelName further down.
	 */
	public String loginToken;

	public String getLoginToken() {
		return loginToken;
	}

	public String appTag = "";
	public String userTag = "";
	public String sessionTag = "";

	static {
		// Runs once when the class is first initialized, before onCreate; if the library is
		// missing, class initialization fails with UnsatisfiedLinkError.
		System.loadLibrary("netrequest-jni");
	}

	@Override
	public void onCreate() {
		// Order in onCreate: push agent and JPush first, then location, then message handlers,
		// crash handler, and the channel last. Anything earlier in this method still sees the
		// default channel "19".
		pushAgent = PushAgent.getInstance(this);

		pushAgent.setDebugMode(true);

		JPushInterface.init(this);

		// !!Set debug to false when publish!!
		JPushInterface.setDebugMode(true);
		// The field initializer at its declaration runs during construction, before onCreate, so
		// this assignment is not overwritten.
		mLocationClient = new LocationClient(getApplicationContext());
		
		locationListener = new LocationCallback(this);

		mLocationClient.registerLocationListener(locationListener);

		// 设置消息处理类，处理自定义消息和通知消息
		pushAgent.setMessageHandler(new UmengMessageHandler() {
			// 处理自定义消息
			public void dealWithCustomMessage(final Context context,
					final com.umeng.message.a.a_2 msg) {
				// Posting to the main looper makes the click tracking and the toast run on the UI
				// thread, whichever thread delivers the message.
				new Handler(getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						// 自定义消息的点击统计
						UTrack.getInstance(getApplicationContext())
								.trackMsgClick(msg);
						Toast.makeText(context, msg.l, Toast.LENGTH_LONG)
								.show();

					}
				});

			}

			// 处理通知消息
			@Override
			public Notification getNotification(Context context,
					com.umeng.message.a.a_2 msg) {
				// Only msg.r equal to 1 gets the custom notification_view layout, filled from
				// msg.e and msg.f and both icons; every other value falls back to the default
				// notification.
				switch (msg.r) {
				case 1:
					NotificationCompat.Builder builder = new NotificationCompat.Builder(
							context);
					RemoteViews myNotificationView = new RemoteViews(
							context.getPackageName(),
							R.layout.notification_view);
					myNotificationView.setTextViewText(R.id.notification_title,
							msg.e);
					myNotificationView.setTextViewText(R.id.notification_text,
							msg.f);
					myNotificationView.setImageViewBitmap(
							R.id.notification_large_icon,
							getLargeIcon(context, msg));
					myNotificationView.setImageViewResource(
							R.id.notification_small_icon,
							getSmallIconId(context, msg));
					builder.setContent(myNotificationView);
					Notification mNotification = builder.getNotification();
					mNotification.contentView = myNotificationView;
					return mNotification;
				default:
					return super.getNotification(context, msg);
				}
			}
		});
		pushAgent
				.setNotificationClickHandler(new UmengNotificationClickHandler() {

					@Override
					public void dealWithCustomAction(Context context,
							com.umeng.message.a.a_2 msg) {
						Toast.makeText(context, msg.l, Toast.LENGTH_LONG)
								.show();
					}
				});

		// The crash handler receives both the application context and this instance.
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(getApplicationContext(), this);
		loadUmengChannel();
	}

	public static ArrayList<Activity> activityStack = new ArrayList<Activity>();
	/**
	 * activityList, activities, allActivities and J below are assigned this same list object, so a
	 * change made through any of those names is seen through all of them.
	 */
	public static  ArrayList<Activity> finishedActivities  = new ArrayList<Activity>();
 
	
	
	public LocationClient mLocationClient = null;

	// 各页面以下列名字读取上面已有的同一份数据
	public static ArrayList<Activity> activityList = finishedActivities, activities = finishedActivities,
			allActivities = finishedActivities, J = finishedActivities;
	/** 重置密码后回到人员中心时显示注册面板（PersonCenterActivity） */
	public static boolean showRegister;
	/** 服务器版本与是否强制更新（启动时取得） */
	public static String serverVersion, forceUpdate;
	public static int areaId;
	public int netStatus;
	public String advertKey, chargeFlag, qqNumber;
	private int[] downloadButtonLocation;

	public User getUserInfo() {
		return getCurrentUser();
	}

	public void setUser(User user) {
		setCurrentUser(user);
	}

	public void a(User user) {
		setCurrentUser(user);
	}

	/**
	 * These four methods all return the device id from getDeviceId2, not a user name.
	 */
	public String getCurrentUsername() {
		return getDeviceId2();
	}

	public String getDefaultUsername() {
		return getDeviceId2();
	}

	public String getAccessId() {
		return getDeviceId2();
	}

	public String b() {
		return getDeviceId2();
	}

	/**
	 * Returns the subscriber id, the same value as g.
	 */
	public String getClientKey() {
		return getSubscriberId2();
	}

	public String f() {
		return getTestUsername();
	}

	public String g() {
		return getSubscriberId2();
	}

	public String h() {
		return getSimSerialNumber2();
	}

	public String i() {
		return getDeviceModel();
	}

	public String j() {
		return getChannelId();
	}

	/** 等级名 (Lv0-Lv3)，与实物兑换读取的 loginToken 为同一个值 */
	public String getLevel() {
		return getLoginToken();
	}

	public void setLevelName(String levelName) {
		setLoginToken(levelName);
	}

	/**
	 * Stores the caller's list itself; later changes the caller makes to it show up in
	 * getRechargeNumbers.
	 */
	public void setChargeNumbers(List<String> numbers) {
		setRechargeNumbers(numbers);
	}

	public void setDownloadButtonLocation(int[] location) {
		downloadButtonLocation = location;
	}

	/**
	 * Returns "" only when no connection info is available; otherwise it returns whatever
	 * getMacAddress reports.
	 */
	public String getMobileMac() {
		android.net.wifi.WifiInfo info = ((android.net.wifi.WifiManager) getSystemService(WIFI_SERVICE)).getConnectionInfo();
		return info == null ? "" : info.getMacAddress();
	}

	public String getAppName() {
		return getApplicationInfo().loadLabel(getPackageManager()).toString();
	}

	public String getSoftVersion() {
		return VersionUtil.getVersionName(this);
	}

	// 充值号码（手机号列表与绑定的QQ号）
	public static String boundQq;
	private List<String> rechargeNumbers = new ArrayList<String>();

	/**
	 * Returns the stored list itself, so callers that modify it change this object's state.
	 */
	public List<String> getRechargeNumbers() {
		return rechargeNumbers;
	}

	public void setRechargeNumbers(List<String> rechargeNumbers) {
		this.rechargeNumbers = rechargeNumbers;
	}
}
