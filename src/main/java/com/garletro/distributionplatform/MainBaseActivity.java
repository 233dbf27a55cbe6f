/*
 * Base activity whose onCreate wires a CallbackHandler back to handlerMessage and records context,
 * density, font sizes, icon size, screen size and device info. It also initialises the shared
 * image loader, after the native network library has been loaded at class initialisation. The
 * static fields context, screenWidth, screenHeight and application are overwritten by each
 * activity created, so they describe the latest one. The remaining methods build AlertDialogs from
 * layouts, calling show() before setContentView on the dialog window. Their buttons are wired to
 * the small MainBaseActivity$n click handlers. onPause and onResume report the screen to
 * MobclickAgent.
 */
package com.garletro.distributionplatform;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.garletro.distributionplatform.entity.phoneInfoEntity;
import com.garletro.distributionplatform.net.CallbackHandler;
import com.garletro.distributionplatform.net.MessageListener;
import com.garletro.distributionplatform.net.NativeNetRequestUtil;
import com.garletro.distributionplatform.util.ConfigLoader;
import com.garletro.distributionplatform.util.DeviceInfo;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;

import java.util.Map;

public class MainBaseActivity extends FragmentActivity implements
		View.OnClickListener, MessageListener {
	/**
	 * Set in onCreate with this activity as its listener; null before then.
	 */
	public CallbackHandler handler;
	public NativeNetRequestUtil nativenetrequest = new NativeNetRequestUtil();
	/**
	 * Filled by DeviceInfo.getPhoneInfo as the last step of onCreate; null before then.
	 */
	public phoneInfoEntity phoneinfo = null;
	/**
	 * The two-element array here is replaced in onCreate by the array that getScaledIconSize
	 * returns.
	 */
	public int[] Icon_Width_Height = new int[2]; // 缩放后的图片尺寸
	public static Context context; // 当前Activity引用
	/**
	 * Each IsLoad call replaces this reference, so only the most recent loading dialog is
	 * reachable through it.
	 */
	public AlertDialog LoadDialog;
	public static int screenWidth;
	public static int screenHeight;

	public Map<String, String> fontsize;

	static {
		// Runs once when the class is initialised, before any instance exists; if the library
		// cannot be found, class initialisation fails with UnsatisfiedLinkError.
		System.loadLibrary("netrequest-jni");
	}

	private static final String TAG = "MainBaseActivity";
	public static DistributionPlatformApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		handler = new CallbackHandler();
		handler.setListener(this);
		context = this;
		// The density from ConfigLoader goes into a static field of the application class, so
		// every screen sees the latest value.
		DistributionPlatformApplication.screenDensity = ConfigLoader.load(getApplicationContext());
		fontsize = LayoutScaler.getFontSizes(this);
		Icon_Width_Height = LayoutScaler.getScaledIconSize(this);
		application = (DistributionPlatformApplication) this.getApplication();
		// The new DisplayMetrics is replaced by the resources' metrics two lines down; widthPixels
		// and heightPixels are pixel counts for the current configuration.
		DisplayMetrics outMetrics = new DisplayMetrics();
		Resources resources = this.getApplicationContext().getResources();
		outMetrics = resources.getDisplayMetrics();
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;

		// 初始化图片加载
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
						getApplicationContext())
				.threadPriority(
						3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(
						new Md5FileNameGenerator())
				.tasksProcessingOrder(
						QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance()
				.init(
						config);
		// 获取手机信息，返回phoneInfoEntity 对象
		phoneinfo = DeviceInfo.getPhoneInfo(getApplicationContext());

	}

	/**
	 * Returns true only when a context is given, an active network exists and it reports
	 * isAvailable. A null context or no active network gives false. The state is read once per
	 * call, and changes are not followed.
	 */
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	@Override
	public void handlerMessage(Message msg) {
		// No codes are handled here; subclasses override this to react to msg.what values posted
		// through handler.
		switch (msg.what) {
		default:
			break;
		}
	}

	/**
	 * Ignores every view id, so subclasses override it and may call super for ids they do not
	 * handle.
	 */
	public void onClick(View view) {
		switch (view.getId()) {

		default: {

		}
			break;
		}
	}

	/**
	 * Shows a cancelable prompt from dialog_nettoast. The first button ($3) only closes it. The
	 * second ($4) closes it and saves nottoast = "YES".
	 */
	public void showNetToast() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// An AlertDialog installs its own layout when first shown, so the custom content view must
		// be set after show() or it would be replaced.
		dialog.show();
		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				R.layout.dialog_nettoast, null);
		TextView dialog_message = (TextView) view
				.findViewById(
						R.id.dialog_message);
		// menu_font_size is parsed as a pixel size; a missing key or non-numeric value throws
		// NumberFormatException here.
		dialog_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer
				.parseInt(LayoutScaler.getFontSizes(this).get(
						"menu_font_size")));
		dialog.getWindow().setContentView(
				view);
		Button dialog_button1 = (Button) view
				.findViewById(R.id.dialog_button1);
		Button dialog_button2 = (Button) view
				.findViewById(R.id.dialog_button2);
		dialog_button1.setOnClickListener(new MainBaseActivity$3(this, dialog));

		dialog_button2.setOnClickListener(new MainBaseActivity$4(this, dialog));
		dialog.setCancelable(true);
	}

	/**
	 * Mode 0 is MODE_PRIVATE; commit writes synchronously, so the flag is stored before $4
	 * dismisses the dialog.
	 */
	final void savetoshare() {
		SharedPreferences sharedPreferenceszy = getSharedPreferences("gsp", 0);
		SharedPreferences.Editor edit = sharedPreferenceszy.edit();
		edit.putString("nottoast", "YES");
		edit.commit();
	}

	protected void onPause() {
		super.onPause();
		// Paired with the MobclickAgent.onResume call below so each visible period of the activity
		// is reported.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	/**
	 * Computes the diagonal in inches from pixels divided by dpi on each axis. For example, 1080 x
	 * 1920 at 480 dpi gives 2.25 and 4.0 inches, and sqrt(5.0625 + 16) ≈ 4.59, so the result is
	 * false. A diagonal of 6.0 inches or more returns true.
	 */
	private boolean isPad() {
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();
		// 屏幕宽度

		float screenWidth = display.getWidth();

		// 屏幕高度

		float screenHeight = display.getHeight();

		DisplayMetrics dm = new DisplayMetrics();

		display.getMetrics(dm);

		// widthPixels is an int divided by the float xdpi, so the division keeps its fraction.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);

		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);

		// 屏幕尺寸

		double screenInches = Math.sqrt(x + y);

		// 大于6尺寸则为Pad

		if (screenInches >= 6.0) {

			return true;

		}

		return false;

	}

	/*
	 * 退出提示框
	 */
	public void showExit(Context context) {

		// The passed context must be an Activity, because showing a dialog needs a window token;
		// font sizes still come from this activity. Exit ($1) clears isStart and finishes, while
		// cancel ($2) only closes.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				R.layout.dialog_exit, null);
		// 设置字体大小
		TextView dialog_message = (TextView) view
				.findViewById(
						R.id.dialog_message);
		dialog_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer
				.parseInt(LayoutScaler.getFontSizes(this).get(
						"menu_font_size")));

		dialog.getWindow().setContentView(
				view);
		Button dialog_button1 = (Button) view
				.findViewById(R.id.dialog_button1);// 退出
		Button dialog_button2 = (Button) view
				.findViewById(R.id.dialog_button2);// 取消
		dialog_button1.setOnClickListener(new MainBaseActivity$1(this, dialog));

		dialog_button2.setOnClickListener(new MainBaseActivity$2(this, dialog));
		dialog.setCancelable(true);
	}

	/**
	 * Shows a loading dialog as wide as the display, with LoadContent as its text. Because it is
	 * not cancelable, back presses leave it open until code dismisses LoadDialog.
	 */
	public void IsLoad(String LoadContent) {
		LoadDialog = new AlertDialog.Builder(this).create();
		LoadDialog.show();
		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater
				.inflate(
						R.layout.loading,
						null);
		LoadDialog
				.getWindow()
				.setContentView(
						view);

		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		// The width is changed on the shown window's attributes and pushed back with
		// setAttributes; the height keeps its default.
		WindowManager.LayoutParams linearParams = LoadDialog.getWindow().getAttributes();
		linearParams.width = defaultDisplay.getWidth();
		LoadDialog.getWindow().setAttributes(linearParams);

		RelativeLayout loading_parent = (RelativeLayout) view
				.findViewById(R.id.loading_parent);
		loading_parent.setBackgroundResource(R.drawable.jzz);
		ProgressBar progressBar1 = (ProgressBar) view
				.findViewById(R.id.progressBar1);
		// The sizes are looked up for the current screenWidth and assigned to int fields, so a
		// missing key would unbox null and throw NullPointerException.
		progressBar1
				.getLayoutParams().width = LayoutScaler.getLoadingSizes(
				screenWidth).get("load_width");
		progressBar1
				.getLayoutParams().height = LayoutScaler.getLoadingSizes(
				screenWidth).get("load_height");

		TextView Mloadingtext = (TextView) view
				.findViewById(R.id.loadingtext);
		Mloadingtext.setText(LoadContent);
		// 设置字体大小
		Mloadingtext.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(LayoutScaler.getFontSizes(this).get(
						"menu_font_size")));
		LoadDialog.setCancelable(false);
	}

	/**
	 * Takes a View so a layout can name it as an onClick handler. The transition is applied right
	 * after finish so it affects this exit.
	 */
	public void back(View v) {
		this.finish();
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}

	/**
	 * Shows the prompt only when the application's jszPrompt is null or empty, and never on exact
	 * 2:3 screens such as 320 x 480 (320*3 == 480*2). When shown, it writes "1" to the jszprompt
	 * file under StorageConfig.rootPath before any tap, and a tap on the background closes it
	 * ($8).
	 */
	public void  isPrompt(){
		String jszPrompt =application.getJszPrompt();
		if(jszPrompt==null||jszPrompt.length()==0){
			if(screenWidth*3==screenHeight*2){
				return;
			}
			final AlertDialog window = new AlertDialog.Builder(this).create();
			window.show();
			LayoutInflater inflater = (LayoutInflater) getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater
					.inflate(
							R.layout.dialog_jszprompt,
							null);
			window.getWindow().setContentView(
					view);

			Display defaultDisplay = getWindowManager()
					.getDefaultDisplay();
			WindowManager.LayoutParams linearParams = window.getWindow()
					.getAttributes();
			linearParams.width = defaultDisplay.getWidth();
			window.getWindow().setAttributes(linearParams);
			ObjectFile.writeObject((Object) "1", StorageConfig.rootPath+"jszprompt");
			RelativeLayout migration_rela = (RelativeLayout) view
					.findViewById(R.id.loading_parent);
			// Ratios are compared by cross-multiplying, so no rounding is involved. For example,
			// 480 x 800 matches 3:5 (2400 == 2400) and 800 x 1280 matches 5:8 (6400 == 6400).
			// Other sizes, such as 1080 x 1920, get migration_device.
			if(screenWidth*3==screenHeight*2){
				migration_rela.setBackgroundResource(R.drawable.migration_devicetape4to3);
			}else if(screenWidth*5==screenHeight*3){
				migration_rela.setBackgroundResource(R.drawable.migration_devicetape4to3);
			}else if(screenWidth*8==screenHeight*5){
				migration_rela.setBackgroundResource(2130837909);

			}else{
				migration_rela.setBackgroundResource(R.drawable.migration_device);
			}
			migration_rela.setOnClickListener(new MainBaseActivity$8(this, window));
		}
	}
	/**
	 * Offers an update only when the static appKey is non-empty and differs from appSecret; a null
	 * or empty appKey shows nothing. Confirm ($5) starts DownloadFileService, and cancel ($6) only
	 * closes.
	 */
	public void isUpdata() {
	
		String appKey = DistributionPlatformApplication.appKey;
		if(appKey!=null&&appKey.length()!=0&&!appKey.equals(DistributionPlatformApplication.appSecret)){
			final AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.show();
			LayoutInflater inflater = (LayoutInflater) getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(
					R.layout.dialog_isvisionupdata, null);
			dialog.getWindow().setContentView(
					view);
			Button dialog_button1 = (Button) view
					.findViewById(R.id.dialog_button1);// 确定
			Button dialog_button2 = (Button) view
					.findViewById(R.id.dialog_button2);// 取消
			dialog_button1.setOnClickListener(new MainBaseActivity$5(this, dialog));
			dialog_button2.setOnClickListener(new MainBaseActivity$6(this, dialog));
			dialog.setCancelable(true);
		}
	}
	/**
	 * Once shown, this dialog stays. setCancelable(false) blocks back, the background listener
	 * ($7) does nothing, and no field keeps a reference to the dialog.
	 */
	public void isUpdata2() {
			

			final AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.show();
			LayoutInflater inflater = (LayoutInflater) getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater
					.inflate(
							R.layout.dialog_nosd, null);
			dialog.getWindow().setContentView(
					view);

			Display defaultDisplay = getWindowManager()
					.getDefaultDisplay();
			WindowManager.LayoutParams linearParams = dialog.getWindow()
					.getAttributes();
			linearParams.width = defaultDisplay.getWidth();
			dialog.getWindow().setAttributes(linearParams);
			RelativeLayout loading_parent = (RelativeLayout) view
					.findViewById(R.id.loading_parent);
			loading_parent.setBackgroundResource(R.drawable.jzz);
			loading_parent.setOnClickListener(new MainBaseActivity$7(this));
			dialog.setCancelable(false);
		
	}
}
