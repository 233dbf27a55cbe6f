/*
 * Builds a referral-sharing screen. setView sizes the header, buttons and labels from the screen
 * width, picks the title and visibility by channel, and queues a banner image load through
 * myhandler. onClick sends taps to a detail screen, a download screen, closing, a ShareSDK share
 * menu, or the system share chooser. The share-menu branch writes path and text into fields that
 * ShareListener reads back when a platform is picked, so both must be set before show(). The three
 * ShareSDK listener methods pack an outcome code into a Message, and handleMessage turns that code
 * into a toast.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.share.ShareMenu;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Serves as the click listener for its own views, as the Callback that UIHandler delivers share
 * results to, and as the ShareSDK action listener.
 */
public class ShareActivity extends MainBaseActivity implements OnClickListener,Callback,PlatformActionListener{

	private ImageView back;
	private Button btsinge,btmore,btdownload,share_detail,share_author,share_location;
	private TextView title_logo_text;
	private TextView tvText1;
	private TextView tvText2;
	private TextView tvText3;
	private TextView tvText4;
	private RelativeLayout Top_layout;
	ImageView share_img;
	/**
	 * Universal Image Loader singleton, so its disk cache is shared with every other screen that
	 * uses it.
	 */
	ImageLoader imageLoader=ImageLoader.getInstance();
	/**
	 * Package-visible so ShareListener can read them, and the listener can also replace text; both
	 * are null until the first share_author tap.
	 */
	String path,text;
	DisplayImageOptions options;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		application.finishedActivities.add(ShareActivity.this);
		// Must run before any ShareSDK menu is shown; onDestroy makes the matching stopSDK call.
		ShareSDK.initSDK(this.getApplicationContext());
		setView();
	}
	
	/**
	 * Created during field initialisation, so it is bound to the thread that constructs the
	 * activity and dispatchMessage runs there; the worker thread in setView only posts what 1100
	 * to it, which keeps displayImage off that worker thread.
	 */
	Handler myhandler=new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 1100:
				imageLoader.displayImage("http://img.shareapp.example/apk/tg.jpg", share_img,options);
				break;
			}
		}
	};

	private void setView() {
		
		// RGB_565 uses 2 bytes per pixel, so a 1080 by 400 banner decodes to 864,000 bytes instead
		// of the 1,728,000 that ARGB_8888 would use; images are cached on disk only, not in
		// memory.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		Top_layout=(RelativeLayout) findViewById(R.id.Top_layout);
		// The LayoutScaler maps are cast to Integer, so a missing key yields null and unboxing
		// throws a NullPointerException.
		Top_layout.getLayoutParams().height=(Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
		
		RelativeLayout logo_layout=(RelativeLayout) findViewById(R.id.logo_layout);
		logo_layout.getLayoutParams().height=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		logo_layout.getLayoutParams().width=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		
		title_logo_text=(TextView) findViewById(R.id.title_logo_text);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in raw pixels; the stored value is
		// a string, and a non-numeric one makes parseInt throw NumberFormatException.
		title_logo_text.setTextSize(0,Integer.parseInt(fontsize.get("title_font_size")));
		
		back=(ImageView)findViewById(R.id.back);
		back.setOnClickListener(this);
		back.getLayoutParams().width=(Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
		back.getLayoutParams().height=(Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);
		
		btmore = (Button) findViewById(R.id.btmore);
		btdownload = (Button) findViewById(R.id.btdownload);
		btsinge = (Button) findViewById(R.id.btsinge);
		// INVISIBLE rather than GONE, so the button still takes up its sized slot in the header;
		// it gets no click listener.
		btsinge.setVisibility(View.INVISIBLE);
		btsinge.getLayoutParams().height=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		btsinge.getLayoutParams().width=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		
		btdownload.getLayoutParams().height=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		btdownload.getLayoutParams().width=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		btdownload.setOnClickListener(this);
		
		btmore.getLayoutParams().height=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		btmore.getLayoutParams().width=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		btmore.setOnClickListener(this);
		
		share_detail = (Button) findViewById(R.id.share_detail);
		share_detail.setTextSize(0,Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		share_detail.getLayoutParams().height=(Integer) LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
		share_detail.setOnClickListener(this);
		
		share_author = (Button) findViewById(R.id.share_author);
		share_author.setOnClickListener(this);
		share_author.getLayoutParams().height=(Integer) LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
		share_author.setTextSize(0,Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		
		share_location = (Button) findViewById(R.id.share_location);
		share_location.setOnClickListener(this);
		share_location.getLayoutParams().height=(Integer) LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
		share_location.setTextSize(0,Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		
		tvText1 = (TextView) findViewById(R.id.tvText1);
		tvText1.setTextSize(0,Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		
		tvText2 = (TextView) findViewById(R.id.tvText2);
		tvText2.setTextSize(0,Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		
		tvText3 = (TextView) findViewById(R.id.tvText3);
		tvText3.setTextSize(0,Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		
		tvText4 = (TextView) findViewById(R.id.tvText4);
		tvText4.setTextSize(0,Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		
		share_img=(ImageView) findViewById(R.id.share_img);
		int imgheight=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("adv_height");
		share_img.getLayoutParams().height=imgheight;
		share_img.getLayoutParams().width=screenWidth;
		// umengChannel must be non-null. For channel "66", for example, the detail button and
		// banner are set to GONE, so the share_detail case in onClick cannot be reached; every
		// other channel, including "88", gets the rewarded title and both views.
		if (DistributionPlatformApplication.umengChannel.equals("65")||
				DistributionPlatformApplication.umengChannel.equals("66")||
				DistributionPlatformApplication.umengChannel.equals("67")||
				DistributionPlatformApplication.umengChannel.equals("98")) {
			title_logo_text.setText("推荐好友");
			share_detail.setVisibility(View.GONE);
			share_img.setVisibility(View.GONE);
		}else {
			title_logo_text.setText("推荐有奖");
			share_detail.setVisibility(View.VISIBLE);
			share_img.setVisibility(View.VISIBLE);
		}
		// Posts message 1100 whatever the channel, so the banner image is fetched even when
		// share_img is GONE.
		new Thread(new Runnable() {
            @Override
            public void run() {
            	Message message = ShareActivity.this.myhandler.obtainMessage(1100);
            	message.sendToTarget();
            }
        }).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_detail:
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), ShareDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.btdownload:
			startActivity(new Intent(this, DownManagementActivity.class));
	        break;
		case R.id.back:
			this.finish();
			break;
		case R.id.share_author:
			// Inflated with no parent and handed to the share menu through setCustomView.
			View view=getLayoutInflater().inflate(R.layout.share_link, null);
			
			// The default link ends with the current user's id, so getCurrentUser() must be
			// non-null here. For example, user id 42 gives path d.html?id=42, and text ends with
			// the same link.
			text = "我玩了一个手机赚钱的软件-黄金指，3分钟完成新人任务兑换了5元话费，建议你也去看看.地址：http://www.shareapp.example/d.html?id=" + application.getCurrentUser().getId();
			path = "http://www.shareapp.example/d.html?id=" + application.getCurrentUser().getId();
			// The listed channels replace the user id with the channel code. For "88", path uses
			// the channel code while text links a different page that keeps the user id.
			if (DistributionPlatformApplication.umengChannel.equals("65")) {
				
				path = "http://www.shareapp.example/c.html?id=65";
				text = "我玩了一个手机赚钱的软件-黄金指，3分钟完成新人任务兑换了5元话费，建议你也去看看.地址：http://www.shareapp.example/c.html?id=65";
				
			}else if (DistributionPlatformApplication.umengChannel.equals("66")) {
				
				path = "http://www.shareapp.example/c.html?id=66";
				text = "我玩了一个手机赚钱的软件-黄金指，3分钟完成新人任务兑换了5元话费，建议你也去看看.地址：http://www.shareapp.example/c.html?id=66";
				
			}else if (DistributionPlatformApplication.umengChannel.equals("67")) {
				
				path = "http://www.shareapp.example/c.html?id=67";
				text = "我玩了一个手机赚钱的软件-黄金指，3分钟完成新人任务兑换了5元话费，建议你也去看看.地址：http://www.shareapp.example/c.html?id=67";
				
			}else if (DistributionPlatformApplication.umengChannel.equals("88")) {
				path = "http://www.shareapp.example/c.html?id=88";
				text = "我玩了一个手机赚钱的软件-黄金指，3分钟完成新人任务兑换了5元话费，建议你也去看看.地址：http://www.shareapp.example/invite.html?id=" + application.getCurrentUser().getId();
				
			}else if (DistributionPlatformApplication.umengChannel.equals("98")) {
				path = "http://www.shareapp.example/c.html?id=98";
				text = "我玩了一个手机赚钱的软件-黄金指，3分钟完成新人任务兑换了5元话费，建议你也去看看.地址：http://www.shareapp.example/c.html?id=98";
				
			}
			  // Each tap builds a fresh menu; ShareListener receives this activity so it can read
			  // path and text at the moment a platform is chosen.
			  final ShareMenu  oks = new ShareMenu();
		        oks.disableSSOWhenAuthorize();
		       oks.setNotification(R.drawable.logofold_3_3, this.getString(R.string.app_name));
		       Platform.ShareParams sp = new Platform.ShareParams();
			   sp.setShareType(4);
			   oks.setTitle("黄金指");
			   oks.setTitleUrl(path);
			   oks.setText(text);
			   oks.setSite("黄金指");
			   oks.setSiteUrl(path);
			   oks.setComment("很好！"); 
			   // Called for each platform just before sending, which is where ShareListener
			   // tailors the parameters.
			   oks.setShareContentCustomizeCallback(new ShareListener(this,oks));
			   oks.setSilent(false);
			   oks.setDialogMode();
			   oks.setCustomView(view);
			   oks.show(this);
			break;
		case R.id.share_location:
			// Shares plain text through the system chooser instead of ShareSDK. It applies the
			// same channel overrides except "88", so channel 88 falls back to the user-id link
			// here.
			Intent textIntent = new Intent(Intent.ACTION_SEND);
			textIntent.setType("text/plain");
			String body = "我玩了一个手机赚钱的软件-黄金指，3分钟完成新人任务兑换了5元话费，建议你也去看看.地址：http://www.shareapp.example/d.html?id=" + application.getCurrentUser().getId();
			if (DistributionPlatformApplication.umengChannel.equals("65")) {
				body = "我玩了一个手机赚钱的软件-黄金指，3分钟完成新人任务兑换了5元话费，建议你也去看看.地址：http://www.shareapp.example/c.html?id=65";
			}else if (DistributionPlatformApplication.umengChannel.equals("66")) {
				body = "我玩了一个手机赚钱的软件-黄金指，3分钟完成新人任务兑换了5元话费，建议你也去看看.地址：http://www.shareapp.example/c.html?id=66";
			}else if (DistributionPlatformApplication.umengChannel.equals("67")) {
				body = "我玩了一个手机赚钱的软件-黄金指，3分钟完成新人任务兑换了5元话费，建议你也去看看.地址：http://www.shareapp.example/c.html?id=67";
			}else if (DistributionPlatformApplication.umengChannel.equals("98")) {
				body = "我玩了一个手机赚钱的软件-黄金指，3分钟完成新人任务兑换了5元话费，建议你也去看看.地址：http://www.shareapp.example/c.html?id=98";
			}
			textIntent.putExtra(Intent.EXTRA_TEXT, body);
			startActivity(Intent.createChooser(textIntent, "选择分享"));
			break;
		default:
			break;
		}
	}
	@Override
	public void onCancel(Platform arg0, int arg1) {
		Log.i("result", "取消分享");
		// Outcome code 3 means cancelled; arg2 carries the platform action code and obj the
		// platform.
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = 3;
		msg.arg2 = arg1;
		msg.obj = arg0;
		// Routes the message through ShareSDK's UIHandler to this activity's handleMessage, which
		// shows the toast.
		UIHandler.sendMessage(msg, this);
	}
	@Override
	public void onComplete(Platform arg0, int arg1,
			HashMap<String, Object> arg2) {
		Message msg=new Message();  
     	msg.what = 0;
        // Outcome code 1 means completed; the returned HashMap is not forwarded.
        msg.arg1 = 1;
        msg.arg2 = arg1;
        msg.obj = arg0;
        UIHandler.sendMessage(msg,this);  
	}
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		arg2.printStackTrace();
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = 2;
		msg.arg2 = arg1;
		// Unlike the other two callbacks, obj holds the Throwable rather than the platform;
		// handleMessage reads only arg1.
		msg.obj = arg2;
		UIHandler.sendMessage(msg, this);
	}
	@Override
	public boolean handleMessage(Message msg) {
		// Only what 0 is handled, and arg1 picks the toast: 1 gives completed, 2 failed, 3
		// cancelled; any other code shows nothing. Returning false reports the message as
		// unhandled to the caller.
		switch (msg.what) {
        case 0: {
        	switch (msg.arg1) {
			case 1: {
	    		Toast.makeText(this, "分享完成", Toast.LENGTH_SHORT).show();
			}
			break;
			case 2: {
				Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
			}
			break;
			case 3: {
				Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
				
			}
			break;
			}
        }
        break;
        }
		return false;
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with onPause so each visit is timed.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what initSDK set up in onCreate.
        ShareSDK.stopSDK(this);
    }

}
