/*
 * Binds downloadable products to list rows and drives each product's download, install and launch
 * from the row's action button. getView registers the row's button, points text, progress bar and
 * percent text in static maps of DistributionPlatformApplication keyed by product id, so other
 * code can update a row by id. It picks the button label from the APK's size on disk and the
 * installed-package list. onClick then treats that label as the product's state: 下载 and 继续 start a
 * download, 暂停 pauses it, 安装 opens the installer and 打开 launches the app. A long press opens a
 * dialog whose confirm button runs CancelDownloadListener on fields this adapter last set.
 */
package com.garletro.distributionplatform.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.activity.DownManagementActivity;
import com.garletro.distributionplatform.database.DownloadDbHelper;
import com.garletro.distributionplatform.entity.ProductEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LoadUtil;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;

import java.io.File;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductAdapter extends BaseAdapter implements
		        OnClickListener, OnLongClickListener {

	private List<ProductEntity> products = null;
	LayoutInflater inflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	Activity activity;
	/**
	 * Product bound by the most recent getView call; it is overwritten on every row.
	 */
	ProductEntity currentProduct;
	DisplayImageOptions displayOptions;
	Calendar calendar = Calendar.getInstance();
	/**
	 * Label just written by onClick; later clicks compare the button text, not this field.
	 */
	String statusText;
	/**
	 * currentGameName to currentTypeId are copied from the product whose id matches the clicked
	 * view's tag, and keep their previous values when no product matches.
	 */
	String currentGameName;
	String currentPacketAddress;
	String currentPackageName;
	String currentTypeId;
	/**
	 * Install-queue table helper, created only when an activity is given; onClick and
	 * CancelDownloadListener use it.
	 */
	DownloadDbHelper installHelper;
	/**
	 * Set only by onLongClick and read by CancelDownloadListener when the dialog is confirmed.
	 */
	ProductEntity selectedProduct;

	public ProductAdapter(Activity activity, List<ProductEntity> list) {
		this.products = list;
		// With a null activity, the inflater, display options and helper stay null, so getView and
		// onClick need an adapter built with an activity.
		if (activity != null) {
			this.activity = activity;
			this.inflater = LayoutInflater.from(activity);
			// Icons are cached on disk but not in memory, and are decoded as RGB_565.
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			installHelper = new DownloadDbHelper(activity);
			// Runs once per adapter, before any isQueued or removeFromQueue call is made through
			// it.
			installHelper.createTables();
		}
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	/**
	 * File.getName drops any directory part of the game name, so a name of a/b maps to downloadDir
	 * + /b.apk. CancelDownloadListener repeats this rule to reach the same file.
	 */
	private static String apkPath(String gameName) {
		return StorageConfig.downloadDir + "/"
				+ new File(gameName + ".apk").getName();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder = null;
		if (convertView == null) {
			holder = new ProductViewHolder();
			convertView = inflater.inflate(R.layout.product_item_list, null);
			convertView.setTag(holder);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.product_item_layout);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.product_iconview);
			holder.pointsText = (TextView) convertView
					.findViewById(R.id.gameinfo_points);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.gameinfo_name);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.action_button);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.gameinfo_ratingbar);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_progressBar);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.progress_status);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		// bind the row for the requested position, including recycled views
		if (position < getCount()) {
			currentProduct = products.get(position);
			// An empty logo path shows the default avatar; any other value is appended to
			// baseImageUrl.
			if ("".equals(currentProduct.getGamelogo())) {
				holder.iconView.setImageResource(R.drawable.default_avatar_img);
			} else {
				imageLoader.displayImage(ApiUrls.baseImageUrl
						+ currentProduct.getGamelogo(), holder.iconView,
						displayOptions);
			}
			// Gamestar must parse as a float when present; a null rating leaves the recycled bar's
			// old value.
			if (currentProduct.getGamestar() != null) {
				holder.ratingBar.setRating(Float.parseFloat(currentProduct
						.getGamestar()));
			}
			holder.actionButton.setTag(currentProduct.getId());
			// Registering by id lets download code elsewhere reach this row's widgets; a recycled
			// row is registered again under its new id.
			DistributionPlatformApplication.actionButtons.put(currentProduct.getId(), holder.actionButton);
			holder.itemLayout
					.setTag(currentProduct.getId());
			holder.pointsText
					.setTag(currentProduct.getId());
			DistributionPlatformApplication.statusTexts.put(currentProduct.getId(),
					holder.pointsText);
			holder.progressBar.setTag(currentProduct
					.getId());
			DistributionPlatformApplication.progressBars.put(currentProduct.getId(),
					holder.progressBar);
			DistributionPlatformApplication.progressTexts.put(currentProduct.getId(),
					holder.statusText);
			// Three cases come from the APK size on disk. No file yet shows 下载 with no progress
			// bar. At least gamepacketsize shows 安装 and records it in downloadStates. Anything in
			// between shows a partial download.
			if (ObjectFile.getFileSize(apkPath(currentProduct.getGamename())) == 0) {
				DistributionPlatformApplication.statusTexts.get(currentProduct.getId())
						.setVisibility(View.VISIBLE);
				DistributionPlatformApplication.actionButtons.get(currentProduct.getId())
						.setVisibility(View.VISIBLE);
				DistributionPlatformApplication.progressBars.get(
						currentProduct.getId()).setVisibility(View.GONE);
				DistributionPlatformApplication.actionButtons.get(currentProduct.getId())
						.setBackgroundResource(R.drawable.new_round_button_bg);
				DistributionPlatformApplication.actionButtons.get(currentProduct.getId())
						.setTextColor(Color.BLACK);
				DistributionPlatformApplication.actionButtons.get(currentProduct.getId()).setText(
						"下载");
			} else if (ObjectFile.getFileSize(apkPath(currentProduct.getGamename())) >= Float
					.parseFloat(currentProduct.getGamepacketsize())) {
				holder.statusText.setVisibility(View.GONE);
				DistributionPlatformApplication.statusTexts.get(currentProduct.getId())
						.setVisibility(View.VISIBLE);
				DistributionPlatformApplication.actionButtons.get(currentProduct.getId())
						.setVisibility(View.VISIBLE);
				DistributionPlatformApplication.progressBars.get(
						currentProduct.getId()).setVisibility(View.GONE);
				DistributionPlatformApplication.actionButtons.get(currentProduct.getId())
						.setBackgroundResource(R.drawable.new_round_button_bg);
				DistributionPlatformApplication.actionButtons.get(currentProduct.getId())
						.setTextColor(Color.BLACK);
				DistributionPlatformApplication.actionButtons.get(currentProduct.getId()).setText(
						"安装");
				DistributionPlatformApplication.downloadStates.put(currentProduct.getId(),
						"安装");
				DistributionPlatformApplication.progressTexts.get(currentProduct.getId()).setVisibility(
						View.GONE);
			} else {
				DistributionPlatformApplication.statusTexts.get(currentProduct.getId())
						.setVisibility(View.VISIBLE);
				DistributionPlatformApplication.actionButtons.get(currentProduct.getId())
						.setVisibility(View.VISIBLE);
				DistributionPlatformApplication.progressBars.get(
						currentProduct.getId()).setVisibility(View.VISIBLE);
				// Max and progress use the same units, so a 4,000,000 file of a 10,000,000 packet
				// fills 40 percent of the bar; the casts truncate both to int.
				DistributionPlatformApplication.progressBars.get(
						currentProduct.getId()).setMax(
						(int) Float.parseFloat(currentProduct.getGamepacketsize()));
				DistributionPlatformApplication.progressBars.get(
						currentProduct.getId()).setProgress(
						(int) ObjectFile.getFileSize(apkPath(currentProduct.getGamename())));
				DistributionPlatformApplication.actionButtons.get(currentProduct.getId())
						.setBackgroundResource(R.drawable.new_round_button_bg);
				DistributionPlatformApplication.actionButtons.get(currentProduct.getId())
						.setTextColor(Color.BLACK);
				DistributionPlatformApplication.progressTexts.get(currentProduct.getId()).setVisibility(
						View.VISIBLE);
				// A recorded state such as 暂停 wins; without one the partial file can only be
				// resumed, so the label is 继续.
				if(DistributionPlatformApplication.downloadStates.get(currentProduct.getId())!=null){
						DistributionPlatformApplication.actionButtons.get(currentProduct.getId()).setText(DistributionPlatformApplication.downloadStates.get(currentProduct.getId()));
				}else{
					DistributionPlatformApplication.actionButtons.get(currentProduct.getId()).setText("继续");
				}
			}
			// An installed package with this product's package name overrides whatever the
			// file-size check chose, turning the button into 打开 and recording that state.
			for (int i = 0; i < DistributionPlatformApplication.installedPackages.size(); i++) {
				if (DistributionPlatformApplication.installedPackages.get(i).packageName
						.equals(currentProduct.getPackagename())) {
					DistributionPlatformApplication.statusTexts.get(currentProduct.getId())
							.setVisibility(View.VISIBLE);
					DistributionPlatformApplication.actionButtons.get(currentProduct.getId())
							.setVisibility(View.VISIBLE);
					DistributionPlatformApplication.progressTexts.get(currentProduct.getId()).setVisibility(
							View.GONE);
					DistributionPlatformApplication.progressBars.get(
							currentProduct.getId()).setVisibility(View.GONE);
					DistributionPlatformApplication.actionButtons.get(currentProduct.getId())
							.setBackgroundResource(R.drawable.new_round_button_bg_up);
					DistributionPlatformApplication.actionButtons.get(currentProduct.getId())
							.setTextColor(Color.BLACK);
					DistributionPlatformApplication.actionButtons.get(currentProduct.getId()).setText(
							"打开");
					DistributionPlatformApplication.downloadStates.put(currentProduct.getId(),
							"打开");
				}
			}
			// Percent is progress divided by packet size times 100, truncated: 2,500,000 of
			// 10,000,000 gives 25%.
			holder.statusText
					.setText((int) (DistributionPlatformApplication.progressBars.get(
							currentProduct.getId()).getProgress()
							/ Double.parseDouble(currentProduct
									.getGamepacketsize()) * 100) + "%");
			holder.actionButton.setTag(currentProduct.getId());
			DistributionPlatformApplication.actionButtons.put(currentProduct.getId(), holder.actionButton);
			// One listener, this adapter, serves every row; onClick finds the product from the
			// button's tag.
			holder.actionButton.setOnClickListener(this);
			// Packet size is divided by 1,000,000 before formatting, so 15,300,000 shows as about
			// 15.3M next to the points.
			holder.pointsText.setText(currentProduct.getPersonalpoints()
					+ "金币 | "
					+ DistributionPlatformApplication.priceFormat.format(Double
							.parseDouble(currentProduct.getGamepacketsize())
							/ 1000000) + "M");
			holder.nameText.setText(currentProduct.getGamename());
			// Long presses go to the whole row layout, whose tag also holds the product id.
			holder.itemLayout.setOnLongClickListener(this);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.product_item_layout);
			return convertView;
		} else {
			// Positions past the list end return the row unbound.
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		// Resolves the clicked product by matching the view's tag against product ids; the last
		// match wins.
		for (int i = 0; i < products.size(); i++) {
			if (v.getTag().toString().equals(products.get(i).getId())) {
				currentGameName = products.get(i).getGamename();
				currentPacketAddress = products.get(i).getGamepacketaddress();
				currentPackageName = products.get(i).getPackagename();
				currentTypeId = products.get(i).getTypeid();
			}
		}
		// Only the action button's id is handled; other views sharing this listener do nothing
		// here.
		switch (v.getId()) {
		case R.id.action_button:
			DownManagementActivity.isOpen = true;
			// The trimmed button text is the state; labels other than the five handled below do
			// nothing.
			if (DistributionPlatformApplication.actionButtons.get(v.getTag().toString()).getText()
					.toString().trim().equals("下载")) {
				// A new download starts only while countPausedTasks is below three; otherwise the
				// label stays 下载 and a toast reports the queue wait.
				if (MainBaseActivity.application.countPausedTasks() < 3) {
					statusText = "暂停";
					DistributionPlatformApplication.actionButtons.get(v.getTag().toString()).setText(
							statusText);
					DistributionPlatformApplication.downloadStates.put(v.getTag().toString(),
							statusText);
					// Hides the points text and shows the progress bar before the task starts.
					DistributionPlatformApplication.statusTexts.get(v.getTag()).setVisibility(
							View.GONE);
					DistributionPlatformApplication.progressBars.get(v.getTag().toString())
							.setVisibility(View.VISIBLE);
					// The download URL is baseImageUrl plus the packet address, and the file is
					// saved at apkPath of the game name.
					LoadUtil.startDownload(v.getTag().toString(),
							ApiUrls.baseImageUrl + currentPacketAddress,
							apkPath(currentGameName), activity);
				} else {
					statusText = "下载";
					DistributionPlatformApplication.actionButtons.get(v.getTag().toString()).setText(
							statusText);
					Toast.makeText(activity, "最多同时下载3个应用或游戏，已在队列中等待！",
							Toast.LENGTH_SHORT).show();
				}
			} else if (DistributionPlatformApplication.actionButtons.get(v.getTag()
					.toString()).getText().toString().trim().equals("暂停")) {

				// The state map is updated together with the label, since the resume branch counts
				// 暂停 entries in it.
				statusText = "继续";
				DistributionPlatformApplication.actionButtons.get(v.getTag().toString()).setText(
						statusText);
				DistributionPlatformApplication.downloadStates.put(v.getTag().toString(),
						statusText);
				LoadUtil.pauseDownload(v.getTag().toString(), activity);
			} else if (DistributionPlatformApplication.actionButtons.get(v.getTag()
					.toString()).getText().toString().trim().equals("继续")) {
				// count the downloads that are currently running
				int downLoadingCount = 0;
				Iterator iter = DistributionPlatformApplication.downloadStates.entrySet().iterator();
				while (iter.hasNext()) {
					@SuppressWarnings("rawtypes")
					Map.Entry entry = (Map.Entry) iter.next();
					Object val = entry.getValue();
					if (val.equals("暂停")) {
						downLoadingCount++;
					}
				}
				// A 暂停 entry marks a running download, so with three of them the label stays 继续
				// and a toast shows instead of starting.
				if (downLoadingCount < 3) {
					statusText = "暂停";
					DistributionPlatformApplication.actionButtons.get(v.getTag().toString()).setText(
							statusText);
					DistributionPlatformApplication.downloadStates.put(v.getTag().toString(),
							statusText);
					LoadUtil.startDownload(v.getTag().toString(),
							ApiUrls.baseImageUrl + currentPacketAddress,
							apkPath(currentGameName), activity);
				} else {
					statusText = "继续";
					DistributionPlatformApplication.actionButtons.get(v.getTag().toString()).setText(
							statusText);
					Toast.makeText(activity, "已在下载队列中等待！", Toast.LENGTH_SHORT)
							.show();
				}
			} else if (DistributionPlatformApplication.actionButtons.get(v.getTag()
					.toString()).getText().toString().trim().equals("安装")) {
				statusText = "安装";
				// Drops the product from the install queue only when it is queued, before the
				// installer is opened.
				if(installHelper.isQueued(v.getTag().toString())){
					installHelper.removeFromQueue(v.getTag().toString());
				}
				DistributionPlatformApplication.actionButtons.get(v.getTag().toString()).setText(
						statusText);
				@SuppressWarnings("unused")
				String donwnloadTime = calendar.get(Calendar.YEAR) + "-"
						+ (calendar.get(Calendar.MONTH) + 1) + "-"
						+ calendar.get(Calendar.DAY_OF_MONTH) + " "
						+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
						+ calendar.get(Calendar.MINUTE) + ":"
						+ calendar.get(Calendar.SECOND);
				// A VIEW intent with the package-archive MIME type on the file URI hands the APK
				// to the system installer.
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(
						Uri.fromFile(new File(apkPath(currentGameName))),
						"application/vnd.android.package-archive");
				activity.startActivity(intent);
			} else if (DistributionPlatformApplication.actionButtons.get(v.getTag()
					.toString()).getText().toString().trim().equals("打开")) {
				statusText = "打开";
				DistributionPlatformApplication.actionButtons.get(v.getTag().toString()).setText(
						statusText);
				PackageManager pm = activity.getPackageManager();
				@SuppressWarnings("unused")
				Intent intent = new Intent();
				// getLaunchIntentForPackage returns null when the package is not installed or has
				// no launcher activity; then nothing is started.
				Intent startIntent = pm
						.getLaunchIntentForPackage(currentPackageName);
				if (startIntent != null) {
					activity.startActivityForResult(startIntent, 11);
				}
			}

			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Same product lookup as onClick, plus selectedProduct, which the dialog's confirm
		// listener reads later.
		for (int i = 0; i < products.size(); i++) {
			if (v.getTag().toString().equals(products.get(i).getId())) {
				currentGameName = products.get(i).getGamename();
				currentPacketAddress = products.get(i).getGamepacketaddress();
				currentPackageName = products.get(i).getPackagename();
				currentTypeId = products.get(i).getTypeid();
				selectedProduct = products.get(i);
			}
		}
		switch (v.getId()) {
		case R.id.product_item_layout:
			final AlertDialog bottomAlert = new AlertDialog.Builder(activity)
					.create();
			// show comes before setContentView so the custom layout replaces the default content
			// the dialog builds when it first shows.
			bottomAlert.show();
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.manage_bottom_item_dialog,
					null);
			bottomAlert.getWindow().setContentView(view);
			Button yesBtn = (Button) view.findViewById(R.id.ok_delete_btn);
			Button cancelBtn = (Button) view
					.findViewById(R.id.cancel_delete_btn);
			// Both listeners get this adapter and the dialog; the confirm one cancels and deletes
			// the selected product's download.
			yesBtn.setOnClickListener(new CancelDownloadListener(this,bottomAlert));
			cancelBtn.setOnClickListener(new DismissDialogListener(this,bottomAlert));
			bottomAlert.setCancelable(true);
			break;
		}
		// Returning false leaves the long press unconsumed.
		return false;

	}

}
