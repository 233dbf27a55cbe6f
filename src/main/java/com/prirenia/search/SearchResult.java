/*
 * Builds a search screen entirely in code. A top input bar sits above a stacked content area,
 * where a hot-word grid with a history list, a results web view, an error panel, a loading
 * indicator and a suggestion list overlap and are switched by visibility. onCreate builds the
 * views, creates the history store, then wires listener, web-client, task and handler classes that
 * each receive this activity. When started with a keyword extra it loads a search URL at once and
 * reports the keyword; otherwise it loads recommended words. Static helpers do blocking HTTP calls
 * and MD5 hashing, and the parse methods post decoded lists to the handler.
 */
package com.prirenia.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import com.prirenia.api.ApiUrls;
import com.prirenia.api.StringRestApiTask;
import com.prirenia.util.information.AdConfig;
import com.prirenia.util.information.DeviceIdentityProvider;
import com.prirenia.util.information.DeviceInfoUtils;
import com.prirenia.util.LogUtil;
import com.prirenia.util.network.NetworkUtil;
import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableLoader;
import com.prirenia.view.ViewFactory2;

/**
 * Fields use package access, which lets classes in this package that are handed this activity read
 * and change them directly.
 */
public class SearchResult extends Activity {

	RelativeLayout  cancelContainer;
	EditText searchInput;
	Button cancelButton;
	LinearLayout recommendContainer;//推荐布局，包括热门搜索和搜索历史
	
	ListView autoSearchListView;
	List<SearchRecord> autoSearchList;
	SuggestFetchThread searchAdapter;
	ListView historyListView;
	List<SearchRecord> historyList; 	//历史搜索列表
	
	/**
	 * Kept apart from historyList and explicitly null at start, so any reader must check it before
	 * use.
	 */
	List<SearchRecord> historyItems = null; 	//历史搜索列表
		
	GridView recommendGrid;
	List<RecommendWord> recommendList; 	//热门推荐列表
	
	LinearLayout webContainer;
	FoundWebView webView;
	
	LinearLayout loadingLayout;//加载中布局
	
	LinearLayout errorView; //加载页面错误提示对话框
	Button refreshButton; //加载页面出错提示刷新按钮
	
	LinearLayout networkErrorBanner;//网络出错提示条
	ImageButton clearInputButton; //删除输入框中的文字
	
	ImageButton  clearHistoryButton; //删除历史数据
	ImageButton goBackButton;
	ImageButton forwardButton; //网页后退前进
	ImageButton reloadButton; //网页重新加载
	ImageButton shareButton;  //分享
	
	/**
	 * keyword is taken from the intent extra in initListeners, and searchUrl holds the URL built
	 * from it there.
	 */
	String keyword;
	String searchUrl; 

	boolean isLoading = false;  
	boolean firstLoad = true;
	
	/**
	 * Created in onCreate after the layout is built and closed in onDestroy; it is null before
	 * onCreate runs.
	 */
	SearchHistoryDao tracker;

	private final int MSG_RECOMMEND_LOADED = 1314;
	private final int MSG_HISTORY_SHOWN = 888;
	private final int MSG_AUTO_SEARCH_RESULT = 520;   //联想搜索请求返回数据
	
    private final int MSG_CLEAR_DONE = 444;
	private final int MSG_AUTO_SEARCH_ERROR = 521; //联想搜索请求错误
	private final int MSG_NETWORK_CHECK = 666;
	
