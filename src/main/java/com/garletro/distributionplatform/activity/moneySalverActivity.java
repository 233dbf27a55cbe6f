/*
 * Runs a timed "steal gold" screen: tapping the button sends a request through AppManager, and
 * handlerMessage turns the reply code into button text, tag and enabled state, toasts, and a snow
 * animation on success. The button's tag carries the state between clicks and replies; only -1,
 * set in initView, lets a click send a request. RefreshHandler redraws the SnowView every 100 ms
 * until the view reports through showfinsh that it has finished. onCreate fills a marquee with ten
 * randomly generated harvest entries, and prepares a sound player only when the ringer is in
 * normal mode.
 */
package com.garletro.distributionplatform.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.AppManager;
import com.garletro.distributionplatform.util.DbFileHelper;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.MarqueTextView;
import com.garletro.distributionplatform.weight.SnowFinishListener;
import com.garletro.distributionplatform.weight.SnowView;

import java.io.IOException;
import java.util.Random;

/**
 * 偷取礼包activity
 *
 */

public class moneySalverActivity extends MainBaseActivity implements OnClickListener, SnowFinishListener
{
	private ImageView img_salver;
	private ProgressBar progressBar_load, progressBar_load1;
	private Button still;
	private TextView tv_money_days;
	/**
	 * Built in onCreate on the base class's handler; replies to its requests are handled in
	 * handlerMessage.
	 */
	private AppManager manager;
	
	private MediaPlayer mediaPlayer;
	/**
	 * Starts true in initView and is cleared there when the ringer is not in normal mode;
	 * initBeepSound creates a player only while it is true.
	 */
	private boolean playBeep;
	private static final float BEEP_VOLUME = 0.50f;
	private boolean vibrate;
	
	// 雪花@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
	boolean flag = false;
	/**
	 * Redrawn by mRedrawHandler while flag is false; flag is set by showfinsh and cleared by
	 * update.
	 */
	SnowView snow;
	Random rd = new Random();
	
	// 跑马灯
	MarqueTextView tv_touqu;
	
	/**
	 * The digit pool for the masked number tails; its length of ten also sets how many entries
	 * random_shouhuo builds.
	 */
	int[] nms = new int[]
	{ 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 };
	
	/**
	 * Three-digit prefixes; each generated entry starts with one of them chosen at random.
	 */
	String[] numbs1 = new String[]
	{ "139", "138", "137", "136", "135", "134", "159", "158", "152", "151",
			"150", "157", "188", "187", "130", "131", "132", "155", "156",
			"186", "185", "133", "153", "189", "180", "177" };
	
	String[] golds = new String[]
	{ "5", "10" };
	
	/**
	 * Kept as a field and appended to without clearing, so any further call to random_shouhuo adds
	 * to the earlier text.
	 */
	StringBuffer sb = new StringBuffer();
	
	private RefreshHandler mRedrawHandler = new RefreshHandler(this);
	
	/**
	 * Drives the snow animation by reposting message 0 to itself while the activity's flag stays
	 * false.
	 */
	class RefreshHandler extends Handler
	{
		final moneySalverActivity activity;
		
		RefreshHandler(moneySalverActivity paramMoneySalverActivity)
		{
			this.activity = paramMoneySalverActivity;
		}
		
		/**
		 * Each tick either redraws the snow and schedules the next tick 100 ms later, or hides the
		 * snow once flag is true and stops rescheduling.
		 */
		public void handleMessage(Message msg)
		{
			if (!this.activity.flag)
			{
				activity.snow.invalidate();
				sleep(100L);
			} else
			{
				activity.snow.setVisibility(View.GONE);
			}
		}
		
