package com.garletro.distributionplatform.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.ParsingLabelEntity;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 签到计时服务：com.startservice.appsing 启动后计时，游戏体验满三分钟即提交签到
 * （type "1" 体验签到 AppQdFromGameId，"0" 回归任务 GetCreditByBack），成功后广播 qd_name；
 * com.stopservice.appsing、Home 键或黑屏（BlackScreenListener）取消本次签到。
 */
public class qdservice extends Service {
	static final String ACTION_START = "com.startservice.appsing";
	static final String ACTION_STOP = "com.stopservice.appsing";
	static final String ACTION_SIGNED = "com.DistributionPlatform.broadcastreceiverregister.SENDBROADCAST";
	/** 体验时长 */
	static final long PLAY_TIME = 3 * 60 * 1000L;

	DistributionPlatformApplication app;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ScreenObserver screenObserver;
	private Runnable signIn;

	@Override
	public void onCreate() {
		super.onCreate();
		app = (DistributionPlatformApplication) getApplication();
		screenObserver = new ScreenObserver(this);
		screenObserver.startObserver(new BlackScreenListener(this));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null || ACTION_STOP.equals(intent.getAction())) {
			cancelSignIn();
			stopSelf();
		} else if (ACTION_START.equals(intent.getAction())) {
			cancelSignIn();
			TaskProductEntity tp = (TaskProductEntity) intent.getSerializableExtra("tp");
			final String gameid = tp != null ? tp.getGameid() : intent.getStringExtra("gameid");
			final String packageName = tp != null ? tp.getPackagename() : intent.getStringExtra("pk_name");
			final String type = tp != null ? "1" : intent.getStringExtra("type");
			final String backid = intent.getStringExtra("backid");
			final String level = intent.getStringExtra("level");
			final String imei = intent.getStringExtra("imei") != null ? intent.getStringExtra("imei") : app.getDeviceId2();
			signIn = new Runnable() {
				@Override
				public void run() {
					submit(gameid, packageName, type, backid, level, imei);
				}
			};
			handler.postDelayed(signIn, PLAY_TIME);
		}
		return START_NOT_STICKY;
	}

	/** 取消尚未提交的签到 */
	void cancelSignIn() {
		if (signIn != null) {
			handler.removeCallbacks(signIn);
			signIn = null;
		}
	}

	private void submit(final String gameid, final String packageName, final String type, final String backid,
			final String level, final String imei) {
		final String username = app.getCurrentUser().getUsername();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("username", StringUtil.encode(username, "")));
				params.add(new BasicNameValuePair("gameid", StringUtil.encode(gameid, "")));
				String url;
				if ("0".equals(type)) {
					params.add(new BasicNameValuePair("backid", StringUtil.encode(backid, "")));
					url = ApiUrls.getCreditByBackUrl;
				} else {
					params.add(new BasicNameValuePair("imei", StringUtil.encode(imei, "")));
					url = ApiUrls.appQdFromGameIdUrl;
				}
				params.add(new BasicNameValuePair("level", StringUtil.encode(level, "")));
				ParsingLabelContentEntity result = null;
				try {
					ParsingLabelEntity label = new ParsingLabelEntity("retcode", "retmessage", "retdata", false);
					new NewMyHttpClient(label);
					HashMap<String, Object> map = JsonHelper.getStringDetailMap(NewMyHttpClient.postmethod(url, params), label, 0);
					result = map == null ? null : (ParsingLabelContentEntity) map.get("msg");
				} catch (Exception e) {
					e.printStackTrace();
				}
				final ParsingLabelContentEntity reply = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						signed(reply, packageName);
					}
				});
			}
		}).start();
	}

	private void signed(ParsingLabelContentEntity reply, String packageName) {
		if (reply != null && reply.getRetMsg() != null) {
			Toast.makeText(getApplicationContext(), reply.getRetMsg(), Toast.LENGTH_LONG).show();
		}
		if (reply != null && "0".equals(reply.getRetCode())) {
			Intent intent = new Intent(ACTION_SIGNED);
			intent.putExtra("qd_name", packageName);
			sendBroadcast(intent);
		}
		stopSelf();
	}

	@Override
	public void onDestroy() {
		cancelSignIn();
		screenObserver.stopObserver();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