	/**
	 * Returns the root vertical layout and, as a side effect, assigns the view fields that
	 * initListeners later dereferences, so it must run first. In the layout params, -1 is
	 * MATCH_PARENT and -2 is WRAP_CONTENT, and dip values go through DensityUtil so sizes scale
	 * with screen density.
	 */
	private View buildLayout() {  //动态创建界面布局
		Context context = getApplicationContext();
		
		LinearLayout layout = new LinearLayout(getApplicationContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new LayoutParams(-1, -1));
		layout.setBackgroundColor(Color.parseColor("#efefef"));
		
		//最上层标题行内容
		LinearLayout topbarContainer = new LinearLayout(getApplicationContext());
		topbarContainer.setOrientation(LinearLayout.HORIZONTAL);
		topbarContainer.setLayoutParams(new LayoutParams(-1, DensityUtil.dip2px(getApplicationContext(), 60)));
		topbarContainer.setPadding(DensityUtil.dip2px(getApplicationContext(), 8), 0, DensityUtil.dip2px(getApplicationContext(), 8), 0);
		topbarContainer.setBackgroundColor(Color.parseColor("#eeeeee"));
		
		LinearLayout searchBarLayout = new LinearLayout(context);
		searchBarLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Width -1 with weight 1 makes the search bar take what remains of the row after the fixed
		// 62dp cancel container.
		LayoutParams searchBarLayoutParams = new LayoutParams(-1, DensityUtil.dip2px(context, 42));
		searchBarLayoutParams.weight = 1;
		searchBarLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		searchBarLayout.setLayoutParams(searchBarLayoutParams);
		// The 1dp padding over a gray background shows as a 1dp gray border around the white
		// children.
		searchBarLayout.setPadding(DensityUtil.dip2px(context, 1), DensityUtil.dip2px(context, 1), DensityUtil.dip2px(context, 1), DensityUtil.dip2px(context, 1));
		searchBarLayout.setBackgroundColor(Color.parseColor("#c1c1c1"));
		
			 ImageView logoView = new ImageView(context);
			 logoView.setLayoutParams(new LayoutParams(-2, -1));
			 logoView.setBackgroundColor(Color.parseColor("#ffffff"));
			 logoView.setPadding(DensityUtil.dip2px(context, 9), 0, DensityUtil.dip2px(context,9),0);
			 logoView.setImageDrawable(DrawableLoader.loadDrawable(context.getApplicationContext(), "baidu_logo.png"));
			 searchBarLayout.addView(logoView);
			
			 ImageView dividerView = new ImageView(context);
			 dividerView.setLayoutParams(new LayoutParams(DensityUtil.dip2px(context, 1), -1));
			 dividerView.setBackgroundColor(Color.parseColor("#efefef"));
			 searchBarLayout.addView(dividerView);
			 
			 searchInput = new EditText(context);
			 // Weight 1 lets the input fill the space between the logo divider and the 40dp clear
			 // button.
			 LayoutParams searchInputLayoutParams = new LayoutParams(-2, DensityUtil.dip2px(context, 45));
			 searchInputLayoutParams.weight = 1;
			 searchInputLayoutParams.gravity = Gravity.CENTER_VERTICAL;
			 searchInput.setLayoutParams(searchInputLayoutParams);
			 searchInput.setHint("百度一下");
			 searchInput.setPadding(DensityUtil.dip2px(context, 8), 0, 0, 0);
			 searchInput.setHintTextColor(Color.parseColor("#dddddd"));
			 searchInput.setBackgroundColor(Color.parseColor("#ffffff"));
			 searchInput.setSingleLine();
			 searchInput.setTextColor(Color.BLACK);
			 searchInput.setCursorVisible(true);
			 // The keyboard shows a search action, which the editor-action listener set in
			 // initListeners receives.
			 searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			 setCursorDrawableColor(searchInput, Color.BLACK);
			 searchBarLayout.addView(searchInput);
			 
			 clearInputButton = new ImageButton(context);
			 LayoutParams clearInputButtonLayoutParams = new LayoutParams(DensityUtil.dip2px(context, 40), DensityUtil.dip2px(context, 40));
			 clearInputButtonLayoutParams.gravity = Gravity.CENTER_VERTICAL;
			 clearInputButton.setLayoutParams(clearInputButtonLayoutParams);
			 clearInputButton.setBackgroundColor(Color.parseColor("#ffffff"));
			 clearInputButton.setVisibility(View.GONE);
			 searchBarLayout.addView(clearInputButton);
		
		 topbarContainer.addView(searchBarLayout);
		 
		 cancelContainer = new RelativeLayout(context);
		 // The 61x40 button inside this 62x42 gray container leaves a thin gray edge around it.
		 LayoutParams cancelContainerLayoutParams = new LayoutParams(DensityUtil.dip2px(context, 62), DensityUtil.dip2px(context, 42));
		 cancelContainerLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		 cancelContainer.setLayoutParams(cancelContainerLayoutParams);
		 cancelContainer.setBackgroundColor(Color.parseColor("#c1c1c1"));
		 
			cancelButton = new Button(context);
			RelativeLayout.LayoutParams cancelButtonLayout = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context,	61),DensityUtil.dip2px(context, 40)); 
			cancelButtonLayout.addRule(RelativeLayout.CENTER_VERTICAL);
			cancelButton.setLayoutParams(cancelButtonLayout);
			cancelButton.setText("取消");
			cancelButton.setTextColor(Color.BLACK);
			cancelButton.setBackgroundColor(Color.parseColor("#f7f7f7"));
			cancelContainer.addView(cancelButton);
			
		topbarContainer.addView(cancelContainer);

		layout.addView(topbarContainer);
		
		//标题行分割条
		ImageView divider = new ImageView(context);
		divider.setLayoutParams(new LayoutParams(-1, DensityUtil.dip2px(context, 1)));
		divider.setBackgroundColor(Color.parseColor("#c1c1c1"));
		layout.addView(divider);
		
		//中部网络内容区布局
		FrameLayout contentLayout = new FrameLayout(context);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
	
		
		//推荐与搜索历史布局
		ScrollView recommendContainerScrollView = new ScrollView(context);
		recommendContainerScrollView.setVerticalScrollBarEnabled(false);
		recommendContainerScrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
			recommendContainer = new LinearLayout(context);
			recommendContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
			recommendContainer.setOrientation(LinearLayout.VERTICAL);
			// Hidden at start; initListeners keeps it hidden when the screen opens with a keyword.
			recommendContainer.setVisibility(View.GONE);
			
			
			networkErrorBanner = new LinearLayout(context);
			networkErrorBanner.setLayoutParams(new LinearLayout.LayoutParams(-1,DensityUtil.dip2px(context, 30)));
			networkErrorBanner.setVisibility(View.GONE);
			networkErrorBanner.setGravity(Gravity.CENTER_VERTICAL);
			networkErrorBanner.setOrientation(LinearLayout.HORIZONTAL);
			networkErrorBanner.setBackgroundColor(Color.parseColor("#fff1b4"));
			networkErrorBanner.setPadding(DensityUtil.dip2px(context, 15), 0,DensityUtil.dip2px(context, 15), 0);
			
			ImageView networkIcon = new ImageView(context);
			networkIcon.setLayoutParams(new LayoutParams(-2, -2));
			networkErrorBanner.addView(networkIcon);
			
			TextView networkTipText = new TextView(context);
			// The third argument is weight 1, so the text stretches and pushes the arrow icon to
			// the right end.
			networkTipText.setLayoutParams(new LayoutParams(-2, -2, 1));
			networkTipText.setTextColor(Color.BLACK);
			networkTipText.setPadding(DensityUtil.dip2px(context, 5),0, 0, 0);
			networkTipText.setText("世界上最遥远的距离就是没网！检查网络设置");
			networkErrorBanner.addView(networkTipText);
			
			ImageView arrowIcon = new ImageView(context);
			arrowIcon.setLayoutParams(new LayoutParams(-2, -2));
			networkIcon.setImageDrawable(DrawableLoader.loadDrawable(getApplicationContext(),"search_neterror.png"));
			arrowIcon.setImageDrawable(DrawableLoader.loadDrawable(getApplicationContext(),"search_neterror_arrow.png"));
			networkErrorBanner.addView(arrowIcon);
				
			recommendContainer.addView(networkErrorBanner);
			
			TextView hotLabelTextView = new TextView(context);
			hotLabelTextView.setLayoutParams(new LayoutParams(-1,DensityUtil.dip2px(context, 40)));
			hotLabelTextView.setText("热门推荐");
			hotLabelTextView.setTextSize(20);
			hotLabelTextView.setTextColor(Color.parseColor("#505050"));
			hotLabelTextView.setBackgroundColor(Color.parseColor("#ffffff"));
			hotLabelTextView.setPadding(DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 8), 0, DensityUtil.dip2px(context, 8));
			recommendContainer.addView(hotLabelTextView);
			
			ImageView dividerImg1 = new ImageView(context);
			dividerImg1.setLayoutParams(new LayoutParams(-1,DensityUtil.dip2px(context, 2)));
			recommendContainer.addView(dividerImg1);
			
			recommendGrid = new GridView(context);
			recommendGrid.setLayoutParams(new LayoutParams(-1, -2));
			recommendGrid.setPadding(DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 20 ), 0);
			recommendGrid.setBackgroundColor(Color.parseColor("#ffffff"));
			// Two columns lay out the hot words in pairs.
			recommendGrid.setNumColumns(2);
			recommendContainer.addView(recommendGrid);
			
			FrameLayout historyLabelFrameLayout = new FrameLayout(context);
			LayoutParams historyLabelFrameLayoutParams = new LayoutParams(-1, DensityUtil.dip2px(context,40));
			historyLabelFrameLayoutParams.topMargin = DensityUtil.dip2px(context, 10);
			historyLabelFrameLayout.setLayoutParams(historyLabelFrameLayoutParams);
			historyLabelFrameLayout.setPadding(DensityUtil.dip2px(context, 20), 0, DensityUtil.dip2px(context, 10), 0);
			historyLabelFrameLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			
				TextView historyLabelTextView = new TextView(context);
				FrameLayout.LayoutParams historyLabelTextViewParams = new FrameLayout.LayoutParams(-2, -2);
				// Label and clear-history button share one FrameLayout row, pinned left and right
				// by gravity.
				historyLabelTextViewParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL; 
				historyLabelTextView.setLayoutParams(historyLabelTextViewParams);
				historyLabelTextView.setTextSize(20);
				historyLabelTextView.setText("搜索历史");
				historyLabelTextView.setTextColor(Color.parseColor("#505050"));
				historyLabelFrameLayout.addView(historyLabelTextView);
				
				clearHistoryButton = new  ImageButton (context);
				FrameLayout.LayoutParams clearHistoryButtonParams = new FrameLayout.LayoutParams(-2, -2);
				clearHistoryButtonParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				clearHistoryButton.setLayoutParams(clearHistoryButtonParams);
				clearHistoryButton.setBackgroundColor(Color.TRANSPARENT);
				clearHistoryButton.setImageDrawable(DrawableLoader.loadDrawable(getApplicationContext(),"btn_history_cancel.png"));
				historyLabelFrameLayout.addView(clearHistoryButton);
				
			recommendContainer.addView(historyLabelFrameLayout);
			
			ImageView dividerImg2 = new ImageView(context);
			dividerImg2.setLayoutParams(new LayoutParams(-1, DensityUtil.dip2px(context, 2)));
			recommendContainer.addView(dividerImg2);
			
			historyListView = new ListView(context);
			historyListView.setLayoutParams(new LayoutParams(-1, -2, 1));
			historyListView.setPadding(DensityUtil.dip2px(context, 20), 0, DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 10));
			historyListView.setBackgroundColor(Color.parseColor("#ffffff"));
			// A null divider draws no line between history rows.
			historyListView.setDivider(null);
			historyListView.setVerticalScrollBarEnabled(false);
			recommendContainer.addView(historyListView);	
			
		recommendContainerScrollView.addView(recommendContainer);
		contentLayout.addView(recommendContainerScrollView);
		
		//加载页面布局
		webContainer = ViewFactory2.createLinearLayout(context);
		webContainer.setVisibility(View.GONE);
		
			// Built with the activity rather than the application context used by most views here.
			webView = new FoundWebView(SearchResult.this);
			webView.setLayoutParams(new LayoutParams(-1, -2, 1));
			webContainer.addView(webView);
			
			ImageView dividerImageView = new ImageView(getApplicationContext());
			dividerImageView.setLayoutParams(new LayoutParams(-1, 1));
			dividerImageView.setBackgroundColor(Color.parseColor("#c1c1c1"));
			webContainer.addView(dividerImageView);
			
			LinearLayout buttonsLayout = new LinearLayout(getApplicationContext());
			buttonsLayout.setLayoutParams(new LayoutParams(-1, -2));
			buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
			buttonsLayout.setBackgroundColor(Color.parseColor("#efefef"));
			
				shareButton = new ImageButton(getApplicationContext());
				// All four buttons are wrap-width with weight 1, so they share the bar's leftover
				// width equally.
				shareButton.setLayoutParams(new LayoutParams(-2, -2, 1));
				shareButton.setPadding(DensityUtil.dip2px(getBaseContext(), 10), DensityUtil.dip2px(getBaseContext(), 10), DensityUtil.dip2px(getBaseContext(), 10), DensityUtil.dip2px(getBaseContext(), 10));
				shareButton.setImageDrawable(DrawableLoader.loadDrawable(getApplicationContext(),"btn_Share1.png"));
				shareButton.setBackgroundColor(Color.TRANSPARENT);
				buttonsLayout.addView(shareButton);
				
				goBackButton = new ImageButton(getApplicationContext());
				goBackButton.setLayoutParams(new LayoutParams(-2, -2, 1));
				goBackButton.setPadding(DensityUtil.dip2px(getBaseContext(), 10), DensityUtil.dip2px(getBaseContext(), 10), DensityUtil.dip2px(getBaseContext(), 10), DensityUtil.dip2px(getBaseContext(), 10));
				goBackButton.setImageDrawable(DrawableLoader.loadDrawable(getApplicationContext(),"btn_GoBack2.png"));
				goBackButton.setBackgroundColor(Color.TRANSPARENT);
				buttonsLayout.addView(goBackButton);
				
				reloadButton = new ImageButton(getApplicationContext());
				reloadButton.setLayoutParams(new LayoutParams(-2, -2, 1));
				reloadButton.setPadding(DensityUtil.dip2px(getBaseContext(), 10), DensityUtil.dip2px(getBaseContext(), 10), DensityUtil.dip2px(getBaseContext(), 10), DensityUtil.dip2px(getBaseContext(), 10));
				reloadButton.setImageDrawable(DrawableLoader.loadDrawable(getApplicationContext(),"btn_Reload1.png"));
				reloadButton.setBackgroundColor(Color.TRANSPARENT);
				buttonsLayout.addView(reloadButton);
				
				forwardButton = new ImageButton(getApplicationContext());
				forwardButton.setLayoutParams(new LayoutParams(-2, -2, 1));
				forwardButton.setPadding(DensityUtil.dip2px(getBaseContext(), 10), DensityUtil.dip2px(getBaseContext(), 10), DensityUtil.dip2px(getBaseContext(), 10), DensityUtil.dip2px(getBaseContext(), 10));
				forwardButton.setImageDrawable(DrawableLoader.loadDrawable(getApplicationContext(),"btn_Forward2.png"));
				forwardButton.setBackgroundColor(Color.TRANSPARENT);
				buttonsLayout.addView(forwardButton);
				
			webContainer.addView(buttonsLayout);
		contentLayout.addView(webContainer);
		
		//页面加载错误布局
		errorView = new LinearLayout(context);
		// Centered in the content frame, over the web container.
		FrameLayout.LayoutParams errorParams = new FrameLayout.LayoutParams(-2, -2);
		errorParams.gravity = Gravity.CENTER;
		errorView.setLayoutParams(errorParams);
		errorView.setOrientation(LinearLayout.VERTICAL);
		errorView.setVisibility(View.GONE);
		errorView.setGravity(Gravity.CENTER_HORIZONTAL);

			ImageView errorImageView = new ImageView(context);
			errorImageView.setLayoutParams(new LayoutParams(-2, -2));
			errorImageView.setImageDrawable(DrawableLoader.loadDrawable(getApplicationContext(), "search_wifi.png"));
			errorView.addView(errorImageView);
			
			TextView errorTextView = new TextView(context);
			LayoutParams errorTextParams = new LayoutParams(-2, -2);
			errorTextParams.topMargin = DensityUtil.dip2px(context, 8);
			errorTextView.setLayoutParams(errorTextParams);
			errorTextView.setText("页面加载失败");
			errorTextView.setTextColor(Color.BLACK);
			errorTextView.setTextSize(20);
			errorView.addView(errorTextView);
			
			TextView errorTextView2 = new TextView(context);
			LayoutParams errorTextParams2 = new LayoutParams(-2, -2);
			errorTextParams2.topMargin = DensityUtil.dip2px(context, 8);
			errorTextView2.setLayoutParams(errorTextParams2);
			errorTextView2.setText("请确认网络连接是否正确！");
			errorTextView2.setTextColor(Color.parseColor("#505050"));
			errorView.addView(errorTextView2);
			
			refreshButton = new Button(context);
			LinearLayout.LayoutParams refreshButtonParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context,130), DensityUtil.dip2px(context,40));
			refreshButtonParams.topMargin = DensityUtil.dip2px(context, 10);
			refreshButton.setLayoutParams(refreshButtonParams);
			refreshButton.setTextColor(Color.WHITE);
			refreshButton.setText("刷新");
			refreshButton.setBackgroundColor(Color.parseColor("#4482ff"));
			errorView.addView(refreshButton);
			
		contentLayout.addView(errorView);
		
		//加载页面布局中的进度条
		loadingLayout = new LinearLayout(getApplicationContext());
		FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(-2, -2);
		loadingParams.gravity = Gravity.CENTER;
		loadingLayout.setLayoutParams(loadingParams);
		loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
		loadingLayout.setGravity(Gravity.CENTER);
		
			loadingLayout.addView(new ProgressBar(getApplicationContext()));
			loadingLayout.addView(ViewFactory2.createTextView(getApplicationContext(), "加载中"));		

		loadingLayout.setVisibility(View.GONE);
		contentLayout.addView(loadingLayout);
		
		autoSearchListView = new ListView(context);
		autoSearchListView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		autoSearchListView.setPadding(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 30), 0);
		autoSearchListView.setBackgroundColor(Color.parseColor("#ffffff"));
		autoSearchListView.setDivider(null);
		autoSearchListView.setVerticalScrollBarEnabled(false);
		autoSearchListView.setVisibility(View.GONE);
		// A transparent cache color hint keeps the white background from being replaced by a solid
		// color while the list scrolls.
		autoSearchListView.setCacheColorHint(Color.parseColor("#00000000"));
		contentLayout.addView(autoSearchListView);
		
		layout.addView(contentLayout);
		
		return layout;
	}
	
	/**
	 * Backslashes are doubled before quotes are escaped; the other order would double the
	 * backslashes just added. Example: a\b'c becomes a\\b\'c. Null is returned as null, which
	 * string concatenation in the callers turns into the text null.
	 */
	private static String escapeQuotes(String text) {  //转义反斜杠和单引号，避免破坏上传的JSON
		if (text == null) {
			return null;
		}
		return text.replace("\\", "\\\\").replace("'", "\\'");
	}
	
	/**
	 * Builds a one-entry log body in single-quoted JSON-like text (app key, channel, device id,
	 * keyword, current timestamp). execute gets a two-element array, body first and URL second.
	 * The ts query parameter is the current millisecond time, so each request URL is different.
	 */
	void uploadSearchLog(String keyword) {  //上传某条搜索关键词
		StringRestApiTask sendlog = new SearchApiTask( this, "POST");
		sendlog.execute(new String[] { "{'AppId':'"
						+ DeviceIdentityProvider.getInstance(getApplicationContext()).getAppKey() + "','Channel':'" + AdConfig.searchFrom
						+ "', 'DeviceId':'" + DeviceInfoUtils.getDeviceId(getApplicationContext())
						+ "','LogList': [{'KeyWorld':'" + escapeQuotes(keyword) +  "', 'PushOn':'" + currentTimestamp() + "'}]}",
				new ApiUrls(false).getBaseUrl() + "api/v2/Search?ts="
						+ System.currentTimeMillis() });
	}
	
	void uploadSearchHistory(List<SearchRecord> searchRecordList) {  //上传搜索历史
		StringRestApiTask sendhis = new HistoryUploadTask(this, "POST");
	    // Entries are joined with commas and none after the last: two records give {...},{...}, an
	    // empty list gives an empty LogList, and a null list throws NullPointerException at
	    // size().
	    String keywordList = "";
	    for(int i=0; i< searchRecordList.size(); i++){
	    	if(i == searchRecordList.size()-1){
		    	// Unlike uploadSearchLog, PushOn here is each record's stored getLastTime value,
		    	// not the current time.
		    	keywordList += "{'KeyWorld':'" + escapeQuotes(searchRecordList.get(i).getSearchInfo()) + "', 'PushOn':'" + searchRecordList.get(i).getLastTime() + "'}";
		    }else{
		    	keywordList += "{'KeyWorld':'" + escapeQuotes(searchRecordList.get(i).getSearchInfo()) + "', 'PushOn':'" + searchRecordList.get(i).getLastTime() + "'},";
		    }
	    }
		// Same body layout and endpoint as uploadSearchLog, with the whole list in LogList.
		sendhis.execute(new String[] { "{'AppId':'"
						+ DeviceIdentityProvider.getInstance(getApplicationContext()).getAppKey() + "','Channel':'" + AdConfig.searchFrom
						+ "', 'DeviceId':'" + DeviceInfoUtils.getDeviceId(getApplicationContext())
						+ "','LogList': [" + keywordList + "]}",
				new ApiUrls(false).getBaseUrl() + "api/v2/Search?ts="
						+ System.currentTimeMillis() });
	}
	
	/**
	 * Message codes are dispatched by SearchResultHandler. The code values carry no meaning
	 * other than being distinct from one another.
	 */
	Handler handler = new Handler(new SearchResultHandler(this));
	
	Runnable loadHistoryTask = new LoadHistoryTask(this);

	/**
	 * Registered for connectivity broadcasts at the end of initListeners and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
		  
	/**
	 * Needs the view fields from buildLayout and reads getIntent(). It attaches each listener,
	 * then either starts a search from the intent extras or loads recommendations, and last
	 * registers the connectivity receiver.
	 */
	private void initListeners() {  //监听器
		
		webView.setWebViewClient(new SearchResultWebClient(SearchResult.this)); //webview
		WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Single-column layout, overview mode, and LOAD_NO_CACHE, so each page load goes to the
        // network instead of the cache.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 

        webSettings.setLoadWithOverviewMode(true); 
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); 
		
        clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(this));   //删除历史数据监听
        
        goBackButton.setOnClickListener(new GoBackClickListener(this));   //网页后退监听
        		
        forwardButton.setOnClickListener(new GoForwardClickListener(this));//网页前进监听
		
		reloadButton.setOnClickListener(new ReloadClickListener(this));//网页刷新
		
		shareButton.setOnClickListener(new CloseClickListener(this));
	
		// Transparent selectors mean pressed rows and grid cells show no highlight.
		autoSearchListView.setSelector(new ColorDrawable(0x00000000));
		recommendGrid.setSelector(new ColorDrawable(0x00000000));
		historyListView.setSelector(new ColorDrawable(0x00000000));
		
		autoSearchListView.setOnItemClickListener(new SuggestItemClickListener(this));  //联想搜索item监听器
		
		historyListView.setOnItemClickListener(new HistoryItemClickListener(this)); //历史搜索item监听器
		 
        recommendGrid.setOnItemClickListener(new SearchItemClickListener(this)); //推荐搜索item监听器
        
        networkErrorBanner.setOnClickListener(new WifiSettingsClickListener(this)); //网络检查监听器
        
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));  //输入框搜索按钮监听器
        
        refreshButton.setOnClickListener(new RetryClickListener(this));  //检查网络后重试按钮
		
		searchInput.addTextChangedListener(new SearchTextWatcher(this));  //输入框内容变化监听器
        
        clearInputButton.setImageDrawable(DrawableLoader.loadDrawable(getApplicationContext(),"search_cancel.png"));
        clearInputButton.setOnClickListener(new ClearInputClickListener(this)); //输入框清除内容按钮点击监听器
		
        cancelButton.setOnClickListener(new CancelClickListener(this));  //取消按钮监听器
	    
		// A WebView holds one WebViewClient, so this one is the client in effect once
		// initListeners returns.
		webView.setWebViewClient(new PageStateWebClient(this)); // 网页加载事件监听
		searchInput.setOnClickListener(new SearchInputClickListener(this));//输入框点击监听
		//从其它页跳转
		if (getIntent().getExtras() != null) {
			keyword = getIntent().getExtras().getString("searchInfo");
			searchInput.setText(keyword);
			// Hides the suggestion and recommendation panels and moves focus to the cancel button,
			// so the search field does not keep focus.
			autoSearchListView.setVisibility(View.GONE);
			autoSearchListView.setAdapter(null);
			recommendContainer.setVisibility(View.GONE);
			cancelButton.setFocusable(true);
			cancelButton.setFocusableInTouchMode(true);
			cancelButton.requestFocus();
			cancelButton.requestFocusFromTouch();
			
			// With no network, only the error panel is shown and nothing is loaded or uploaded.
			if(NetworkUtil.isNetworkAvailable(this)){
				webContainer.setVisibility(View.VISIBLE);
				try {
					// The keyword is URL-encoded as UTF-8, and uid is the 32-hex-digit MD5 of the
					// app key. If encoding throws, the catch builds the same URL with the raw
					// keyword.
					searchUrl = "http://m.baidu.com/s?from=" + AdConfig.searchFrom + "&word=" + URLEncoder.encode(keyword, "utf8") + "&uid=" + this.md5((DeviceIdentityProvider.getInstance(getApplicationContext()).getAppKey()));
				} catch (Exception e) {
					searchUrl = "http://m.baidu.com/s?from=" + AdConfig.searchFrom + "&word=" + keyword + "&uid=" +  this.md5((DeviceIdentityProvider.getInstance(getApplicationContext()).getAppKey()));
				}

				webView.loadUrl(searchUrl);  //加载搜索内容
				// Reported only after the page load starts, and only when the network check
				// passed.
				uploadSearchLog(keyword);   //上传搜索内容
			}else{
				errorView.setVisibility(View.VISIBLE);
			}
	    }else{  
	    	// Calling run() directly executes the task on the current thread rather than starting
	    	// a new one.
	    	new LoadRecommendTask(this).run();  //加载推荐搜索内容
	    }
        
	    // CONNECTIVITY_ACTION fires when network connectivity changes, which drives the receiver.
	    IntentFilter intentFilter = new IntentFilter();  
	    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);   
	    registerReceiver(networkReceiver, intentFilter);  
	  }
	
	/**
	 * Formats the current time in the default time zone as the date, a literal T, the time with
	 * milliseconds, and a numeric offset such as +0800. A fresh SimpleDateFormat per call avoids
	 * sharing that non-thread-safe class.
	 */
	private String currentTimestamp() {
		long time = System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSSZZZ");
		return format.format(new Date(time));
	}
	
	/**
	 * Blocking GET that returns the UTF-8 body only for status 200 with an entity. Any other
	 * status, a missing entity or any exception yields an empty string, so callers see failure and
	 * an empty body alike. The client is shut down in finally, so each call opens and discards its
	 * own connections.
	 */
	public static String httpGetRequest(String url) {
		String rspContent = "";
		HttpClient cli = new DefaultHttpClient();
		try {
			HttpGet request = new HttpGet(url);
			HttpResponse rsp = cli.execute(request);
			if (rsp.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = rsp.getEntity();
				if (entity != null) {
					rspContent = EntityUtils.toString(entity, "utf-8");
				}
			}
		} catch (Exception e) {
			rspContent = "";
		} finally {
			cli.getConnectionManager().shutdown();
		}
		return rspContent;
	}
	
	/**
	 * Same contract as httpGetRequest but sends a POST with no request body, so any parameters
	 * must travel in the URL; a successful body is also logged.
	 */
	public static String httpPostRequest(String url) {
		String rspContent = "";
		HttpClient cli = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost(url);
			HttpResponse rsp = cli.execute(request);
			if (rsp.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = rsp.getEntity();
				if (entity != null) {
					rspContent = EntityUtils.toString(entity, "utf-8");
					LogUtil.log("result:"+rspContent);
				}
			}
		} catch (Exception e) {
			rspContent = "";
		} finally {
			cli.getConnectionManager().shutdown();
		}
		return rspContent;
	}
	
	/**
	 * Hashes the UTF-8 bytes of s into 32 lowercase hex digits, two per digest byte. A null s
	 * throws NullPointerException. Both checked exceptions are rethrown unchecked, since Java
	 * platforms are required to support MD5 and UTF-8.
	 */
	public static String md5(String s) {
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = java.security.MessageDigest
	                .getInstance("MD5");
	        digest.update(s.getBytes("UTF-8"));
	        byte messageDigest[] = digest.digest();
	         
	        // Create Hex String
	        StringBuilder builder = new StringBuilder(messageDigest.length * 2);
	        for (byte b : messageDigest) {
                // Masking turns the signed byte into 0..255, so byte -1 becomes 255 and is written
                // ff.
                int v = b & 0xff;
                // Values under 16 get a leading zero, so 10 is written 0a, not a, keeping every
                // byte two digits.
                if (v < 16) builder.append('0');
                builder.append(Integer.toHexString(v));
	          }
	        return builder.toString();
	    }
	    catch (NoSuchAlgorithmException e) {
	        throw new RuntimeException("Huh, MD5 should be supported?", e);
	    } catch (UnsupportedEncodingException e) {
	        throw new RuntimeException("Huh, UTF-8 should be supported?", e);
	    }
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Must come first because initListeners dereferences the view fields that buildLayout
		// assigns.
		setContentView(buildLayout());
		
		SearchLayoutHelper.getInstance().addActivity("search",this);
		
		final DeviceIdentityProvider deviceIdentityProvider = DeviceIdentityProvider
				.getInstance(getApplicationContext());

		// An empty app key only shows a toast; setup continues and the empty key still goes into
		// URLs and uploads.
		if (deviceIdentityProvider.getAppKey().equals("")) {
			Toast.makeText(getApplicationContext(), "配置文件中的appkey未配置！",
					Toast.LENGTH_LONG).show();
		}
		tracker = new SearchHistoryDao(getApplicationContext());  //数据操作对象
	    initListeners();  //开启监听

	}
	
	/**
	 * Releases what onCreate and initListeners acquired: it closes the history store and
	 * unregisters the connectivity receiver.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		tracker.close();
		if(networkReceiver != null){
		  unregisterReceiver(networkReceiver);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  //返回键监听
		// Back steps through web history while the web view has any; only when none is left does
		// the default handling finish the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();      //这个是 WebView  后退的方法 , 注重 并不是 Activty 中真正的结束  
			return true;           //在 Activty 中结束用户按下的 是 BACK 键
		} else {
			return super.onKeyDown(keyCode, event);  //真正结束
		}
	}

	/**
	 * Expects a JSON array whose element at index 1 is an array of strings: ["ab",["abc","abd"]]
	 * gives two records, abc and abd, each with enabled false. Success sends the list as
	 * MSG_AUTO_SEARCH_RESULT. Any parse error, such as a missing index 1, sends
	 * MSG_AUTO_SEARCH_ERROR instead, with no partial list.
	 */
	public void parseAutoSearch(String info) {
		List<SearchRecord> updateData = new ArrayList<SearchRecord>();
		try {
			JSONArray array = new JSONArray(info);
			JSONArray items = array.getJSONArray(1);
			for (int i = 0; i < items.length(); i++) {
				SearchRecord item = new SearchRecord();
				item.setSearchInfo(items.getString(i));
				item.setEnabled(false);
				updateData.add(item);
			}
			Message msg = handler.obtainMessage();
			msg.obj = updateData;
			msg.what = MSG_AUTO_SEARCH_RESULT;
			msg.sendToTarget();
		} catch (Exception e) {
			handler.sendEmptyMessage(MSG_AUTO_SEARCH_ERROR);
		}
	}
		
	/**
	 * Reads keys 1 through 6 of the data object, so at most six words, each given the top-level
	 * updatetime and its srchs count. An error stops the loop, but the list built so far is still
	 * sent with code 1006: a failure at key 4 sends three words, and an unparseable reply sends an
	 * empty list.
	 */
	public void parseRecommentInfo(String info) {
		List<RecommendWord> updateData = new ArrayList<RecommendWord>();
		try {
			JSONObject jsonObject = new JSONObject(info);
			JSONObject jsonData = jsonObject.getJSONObject("data");
			for(int i=1; i < 7; i++){
				RecommendWord recomend = new RecommendWord();
				recomend.setUpdateTime(jsonObject.getString("updatetime"));
				recomend.setWord(jsonData.getJSONObject(String.valueOf(i)).getString("word"));
				recomend.setSearchCount(jsonData.getJSONObject(String.valueOf(i)).getInt("srchs"));
				updateData.add(recomend);
			}
		} catch (Exception e) {

		}
		Message msg = handler.obtainMessage();
		msg.obj = updateData;
		msg.what = 1006;
		msg.sendToTarget();
	}

	/**
	 * Tints the cursor by reflection. It reads the cursor resource id from TextView's private
	 * mCursorDrawableRes, gets the internal editor from mEditor, and replaces its mCursorDrawable
	 * array with two drawables loaded from that resource. SRC_IN keeps each drawable's shape and
	 * replaces its color. Any failure, such as NoSuchFieldException for an absent field, is
	 * swallowed and the cursor stays as it was.
	 */
	public void setCursorDrawableColor(EditText editText, int color) {
		try {
			Field fCursorDrawableRes = TextView.class
					.getDeclaredField("mCursorDrawableRes");
			fCursorDrawableRes.setAccessible(true);
			int mCursorDrawableRes = fCursorDrawableRes.getInt(editText);
			Field fEditor = TextView.class.getDeclaredField("mEditor");
			fEditor.setAccessible(true);
			Object editor = fEditor.get(editText);
			Field fCursorDrawable = editor.getClass().getDeclaredField(
					"mCursorDrawable");
			fCursorDrawable.setAccessible(true);
			Drawable[] drawables = new Drawable[2];
			drawables[0] = editText.getContext().getResources()
					.getDrawable(mCursorDrawableRes);
			drawables[1] = editText.getContext().getResources()
					.getDrawable(mCursorDrawableRes);
			drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
			drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
			fCursorDrawable.set(editor, drawables);
		} catch (Throwable ignored) {
		}
	}
}