		public void sleep(long paramLong)
		{
			// Removing any pending message 0 first keeps at most one tick queued, so calling sleep
			// again does not speed up the redraw rate.
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), paramLong);
		}
	}
	
	/**
	 * Called by SnowView as its finish listener; the next handler tick sees the flag and hides the
	 * view.
	 */
	@Override
	public void showfinsh()
	{
		flag = true;
	}
	
	/**
	 * Resets flag before starting the fall and the ticks; otherwise a flag left true by an earlier
	 * run would hide the snow on the first tick.
	 */
	public void update()
	{
		flag = false;
		snow.setVisibility(View.VISIBLE);
		snow.startFall();
		mRedrawHandler.sleep(100);
	}
	
	private void getdate(String userid)
	{
		manager.loadAppVersion(userid);
	}
	
	/**
	 * 初始化声音
	 */
	private void initBeepSound(String resource)
	{
		// Builds and prepares the player only once, and only while playBeep is true.
		if ((playBeep) && (this.mediaPlayer == null))
		{
			if (this.mediaPlayer == null)
			{
				setVolumeControlStream(3);
				this.mediaPlayer = new MediaPlayer();
				this.mediaPlayer.setAudioStreamType(3);
				this.mediaPlayer.setOnCompletionListener(this.beepListener);
			}
			try
			{
				
				// The clip is read from DbFileHelper.basePath plus the given name, for example
				// basePath + "shake.ogg".
				this.mediaPlayer.setDataSource(DbFileHelper.basePath + resource);
				this.mediaPlayer.setVolume(0.5F, 0.5F);
				this.mediaPlayer.prepare();
			} catch (IOException e)
			{
				// On a failed load the player is dropped, so later code finds it null.
				this.mediaPlayer = null;
			}
		}
	}
	
	/**
	 * Rewinds the finished clip to the start so it can be played again.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener()
	{
		
		@Override
		public void onCompletion(MediaPlayer mp)
		{
			mp.seekTo(0);
		}
	};
	
	private void initView()
	{
		RelativeLayout relativeLayout_title = (RelativeLayout) findViewById(R.id.top);
		relativeLayout_title.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				this.screenWidth,
				((Integer) LayoutScaler.getHomeMenuSizes(this.screenWidth).get("title_height")).intValue()));
		
		LinearLayout mianlayout = (LinearLayout) findViewById(R.id.mianlayout);
		// At 640 pixels wide or less the main layout gets a fixed height of 460 instead of the one
		// in the layout file.
		if (screenWidth <= 640)
		{
			mianlayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
					this.screenWidth, 460));
		}
		
		ImageView imageView_back = (ImageView) findViewById(R.id.title_back);
		imageView_back.getLayoutParams().height = (Integer) LayoutScaler.getHomeMenuSizes(this.screenWidth).get("title_height");
		imageView_back.getLayoutParams().width = (Integer) LayoutScaler.getHomeMenuSizes(this.screenWidth).get("title_height");
		imageView_back.setOnClickListener(this);
		
		TextView textView_title = (TextView) findViewById(R.id.title_text);
		// Unit 0 is raw pixels; the size strings come from the base class's fontsize map and must
		// parse as integers.
		textView_title.setTextSize(0, Integer.parseInt(fontsize.get("title_font_size")));
		
		tv_money_days = (TextView) findViewById(R.id.tv_money_days);
		
		img_salver = (ImageView) findViewById(R.id.img_salver);
		progressBar_load1 = (ProgressBar) findViewById(R.id.progressBar_load1);
		progressBar_load = (ProgressBar) findViewById(R.id.progressBar_load);
		still = (Button) findViewById(R.id.still);
		// -1 is the "ready" state that onClick checks before sending a request.
		still.setTag(-1);
		still.setOnClickListener(this);
		
		TextView tv_shouhuo = (TextView) findViewById(R.id.tv_shouhuo);
		tv_shouhuo.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		
		TextView tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_phone.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		
		TextView tv_jine = (TextView) findViewById(R.id.tv_jine);
		tv_jine.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		
		tv_touqu = (MarqueTextView) findViewById(R.id.tv_touqu);
		// The marquee is 50 pixels tall at 640 pixels wide or less and 80 above that.
		tv_touqu.getLayoutParams().height = 80;
		if (screenWidth <= 640)
		{
			tv_touqu.getLayoutParams().height = 50;
		} else
		{
			tv_touqu.getLayoutParams().height = 80;
		}
		
		
		snow = (SnowView) findViewById(R.id.snowview);
		snow.init();
		snow.setFinishListener(this);
		
		// The snow view is given the full display size, passed height first.
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(
				localDisplayMetrics);
		snow.setScreenSize(localDisplayMetrics.heightPixels,
				localDisplayMetrics.widthPixels);
		
		playBeep = true;
		
		AudioManager audioManager = (AudioManager) getSystemService(this.AUDIO_SERVICE);
		// Any mode other than normal, such as silent or vibrate, disables the sound.
		if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
		{
			playBeep = false;
		}
		
		initBeepSound("shake.ogg");
		vibrate = true;
	}
	
	/**
	 * Builds ten masked entries, each "用户：" + prefix + "****" + four digits + "收获" + 5 or 10 +
	 * "金币". The first and last digits go through a bump: 0 becomes 1 and 1 becomes 2, so neither
	 * is ever 0. A draw of prefix "139", digits 0, 7, 3 and then 1, with gold "10", gives
	 * "用户：139****1732收获10金币".
	 */
	private void random_shouhuo()
	{
		
		for (int i = 0; i < nms.length; i++)
		{
			String phone = numbs1[rd.nextInt(numbs1.length)];
			sb.append("用户：" + phone);
			sb.append("****");
			
			// 随机后4个数字
			int letterBig_num = nms[rd.nextInt(nms.length)];
			if (letterBig_num > 1)
			{
				sb.append(String.valueOf(letterBig_num)
						+ String.valueOf(nms[rd.nextInt(nms.length)])
						+ String.valueOf(nms[rd.nextInt(nms.length)]));
			} else
			{
				letterBig_num = letterBig_num + 1;
				sb.append(String.valueOf(letterBig_num)
						+ String.valueOf(nms[rd.nextInt(nms.length)])
						+ String.valueOf(nms[rd.nextInt(nms.length)]));
			}
			
			letterBig_num = nms[rd.nextInt(nms.length)];
			if (letterBig_num > 1)
			{
				sb.append(String.valueOf(letterBig_num));
			} else
			{
				letterBig_num = letterBig_num + 1;
				sb.append(String.valueOf(letterBig_num));
			}
			
			String gold = golds[rd.nextInt(golds.length)];
			sb.append("收获" + gold + "金币");
			sb.append("  ");
			
		}
		// The whole string goes into the marquee once, with a fixed heading in front.
		tv_touqu.setText("收获动态：" + sb.toString());
	}
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.title_back:
			finish();
			break;
			
		case R.id.still:// 立即偷取
			// A second progress bar that is still showing blocks the request.
			if (progressBar_load1.getVisibility() == View.GONE)
			{
				// Only tag -1 sends a request; tags set by earlier replies (0, 6, 7 or 8) leave
				// the click with no effect.
				switch ((Integer) Integer.parseInt(still.getTag().toString()))
				{
				case -1://立即偷取
					
					// Disabled while the request is pending; handlerMessage enables it again or
					// keeps it off, depending on the reply.
					still.setEnabled(false);
					getdate(application.getCurrentUser().getUsername());
					progressBar_load.setVisibility(View.VISIBLE);
					still.setText("偷取中...");
					
					break;
				
				default:
					break;
				}
			}
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_salver);
		 
		// The manager must exist before a click can call getdate.
		manager = new AppManager(this.handler);
		
		// 初始化Viewf
		initView();
		// Runs after initView because it writes into tv_touqu.
		random_shouhuo();
		
	}
	
	@Override
	protected void onDestroy()
	{
		
		super.onDestroy();
		if (mediaPlayer != null)
		{
			mediaPlayer = null;
			
		}
	}
	
	@Override
	public void handlerMessage(Message msg)
	{
		super.handlerMessage(msg);
		switch (msg.what)
		{
		
		// Hides both progress bars before acting on the result, so the check in onClick passes
		// again.
		case 112340:// 立即偷取金币回调
			ParsingLabelContentEntity parsingEntity = (ParsingLabelContentEntity) msg.obj;
			progressBar_load1.setVisibility(View.GONE);
			progressBar_load.setVisibility(View.GONE);
			
			if (parsingEntity != null)
			{
				// retCode must be numeric or parseInt throws; any code other than 0, 6, 7 or 8
				// re-enables the button so the user can try again.
				switch (Integer.parseInt(parsingEntity.getRetCode()))
				{
				
				
				case 0:
					this.update();
					// The message is split on "_" and the second part is shown as the amount, for
					// example "ok_10" gives "成功偷取到10金币！".
					String goldstr = parsingEntity.getRetMsg();
					// 金币数量toast
					
					if (goldstr.split("_")[1] != null&& !goldstr.split("_")[1].equals(""))
					{
						Toast.makeText(getApplicationContext(),
								"成功偷取到" +goldstr.split("_")[1]+ "金币！", Toast.LENGTH_LONG).show();
					}
					img_salver.setBackgroundResource(R.drawable.salver_img_1);
					still.setText("偷取成功");
					// Tag 0 together with a disabled button ends the flow for this screen after a
					// success.
					still.setTag(0);
					still.setEnabled(false);
					break;
				case 6:// 已偷取过
					Toast.makeText(
							moneySalverActivity.this,
							"您今天已参与过，请明天再来！",
							Toast.LENGTH_LONG).show();
					still.setText("偷取失败");
					still.setTag(6);
					still.setEnabled(false);
					
					break;
				case 7:// 无偷取资格
					Toast.makeText(moneySalverActivity.this,
							"请先完成一个下载签到任务或推荐一个新用户吧！",
							Toast.LENGTH_LONG).show();
					
					// Reply 7 and reply 8 enable the button again but store a tag other than -1,
					// which onClick does not act on.
					still.setTag(7);
					still.setText("偷取失败");
					still.setEnabled(true);
					break;
				case 8:// 金币已被偷光
					Toast.makeText(moneySalverActivity.this,
							"来晚了，金币被偷光了！", Toast.LENGTH_LONG)
							.show();
					still.setText("偷取失败");
					still.setTag(8);
					still.setEnabled(true);
					break;
				default:
					still.setText("立即偷取");
					still.setEnabled(true);
					break;
				}
			} else
			{
				still.setText("立即偷取");
				still.setEnabled(true);
			}
			break;
		}
	}
	
}
