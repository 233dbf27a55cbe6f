/*
 * Shows one game's detail page and drives the download, install and open actions for it. onCreate
 * reads the product extras, builds the views in loadview and posts a delayed title request. In
 * handlerMessage a successful title reply (code 112331) fills the header and posts the description
 * and introduction requests; the 112332 and 112333 replies fill the introduction, screenshots and
 * task list. On each resume, setView registers the bottom bar's views in
 * DistributionPlatformApplication's per-product maps under productId, and isLoad styles them from
 * the apk file size, recorded state and installed packages. onClick reads those same maps through
 * each view's productId tag to queue, pause, resume, install or open the game.
 */
package com.garletro.distributionplatform.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.NewProductDetailBonusAdapter;
import com.garletro.distributionplatform.adapter.ImageUrlAdapter;
import com.garletro.distributionplatform.database.DownloadDbHelper;
import com.garletro.distributionplatform.entity.BackTaskEntity;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.DeepEntity;
import com.garletro.distributionplatform.entity.NewProductDeatilBZEntity;
import com.garletro.distributionplatform.entity.NewProductDeatilHDEntity;
import com.garletro.distributionplatform.entity.NewProductDeatilTitleEntity;
import com.garletro.distributionplatform.entity.PDIntroductioneEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.entity.libao;
import com.garletro.distributionplatform.manager.ProductManager2;
import com.garletro.distributionplatform.manager.LocationReporter;
import com.garletro.distributionplatform.manager.ProductManager;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.service.CrashHandler;
import com.garletro.distributionplatform.service.qdservice;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.HomeKeyListener;
import com.garletro.distributionplatform.util.HomeKeyWatcher;
import com.garletro.distributionplatform.util.LoadUtil;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.DeviceInfo;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.HorizontalListView;
import com.garletro.distributionplatform.weight.UserMainListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 产品详情页面
 *
 */
