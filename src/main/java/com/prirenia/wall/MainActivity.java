/*
 * Ad list screen. It builds its whole view tree in code, requests a page of ads in the background
 * and shows either the list or an error view with refresh and network-settings buttons. requestAds
 * sends device info plus the page number through AdListTask, whose result comes back to
 * MainMessageHandler as message 1003 and is bound by bindAdList. When device info is not ready, it
 * starts a LocationResolver and retries on message 1001. pageIndex, adCreatives,
 * adCreativeResponse and phoneInfo are shared with the handler, the listeners and the refresh and
 * load-more tasks.
 */
package com.prirenia.wall;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirenia.api.ApiUrls;
import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdCreative;
import com.prirenia.beans.AdCreativeList;
import com.prirenia.startmanager.AdManager;
import com.prirenia.util.LocationResolver;
import com.prirenia.util.LogUtil;
import com.prirenia.util.cache.CacheSettings;
import com.prirenia.util.information.AdConfig;
import com.prirenia.util.information.DeviceInfoUtils;
import com.prirenia.util.network.NetworkUtil;
import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableLoader;
import com.prirenia.view.AdListAdapter;
import com.prirenia.view.RefreshListView;
import com.prirenia.view.ViewFactory2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	private RelativeLayout topLayout;
	private LinearLayout titleBar;
	private LinearLayout listFooter;
	private LinearLayout overlayFooter;
	/**
	 * Package-visible so the handler, the listeners and the refresh and load-more tasks can reach
	 * it.
	 */
	RefreshListView adListView;
	AdListAdapter adapter;
	LinearLayout errorLayout;
	LinearLayout loadingLayout;
	private Button refreshButton;
	private Button settingsButton;
	private int screenHeight;
	/**
	 * Backing list of the adapter. Page 1 replaces its contents and later pages append to it, so
	 * the adapter sees every change through this same instance.
	 */
	List<AdCreative> adCreatives = new ArrayList<AdCreative>();
	/**
	 * Starts at 1. RefreshTask resets it to 1 and LoadMoreTask increments it, each before calling
	 * requestAds.
	 */
	int pageIndex = 1;//浏览的第几页
	/**
	 * Latest list response, set by MainMessageHandler. Its DId goes to the adapter and to the
	 * detail screen.
	 */
	AdCreativeList adCreativeResponse = null;
	String phoneInfo = "";
	/**
	 * Set when device info was unavailable, so the location result in message 1001 triggers
	 * another requestAds.
	 */
	boolean needsPhoneInfo = false;
	//主线程handler
	Handler handler = new Handler(new MainMessageHandler(this));
	
    /**
     * 创建界面
     */
    private void initViews(){
    	// titleBar is the root that onCreate passes to setContentView. The other views are stacked
    	// into it in this order: top bar, loading view, error view, list, then the frame with the
    	// floating footer.
    	titleBar = ViewFactory2.createLinearLayout(getApplicationContext());
    	
    	topLayout = ViewFactory2.createTitleBar(getApplicationContext());
    	
    	ImageView closeImageView = ViewFactory2.createBackArrow(getApplicationContext());
		
    	// Ids 1 and 2 let the divider and the title be placed relative to the arrow and the
    	// divider.
    	closeImageView.setId(1);
		closeImageView.setOnClickListener(new CloseClickListener(this));
		RelativeLayout.LayoutParams leftParams = ViewFactory2.createStartParams(getApplicationContext());
		topLayout.addView(closeImageView, leftParams);
		
		View topSpace = ViewFactory2.createDivider(getApplicationContext());
		topSpace.setId(2);
		// Placed to the right of view id 1, the back arrow.
		RelativeLayout.LayoutParams topParams = ViewFactory2.createRightOfParams(getApplicationContext(), 1);
		topLayout.addView(topSpace, topParams);
		
		TextView textView = ViewFactory2.createTitleText(getApplicationContext());
		// The title text is positioned against id 2, the divider.
		RelativeLayout.LayoutParams textlParams = ViewFactory2.createRelativeParams(2);
		textView.setText("应用推荐");
		topLayout.addView(textView,textlParams);
		
		titleBar.addView(topLayout);
		
		loadingLayout = ViewFactory2.createLoadingLayout(getApplicationContext());
		titleBar.addView(loadingLayout);
		
		errorLayout = ViewFactory2.createHiddenLayout(getApplicationContext());

		refreshButton = ViewFactory2.createButton(getApplicationContext(), "点击刷新");
		refreshButton.setOnClickListener((new RefreshClickListener(this)));
		settingsButton = ViewFactory2.createButton(getApplicationContext(), "设置网络");
		settingsButton.setOnClickListener(new WifiSettingsButtonListener(this));
		// Both error-view buttons wrap their width and are 50 dp tall, converted to pixels.
		RelativeLayout.LayoutParams layoutParams = ViewFactory2.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dipToPx(getApplicationContext(), 50));
		
		errorLayout.addView(refreshButton, layoutParams);
		errorLayout.addView(settingsButton, layoutParams);
		
		titleBar.addView(errorLayout);
		
		adListView = ViewFactory2.createScrollView(getApplicationContext());
		//创建ListView的Footer.
		listFooter = createFooter();
		// The same footer design is built twice: once as a list footer that scrolls with the rows,
		// and once floating outside the list. bindAdList shows one or the other depending on the
		// content height.
		adListView.addFooterView(listFooter);

		//创建浮动的Footer
		overlayFooter = createFooter();
		//使用FrameLayout承载浮动的Footer
		FrameLayout frameLayout=new FrameLayout(this);
	    // The frame that carries the floating footer is sized to match its parent in both
	    // directions.
	    ViewGroup.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
	    			ViewGroup.LayoutParams.MATCH_PARENT);
	    frameLayout.setLayoutParams(params);
	    
	    frameLayout.addView(overlayFooter);
	    
	    // The list wraps its content height, which leaves room below it for the frame with the
	    // floating footer.
	    titleBar.addView(adListView, ViewFactory2.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    titleBar.addView(frameLayout);
	    
    }
    
    //创建自定义的Footer
    private LinearLayout createFooter(){
    	// Builds into the overlayFooter field and returns it. Because initViews calls this twice,
    	// the field first holds the list footer and is then reassigned by the caller to the second
    	// footer.
    	overlayFooter = new LinearLayout(this);
    	overlayFooter.setOrientation(LinearLayout.HORIZONTAL);
    	// AbsListView params are used because the result can be added as a ListView footer;
    	// FILL_PARENT is the older name for MATCH_PARENT.
    	overlayFooter.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT,
                AbsListView.LayoutParams.FILL_PARENT));
    	
    	LinearLayout linearLayout = new LinearLayout(this);
    	linearLayout.setGravity(Gravity.CENTER_VERTICAL);
    	linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    	RelativeLayout.LayoutParams linearLayout1Params = new RelativeLayout.LayoutParams
    			(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
    	linearLayout1Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
    	overlayFooter.addView(linearLayout, linearLayout1Params);
    	
    	
    	ImageView bottomLogoImageView = new ImageView(this);
    	RelativeLayout.LayoutParams bottomLogoImageViewParams = new RelativeLayout.LayoutParams
    			((int)DensityUtil.dipToPx(getApplicationContext(), 80),(int)DensityUtil.dipToPx(getApplicationContext(), 20));
        bottomLogoImageView.setLayoutParams(bottomLogoImageViewParams);
        // Footer images are loaded by file name through DrawableLoader.
        bottomLogoImageView.setImageDrawable(DrawableLoader.loadDrawable(this, "logo.png"));
        // This padding is in raw pixels, unlike the dp sizes above.
        bottomLogoImageView.setPadding(5, 0, 0, 5);
        linearLayout.addView(bottomLogoImageView);
        
    	LinearLayout linearLayout2 = new LinearLayout(this);
    	// Right-aligned group, 25 dp tall, that holds the feedback icon and the feedback text.
    	linearLayout2.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
    	linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
    	linearLayout2.setPadding(0, 0, 10, 0);
    	RelativeLayout.LayoutParams linearLayout2Params = new RelativeLayout.LayoutParams
    			(RelativeLayout.LayoutParams.FILL_PARENT,  
    					(int)DensityUtil.dipToPx(getApplicationContext(), 25));
    	
    	linearLayout2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		overlayFooter.addView(linearLayout2, linearLayout2Params);
		
    	ImageView imageView = new ImageView(this);
    	RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams
    			(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(imageParams);
        imageView.setImageDrawable(DrawableLoader.loadDrawable(this, "instructions.png"));

    	TextView textView1 = new TextView(this);
        textView1.setText(" 赚取说明  |  ");
        textView1.setTextSize(14);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
        		(int)DensityUtil.dipToPx(getApplicationContext(), 60), 
        		(int)DensityUtil.dipToPx(getApplicationContext(), 20));
        param.gravity=Gravity.CENTER_VERTICAL;//垂直居中
        
    	ImageView imageView2 = new ImageView(this);
    	RelativeLayout.LayoutParams img2Params = new RelativeLayout.LayoutParams
    			(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
    	imageView2.setLayoutParams(img2Params);
        imageView2.setImageDrawable(DrawableLoader.loadDrawable(this, "feedback.png"));
        // 3 dp of left padding, converted to pixels.
        imageView2.setPadding(DensityUtil.dipToPx(getApplicationContext(), 3), 0, 0, 0);
        linearLayout2.addView(imageView2);

    	TextView textView2 = new TextView(this);
        textView2.setText(" 用户反馈");
        textView2.setTextSize(14);
        textView2.setFocusable(true);
        // Only the feedback text in this footer has a click listener; it goes through
        // ShowFeedbackListener.
        textView2.setOnClickListener(new ShowFeedbackListener(this));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
        		(int)DensityUtil.dipToPx(getApplicationContext(), 60), 
        		(int)DensityUtil.dipToPx(getApplicationContext(), 20));
        param2.gravity=Gravity.CENTER_VERTICAL;//垂直居中
        linearLayout2.addView(textView2, param2);
        
		overlayFooter.setPadding(0, 0, 0, 0);
		// Keeps the footer's children at the bottom and centred horizontally.
		overlayFooter.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    	return overlayFooter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, so this comes before initViews
		// and the content call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//初始化AdManager对象
		AdManager.Initialize(this);
		// Display height in pixels, kept for bindAdList's check of whether the rows fill the
		// screen.
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        initViews();
        setContentView(titleBar);
        // Cache settings are loaded before requestAds starts the first request.
        AdConfig.cacheSettings = CacheSettings.load();
        //请求广告
        requestAds();
    }
    
    /**
     * 设置列表是否显示。
     *
     * @param visible true=列表可见，false=列表不可见显示错误信息
     */
   final void setListVisible(final boolean visible) {
       // The visible branch also refreshes the adapter, so it needs an adapter that bindAdList has
       // already created for page 1.
       if (visible) {
    	   loadingLayout.setVisibility(View.GONE);
    	   errorLayout.setVisibility(View.GONE);
           adListView.setVisibility(View.VISIBLE);
           adapter.notifyDataSetChanged();
       }
       else {
    	   // The error branch leaves the list view's visibility as it was.
    	   loadingLayout.setVisibility(View.GONE);
    	   errorLayout.setVisibility(View.VISIBLE);
       }
   }
   
   //绑定列表数据
   final void bindAdList(){
	   /*
	    * 如果是第一页则新建适配器，否则在原有的adCreativeList上继续添加
	    */
	   if(pageIndex == 1){
		   // Page 1 replaces the data and builds a new adapter from the response's DId and the
		   // current phone info.
		   adCreatives.clear();
		   adCreatives.addAll(adCreativeResponse.getAdCreativeList());
		   adapter = new AdListAdapter(this, adCreatives,phoneInfo,adCreativeResponse.getDId());
		   adListView.setVisibility(View.VISIBLE);
		   adListView.setAdapter(adapter);
		   if(adapter == null){
			   return;
		   }
		   // The first row is inflated and measured with spec 0 (UNSPECIFIED) to estimate the
		   // height of one row.
		   View view = adapter.getView(0, null, adListView);
		   view.measure(0, 0);
		   int viewHeight = view.getMeasuredHeight();
		   LogUtil.debug("高度："+adapter.getCount() * view.getMeasuredHeight()+","+(screenHeight-topLayout.getHeight()-getStatusBarHeight()));
		   // Example: 6 rows of 120 px make 720 px. With a 1280 px screen, a 100 px top bar and a
		   // 50 px status bar, the space is 1130 px. Since 720 < 1130, the floating footer is
		   // shown and the list footer is hidden.
		   if(adapter.getCount() * view.getMeasuredHeight() < screenHeight-topLayout.getHeight()-getStatusBarHeight()){
			   listFooter.setVisibility(View.GONE);
			   overlayFooter.setVisibility(View.VISIBLE);
			   LogUtil.info("小");
		   }else{
			   // Otherwise the footer after the rows is shown; the floating footer's visibility is
			   // not changed here.
			   listFooter.setVisibility(View.VISIBLE);
			   LogUtil.info("大");
		   }
	   }else{
		   // Later pages append to the list the adapter already holds, so notifying the adapter is
		   // enough.
		   adCreatives.addAll(adCreativeResponse.getAdCreativeList());
		   adapter.notifyDataSetChanged();
		   if(adapter == null){
			   return;
		   }
		   View view = adapter.getView(0, null, adListView);
		   view.measure(0, 0);
		   int viewHeight = view.getMeasuredHeight();
		   LogUtil.debug("高度："+adapter.getCount() * view.getMeasuredHeight()+","+(screenHeight-topLayout.getHeight()-getStatusBarHeight()));
		   if(adapter.getCount() * view.getMeasuredHeight() < screenHeight-topLayout.getHeight()-getStatusBarHeight()){
			   listFooter.setVisibility(View.GONE);
			   overlayFooter.setVisibility(View.VISIBLE);
			   LogUtil.info("小");
		   }else{
			   listFooter.setVisibility(View.VISIBLE);
			   LogUtil.info("大");
		   }
	   }
	   // Both listeners are set again on every bind, replacing the earlier ones.
	   adListView.setOnItemClickListener(new AdItemClickListener(this));
	   
	   //设置下拉刷新回调
	   adListView.setOnRefreshListener(new AdListRefreshListener(this));
	   LogUtil.debug("listview高度："+adListView.getHeight()+",height:"+screenHeight);
   }
   
 //通过后台任务请求广告数据
   final void requestAds(){
	   //没有开启网络则无法获取广告列表
	   if(!NetworkUtil.isNetworkAvailable(this)){
		   setListVisible(false);
	   }else{
		   //获取设备信息
		   phoneInfo = DeviceInfoUtils.getPhoneInfo(this, "", 5, pageIndex);
		   //根据返回的设备信息去请求广告
		   if(phoneInfo != null && phoneInfo.length() != 0) {
			   // Non-empty phone info, built with the current pageIndex, is sent as the POST body,
			   // and the list URL gets a ts timestamp in milliseconds.
			   RestApiTask adListTask = new AdListTask(this,
	                    AdCreativeList.class,"POST");
			   LogUtil.debug(phoneInfo);
			   //execute方法接收到的参数会转递到RestApiTask的doInBackground方法中
			   adListTask.execute(new String[]{phoneInfo,
	                    new ApiUrls(false).getAdListUrl() + "?ts=" + System.currentTimeMillis()});
			   // Cleared so a later 1001 message does not start a second request.
			   needsPhoneInfo = false;
		   }else{
			   // With empty device info, locating starts. MainMessageHandler then retries on
			   // message 1001, rebuilding the info from the string that message carries, for page
			   // 1.
			   LocationResolver resolver = new LocationResolver(this,handler);
		       resolver.startLocating();
			   needsPhoneInfo = true;
		   }
	   }
	   
   }

	/**获取状态栏高度，反射失败时从窗口可见区域获取*/
	private int getStatusBarHeight() { 
        // Reads the internal status_bar_height dimension id by reflection and converts it to
        // pixels. If any step throws, it falls back to the top edge of the window's visible
        // display frame.
        int result = 0;  
        try {  
	            Class<?> c = Class.forName("com.android.internal.R$dimen");  
	            Object obj = c.newInstance();  
	            Field field = c.getField("status_bar_height");  
	            int x = Integer.parseInt(field.get(obj).toString());  
	            result = getResources().getDimensionPixelSize(x);  
        } catch (Exception e1) { 
            e1.printStackTrace();  
            Rect frame = new Rect();  
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);  
            result = frame.top;  
        }
        return result;  
    } 
}
