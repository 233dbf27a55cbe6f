/*
 * Provides an in-app browser screen with three parts: a title bar with a back arrow and title
 * text, a WebView laid over a loading row, and a bottom toolbar of share, back, reload and forward
 * buttons. onCreate reads the page to open from the URL intent extra before building the layout,
 * because initLayout loads it straight away. Without the extra, a built-in default page opens. The
 * web clients and click listeners receive this activity and work through its package-visible
 * fields.
 */
package com.prirenia.advertisement;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableLoader;
import com.prirenia.view.ViewFactory2;

public class AdWebViewActivity extends Activity {
	private LinearLayout rootLayout;
	/**
	 * A spinner and loading text that lie under the WebView in the same FrameLayout.
	 */
	LinearLayout loadingLayout;
	/**
	 * Package-visible so the web clients and listeners given this activity can reach it.
	 */
	WebView webView; 

	// 操作按钮部分
	ImageButton shareButton;
	ImageButton backButton;
	ImageButton forwardButton;
	ImageButton reloadButton;

	TextView titleView;
	
	/**
	 * Set from the URL extra in onCreate. When it is null, the built-in default page opens.
	 */
	String url = null;

	/**
	 * Loads url immediately, so it must run after url is set. Ids 1 and 2 chain the title bar: the
	 * divider sits to the right of the back arrow, and the title is placed relative to the
	 * divider.
	 */
	private void initLayout() {
		rootLayout = ViewFactory2.createLinearLayout(getApplicationContext());
		// 标题部分
		RelativeLayout titleBar = ViewFactory2.createTitleBar(getApplicationContext());
		// back arrow
		ImageView backArrow = ViewFactory2.createBackArrow(getApplicationContext());
		backArrow.setId(1);
		backArrow.setOnClickListener(new AdWebViewCloseListener(this));
		titleBar.addView(backArrow, ViewFactory2.createStartParams(getApplicationContext()));
		// divider
		View divider = ViewFactory2.createDivider(getApplicationContext());
		divider.setId(2);
		titleBar.addView(divider, ViewFactory2.createRightOfParams(getApplicationContext(), 1));
		// Web title
		titleView = ViewFactory2.createTitleText(getApplicationContext());
		RelativeLayout.LayoutParams titleParams = ViewFactory2.createRelativeParams(2);
		titleBar.addView(titleView, titleParams);
		
		// 正文部分，包含浏览器
		FrameLayout webLayout = new FrameLayout(getApplicationContext());
		// Weight 1 gives the web area whatever space remains along rootLayout's orientation after
		// the title bar, divider line and toolbar.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);
		webLayout.setLayoutParams(layoutParams);
		// loading progressbar
		loadingLayout = new LinearLayout(getApplicationContext());
		loadingLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
		loadingLayout.setGravity(Gravity.CENTER);
		
		loadingLayout.addView(new ProgressBar(getApplicationContext()));
		loadingLayout.addView(ViewFactory2.createTextView(getApplicationContext(), "加载中"));
		webLayout.addView(loadingLayout);
		
		// WebView
		webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls (true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Overview mode opens the page zoomed out to fit its width.
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存

		if (url != null) {
			
			webView.loadUrl(url);
		} else {
			webView.loadUrl("http://www.adsdk.example");
		}
		webView.setWebViewClient(new DefaultWebViewClient(this));
		webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Starts INVISIBLE, so the loading row beneath stays visible until the WebView is shown.
		webView.setVisibility(View.INVISIBLE);
		webView.setWebViewClient(new NavigationWebViewClient(this));
		webLayout.addView(webView);
		rootLayout.addView(webLayout);
		// 操作条部分
		ImageView dividerLine = new ImageView(getApplicationContext());
		// The height of 1 is in raw pixels, not dp.
		dividerLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
		dividerLine.setBackgroundColor(Color.parseColor("#c1c1c1"));
		rootLayout.addView(dividerLine);
		LinearLayout toolbarLayout = new LinearLayout(getApplicationContext());
		LayoutParams toolbarParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		toolbarLayout.setLayoutParams(toolbarParams);
		
		toolbarLayout.setOrientation(LinearLayout.HORIZONTAL);
		toolbarLayout.setBackgroundColor(Color.parseColor("#efefef"));
		// share
		shareButton = new ImageButton(getApplicationContext());
		// Each of the four buttons has weight 1, so they split the leftover toolbar width equally.
		// The padding is 10dp on every side.
		shareButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
		shareButton.setPadding(DensityUtil.dpToPx(getBaseContext(), 10), DensityUtil.dpToPx(getBaseContext(), 10),
				DensityUtil.dpToPx(getBaseContext(), 10),DensityUtil.dpToPx(getBaseContext(), 10));
		Drawable shareDrawable = DrawableLoader.loadDrawable(getApplicationContext(), "btn_Share1.png");
		shareButton.setImageDrawable(shareDrawable);
		shareButton.setBackgroundColor(Color.TRANSPARENT);
		toolbarLayout.addView(shareButton);
		// back
		backButton = new ImageButton(getApplicationContext());
		backButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
		backButton.setPadding(DensityUtil.dpToPx(getBaseContext(), 10), DensityUtil.dpToPx(getBaseContext(), 10),
                DensityUtil.dpToPx(getBaseContext(), 10), DensityUtil.dpToPx(getBaseContext(), 10));
		Drawable backDrawable = DrawableLoader.loadDrawable(getApplicationContext(),"btn_GoBack2.png");
		backButton.setImageDrawable(backDrawable);
		backButton.setBackgroundColor(Color.TRANSPARENT);
		toolbarLayout.addView(backButton);
		// reload
		reloadButton = new ImageButton(getApplicationContext());
		reloadButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1));
		reloadButton.setPadding(DensityUtil.dpToPx(getBaseContext(), 10), DensityUtil.dpToPx(getBaseContext(), 10),
                DensityUtil.dpToPx(getBaseContext(), 10), DensityUtil.dpToPx(getBaseContext(), 10));
		Drawable reloadDrawable = DrawableLoader.loadDrawable(getApplicationContext(),"btn_Reload1.png");
		reloadButton.setImageDrawable(reloadDrawable);
		reloadButton.setBackgroundColor(Color.TRANSPARENT);
		toolbarLayout.addView(reloadButton);
		// forward
		forwardButton = new ImageButton(getApplicationContext());
		forwardButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1));
		forwardButton.setPadding(DensityUtil.dpToPx(getBaseContext(), 10), DensityUtil.dpToPx(getBaseContext(), 10),
                DensityUtil.dpToPx(getBaseContext(), 10), DensityUtil.dpToPx(getBaseContext(), 10));
		Drawable forwardDrawable = DrawableLoader.loadDrawable(getApplicationContext(),"btn_Forward2.png");
		forwardButton.setImageDrawable(forwardDrawable);
		forwardButton.setBackgroundColor(Color.TRANSPARENT);
		toolbarLayout.addView(forwardButton);

		backButton.setOnClickListener(new WebBackClickListener(this));
		forwardButton.setOnClickListener(new WebForwardClickListener(this));
		reloadButton.setOnClickListener(new WebReloadClickListener(this));
		shareButton.setOnClickListener(new WebCloseClickListener(this));
		
		rootLayout.addView(toolbarLayout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// getStringExtra returns null when the extra is missing, and initLayout handles that with
		// the default page.
		url = getIntent().getStringExtra("URL");
		
		initLayout();
		// rootLayout exists only after initLayout, so this order is required.
		setContentView(rootLayout);
	}
}