public class ProductDetailActivity extends MainBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Static, so other classes can reach the bottom bar's button and texts; setView reassigns all
	 * three on every resume, so they point at the most recently resumed page.
	 */
	public static Button btClickState;
	public static TextView tvClickState, tvLoadSize;
	private TextView title_logo_text;
	private TextView tvPD1, tvPD2, tvPD7, tvPD8, tvGameName, tvUpdataDate, tvSize, tvIntroduction, tvTitle1, tvTitle2, tvNoviceTask3;
	private Button btScroe;
	private ImageView back, ivProduct;
	private ProgressBar progressbar, progressbar_rw, progressLoadBar, progressBar1;
	private RelativeLayout bottom_layout, Top_layout, ray1, ray_deatil1, ray_deatil2, RW_Layout, YY_Layout, ray1_rw, ray1_jj, rlayClick;
	private LinearLayout linear_error, linear_error_rw, linear_error_jj, linear_safe, linrea_all_safe, lin_deatil1, rw_lin0, rw_lin1, rw_lin2, rw_lin3,
			rw_lin4, rw_lin5, rw_lin6, rw_lin7, yy_lin1, yy_lin2,recomedLly;
	private TextView tv_reload, tv_reload_rw, tv_reload_jj, rw_tv1, rw_tv2, rw_tv3, rw_tv4, rw_tv5, rw_tv6, yy_tv1;
	private UserMainListView rw_list1, rw_list2;
	private ImageView img_lol, img_lol_rw, img_lol_jj;
	private View rw_view1, rw_view2, rw_view3, yy_view1, vNoviceTask1;
	private DownloadDbHelper dbHelper;
	private List<PDIntroductioneEntity> pdidEntity;
	private List<NewProductDeatilTitleEntity> pdtList;
	private List<NewProductDeatilBZEntity> pdbzList;
	private List<NewProductDeatilHDEntity> pdhdList;
	private List<libao> pdtqList;
	/**
	 * Set true by setView on every resume and cleared before this page navigates away, including
	 * by the item-click listener class; being static, it reflects whichever page last changed it.
	 */
	public static boolean isOpen = false;
	/**
	 * Static, so opening a second detail page overwrites it for every instance; all shared-map
	 * lookups here use it or a view tag that setView sets to this same value.
	 */
	private static String productId;
	private Timer tm;
	private TimerTask tt;
	/**
	 * Copied from the title reply; onClick parses it as an integer, and 0 makes the daily
	 * showmax/todaydowncounts limit apply before queuing.
	 */
	private String isdown;
	/**
	 * packageSize starts from the intent extra (\"0\" when absent) and is replaced by the title
	 * reply; isLoad compares it with the apk file size, and the value \"0\" blocks downloads in
	 * onClick.
	 */
	private String packageSize, showmax, todaydowncounts;
	private ProductManager2 manager;
	private String productName, packageName;
	private NewProductDeatilTitleEntity productDetail;
	private List<String> productImageList;
	private HorizontalListView vpProductPicture;
	private ImageUrlAdapter vpAdapter;
	ScrollView layScroll;
	private HomeKeyWatcher mHomeWatcher;
	private String HDURL;

	public static ProductManager im;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private int page = 1;
	/**
	 * From the title reply: \"0\" makes the open action go through sing, which also starts the
	 * sign-in service; any other non-null value only launches the game, and null does neither.
	 */
	private String isqd = null;
	private int stateInt = 1;
	private String Personalpoints = "0";
	private boolean isHaveData = false;
	/**
	 * Shared by all instances; it builds the hyphen-separated timestamp inside the tag that
	 * submitlocationdata sends.
	 */
	static private SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss");
	private LocationReporter location = null;
	
	/**
	 * 用于检测视图需要变成的样式
	 */
	private void isLoad() {
		// Looks at <downloadPath>/<productName>.apk and picks one of three states: zero size shows
		// only the status text; at least packageSize hides the button and progress as finished;
		// anything in between shows the bar, button and percentage. Any exception closes the page
		// after logging, for example a missing map entry before setView has registered the views,
		// or an unparsable packageSize.
		try {
			float f1 = ObjectFile.getFileSize(StorageConfig.downloadPath
					+ "/" + productName + ".apk");
			// Nothing downloaded yet: only the status text stays visible, and its text is cleared.
			if (f1 == 0) {
				DistributionPlatformApplication.statusTexts.get(productId).setVisibility(View.VISIBLE);
				DistributionPlatformApplication.actionButtons.get(productId).setVisibility(View.GONE);
				DistributionPlatformApplication.progressBars.get(productId).setVisibility(View.GONE);
				DistributionPlatformApplication.progressTexts.get(productId).setVisibility(View.GONE);
				DistributionPlatformApplication.statusTexts.get(productId).setText("");
			} else if (f1 >= Float.parseFloat(packageSize)) {
				// Reached when the file size is at or above packageSize (e.g. 5000000 of 5000000),
				// so the download counts as complete.
				DistributionPlatformApplication.actionButtons.get(productId).setVisibility(View.GONE);
				DistributionPlatformApplication.actionButtons.get(productId).setBackgroundResource(R.color.com999999);
				DistributionPlatformApplication.statusTexts.get(productId).setText("");
				DistributionPlatformApplication.progressBars.get(productId).setVisibility(View.GONE);
				DistributionPlatformApplication.progressTexts.get(productId).setVisibility(View.GONE);
				DistributionPlatformApplication.statusTexts.get(productId).setVisibility(View.VISIBLE);
			} else {
				// Partial file: the bar's maximum is packageSize truncated to int and its progress
				// is the current file size, so 2500000 of 5000000 fills half the bar.
				DistributionPlatformApplication.statusTexts.get(productId).setVisibility(View.GONE);
				DistributionPlatformApplication.actionButtons.get(productId).setVisibility(
						View.VISIBLE);
				DistributionPlatformApplication.progressBars.get(productId).setVisibility(View.VISIBLE);
				DistributionPlatformApplication.progressBars.get(productId).setMax(
						(int) Float.parseFloat(packageSize));
				DistributionPlatformApplication.progressBars.get(productId).setProgress(
						(int) ObjectFile
								.getFileSize(StorageConfig.downloadPath
										+ "/"
										+ productName
										+ ".apk"));
				// downloadStates holds the last recorded state text for this product; with no
				// entry, the else branch below gives the grey look and a percentage.
				if (DistributionPlatformApplication.downloadStates
						.get(productId) != null) {
					DistributionPlatformApplication.actionButtons.get(productId).setText(
							DistributionPlatformApplication.downloadStates.get(productId));
					// The trimmed state text chooses the style: when it matches, the button gets
					// the rounded drawable, otherwise it gets the grey colour; both show the
					// percentage.
					if ("".equals(DistributionPlatformApplication.downloadStates
							.get(productId).trim().toString())) {

						DistributionPlatformApplication.statusTexts.get(productId).setText("");
						DistributionPlatformApplication.actionButtons.get(productId)
								.setBackgroundResource(R.drawable.yuanjiaostyles);
						DistributionPlatformApplication.actionButtons.get(productId).setText("");
						DistributionPlatformApplication.progressTexts.get(
								productId).setVisibility(View.VISIBLE);
						// The percentage is file size divided by packageSize times 100, truncated
						// toward zero: 1250000 of 5000000 gives 25, shown as \"25%\".
						int hs1 = (int) (1.0 * Double
										.parseDouble(String
												.valueOf(ObjectFile
														.getFileSize(StorageConfig.downloadPath
																+ "/"
																+ productName
																+ ".apk")))
										/ Double.parseDouble(String
												.valueOf(Float
														.parseFloat(packageSize))) * 100);

						DistributionPlatformApplication.progressTexts.get(
								productId).setText(String.valueOf(hs1) + "%");
					} else {
						DistributionPlatformApplication.statusTexts.get(productId).setText("");
						DistributionPlatformApplication.actionButtons.get(productId).setText("");
						DistributionPlatformApplication.actionButtons.get(productId).setBackgroundResource(R.color.com999999);
						DistributionPlatformApplication.progressTexts.get(productId).setVisibility(View.VISIBLE);
						int hs1 = (int) (1.0 * Double
										.parseDouble(String
												.valueOf(ObjectFile
														.getFileSize(StorageConfig.downloadPath
																+ "/"
																+ productName
																+ ".apk")))
										/ Double.parseDouble(String
												.valueOf(Float
														.parseFloat(packageSize))) * 100);
						DistributionPlatformApplication.progressTexts.get(productId).setText(String.valueOf(hs1) + "%");
					}
				} else {
					DistributionPlatformApplication.statusTexts.get(productId).setText("");
					DistributionPlatformApplication.actionButtons.get(productId).setText("");
					DistributionPlatformApplication.actionButtons.get(productId).setBackgroundResource(R.color.com999999);
					DistributionPlatformApplication.progressTexts.get(productId).setVisibility(View.VISIBLE);
					int hs1 = (int) (1.0 * Double
									.parseDouble(String
											.valueOf(ObjectFile.getFileSize(StorageConfig.downloadPath
													+ "/"
													+ productName
													+ ".apk")))
									/ Double.parseDouble(String.valueOf(Float
											.parseFloat(packageSize))) * 100);
					DistributionPlatformApplication.progressTexts.get(productId)
							.setText(String.valueOf(hs1) + "%");
				}
			}
			// Runs after the size branches, so an installed package ends with the button and
			// progress text hidden and the status text shown, whatever the file state; onResume
			// refreshes installedPackages just before setView calls this.
			for (int i = 0; i < DistributionPlatformApplication.installedPackages.size(); i++) {
				if (DistributionPlatformApplication.installedPackages.get(i).packageName
						.equals(packageName)) {
					// 已安装
					DistributionPlatformApplication.actionButtons.get(productId).setVisibility(View.GONE);
					DistributionPlatformApplication.actionButtons.get(productId).setBackgroundResource(R.color.com999999);
					DistributionPlatformApplication.statusTexts.get(productId).setText("");
					DistributionPlatformApplication.progressTexts.get(productId).setVisibility(View.GONE);
					DistributionPlatformApplication.statusTexts.get(productId).setVisibility(View.VISIBLE);
				}
			}

		} catch (Exception e1) {
			// Only the top stack frame's line number and method name are reported, with an empty
			// error code.
			uploaderrordata(e1.getStackTrace()[0].getLineNumber(), e1
					.getStackTrace()[0].getMethodName(), "", e1);
			finish();
		}
	}

	/**
	 * 用户等级为空时重建当前用户对象，然后刷新下载状态视图
	 */
	private void loaddata() {
		// The current user is rebuilt when its level is null, empty or the literal string
		// \"null\". The new User copies the same fields, that level included, and replaces the
		// current user before isLoad runs.
		if (application != null && application.getCurrentUser() != null) {
			if (application.getCurrentUser().getUserLevel() == null
					|| application.getCurrentUser().getUserLevel().length() == 0
					|| application.getCurrentUser().getUserLevel().equals("null")) {
				User user = new User();
				user.setUsername(application.getCurrentUser().getUsername());
				user.setLoginpwd(application.getCurrentUser().getLoginpwd());
				user.setAilpayaccount(application.getCurrentUser().getAilpayaccount());
				user.setPhonenumber(application.getCurrentUser().getPhonenumber());
				user.setAge(application.getCurrentUser().getAge());
				user.setSex(application.getCurrentUser().getSex());
				user.setId(application.getCurrentUser().getId());
				user.setUserLevel(application.getCurrentUser().getUserLevel());
				user.setIsneworold(application.getCurrentUser().getIsneworold());
				user.setIsneworold2(application.getCurrentUser().getIsneworold2());
				user.setArea(application.getCurrentUser().getArea());
				application.setCurrentUser(user);
			}
		}
		isLoad();
	}

	/**
	 * 加载视图
	 */
	private void loadview() {

		// The manager is built around the activity handler, so its replies come back as messages
		// to handlerMessage; codes 1010109, 1010110 and 1010114 trigger its three loads.
		manager = new ProductManager2(handler);
		productImageList = new ArrayList<String>();

		Top_layout = (RelativeLayout) findViewById(R.id.page_top);
		// Heights come from LayoutScaler maps scaled to screenWidth, and the Integer casts assume
		// each looked-up key maps to an Integer.
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeLayoutSizes(screenWidth).get("title_height");

		back = (ImageView) findViewById(R.id.back_btn);
		back.getLayoutParams().width = (Integer) LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		back.getLayoutParams().height = (Integer) LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		title_logo_text = (TextView) findViewById(R.id.title_logo_text);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the fontsize strings are parsed as pixel sizes;
		// a missing or non-numeric entry throws during onCreate.
		title_logo_text.setTextSize(0,
				Integer.parseInt(fontsize.get("title_font_size")));
		title_logo_text.setText("");

		TextView news_listview_footer_txt_opt = (TextView) findViewById(R.id.tv_downmanament);
		news_listview_footer_txt_opt.setTextSize(0,
				Integer.parseInt(fontsize.get("menu_font_size")));
		news_listview_footer_txt_opt.setVisibility(View.VISIBLE);
		news_listview_footer_txt_opt.setText("");
		news_listview_footer_txt_opt.setOnClickListener(this);

		
		/**
		 * 全面保险
		 */
		linear_safe = (LinearLayout) findViewById(R.id.linear_safe);
		linear_safe.setOnClickListener(this);
		progressBar1 = (ProgressBar) findViewById(R.id.progressbar1);
		recomedLly = (LinearLayout) findViewById(R.id.recomedLly);
		recomedLly.getLayoutParams().height= (Integer) LayoutScaler
				.getHomeLayoutSizes(screenWidth).get("");
		
		linrea_all_safe = (LinearLayout) findViewById(R.id.all_safety);
		linrea_all_safe.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeLayoutSizes(screenWidth).get("");
			
		tvPD1 = (TextView) findViewById(R.id.pd1);
		tvPD1.setTextSize(0,
				Integer.parseInt(fontsize.get("content_font_size")));
		tvPD2 = (TextView) findViewById(R.id.pd2);
		tvPD2.setTextSize(0,
				Integer.parseInt(fontsize.get("content_font_size")));
		tvPD7 = (TextView) findViewById(R.id.pd7);
		tvPD8 = (TextView) findViewById(R.id.pd8);
		ivProduct = (ImageView) findViewById(R.id.im_product);
		tvGameName = (TextView) findViewById(R.id.tv_game_name);
		tvUpdataDate = (TextView) findViewById(R.id.tv_updata_data);
		ImageView img_tv = (ImageView) findViewById(R.id.img_tv);
		// A fixed 60-pixel square, not scaled by screenWidth like the views around it.
		img_tv.getLayoutParams().height = 60;
		img_tv.getLayoutParams().width = 60;
		// The bottom download bar stays hidden until a successful title reply makes it visible in
		// handlerMessage.
		findViewById(R.id.bottom_layout).setVisibility(View.GONE);
		progressbar = (ProgressBar) findViewById(R.id.progress_ProductDeatil);

		progressbar_rw = (ProgressBar) findViewById(R.id.rw_progress_ProductDeatil);

		btScroe = (Button) findViewById(R.id.bt_ProductDeatil);
		btScroe.setTextSize(0,
				Integer.parseInt(fontsize.get("title_font_size")));

		linear_error = (LinearLayout) findViewById(R.id.linear_error);
		tv_reload = (TextView) findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		img_lol = (ImageView) findViewById(R.id.img_lol);
		ray1 = (RelativeLayout) findViewById(R.id.ray_deatil1);
		linear_error_rw = (LinearLayout) findViewById(R.id.rw_linear_error);
		tv_reload_rw = (TextView) findViewById(R.id.rw_tv_reload);
		tv_reload_rw.setOnClickListener(this);
		img_lol_rw = (ImageView) findViewById(R.id.rw_img_lol);
		ray1_rw = (RelativeLayout) findViewById(R.id.rw_ray1);

		linear_error_jj = (LinearLayout) findViewById(R.id.jj_linear_error);
		tv_reload_jj = (TextView) findViewById(R.id.jj_tv_reload);
		tv_reload_jj.setOnClickListener(this);

		img_lol_jj = (ImageView) findViewById(R.id.jj_img_lol);
		ray1_jj = (RelativeLayout) findViewById(R.id.jj_ray1);

		layScroll = (ScrollView) findViewById(R.id.LayScroll);
		// The scrolling content is also hidden until the title data arrives.
		layScroll.setVisibility(View.GONE);

		tvSize = (TextView) findViewById(R.id.tv_size);
		tvSize.setTextSize(0,
				Integer.parseInt(fontsize.get("content_font_size")));
		tvIntroduction = (TextView) findViewById(R.id.tv_introduction);
		tvIntroduction.setTextSize(0,
				Integer.parseInt(fontsize.get("content_font_size")));
		tvUpdataDate
				.setTextSize(0, Integer.parseInt(fontsize.get("content_font_size")));
		tvGameName.setTextSize(0,
				Integer.parseInt(fontsize.get("title_font_size")));
		tvPD8.setTextSize(0,
				Integer.parseInt(fontsize.get("content_font_size")));
	
		vpProductPicture = (HorizontalListView) findViewById(R.id.vp_product_picture);
		vpProductPicture.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeLayoutSizes(screenWidth).get("");
		// 横向图片列表滑动时不让外层 ScrollView 拦截触摸事件
		vpProductPicture.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the outer ScrollView from taking over the rest of this gesture; returning
				// false still lets the horizontal list handle the touch itself.
				layScroll.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		RW_Layout = (RelativeLayout) findViewById(R.id.RW_Layout);
		rw_lin0 = (LinearLayout) findViewById(R.id.rw_lin0);
		rw_lin1 = (LinearLayout) findViewById(R.id.rw_lin1);

		rw_lin2 = (LinearLayout) findViewById(R.id.rw_lin2);
		rw_lin2.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeLayoutSizes(screenWidth).get("");

		rw_lin3 = (LinearLayout) findViewById(R.id.rw_lin3);
		rw_lin4 = (LinearLayout) findViewById(R.id.rw_lin4);
		rw_lin4.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeLayoutSizes(screenWidth).get("");

		rw_lin5 = (LinearLayout) findViewById(R.id.rw_lin5);
		rw_lin6 = (LinearLayout) findViewById(R.id.rw_lin6);
		rw_lin6.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeLayoutSizes(screenWidth).get("");

		rw_lin7 = (LinearLayout) findViewById(R.id.rw_lin7);
		rw_lin7.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeLayoutSizes(screenWidth).get("");

		rw_view1 = (View) findViewById(R.id.rw_view1);
		rw_view1.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeLayoutSizes(screenWidth).get("");

		rw_view2 = (View) findViewById(R.id.rw_view2);
		rw_view2.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeLayoutSizes(screenWidth).get("");

		rw_view3 = (View) findViewById(R.id.rw_view3);
		rw_view3.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeLayoutSizes(screenWidth).get("");

		rw_tv1 = (TextView) findViewById(R.id.rw_tv1);
		rw_tv1.setTextSize(0,
				Integer.parseInt(fontsize.get("menu_font_size")));

		rw_tv2 = (TextView) findViewById(R.id.rw_tv2);
		rw_tv2.setTextSize(0,
				Integer.parseInt(fontsize.get("menu_font_size")));

		rw_tv3 = (TextView) findViewById(R.id.rw_tv3);
		rw_tv3.setTextSize(0,
				Integer.parseInt(fontsize.get("menu_font_size")));

		rw_tv4 = (TextView) findViewById(R.id.rw_tv4);
		// The only clickable text in the task section; onClick opens HDURL in the web page
		// activity, but only when HDURL is non-empty.
		rw_tv4.setOnClickListener(this);
		rw_tv4.setTextSize(0,
				Integer.parseInt(fontsize.get("menu_font_size")));

		rw_tv5 = (TextView) findViewById(R.id.rw_tv5);
		rw_tv5.setTextSize(0,
				Integer.parseInt(fontsize.get("menu_font_size")));

		rw_tv6 = (TextView) findViewById(R.id.rw_tv6);
		rw_tv6.setTextSize(0,
				Integer.parseInt(fontsize.get("menu_font_size")));

		rw_list1 = (UserMainListView) findViewById(R.id.rw_list1);
		// Both task lists send their taps to onItemClick, which acts only on rw_list1.
		rw_list1.setOnItemClickListener(this);
		rw_list2 = (UserMainListView) findViewById(R.id.rw_list2);
		rw_list2.setOnItemClickListener(this);
		
		
		

		YY_Layout = (RelativeLayout) findViewById(R.id.YY_Layout);
		yy_lin1 = (LinearLayout) findViewById(R.id.yy_lin1);
		yy_lin2 = (LinearLayout) findViewById(R.id.yy_lin2);
		yy_lin2.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeLayoutSizes(screenWidth).get("");

		yy_view1 = (View) findViewById(R.id.yy_view1);
		yy_view1.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeLayoutSizes(screenWidth).get("");

		yy_tv1 = (TextView) findViewById(R.id.yy_tv1);
		yy_tv1.setTextSize(0,
				Integer.parseInt(fontsize.get("menu_font_size")));

	}

	/**
	 * 加载视图
	 */
	private void setView() {
		try {
			// Runs on every resume. It marks the page open and puts the bottom bar's views into
			// the application maps under productId, replacing entries an earlier page registered
			// for the same id, then refreshes their look through loaddata.
			isOpen = true;
			progressLoadBar = (ProgressBar) findViewById(R.id.bottom_progressbar1);
			// Each view is tagged with productId, so onClick can find its shared entries from
			// v.getTag().
			progressLoadBar.setTag(productId);
			DistributionPlatformApplication.progressBars.put(productId, progressLoadBar);
			rlayClick = (RelativeLayout) findViewById(R.id.bottom_ray_deatil1);
			rlayClick.setTag(productId);
			rlayClick.setOnClickListener(this);
			tvClickState = (TextView) findViewById(R.id.bottom_tv_deatil);
			tvClickState.setTextSize(0,
					Integer
							.parseInt(fontsize
									.get("title_font_size")));
			tvClickState.getLayoutParams().height = (Integer) LayoutScaler
					.getHomeMenuSizes(screenWidth).get(
							"title_height");
			bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
			bottom_layout.getLayoutParams().height = (Integer) LayoutScaler
					.getHomeMenuSizes(screenWidth).get("detail_lay1");
			tvClickState.setTag(productId);
			DistributionPlatformApplication.statusTexts.put(productId, tvClickState);
			btClickState = (Button) findViewById(R.id.bottom_bt_deatil);
			btClickState.setTag(productId);
			btClickState.setOnClickListener(this);
			DistributionPlatformApplication.actionButtons.put(productId, btClickState);

			tvLoadSize = (TextView) findViewById(R.id.bottom_progressbar1_text);
			tvLoadSize.setTag(productId);
			DistributionPlatformApplication.progressTexts.put(productId, tvLoadSize);

			// Must come after all four maps are filled, because isLoad calls methods directly on
			// each map entry.
			loaddata();
		} catch (Exception e1) {
			uploaderrordata(e1.getStackTrace()[0].getLineNumber(), e1
					.getStackTrace()[0].getMethodName(), "", e1);
			finish();
		}
	}

	
	
	/**
	 * 启动签到并启动对应游戏
	 * 
	 * @param pkname
	 * @param gameid
	 */
	private void sing(String gameid, String pkname) {
		// Launches the installed package's main activity, then starts the sign-in service for this
		// game. Any exception from either step shows the toast and closes the page.
		try {
			PackageManager packageManager = getPackageManager();
			ComponentName component = new ComponentName(this,
					ProductDetailActivity.class);
			Intent intent = new Intent(
					"com.garletro.distributionplatform.CAN_QIANDAO_STATE").setComponent(component);
			startActivity(packageManager.getLaunchIntentForPackage(pkname));
			// 启动签到服务
				startService(gameid, pkname);
		} catch (Exception e1) {
			Toast.makeText(this, "打开应用出错啦,请重新下载安装！", Toast.LENGTH_LONG)
					.show();
			finish();
		}
	}

	/** 加载在线上传数据 */
	private void submitlocationdata() {
		// Nothing is sent when phoneinfo is null. Otherwise the call sends the device identifiers,
		// the app/user/session tags, the SDK and release joined with the channel, a device,
		// display and CPU description, and a tag made of this page's name, the current time and
		// the carrier name; location is created in onCreate.
		if (phoneinfo != null) {
			location.uploadLocation(phoneinfo.getPhoneIMEI(),
					phoneinfo.getIMSI(), phoneinfo.getSIMKC(),
					((DistributionPlatformApplication) getApplication()).appTag,
					((DistributionPlatformApplication) getApplication()).userTag,
					((DistributionPlatformApplication) getApplication()).sessionTag,
					phoneinfo.getPhoneNum(), phoneinfo.getPhoneMODEL(),
					Build.VERSION.SDK+"/"+Build.VERSION.RELEASE + ""
							+ DistributionPlatformApplication.umengChannel, "", DeviceInfo
							.getDeviceDescription(this)
							+ "/"
							+ DeviceInfo.getDisplayDescription(this)
							+ "/CpuName="
							+ DeviceInfo.getCpuName() + "" + DeviceInfo.getCpuInfo()
							+ "" + DeviceInfo.getHardwareInfo(),
					"ProductDetailActivity/"
							+ formatter.format(new Date(System
									.currentTimeMillis()))
							+ "/" + phoneinfo.getYYSName());
		}
	}

	/**
	 * 上传异常日志
	 */
	private void uploaderrordata(int LineNumber, String MethodName,
			String ErrorCode, Exception e1) {
		CrashHandler
				.uploadLog("" + ErrorCode + "" + LineNumber + ""
						+ MethodName + "" + e1.toString());
	}

	/**
	 * 判断安装包文件是否直接位于下载目录中
	 */
	private static boolean isInsideDownloadFolder(String fileName) {
		// A null name counts as outside the folder.
		if (fileName == null) {
			return false;
		}
		try {
			// Canonical paths resolve \"..\" segments and symbolic links. So \"game\" resolves to
			// <downloadPath>/game.apk, whose parent equals the base, while \"../x\" resolves above
			// it and returns false.
			File base = new File(StorageConfig.downloadPath + "/").getCanonicalFile();
			File target = new File(StorageConfig.downloadPath + "/" + fileName
					+ ".apk").getCanonicalFile();
			// Names with a separator, such as \"a/b\", also fail, because the parent is then a
			// subfolder rather than the download folder.
			return base.equals(target.getParentFile());
		} catch (Exception e) {
			// getCanonicalFile can throw IOException; any failure here counts as outside the
			// folder.
			return false;
		}
	}

	@Override
	public void handlerMessage(Message mess) {
		// The base class sees each message first. The codes below are either network replies or
		// the delayed load requests this class posts to itself.
		super.handlerMessage(mess);
		switch (mess.what) {

		// Title reply: a retCode of 0 with a non-empty list fills the header from the first
		// decoded entry and reveals the page; every other outcome shows the title error view with
		// its reload link.
		case 112331: // 获取游戏title页面
			ParsingLabelContentEntity obj1 = (ParsingLabelContentEntity) mess.obj;
			switch (Integer.parseInt(obj1.getRetCode())) {
			case 0:
				try {
					if (obj1 != null && obj1.getRetDataList() != null) {
						// 信息
						pdtList = new ArrayList<NewProductDeatilTitleEntity>();
						for (int i = 0; i < obj1.getRetDataList().size(); i++) {
							// Each entry passes through DES2ConversionEntity.DES2Conversion before
							// use, and the cast assumes the reply list holds only this entity
							// type.
							pdtList.add((NewProductDeatilTitleEntity) DES2ConversionEntity
									.DES2Conversion((NewProductDeatilTitleEntity) obj1
											.getRetDataList().get(i)));
						}
						if (pdtList.size() > 0) {
							// stateInt 2 records that the title data has loaded.
							stateInt = 2;
							productDetail = pdtList.get(0);

							tvPD8.setText(productDetail.getDowncounts() + "");
							tvGameName.setText(productDetail.getGamename());
							btScroe.setText(productDetail.getPersonalpoints()
									+ "");
							Personalpoints = productDetail.getPersonalpoints();
							tvUpdataDate.setText(""
									+ productDetail.getGameupdatetime());
							// These three values gate downloads in onClick: when isdown is 0,
							// showmax must exceed todaydowncounts.
							showmax = productDetail.getShowmax();
							todaydowncounts = productDetail.getTodaydowncounts();
							isdown = productDetail.getIsdown();
							isqd = productDetail.getIsqd();

							// A missing or empty size becomes \"0\", which onClick refuses to
							// download. Otherwise the label shows the size divided by 1000000
							// through priceFormat; for example \"25000000\" gives 25 in that
							// format.
							if (productDetail.getGamepacketsize() != null
									&& !"".equals(productDetail
											.getGamepacketsize())) {
								packageSize = productDetail.getGamepacketsize();
								tvSize.setText(""
										+ DistributionPlatformApplication.priceFormat
												.format(Double
														.parseDouble(productDetail
																.getGamepacketsize()) / 1000000)
										+ "");
							} else {
								packageSize = "0";
								tvSize.setText("");
							}

							if (productDetail.getGamelogo() != null) {
								imageLoader.displayImage(
										ApiUrls.baseImageUrl
														+ productDetail
																.getGamelogo(),
										ivProduct, options);
							}

							// A gamemoney of \"0\" hides the all-safety strip; any other value,
							// null included, shows it.
							if ("0".equals(productDetail.getGamemoney())) {
								linrea_all_safe.setVisibility(View.GONE);
							} else {
								linrea_all_safe.setVisibility(View.VISIBLE);
							}
							
							ray1.setVisibility(View.GONE);
							progressbar.setVisibility(View.GONE);
							layScroll.setVisibility(View.VISIBLE);
							findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
							progressbar_rw.setVisibility(View.VISIBLE);

							// The description and introduction requests go out only after a
							// successful title, both half a second later.
							handler.sendEmptyMessageDelayed(1010110, 500L);

							handler.sendEmptyMessageDelayed(1010114, 500L);

						} else {
							progressbar.setVisibility(View.GONE);
							linear_error.setVisibility(View.VISIBLE);
							img_lol.setVisibility(View.VISIBLE);
							img_lol.setBackgroundResource(R.drawable.lol);
							ray1.setVisibility(View.VISIBLE);
						}

					} else {
						progressbar.setVisibility(View.GONE);
						linear_error.setVisibility(View.VISIBLE);
						img_lol.setVisibility(View.VISIBLE);
						img_lol.setBackgroundResource(R.drawable.lol);
						ray1.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {

				}
				// Exceptions in the block above are dropped without logging or an error view, so
				// any header fields already set stay as they are.
				break;
			default:
				progressbar.setVisibility(View.GONE);
				linear_error.setVisibility(View.VISIBLE);
				img_lol.setVisibility(View.VISIBLE);
				img_lol.setBackgroundResource(R.drawable.lol);
				ray1.setVisibility(View.VISIBLE);
				break;
			}

			break;
		 

		// Introduction reply: the loading row is hidden first. On success the text is set and up
		// to five non-empty screenshot paths are added to productImageList for the horizontal
		// list.
		case 112332: // 获取详情页面
			ray1_jj.setVisibility(View.GONE);
			yy_lin1.setVisibility(View.VISIBLE);
			ParsingLabelContentEntity obj2 = (ParsingLabelContentEntity) mess.obj;
			switch (Integer.parseInt(obj2.getRetCode())) {
			case 0:
				try {
					if (obj2 != null && obj2.getRetDataList() != null) {
						// 信息
						pdidEntity = new ArrayList<PDIntroductioneEntity>();
						for (int i = 0; i < obj2.getRetDataList().size(); i++) {
							pdidEntity
									.add((PDIntroductioneEntity) DES2ConversionEntity
											.DES2Conversion((PDIntroductioneEntity) obj2
													.getRetDataList().get(i)));
						}
						if (pdidEntity.size() > 0) {
							isHaveData = true;
							tvIntroduction.setText(pdidEntity.get(0)
									.getGameintroduction());

							// The plain text set just above is replaced by the HTML-rendered text
							// when non-empty; an empty introduction shows a placeholder instead.
							if (pdidEntity.get(0).getGameintroduction().length() != 0) {
								tvIntroduction.setText(Html
										.fromHtml(pdidEntity.get(0)
												.getGameintroduction()));
							} else {
								tvIntroduction.setText("暂无内容介绍！");
							}

							// productImageList is created once in loadview and only ever appended
							// to, so a second successful reply adds its pictures after the earlier
							// ones.
							if (pdidEntity.get(0).getGamepicture1().length() != 0) {
								productImageList.add(pdidEntity.get(0)
										.getGamepicture1());
							}
							if (pdidEntity.get(0).getGamepicture2().length() != 0) {
								productImageList.add(pdidEntity.get(0)
										.getGamepicture2());
							}
							if (pdidEntity.get(0).getGamepicture3().length() != 0) {
								productImageList.add(pdidEntity.get(0)
										.getGamepicture3());
							}
							if (pdidEntity.get(0).getGamepicture4().length() != 0) {
								productImageList.add(pdidEntity.get(0)
										.getGamepicture4());
							}
							if (pdidEntity.get(0).getGamepicture5().length() != 0) {
								productImageList.add(pdidEntity.get(0)
										.getGamepicture5());
							}
							// A new adapter is built over the same list on every successful reply.
							vpAdapter = new ImageUrlAdapter(this,
									productImageList);
							vpProductPicture.setImageAdapter(vpAdapter);

						} else {
							linear_error_jj.setVisibility(View.VISIBLE);
							img_lol_jj.setVisibility(View.VISIBLE);
							img_lol_jj.setBackgroundResource(R.drawable.lol);
							ray1_jj.setVisibility(View.VISIBLE);
						}

					} else {
						linear_error_jj.setVisibility(View.VISIBLE);
						img_lol_jj.setVisibility(View.VISIBLE);
						img_lol_jj.setBackgroundResource(R.drawable.lol);
						ray1_jj.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				linear_error_jj.setVisibility(View.VISIBLE);
				img_lol_jj.setVisibility(View.VISIBLE);
				img_lol_jj.setBackgroundResource(R.drawable.lol);
				ray1_jj.setVisibility(View.VISIBLE);
				break;
			}
			break;
		// Task-list reply: the task section appears and the page scrolls back to the top before
		// the reply is checked. On success rw_list1 gets an adapter over pdbzList, which
		// onItemClick later indexes by tapped position.
		case 112333:// 获取任务列表
			RW_Layout.setVisibility(View.VISIBLE);
			rw_lin0.setVisibility(View.VISIBLE);
			ray1_rw.setVisibility(View.GONE);
			progressbar_rw.setVisibility(View.GONE);
			layScroll.smoothScrollTo(0, 0);
			ParsingLabelContentEntity obj3 = (ParsingLabelContentEntity) mess.obj;
			switch (Integer.parseInt(obj3.getRetCode())) {
			case 0:
				try {
					if (obj3 != null && obj3.getRetDataList() != null) {
						// 信息
						pdbzList = new ArrayList<NewProductDeatilBZEntity>();
						for (int i = 0; i < obj3.getRetDataList().size(); i++) {
							pdbzList.add((NewProductDeatilBZEntity) DES2ConversionEntity
									.DES2Conversion((NewProductDeatilBZEntity) obj3
											.getRetDataList().get(i)));
						}
						if (pdbzList.size() > 0) {
							// 任务
							NewProductDetailBonusAdapter ra1 = new NewProductDetailBonusAdapter(
									getApplicationContext(), pdbzList,
									screenWidth);
							rw_list1.setAdapter(ra1);

						} else {

							progressbar_rw.setVisibility(View.GONE);
							linear_error_rw.setVisibility(View.VISIBLE);
							img_lol_rw.setVisibility(View.VISIBLE);
							img_lol_rw.setBackgroundResource(R.drawable.lol);
							ray1_rw.setVisibility(View.VISIBLE);
						}

					} else {

						progressbar_rw.setVisibility(View.GONE);
						linear_error_rw.setVisibility(View.VISIBLE);
						img_lol_rw.setVisibility(View.VISIBLE);
						img_lol_rw.setBackgroundResource(R.drawable.lol);
						ray1_rw.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:

				progressbar_rw.setVisibility(View.GONE);
				linear_error_rw.setVisibility(View.VISIBLE);
				img_lol_rw.setVisibility(View.VISIBLE);
				img_lol_rw.setBackgroundResource(R.drawable.lol);
				ray1_rw.setVisibility(View.VISIBLE);
				break;
			}
			break;

		// Delayed-request codes: each calls the matching ProductManager2 load for the static
		// productId. The first two also pass the current user's name, so a current user must exist
		// when they run.
		case 1010109:
			manager.loadProductTitle(productId, application.getCurrentUser().getUsername());
			break;
		case 1010110:
			manager.loadProductDescription(productId, application.getCurrentUser().getUsername());
			break;

		case 1010114:
			manager.loadGameIntroduction(productId);
			break;
		}
	}

	/**
	 * 判断服务是否启动
	 * 
	 * @return
	 */
	public boolean isstartService() {
		// Walks every running service the ActivityManager reports and matches qdservice by its
		// fully qualified class name; startService uses the result to decide whether to stop the
		// service first.
		ActivityManager mActivityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningServiceInfo sinfo : mActivityManager
				.getRunningServices(Integer.MAX_VALUE)) {
			if ("com.garletro.distributionplatform.service.qdservice".equals(sinfo.service.getClassName()))
				return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {

			// Dispatches on the view id. Branches that leave the page clear isOpen, and the back
			// and download-manager branches also stop the sign-in service.
			switch (v.getId()) {
			// Each reload link hides its error view and re-posts its request half a second later:
			// this one the title, the two below the description and the introduction.
			case R.id.tv_reload:
				progressbar.setVisibility(View.VISIBLE);
				linear_error.setVisibility(View.GONE);
				img_lol.setVisibility(View.GONE);
				ray1.setVisibility(View.VISIBLE);
				handler.sendEmptyMessageDelayed(1010109,
						500L);
				break;
			case R.id.tv_downmanament:
				isOpen = false;
				stopService();
				startActivity(new Intent(this, DownManagementActivity.class));
				finish();
				break;

			case R.id.back_btn:
				isOpen = false;
				stopService();
				finish();
				break;
				
			case 2131035008:
				isOpen = false;
				startActivity(new Intent(this, AdvertWebViewActivity.class));
				break;

			case R.id.linear_safe:
				isOpen = false;
				startActivity(new Intent(this, SafeHelperActivity.class));
				break;
				
			case R.id.rw_tv4:
				if (HDURL != null && HDURL.length() != 0) {
					Intent mapIntent = new Intent();
					mapIntent.setClass(getApplicationContext(),
							AdvertWebViewActivity.class);
					mapIntent.putExtra("type", "");
					mapIntent.putExtra("url", HDURL);
					startActivity(mapIntent);
				}
				break;
			case R.id.rw_tv_reload:
				progressbar_rw.setVisibility(View.VISIBLE);
				linear_error_rw.setVisibility(View.GONE);
				img_lol_rw.setVisibility(View.GONE);
				ray1_rw.setVisibility(View.VISIBLE);
				rw_lin0.setVisibility(View.VISIBLE);
				handler.sendEmptyMessageDelayed(1010110,
						500L);
				break;

			case R.id.jj_tv_reload:
				linear_error_jj.setVisibility(View.GONE);
				img_lol_jj.setVisibility(View.GONE);
				ray1_jj.setVisibility(View.VISIBLE);
				yy_lin1.setVisibility(View.GONE);
				handler.sendEmptyMessageDelayed(1010114,
						500L);

				break;
			case R.id.pd7:
				stateInt = 3;
				page++;
				progressBar1.setVisibility(View.VISIBLE);
				
				break;

			// The bottom bar and its button share this branch; their tags hold productId, which is
			// the key for every shared-map lookup below.
			case R.id.bottom_ray_deatil1:
			case R.id.bottom_bt_deatil:

				// Clicks before a successful title reply are refused, because productDetail
				// supplies the package address and the game name.
				if (productDetail == null) {
					Toast.makeText(this, "数据加载未完成!", Toast.LENGTH_LONG).show();
				} else {
					// The download is refused when the size is \"0\", or when the game name would
					// put the apk outside the download folder, for example a name containing
					// \"..\" segments.
					if (packageSize.equals("0")) {
						Toast.makeText(this, "该游戏存在问题不提供下载!",
								Toast.LENGTH_LONG).show();
					} else if (!isInsideDownloadFolder(productDetail.getGamename())) {
						Toast.makeText(this, "该游戏存在问题不提供下载!",
								Toast.LENGTH_LONG).show();
					} else {
						// 获取到按钮状态，判断是否为下载状态
						if (DistributionPlatformApplication.statusTexts.get(v.getTag().toString()).getText()
								.toString().trim().equals("")) {
							// 点击下载
							submitlocationdata();
							// isdown is parsed as an integer: 0 applies the daily limit, and any
							// other number queues with no limit; a null or non-numeric value
							// throws here.
							if (Integer.parseInt(isdown) == 0) {
								if (showmax != null && todaydowncounts != null) {
									// With showmax \"100\" and todaydowncounts \"99\" the download
									// goes ahead; equal counts or a null value show the sold-out
									// toast.
									if (Integer.parseInt(showmax) > Integer
											.parseInt(todaydowncounts)) {

										// The task is written to the download database queue
										// first; the check below then decides whether it also
										// starts right away.
										dbHelper.addToQueue(v.getTag().toString(),
												productDetail.getGamelogo(),
												productDetail.getGamename(),
												productDetail
														.getGamepacketaddress(),
												productDetail
														.getGamepacketsize(),
												productDetail.getPersonalpoints());

										// When countPausedTasks reports fewer than three, the
										// views switch to the downloading look and the download
										// starts; otherwise the task only stays queued and a toast
										// confirms it.
										if (MainBaseActivity.application
												.countPausedTasks() < 3) {
											DistributionPlatformApplication.statusTexts.get(
													v.getTag().toString())
													.setText("");
											DistributionPlatformApplication.downloadStates.put(v.getTag()
													.toString(), "");
											DistributionPlatformApplication.actionButtons.get(
													v.getTag().toString())
													.setBackgroundResource(
															R.drawable.yuanjiaostyles);
											DistributionPlatformApplication.actionButtons.get(
													v.getTag().toString())
													.setVisibility(
															View.VISIBLE);
											DistributionPlatformApplication.progressTexts.get(
													v.getTag().toString())
													.setVisibility(View.GONE);
											DistributionPlatformApplication.statusTexts.get(
													v.getTag().toString())
													.setVisibility(View.GONE);
											DistributionPlatformApplication.progressBars.get(
													v.getTag().toString())
													.setVisibility(
															View.VISIBLE);
											// The package comes from the image base URL plus the
											// package address and is saved as
											// <downloadPath>/<gamename>.apk, the same path
											// isInsideDownloadFolder checked.
											LoadUtil.startDownload(
													v.getTag().toString(),
													ApiUrls.baseImageUrl
															+ productDetail
																	.getGamepacketaddress(),
													StorageConfig.downloadPath
															+ "/"
															+ productDetail
																	.getGamename()
															+ ".apk", this);
										} else {
											Toast.makeText(
													ProductDetailActivity.this,
													"成功加入下载队列！",
													Toast.LENGTH_SHORT).show();
										}

									} else {
										Toast.makeText(this, "此任务今日已领完,请明日再来！",
												Toast.LENGTH_SHORT).show();

									}
								} else {

									Toast.makeText(this, "此任务今日已领完,请明日再来！",
											Toast.LENGTH_SHORT).show();

								}
							} else {

								// Without the daily limit the same queue-then-start steps run,
								// with the same three-task threshold.
								dbHelper.addToQueue(v.getTag().toString(),
										productDetail.getGamelogo(),
										productDetail.getGamename(),
										productDetail
												.getGamepacketaddress(),
										productDetail.getGamepacketsize(),
										productDetail.getPersonalpoints());

								if (MainBaseActivity.application
										.countPausedTasks() < 3) {
									DistributionPlatformApplication.statusTexts.get(
											v.getTag().toString()).setText(
											"");
									DistributionPlatformApplication.downloadStates.put(v.getTag()
											.toString(), "");
									DistributionPlatformApplication.actionButtons.get(
											v.getTag().toString())
											.setBackgroundResource(
													R.drawable.yuanjiaostyles);
									DistributionPlatformApplication.actionButtons.get(
											v.getTag().toString())
											.setVisibility(
													View.VISIBLE);
									DistributionPlatformApplication.progressTexts.get(
											v.getTag().toString())
											.setVisibility(View.GONE);
									DistributionPlatformApplication.statusTexts.get(
											v.getTag().toString())
											.setVisibility(View.GONE);
									DistributionPlatformApplication.progressBars.get(
											v.getTag().toString())
											.setVisibility(
													View.VISIBLE);
									LoadUtil.startDownload(
											v.getTag().toString(),
											ApiUrls.baseImageUrl
													+ productDetail
															.getGamepacketaddress(),
											StorageConfig.downloadPath
													+ "/"
													+ productDetail
															.getGamename()
													+ ".apk", this);
								} else {
									Toast.makeText(
											ProductDetailActivity.this,
											"成功加入下载队列！",
											Toast.LENGTH_SHORT)
											.show();
								}

							}
						} else if (DistributionPlatformApplication.statusTexts
								.get(v.getTag().toString()).getText().toString().trim()
								.equals("")) {
							// 点击暂停

							DistributionPlatformApplication.actionButtons.get(
									v.getTag().toString())
									.setBackgroundResource(
											R.color.com999999);
							// Pausing greys the button, records the state, hides the status and
							// progress texts and then shows productId's progress text again,
							// before LoadUtil pauses the task for this tag.
							DistributionPlatformApplication.downloadStates.put(
									v.getTag().toString(), "");
							DistributionPlatformApplication.statusTexts.get(
									v.getTag().toString()).setText("");
							DistributionPlatformApplication.statusTexts.get(
									v.getTag().toString()).setVisibility(
									View.GONE);
							DistributionPlatformApplication.progressTexts.get(
									v.getTag().toString()).setVisibility(
									View.GONE);
							DistributionPlatformApplication.progressTexts.get(
									productId).setVisibility(
									View.VISIBLE);
							LoadUtil.pauseDownload(v.getTag().toString(),this);
						} else if (DistributionPlatformApplication.statusTexts
								.get(v.getTag().toString()).getText().toString().trim()
								.equals("")) {
							// 继续下载
							int i = 0;
							// Counts the downloadStates entries whose value equals the compared
							// state. Below three, the task restarts with the same URL and file
							// path; otherwise the views get the waiting look and a toast.
							for (Map.Entry<String, String> entry : DistributionPlatformApplication.downloadStates
									.entrySet()) {
								if (entry.getValue().equals("")) {
									i++;
								}
							}
							if (i < 3) {
								DistributionPlatformApplication.actionButtons.get(
										v.getTag().toString())
										.setBackgroundResource(
												R.drawable.yuanjiaostyles);
								DistributionPlatformApplication.downloadStates.put(
										v.getTag().toString(), "");
								DistributionPlatformApplication.statusTexts.get(
										v.getTag().toString()).setText("");
								DistributionPlatformApplication.statusTexts.get(
										v.getTag().toString()).setVisibility(
										View.GONE);
								DistributionPlatformApplication.progressTexts.get(
										v.getTag().toString())
										.setVisibility(
												View.GONE);

								DistributionPlatformApplication.progressTexts.get(
										productId).setVisibility(
										View.VISIBLE);
								LoadUtil.startDownload(
										v.getTag().toString(), ApiUrls.baseImageUrl
												+ productDetail
														.getGamepacketaddress(),
										StorageConfig.downloadPath + "/"
												+ productDetail.getGamename()
												+ ".apk", this);
							} else {
								DistributionPlatformApplication.actionButtons.get(
										v.getTag().toString())
										.setBackgroundResource(
												R.color.com999999);
								DistributionPlatformApplication.downloadStates.put(
										v.getTag().toString(), "");
								DistributionPlatformApplication.statusTexts.get(
										v.getTag().toString()).setText("");
								DistributionPlatformApplication.statusTexts.get(
										v.getTag().toString()).setVisibility(
										View.GONE);
								DistributionPlatformApplication.progressTexts.get(
										v.getTag().toString())
										.setVisibility(
												View.GONE);

								DistributionPlatformApplication.progressTexts.get(
										productId).setVisibility(
										View.VISIBLE);

								Toast.makeText(
										ProductDetailActivity.this,
										"已在下载队列中等待！",
										Toast.LENGTH_SHORT).show();
							}

						} else if (tvClickState.getText().toString().trim()
								.equals("")) {
							// 点击安装
							if (!isInsideDownloadFolder(productName)) {
								Toast.makeText(this, "该游戏存在问题不提供下载!",
										Toast.LENGTH_LONG).show();
								break;
							}
							// The install check uses productName from the launching intent, not
							// the gamename checked earlier. A queued entry for this tag is removed
							// before the installer opens.
							if (dbHelper.isQueued(v.getTag().toString())) {
								dbHelper.removeFromQueue(v.getTag().toString());
							}
							DistributionPlatformApplication.progressTexts.get(productId).setVisibility(
									View.GONE);
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							// The installer receives a file URI for
							// <downloadPath>/<productName>.apk with the Android package MIME type.
							intent.setDataAndType(Uri.fromFile(new File(
									StorageConfig.downloadPath
											+ "/" + productName + ".apk")),
									"application/vnd.android.package-archive");
							startActivity(intent);
						} else if (tvClickState.getText().toString().trim()
								.equals("")) {
							// 点击打开

							if (isqd != null) {

								// isqd \"0\" goes through sing, which launches the game and starts
								// the sign-in service. Any other value shows a toast and launches
								// the game only if the package has a launch intent.
								if (isqd.equals("0")) {
									// 体验游戏
									sing(productId, packageName);
								} else {
									Toast.makeText(
											this,
											"您今日已完成体验任务，感谢您再次体验！",
											Toast.LENGTH_LONG).show();
									PackageManager packageManager = getPackageManager();
									Intent intent = new Intent();
									Intent startIntent = packageManager
											.getLaunchIntentForPackage(packageName);
									if (startIntent != null) {
										startActivity(startIntent);
									}
								}

							}
							// The progress text is hidden whenever this branch runs, even when
							// isqd is null and nothing was launched.
							DistributionPlatformApplication.progressTexts.get(productId).setVisibility(
									View.GONE);
						}
					}
				}

				break;
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reads the four extras, opens the download database and creates managers bound to the
		// shared handler. It then starts the Home-key watcher, builds the views and posts the
		// first title request after 500 ms.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		DistributionPlatformApplication.finishedActivities.add(this);

		productId = getIntent().getStringExtra("productId");
		productName = getIntent().getStringExtra("productName");
		packageName = getIntent().getStringExtra("packageName");
		packageSize = getIntent().getStringExtra("packageSize");
		// A missing size becomes \"0\" for now; a successful title reply replaces it with the
		// server's value.
		if (packageSize == null || "".equals(packageSize)) {
			packageSize = "0";
		}
		dbHelper = new DownloadDbHelper(this);
		// Tables exist before any click can reach addToQueue, isQueued or removeFromQueue.
		dbHelper.createTables();
		// Stored in a static field, so each new page replaces the manager an earlier page created.
		im = new ProductManager(handler);

		// Created per instance here; submitlocationdata calls it without a null check.
		if (location == null) {
			location = new LocationReporter(handler);
		}
		// 创建一个HomeKeyWatcher对象
		mHomeWatcher = new HomeKeyWatcher(getApplicationContext());
		// 设置监听
		mHomeWatcher.setOnHomeKeyListener(new HomeKeyListener() {

			@Override
			public void onHomePressed() {
				// Pressing or long-pressing Home stops the sign-in service, just as Back does.
				stopService();
			}

			@Override
			public void onHomeLongPressed() {
				stopService();
			}
		});
		// 开始监听
		mHomeWatcher.startWatch();

		// Logos are cached on disk but not in memory, and decoded as RGB_565, which uses two bytes
		// per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		loadview();
		// The views are assigned before the first request is posted, so handlerMessage finds every
		// field set.
		handler.sendEmptyMessageDelayed(1010109,
				500L);

	}
	@Override
	protected void onDestroy() {
		// Stops the watcher started in onCreate, so Home presses no longer call back into this
		// page.
		super.onDestroy();
		// 停止监听
		mHomeWatcher.stopWatch();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only rw_list1 is handled. A row whose isstate is \"2\" opens the return-task page and
		// \"3\" the depth-task page, each given this product's id and name plus the row's own game
		// id; other states do nothing.
		switch (parent.getId()) {
		case R.id.rw_list1:

			// 跳转页面
			if ("2".equals(pdbzList.get(position)
					.getIsstate())) {
				isOpen = false;
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(),
						ReturnTaskDeatialActivity.class);
				BackTaskEntity backTaskEntity = new BackTaskEntity();
				backTaskEntity.setGameid(productId);
				backTaskEntity.setBackid(pdbzList.get(position)
						.getGameid());
				backTaskEntity.setGamename(productName);
				backTaskEntity.setGamepacketsize(packageSize);
				backTaskEntity.setPackagename(packageName);
				intent.putExtra("BackTaskEntity", backTaskEntity);
				startActivity(intent);

			} else if ("3".equals(pdbzList
					.get(position).getIsstate())) {
				isOpen = false;
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(),
						DepthTaskDeatialActivity.class);

				DeepEntity deepEntity = new DeepEntity();
				deepEntity.setGameID(productId);
				deepEntity.setDeepid(pdbzList.get(position)
						.getGameid());
				deepEntity.setGameName(productName);
				intent.putExtra("deepEntity", deepEntity);
				startActivity(intent);
			}
			break;

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops the sign-in service and closes the page. True is returned for every key code,
		// so every key press is reported as consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopService();
			finish();
			isOpen = false;
		}
		return true;
    }

	protected void onPause() {
		super.onPause();
		// Paired with the onResume call, so the analytics session covers the time this page is in
		// front.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to a stopped page re-requests the description at once, without the 500 ms
		// delay used elsewhere.
		handler.obtainMessage(1010110).sendToTarget();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		// The installed list is refreshed before setView, so isLoad sees packages installed while
		// the page was in the background.
		DistributionPlatformApplication.installedPackages = getPackageManager()
				.getInstalledPackages(0);
		setView();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	public void startService(String gameid, String pk_name) {
		// If the sign-in service is already running it is stopped first, then started again with
		// this game id, package name, IMEI, type \"1\" and the user level. phoneinfo and the
		// current user must both be non-null.
		if (isstartService() == false) {
			Intent intent = new Intent();
			intent.setAction("com.startservice.appsing");
			intent.putExtra("gameid", gameid);
			intent.putExtra("pk_name", pk_name);
			intent.putExtra("imei", phoneinfo.getPhoneIMEI());
			intent.putExtra("type", "1");
			intent.putExtra("level", application.getCurrentUser().getUserLevel());
			intent.setClass(getApplicationContext(), qdservice.class);
			startService(intent);
		} else {
			stopService();
			Intent intent = new Intent();
			intent.setAction("com.startservice.appsing");
			intent.putExtra("gameid", gameid);
			intent.putExtra("pk_name", pk_name);
			intent.putExtra("imei", phoneinfo.getPhoneIMEI());
			intent.putExtra("type", "1");
			intent.putExtra("level", application.getCurrentUser().getUserLevel());
			intent.setClass(getApplicationContext(), qdservice.class);
			startService(intent);
		}
	}

	public void stopService() {
		// Stops qdservice by its explicit class; stopping a service that is not running has no
		// effect.
		Intent intent = new Intent();
		intent.setClass(ProductDetailActivity.this, qdservice.class);
		stopService(intent);
	}
}
