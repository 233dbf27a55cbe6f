/*
 * Shows a web page whose address comes from the intent's "url" extra, keeps link navigation inside
 * the WebView and prefers cached content. The header button closes the activity, and pause and
 * resume are reported to MobclickAgent.
 */
package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.garletro.distributionplatform.R;
import com.umeng.analytics.MobclickAgent;

public class AdvertWebViewActivity extends Activity {
	private WebView webview;
	private String webUrl;
	private Button back;
	/**
	 * Must run after webview is assigned in onCreate; the settings are applied before loadUrl, so
	 * the first load already uses them.
	 */
	public void load() {
		// 设置当用户点击链接时在webivew中而非调用外部浏览器
		webview.setWebViewClient(new WebViewClient());
		WebSettings settings = webview.getSettings();
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 如果缓存可访问，则加载缓存，否则通过网络进行加载
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);// 支持H5 缓存机制
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		webview.loadUrl(webUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertisement);
		webUrl = getIntent().getStringExtra("url");
		webview = (WebView) findViewById(R.id.myweb);
		
		back = (Button) findViewById(R.id.imageView1);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 开始载入页面
		load();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
