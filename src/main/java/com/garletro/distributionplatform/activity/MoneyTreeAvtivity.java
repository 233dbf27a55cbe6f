/*
 * Runs a screen where a user claims a seed, waters it and harvests coins from it. The visible
 * state comes from server replies sent to handlerMessage. Each reply carries a
 * ParsingLabelContentEntity whose retCode sets the tree image, the day text and the action button,
 * and the button's tag stores a state code that onClick later reads to choose the next AppManager
 * request. A one-time ticker of randomly generated harvest lines fills tv_shouhuo. A harvest
 * starts a snow animation, which RefreshHandler redraws until showfinsh sets flag, and plays a
 * sound through a shared MediaPlayer.
 */
package com.garletro.distributionplatform.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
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
import com.garletro.distributionplatform.util.LogUtil;
import com.garletro.distributionplatform.weight.MarqueTextView;
import com.garletro.distributionplatform.weight.SnowFinishListener;
import com.garletro.distributionplatform.weight.SnowView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * OnClickListener serves the back icon, the salver text and the action button; as
 * SnowFinishListener it receives showfinsh from the SnowView, which ends the redraw loop in
 * RefreshHandler.
 */
public class MoneyTreeAvtivity extends MainBaseActivity implements
		OnClickListener,SnowFinishListener {
	
	/**
	 * Built in onCreate around the base class handler; every server request on this screen goes
	 * through it.
	 */
	AppManager manager = null;
	
	private TextView tv_money_days;
	private Button bt_opration;
	/**
	 * Its tag holds the last state code written by handlerMessage, and onClick parses that tag to
	 * pick the request.
	 */
	private ImageView img_tree;
	ImageView img_tree_wather;
	/**
	 * progressBar_load1 stays up until the first status reply sets it to GONE, and onClick ignores
	 * all clicks until then; progressBar_load covers each button request and is hidden after each
	 * reply.
	 */
	ProgressBar progressBar_load,progressBar_load1;
	AnimationDrawable animationDrawable;
	
	private MarqueTextView tv_shouhuo;
	
	//雪花
	SnowView  snow;
	
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.money_tree_layout);
		manager = new AppManager(handler);
		initView();
        getdata();
        //收获动态
		random_shouhuo();
	}
	
	
	
	private void getdata() {
		// Asks for the current tree status; the reply is handled in the 112337 case.
		manager.loadAppInfo(application.getCurrentUser().getUsername());
	}



	private void initView() {
		RelativeLayout title_layout = (RelativeLayout)this.findViewById(R.id.title_layout);
		// Title bar height comes from LayoutScaler's table for the current screen width.
		title_layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height")));
		
		
		LinearLayout content=(LinearLayout)findViewById(R.id.content);
		// Screens 640 px wide or narrower get a fixed content height of 440 px.
		if(screenWidth <= 640)
		{
			content.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,440));
		}
		
		ImageView img_title_back = (ImageView)this.findViewById(R.id.img_title_back);
		img_title_back.getLayoutParams().height=LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		img_title_back.getLayoutParams().width=LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
        img_title_back.setOnClickListener(this);
        
        
        TextView tv_title_back = (TextView)this.findViewById(R.id.tv_title_back);
        // Font sizes are stored as pixel strings and parsed here; a missing or non-numeric entry
        // makes parseInt throw.
        tv_title_back.setTextSize(TypedValue.COMPLEX_UNIT_PX,Integer.parseInt(fontsize.get("title_font_size")));
        
        TextView tv_main_salver = (TextView)this.findViewById(R.id.tv_main_salver);
        tv_main_salver.setTextSize(TypedValue.COMPLEX_UNIT_PX,Integer.parseInt(fontsize.get("title_font_size")));
        tv_main_salver.setOnClickListener(this);
        
        
        RelativeLayout layout=(RelativeLayout)findViewById(R.id.top_layout);
        
		tv_money_days = (TextView)this.findViewById(R.id.tv_money_days);
		// Stays hidden until a status reply decides which day text to show.
		tv_money_days.setVisibility(View.INVISIBLE);
		
		progressBar_load = (ProgressBar)this.findViewById(R.id.progressBar_load);
		progressBar_load1 = (ProgressBar)this.findViewById(R.id.progressBar_load1);
		
		img_tree = (ImageView)this.findViewById(R.id.img_tree);
		
		img_tree_wather = (ImageView)this.findViewById(R.id.img_tree_wather);
		
		bt_opration = (Button)this.findViewById(R.id.bt_opration);
		bt_opration.setOnClickListener(this);
		
		TextView tv_tip1 = (TextView)this.findViewById(R.id.tv_tip1);
		tv_tip1.setTextSize(TypedValue.COMPLEX_UNIT_PX,Integer.parseInt(fontsize.get("menu_font_size")));
		
		TextView tv_tip2 = (TextView)this.findViewById(R.id.tv_tip2);
		tv_tip2.setTextSize(TypedValue.COMPLEX_UNIT_PX,Integer.parseInt(fontsize.get("menu_font_size")));
		
		TextView tv_tip3 = (TextView)this.findViewById(R.id.tv_tip3);
		tv_tip3.setTextSize(TypedValue.COMPLEX_UNIT_PX,Integer.parseInt(fontsize.get("menu_font_size")));
		
		TextView tv_tip5 = (TextView)this.findViewById(R.id.tv_tip5);
		tv_tip5.setTextSize(TypedValue.COMPLEX_UNIT_PX,Integer.parseInt(fontsize.get("menu_font_size")));
		
		tv_shouhuo = (MarqueTextView)this.findViewById(R.id.tv_shouhuo);
		
		if(screenWidth <= 640)
		{
			// The ticker is 50 px tall on screens up to 640 px wide and 80 px tall on wider ones.
			tv_shouhuo.getLayoutParams().height=50;
		}
		else
		{
			tv_shouhuo.getLayoutParams().height=80;
		}
		
		//雪花
        snow= (SnowView)this.findViewById(R.id.snow);
        snow.initSnow();
        snow.setFinishListener(this);
        DisplayMetrics dm = new DisplayMetrics();    
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // SnowView receives height first, then width, from the real display metrics.
        snow.setScreenSize(dm.heightPixels, dm.widthPixels);
		
		//init sound
		playBeep = true;
	    AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
	    if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
	      playBeep = false;
	    }
	    initBeepSound();
	    vibrate = true;
	}
	
	/**
	 * Holds this activity and reads its flag and snow fields on every tick.
	 */
	private RefreshHandler mRedrawHandler = new RefreshHandler(this);
	Random rd=new Random();
	/**
	 * Digit pool for the ticker; an index drawn from 0 to 9 selects one digit.
	 */
	int[] nms = new int[]{1,2,3,4,5,6,7,8,9,0};
	String[] numbs1={"139","138","137","136","135","134","159","158","152","151","150","157","188","187","130","131","132","155","156","186","185","133","153","189","180","177"};
	String[] golds={"30","40","45","50"};
	/**
	 * A field, so a second call would append to the earlier entries instead of replacing them.
	 */
	StringBuffer sb=new StringBuffer();
	int i = 0;
	/**
	 * Builds nms.length (10) entries. Each entry holds a random prefix from numbs1, four masked
	 * characters, three digits, one more digit and a coin amount from golds. Example: prefix
	 * "150", a=1 becomes "2", then k gives 7, q gives 0, and r=0 becomes "1", with gold "45",
	 * producing "用户：150****2701收获45金币".
	 */
	private void random_shouhuo() {
		for (int i=0;i<nms.length;i++) {
			String sub1=numbs1[rd.nextInt(numbs1.length)];
			sb.append("用户："+sub1);
			int m = rd.nextInt(nms.length);
			int k = rd.nextInt(nms.length);
			int q = rd.nextInt(nms.length);
			sb.append("****");
			int a=nms[m];
			// A drawn 0 or 1 is raised by one, so 0 becomes 1 and 1 becomes 2, and the digit after
			// the mask is never 0.
			if(a<=1)
			{
				sb.append(String.valueOf(++a)+String.valueOf(nms[k])+String.valueOf(nms[q]));
			}else {
				sb.append(String.valueOf(a)+String.valueOf(nms[k])+String.valueOf(nms[q]));
			}
			int r=nms[ rd.nextInt(nms.length)];
			if(r<=1)
			{
				sb.append(String.valueOf(++r));
			}else {
				sb.append(String.valueOf(r));
			}
			String gold=golds[rd.nextInt(golds.length)];
			sb.append("收获"+gold+"金币");
			sb.append("  ");
		}
		// Set once per onCreate; the marquee view scrolls the whole joined string.
		tv_shouhuo.setText("收获动态："+sb.toString());
		LogUtil.log("result", "收获动态："+sb.toString());
	}
	
	
	private ArrayList<String> numbers = new ArrayList<String>();
	
	
	/**
	 * 种树
	 */
	private void NewsaveFlowerCode(String userName,String params) {
		manager.verifyAppCode(userName, params);
	}
	
	/**
	 * 返回seed
	 */
	private void getSeed() {
		manager.loadAppDetail(application.getCurrentUser().getUsername());
	}
	
	@Override
	public void handlerMessage(Message msg) 
	{
		super.handlerMessage(msg);
		
		// In every case, retCode is parsed with Integer.parseInt, so a non-numeric code throws
		// before any view is updated.
		switch(msg.what)
		{
		
			// 摇钱树状态
			case 112337:
				// Hiding this bar unlocks onClick, even when the entity is null.
				progressBar_load1.setVisibility(View.GONE);
				ParsingLabelContentEntity entity_days = (ParsingLabelContentEntity)msg.obj;
				
				if(entity_days != null)
				{
					// Tags 0 and 1 leave the button disabled. Tag 2 offers harvest, tags 3 to 5
					// offer watering, 6 offers clearing, and 8 and 9 offer a seed claim. Case 2
					// does not touch the enabled state.
					switch(Integer.parseInt(entity_days.getRetCode()))
					{
					case 0:
						//种下的第一天
						img_tree.setBackgroundResource(R.drawable.money_tree_day1);
						tv_money_days.setVisibility(View.VISIBLE);
						tv_money_days.setText("您的摇钱树已经进入第1天生长");
						bt_opration.setText("今日已浇水");
						bt_opration.setEnabled(false);
				        bt_opration.setTag(0);
						break;
					case 1:
						try 
						{
							//try catch判断，从msg里面取得天数，修改界面上文本天数
							String dayNumstr = entity_days.getRetMsg().split("_")[1];
							// A value outside 1 to 4 keeps the previous image but still shows the
							// text.
							if(dayNumstr != null && !dayNumstr.equals(""))
							{
								if(dayNumstr.equals("1"))
								{
									img_tree.setBackgroundResource(R.drawable.money_tree_day1);
								}
								else if(dayNumstr.equals("2"))
								{
									img_tree.setBackgroundResource(R.drawable.money_tree_day2);
								}
								else if(dayNumstr.equals("3"))
								{
									img_tree.setBackgroundResource(R.drawable.money_tree_day3);
								}
								else if(dayNumstr.equals("4"))
								{
									img_tree.setBackgroundResource(R.drawable.money_tree_day4);
								}
							}
								
								tv_money_days.setVisibility(View.VISIBLE);
								tv_money_days.setText("您的摇钱树已经进入第"+dayNumstr+"生长");
								
							}
						catch (Exception e) 
						{
							//种下的第二天
							tv_money_days.setVisibility(View.INVISIBLE);
							img_tree.setBackgroundResource(R.drawable.money_tree_day2);
						}
						
						bt_opration.setText("今日已浇水");
						bt_opration.setEnabled(false);
						bt_opration.setTag(1);
						break;
					case 2:
						//种下的第五天
						img_tree.setBackgroundResource(R.drawable.money_tree_day5);
						tv_money_days.setVisibility(View.VISIBLE);
						tv_money_days.setText("您的摇钱树已经进入第5天生长，可以收获金币啦");
						bt_opration.setText("收获金币");
						bt_opration.setTag(2);
						break;
					case 3:
						//种下的第二天（等待浇水）
						img_tree.setBackgroundResource(R.drawable.money_tree_day2);
						tv_money_days.setVisibility(View.VISIBLE);
						tv_money_days.setText("您的摇钱树已经进入第2天生长");
						bt_opration.setText("立即浇水");
						bt_opration.setEnabled(true);
						bt_opration.setTag(3);
						break;
					case 4:
						//种下的第三天（等待浇水）
						img_tree.setBackgroundResource(R.drawable.money_tree_day3);
						tv_money_days.setVisibility(View.VISIBLE);
						tv_money_days.setText("您的摇钱树已经进入第3天生长");
						bt_opration.setText("立即浇水");
						bt_opration.setEnabled(true);
						bt_opration.setTag(4);
						break;
					case 5:
						//种下的第四天（等待浇水）
						img_tree.setBackgroundResource(R.drawable.money_tree_day4);
						tv_money_days.setVisibility(View.VISIBLE);
						tv_money_days.setText("您的摇钱树已经进入第4天生长");
						bt_opration.setText("立即浇水");
						bt_opration.setEnabled(true);
						bt_opration.setTag(5);
						break;
					case 6:
						//枯死了
						img_tree.setBackgroundResource(R.drawable.money_tree0);
						tv_money_days.setVisibility(View.VISIBLE);
						tv_money_days.setText("您的花已经枯死了,请花盆清理干净，重新领取种子");
						bt_opration.setText("立即清理");
						bt_opration.setEnabled(true);
						bt_opration.setTag(6);
						break;
					case 8:
						//待领取:显示你可领一颗种子
						img_tree.setBackgroundResource(R.drawable.money_tree00);
						tv_money_days.setVisibility(View.INVISIBLE);
						bt_opration.setText("立即领取");
						bt_opration.setEnabled(true);
						bt_opration.setTag(8);
						break;
					// The image is left unchanged; tag 9 makes the next click request a seed.
					case 9:
						//数据异常
						tv_money_days.setVisibility(View.INVISIBLE);
						bt_opration.setText("立即领取");
						bt_opration.setEnabled(true);
						bt_opration.setTag(9);
						Toast.makeText(MoneyTreeAvtivity.this, "数据异常,请与客服人员联系", Toast.LENGTH_SHORT).show();
						break;
					}
				}
				progressBar_load.setVisibility(View.INVISIBLE);
				break;
		
			// 领取种子
			case 112338:
				ParsingLabelContentEntity entity = (ParsingLabelContentEntity)msg.obj;
				if(entity != null)
				{
					// Success shows day 1 and disables the button. Codes 8 and 9 both set tag 9,
					// so the next click calls getSeed again; any other code changes nothing except
					// the progress bar.
					switch(Integer.parseInt(entity.getRetCode()))
					{
						case 0://领取种子成功
							img_tree.setBackgroundResource(R.drawable.money_tree_day1);
							tv_money_days.setVisibility(View.VISIBLE);
							tv_money_days.setText("您的摇钱树已经进入第1天生长");
							bt_opration.setText("今日已浇水");
							bt_opration.setEnabled(false);
							bt_opration.setTag(0);
							break;
						case 8://数据异常
							Toast.makeText(MoneyTreeAvtivity.this, "服务器异常 ,请与客服人员联系", Toast.LENGTH_SHORT).show();
							tv_money_days.setVisibility(View.INVISIBLE);
							bt_opration.setText("立即领取");
							bt_opration.setEnabled(true);
							bt_opration.setTag(9);
							break;
						case 9://金币不够
							Toast.makeText(MoneyTreeAvtivity.this, "您的金币不够,请完成其它任务后来领取种子", Toast.LENGTH_SHORT).show();
							tv_money_days.setVisibility(View.INVISIBLE);
							bt_opration.setText("立即领取");
							bt_opration.setEnabled(true);
							bt_opration.setTag(9);
							break;
					}
				}
				// Hidden whatever the retCode, including codes with no case.
				progressBar_load.setVisibility(View.INVISIBLE);
				break;
				
			// 浇水、收获、清理的结果
			case 1123390:
				ParsingLabelContentEntity entity2 = (ParsingLabelContentEntity)msg.obj;
				if(entity2 != null)
				{
					// After watering, the tag is set to the status code for the new day (retCode 1
					// gives tag 3, 2 gives 4, 3 gives 5) while the button stays disabled until a
					// later status reply.
					switch(Integer.parseInt(entity2.getRetCode()))
					{
						case 0://收获金币和拆开提示
							String money = "";
							String rightsCrad = "";
							try 
							{
								// retMsg is split on "_": field 1 is the coin amount and field 2
								// the card code. "ok_40_30" gives money "40" and rightsCrad "30".
								// "ok_40" throws on index 2, and the empty catch keeps money "40"
								// and rightsCrad "".
								if (entity2.getRetMsg() != null && !entity2.getRetMsg().split("_")[1].equals("")) 
								{
									money = entity2.getRetMsg().split("_")[1];
								}
								if (entity2.getRetMsg() != null && !entity2.getRetMsg().split("_")[2].equals("")) 
								{
									rightsCrad = entity2.getRetMsg().split("_")[2];
								} else 
								{
									rightsCrad = "";
								}
							} catch (Exception e) 
							{
							}
							
			                // The snow view is shown before update restarts its redraw loop, so
			                // the first tick draws a visible view.
			                snow.setVisibility(View.VISIBLE);
			                
			                // Plays the file found under DbFileHelper.basePath.
			                playBeepSoundAndVibrate("shake.ogg");
			                
			                update();
			                
							showtequanka(money, rightsCrad);
							
							tv_money_days.setVisibility(View.INVISIBLE);
							bt_opration.setText("立即领取");
							bt_opration.setEnabled(true);
							// After a harvest, tag 8 makes the next click claim a new seed.
							bt_opration.setTag(8);
							img_tree.setBackgroundResource(R.drawable.money_tree00);
							break;
						case 1:
							img_tree.setBackgroundResource(R.drawable.money_tree_day2);
							tv_money_days.setVisibility(View.VISIBLE);
							tv_money_days.setText("您的摇钱树已经进入第2天生长");
							bt_opration.setText("今日已浇水");
							bt_opration.setEnabled(false);
							bt_opration.setTag(3);
							break;
						case 2:
							img_tree.setBackgroundResource(R.drawable.money_tree_day3);
							tv_money_days.setVisibility(View.VISIBLE);
							tv_money_days.setText("您的摇钱树已经进入第3天生长");
							bt_opration.setText("今日已浇水");
							bt_opration.setEnabled(false);
							bt_opration.setTag(4);
							break;
						case 3:
							img_tree.setBackgroundResource(R.drawable.money_tree_day4);
							tv_money_days.setVisibility(View.VISIBLE);
							tv_money_days.setText("您的摇钱树已经进入第4天生长");
							bt_opration.setText("今日已浇水");
							bt_opration.setEnabled(false);
							bt_opration.setTag(5);
							break;
						case 8:
							img_tree.setBackgroundResource(R.drawable.money_tree00);
							tv_money_days.setVisibility(View.INVISIBLE);
							bt_opration.setText("立即领取");
							bt_opration.setEnabled(true);
							bt_opration.setTag(8);
							break;
						case 11:
							Toast.makeText(this, "服务器异常,请与客服联系！", Toast.LENGTH_SHORT).show();
							// The button text still shows "正在收获..." during a harvest, so a failed
							// harvest resets to a seed claim with tag 9. Other failures keep the
							// old tag, and the next click repeats the same code.
							if(bt_opration.getText().toString().contains("收获"))
							{
								bt_opration.setText("立即领取");
								bt_opration.setTag(9);
							}
							else
							{
								bt_opration.setText("立即浇水");
							}
							
							
							bt_opration.setEnabled(true);
							break;
							// Any other retCode restores the watering label and shows retMsg as
							// the message; the tag and the enabled state are left as they were.
							default:
							bt_opration.setText("立即浇水");
							Toast.makeText(this, entity2.getRetMsg(), Toast.LENGTH_LONG).show();
							break;
					
					}
				}
				progressBar_load.setVisibility(View.INVISIBLE);
				break;
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		
		// Clicks are ignored until the first status reply sets progressBar_load1 to GONE.
		if(progressBar_load1.getVisibility() == View.GONE)
		{
			switch (view.getId()) 
			{
				case R.id.img_title_back:
					finish();
					break;
				case R.id.tv_main_salver:
					startActivity(new Intent(MoneyTreeAvtivity.this, moneySalverActivity.class));
					break;
				case R.id.bt_opration:
					// Only a reply in handlerMessage hides this bar again.
					progressBar_load.setVisibility(View.VISIBLE);
					/**
					 * 服务器返回的值
					 */
					String get_str = bt_opration.getTag() == null ? "" : bt_opration.getTag().toString();
					if(get_str != null && !get_str.equals(""))
					{
						switch(Integer.parseInt(get_str))
						{
							case 2:
								bt_opration.setText("正在收获...");
								bt_opration.setEnabled(false);
								NewsaveFlowerCode(application.getCurrentUser().getUsername(),"2");
								break;
							case 3:
								bt_opration.setText("正在浇水...");
								bt_opration.setEnabled(false);
								NewsaveFlowerCode(application.getCurrentUser().getUsername(),"3");
								// Sound and the water animation start at once, without waiting for
								// the server result.
								playBeepSoundAndVibrate("wather.ogg");
								setwather();
								break;							
							case 4:
								bt_opration.setText("正在浇水...");
								
								bt_opration.setEnabled(false);
								NewsaveFlowerCode(application.getCurrentUser().getUsername(),"4");
								playBeepSoundAndVibrate("wather.ogg");
								setwather();
								break;
							case 5:
								bt_opration.setText("正在浇水...");
								
								bt_opration.setEnabled(false);
								NewsaveFlowerCode(application.getCurrentUser().getUsername(),"5");
								playBeepSoundAndVibrate("wather.ogg");
								setwather();
								break;
							case 6:
								//专门针对已经枯死的花来说，bt显示的有：清理，领取
								//如果是立即清理
								if(bt_opration.getText().toString().trim().contains("清理"))
								{
									bt_opration.setText("正在清理...");
									bt_opration.setEnabled(false);
									//清理值为6
									NewsaveFlowerCode(application.getCurrentUser().getUsername(),"6");
								}
								//如果是立即领取
								else
								{
									bt_opration.setText("正在领取...");
									bt_opration.setEnabled(false);
									getSeed();
								}
								break;
							case 8:
								bt_opration.setText("正在领取...");
								bt_opration.setEnabled(false);
								//获取种子
								getSeed();
								break;
							case 9:
								bt_opration.setText("正在领取...");
								bt_opration.setEnabled(false);
								getSeed();
								break;
						}
					}
					break;
			}
		}
	}
	
	/**
	 * Plays the water animation once and hides it after the summed frame durations. For example,
	 * three frames of 200 ms give a 600 ms delay before it stops and hides.
	 */
	private void setwather()
	{
		int time = 0;  
		img_tree_wather.setVisibility(View.VISIBLE);
		 
		img_tree_wather.setImageResource(R.drawable.money_tree_wather);  
        // The cast works only if R.drawable.money_tree_wather is an animation-list drawable.
        animationDrawable = (AnimationDrawable) img_tree_wather.getDrawable();  
        animationDrawable.start();
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++)  
            time += animationDrawable.getDuration(i);  
        

        new Handler().postDelayed(new Runnable() {  
            @Override  
            public void run() {  
                animationDrawable.stop();  
                img_tree_wather.setVisibility(View.GONE);  
            }  
        }, time);  	
	}
	
	/**
	 * Shows a coin-total dialog with an optional privilege-card line. show() runs before the
	 * window content is set, so the custom layout replaces the AlertDialog's default content.
	 */
	private void showtequanka(String money,String rightsCrad)
	{
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_switch_message, null);
		TextView tv_title = (TextView)layout.findViewById(R.id.tv_title);
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("title_font_size")));
		tv_title.setText("本次种植共收获"+money+"金币");
		
		TextView tv_message = (TextView)layout.findViewById(R.id.tv_message);
		tv_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("menu_font_size")));
		// Card code "30" shows the 7-day card text and "3" the 30-day card text; any other value,
		// including "", hides the message line.
		if(rightsCrad.equalsIgnoreCase("30"))
		{
			tv_message.setText("恭喜您获得一张7天特权周卡，即日起生效，详见【会员中心】-【我的资料】（点击用户名进入）");
		}else if(rightsCrad.equalsIgnoreCase("3"))
		{
			tv_message.setText("恭喜您获得一张30天特权月卡，即日起生效，详见【会员中心】-【我的资料】（点击用户名进入）");
		}else 
		{
			tv_message.setVisibility(View.GONE);
		}
		dlg.getWindow().setContentView(layout);
		Button bt_ok = (Button)layout.findViewById(R.id.bt_ok);
		bt_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("menu_font_size")));
		
		bt_ok.setOnClickListener(new android.view.View.OnClickListener()
		{
			public void onClick(View view)
			{
				dlg.dismiss();
			}
		});
		dlg.setCancelable(true);
	}

	 //雪花
	  boolean flag = false;
    @Override
    public void showfinsh() 
    {
    	flag = true;
    }

    /**
     * Clears flag and resets the flakes before scheduling the first 100 ms tick, so the loop does
     * not stop at once on a flag left over from an earlier run.
     */
    public void update() 
    {
    	flag = false;
    	snow.resetSnow();
    	mRedrawHandler.sleep(100);	
	}
    
    
    private static final long VIBRATE_DURATION = 200L;
    private static final float BEEP_VOLUME = 0.5F;
    private boolean playBeep;
    private MediaPlayer mediaPlayer;
    private boolean vibrate;
    
    @Override
    protected void onDestroy() {
      super.onDestroy();
      if (mediaPlayer != null) {
        mediaPlayer = null;
      }
    }
    
    /**
     * Creates one MediaPlayer on the music stream at half volume (0.5), with a rewind listener. No
     * data source is set here; playBeepSoundAndVibrate supplies one for each sound.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
          
          if (mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
          }
        }
      }
    
    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final OnCompletionListener beepListener = new OnCompletionListener() {
      // Seeking back to 0 leaves the player at the start of the clip once playback finishes.
      public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
      }
    };
    
    /**
     * Loads basePath plus key (for example basePath + "shake.ogg") and prepares it synchronously
     * on the calling thread. An IOException drops the player, so all later calls play nothing.
     */
    public void playBeepSoundAndVibrate(String key) {
        if (playBeep && mediaPlayer != null) {
          try {
            // play media
            mediaPlayer.setDataSource(DbFileHelper.basePath+key);
            mediaPlayer.prepare();
          } catch (IOException e) {
            mediaPlayer = null;
          }

          //啓動播放
          if (mediaPlayer != null) {
            mediaPlayer.start();
          }
        }
  }

   
}
