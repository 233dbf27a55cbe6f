/*
 * Builds the rows of an ad list in code and wires each row's button to download or launch the
 * advertised app, depending on whether its package is already installed. A download tap goes
 * through DownloadClickListener, which starts the download and then calls reportDownload,
 * uploadFlowData and reportClick, each posting to the server on its own RestApiTask. Download
 * state is shared through downloadId, downloadNames and preferences, which
 * DownloadCompleteReceiver and DownloadHandler read when a download finishes. registerReceivers
 * runs only after a download report completes, from WallApkStatusTask.
 */
package com.prirenia.view;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirenia.api.ApiUrls;
import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdCreative;
import com.prirenia.beans.AdCreativeDId;
import com.prirenia.beans.WallApkStatus;
import com.prirenia.util.LogUtil;
import com.prirenia.util.cache.ImageLoader;
import com.prirenia.util.information.DeviceInfoUtils;
import com.prirenia.util.information.InstalledPackages;
import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableFactory;
import com.prirenia.util.view.DrawableLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdListAdapter extends BaseAdapter {
	Context context;
	List<AdCreative> adCreatives;
	private ImageLoader imageLoader;
	private String deviceId;
	/**
	 * JSON text whose k, id1 and r keys are read to build report URLs and the device-info payload;
	 * a missing key throws JSONException, which each caller catches and prints, so that request is
	 * not sent.
	 */
	String adConfig;
	/**
	 * Assigned by DownloadClickListener.onClick; DownloadHandler writes the finished APK path into
	 * it, so a tap must have set it before a download completes.
	 */
	SharedPreferences preferences;
	/**
	 * Holds only the last enqueued silent download id; each new silent download replaces it, and
	 * DownloadHandler looks up the path and title by this value.
	 */
	long downloadId;
	/**
	 * Maps a download id, written as a decimal string, to the ad title; that title is the
	 * preferences key under which the APK state is stored.
	 */
	Map<String, String> downloadNames = new HashMap<String, String>();
	private PackageManager packageManager;
	BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

	BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
	/**
	 * Handler() binds to the Looper of the thread that creates the adapter; tasks and receivers
	 * post their results to it.
	 */
	Handler handler = new DownloadHandler(this);

	public AdListAdapter(Context context, List<AdCreative> adCreatives,
			String adConfig, String deviceId) {
		this.context = context;
		this.adCreatives = adCreatives;
		this.adConfig = adConfig;
		this.deviceId = deviceId;
		this.imageLoader = new ImageLoader();
	}
	/**
	 * Yellow rounded background that turns green while pressed or focused; the empty state set
	 * goes last because a StateListDrawable uses the first matching entry and an empty set matches
	 * every state.
	 */
	private StateListDrawable createButtonBackground() {
		StateListDrawable bg = new StateListDrawable();
		GradientDrawable normal = DrawableFactory.createRoundedDrawable(Color.parseColor("#FFCC07"), 6);
		GradientDrawable pressed = DrawableFactory.createRoundedDrawable(Color.parseColor("#229801"), 6);
		bg.addState(new int[] { android.R.attr.state_pressed }, pressed);
		bg.addState(new int[] { android.R.attr.state_focused }, pressed);
		bg.addState(
				new int[] { android.R.attr.state_pressed,
						android.R.attr.state_focused }, pressed);
		bg.addState(new int[] {}, normal);
		return bg;
	}
	/**
	 * Builds the URL as the download-report base + k + "/" + id1 + "/" + creative id, so k=ab,
	 * id1=7 and id 42 give base + "ab/7/42", and sends it with an empty body; WallApkStatusTask
	 * registers the receivers once it completes.
	 */
	void reportDownload(int position) {
		RestApiTask downloadTask = new WallApkStatusTask(this, WallApkStatus.class,
				"POST");

		try {
			JSONObject adConfig = new JSONObject(this.adConfig);
			LogUtil.debug("下载上传地址："
					+ new ApiUrls(false).getDownloadReportUrl() + adConfig.getString("k")
					+ "/" + adConfig.getString("id1") + "/"
					+ adCreatives.get(position).getId());
			downloadTask
					.execute(new String[] {
							"",
							new ApiUrls(false).getDownloadReportUrl()
									+ adConfig.getString("k") + "/"
									+ adConfig.getString("id1") + "/"
									+ adCreatives.get(position).getId() });
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Both names must be non-empty, otherwise only a toast is shown; FLAG_ACTIVITY_NEW_TASK is
	 * needed because the context may not be an Activity.
	 */
	final void launchApp(String packageName, String mainActivity) {
		if (TextUtils.isEmpty(mainActivity) || TextUtils.isEmpty(packageName)) {
			Toast.makeText(context,
					"mainActivity" + "错误," + "运行异常", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(new ComponentName(packageName, mainActivity));
			context.startActivity(intent);
			LogUtil.debug("6");
		}
	}
	/**
	 * Scans the list from InstalledPackages for an exact package-name match; a null or empty name
	 * counts as not installed. getView calls this on every bind, so each bind walks the whole
	 * list.
	 */
	private boolean isInstalled(String packageName){
		this.packageManager = context.getPackageManager();
		List<PackageInfo> packages = InstalledPackages
		.getPackages(context);
		LogUtil.debug("试玩："+packageName);
		if(packageName==null||packageName.isEmpty()){
			return false;
		}
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			if(packageInfo.applicationInfo.packageName.equals(packageName)){
				LogUtil.debug("已安装："+packageName+packageInfo.applicationInfo.packageName);
				return true;
			}
		}
		return false;
	}
	/**
	 * Registers for download completion and for package added and removed broadcasts; those
	 * package broadcasts carry a package: URI, so the filter needs the package data scheme to
	 * match them. Every call registers the receivers again.
	 */
	final void registerReceivers() {
		context.registerReceiver(downloadReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		IntentFilter packageFilter = new IntentFilter();
		packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
		packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
		packageFilter.addDataScheme("package");
		context.registerReceiver(packageReceiver, packageFilter);
	}
	/**
	 * Opens a JSON object with DId and ACId and splices the device-info JSON onto it without its
	 * leading brace, so device info {"a":1} with device d and id 42 gives
	 * {"DId":"d","ACId":42,"a":1}. The ts parameter gives each upload a different URL.
	 */
	final void uploadFlowData(int position) {
		RestApiTask<AdCreativeDId> postTask = new AdDownloadReportTask(this,
				AdCreativeDId.class, "POST");

		// 参数
		try {
			JSONObject adConfig = new JSONObject(this.adConfig);
			String r = adConfig.getString("r");
			String baseFlow = DeviceInfoUtils.buildDeviceInfoJson(context, r,
					8, 1).substring(1);
			String param = "{\"DId\":\"" + deviceId + "\"," + "\"ACId\":"
					+ adCreatives.get(position).getId() + "," + baseFlow;
			String url = new ApiUrls(false).getFlowUploadUrl()
					+ "?ts="
					+ System.currentTimeMillis();
			LogUtil.debug("流量上传地址："+url);
			postTask.execute(new String[] { param, url });
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Posts only the device id to api/v2/adclick; AdClickReportTask turns the result into arg1
	 * 1009 or 1010.
	 */
	final void reportClick() {
		RestApiTask reportClickTask = new AdClickReportTask(this,
				AdCreativeDId.class, "POST");
		LogUtil.debug("{\"DId\":\"" + deviceId + "\"}" + ","
				+ new ApiUrls(false).getBaseUrl() + "api/v2/adclick" + "?ts="
				+ System.currentTimeMillis());
		reportClickTask.execute(new String[] { "{\"DId\":\"" + deviceId + "\"}",
				new ApiUrls(false).getBaseUrl() + "api/v2/adclick" + "?ts="
						+ System.currentTimeMillis() });
	}
	@Override
	public int getCount() {
		// getItem and getItemId below return fixed values, so row data is always read from
		// adCreatives by position.
		return adCreatives.size() != 0 ? adCreatives.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Builds the row tree only when no recycled view is given and keeps its children in an
	 * AdViewHolder tag; every call then rebinds the icon, button, texts and background for
	 * position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AdViewHolder viewHolder;
		LinearLayout contentView;
		if (convertView == null) {
			contentView = new LinearLayout(context);
			contentView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			contentView.setOrientation(LinearLayout.HORIZONTAL);
			contentView.setGravity(Gravity.CENTER_VERTICAL);
			contentView
					.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			int padding = DensityUtil.dip2px(context, 5F);
			contentView.setPadding(padding, padding, padding, padding);

			RecyclingImageView adImageView = new RecyclingImageView(context);
			int a = DensityUtil.dip2px(context, 48F);
			adImageView.setLayoutParams(new AbsListView.LayoutParams(a, a));
			adImageView.setImageDrawable(DrawableLoader.loadDrawable(context,
					"ad_empty_photo.png"));

			contentView.addView(adImageView);

			RelativeLayout adRelativeLayout = new RelativeLayout(context);
			adRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			// app name
			TextView txt_name = new TextView(context);
			txt_name.setSingleLine();
			// Ids 13, 14 and 15 are set by hand so RelativeLayout rules can refer to them; the
			// description is placed BELOW 13.
			txt_name.setId(13);
			txt_name.setTextSize(15);
			txt_name.setTextColor(Color.BLACK);
			txt_name.setTypeface(null, Typeface.BOLD);
			RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			rl1.topMargin = DensityUtil.dip2px(context, 1F);
			rl1.leftMargin = DensityUtil.dip2px(context, 5F);
			adRelativeLayout.addView(txt_name, rl1);

			// desc
			TextView txt_desc = new TextView(context);
			txt_desc.setEms(13);
			txt_desc.setId(15);
			txt_desc.setSingleLine();
			txt_desc.setTextSize(13);
			txt_desc.setTextColor(Color.BLACK);
			RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			rl2.addRule(RelativeLayout.BELOW, 13);
			rl2.topMargin = DensityUtil.dip2px(context, 3F);
			rl2.leftMargin = DensityUtil.dip2px(context, 5F);
			adRelativeLayout.addView(txt_desc, rl2);

			// download 下载 试玩按钮
			TextView txt_download = new TextView(context);
			txt_download.setId(14);
			txt_download.setTextSize(13);

			txt_download.setText("下载");
			txt_download.setTextColor(Color.WHITE);
			txt_download.setGravity(Gravity.CENTER);
			DrawableFactory.createRoundedDrawable(
					Color.parseColor("#FC9D03"), 6);
			txt_download.setBackgroundDrawable(createButtonBackground());
			RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// -1 is RelativeLayout.TRUE, which pins the button to the right edge; the 50 x 30 dp
			// size set next replaces the WRAP_CONTENT given to the constructor.
			rl3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			rl3.width = DensityUtil.dip2px(context, 50F);
			rl3.height = DensityUtil.dip2px(context, 30F);
			rl3.topMargin = DensityUtil.dip2px(context, 8F);
			rl3.rightMargin = DensityUtil.dip2px(context, 5F);
			adRelativeLayout.addView(txt_download, rl3);

			contentView.addView(adRelativeLayout);

			viewHolder = new AdViewHolder();
			viewHolder.icon = adImageView;
			viewHolder.titleView = txt_name;
			viewHolder.summaryView = txt_desc;

			viewHolder.actionButton = txt_download;

			contentView.setTag(viewHolder);
		} else {
			contentView = (LinearLayout) convertView;
			viewHolder = (AdViewHolder) contentView.getTag();
		}
		// Resets the icon to the placeholder first so a recycled row does not keep the previous
		// ad's image; the loop then requests every image whose width string ends in 72.
		imageLoader.loadImage(viewHolder.icon, null, DrawableLoader.loadDrawable(context, "ad_empty_photo.png"));
		for (int num = 0; num < this.adCreatives.get(position).getImageList()
				.size(); num++) {
			if (this.adCreatives.get(position).getImageList().get(num)
					.getWidth().endsWith("72"))
				imageLoader.loadImage(
						viewHolder.icon,
						this.adCreatives.get(position).getImageList().get(num)
								.getUrl(),
						DrawableLoader.loadDrawable(context,
								"ad_empty_photo.png"));
		}
		// An installed package gets a green 试玩 button that launches it, any other gets the
		// download button; the listener is replaced on every bind so a recycled button acts on the
		// current position.
		if (!isInstalled(this.adCreatives.get(position).getPackageName())) {
			viewHolder.actionButton.setText("下载");
			viewHolder.actionButton.setTextColor(Color.BLACK);
			viewHolder.actionButton.setBackgroundDrawable(createButtonBackground());
			viewHolder.actionButton.setOnClickListener(new DownloadClickListener(this, position));
		} else {
			viewHolder.actionButton.setText("试玩");
			viewHolder.actionButton.setTextColor(Color.BLACK);
			GradientDrawable bg = DrawableFactory.createRoundedDrawable(
					Color.parseColor("#00FF00"), 6);
			viewHolder.actionButton.setBackgroundDrawable(bg);
			viewHolder.actionButton.setOnClickListener(new LaunchClickListener(this,
					position));
		}
		viewHolder.titleView.setText(this.adCreatives.get(position).getTitle());
		viewHolder.summaryView.setText(this.adCreatives.get(position).getSummary());
		
		// Even positions get a white background and odd ones a light gray.
		if (position % 2 == 0)
			contentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		else
			contentView.setBackgroundColor(Color.parseColor("#F9F9F9"));
		return contentView;
	}
}
