/*
 * Shows the square screen: an advert pager that turns by itself, the user's current and total
 * gold, and tiles that each open another activity. In onActivityCreated, setViewConfig must run
 * before setAdvterConfig, because it fills rates, which setAdvterConfig reads for the pager
 * height. Data requests go through a DataManager built around the shared handler, and onStart and
 * the delayed messages posted by onResume both call it. handlerMessage writes the parsed replies
 * into the views. A background thread posts message 1793 every ten seconds to turn the pager until
 * onDestroyView clears advertThread.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.SideMenuBaseActivity;
import com.garletro.distributionplatform.listener.AdvaterDataListener;
import com.garletro.distributionplatform.adapter.AdvertViewPagerAdapter;
import com.garletro.distributionplatform.binding.DataManager;
import com.garletro.distributionplatform.entity.AdvertEntity;
import com.garletro.distributionplatform.entity.HomeSquareDataEntity;
import com.garletro.distributionplatform.entity.MyOwnPointsEntity;
import com.garletro.distributionplatform.entity.MyUnGold;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.AdvertViewPager;

import java.util.List;
import java.util.Map;

public class SquareFragment extends BaseFragment implements
		OnPageChangeListener, OnClickListener, AdvaterDataListener {
	boolean isTheme = true;
	/**
	 * volatile so the advert thread sees the null that onDestroyView writes on the main thread.
	 * The thread compares this field with itself, so starting a new thread also makes any older
	 * one stop at its next check.
	 */
	private volatile Thread advertThread;
	public interface changepagerInterface {
		public void changepager(int index);
	}

	private changepagerInterface changlinsener;
	private AdvertViewPager vpAdvertPicture;
	private AdvertViewPagerAdapter vpAdapter;
	private LinearLayout linear_curr_gold;
	private LinearLayout linear_totle_gold;
	private LinearLayout linear_task;
	private RelativeLayout rela_singe;
	private RelativeLayout rela_select;
	private RelativeLayout rela_guess;
	private RelativeLayout rela_share;
	private RelativeLayout rela_gold_count;
	private View home_square;
	private TextView count_gold_txt;
	private TextView totle_gold_txt;
	private TextView task_txt1;
	private Button btn_introduce_gold;
	private boolean isInit;
	private RelativeLayout rela_dennilaizhuan;
	private DataManager manager;
	private TextView task_txt2;
	/**
	 * Page index that the next 1793 tick steps forward from. onPageSelected overwrites it with the
	 * page actually shown, so a manual swipe changes where the automatic turning continues.
	 */
	private int count = 0;
	private List<AdvertEntity> homesquareDataList;
	private List<MyUnGold> myungolds;
	private List<MyOwnPointsEntity> myownpoints;
	private Map<String, Integer> rates;
	private LinearLayout squareId;
	private User u;





	@Override
	public void onResume() {
		super.onResume();
		Log.i("result", "SquareFragment--onResume");
		// application.cacheDirName holds the last value received in case 31, so the previous figure
		// shows at once while fresh data loads.
		count_gold_txt.setText(application.cacheDirName);
		// Both loads run 800 ms later through handlerMessage (1010112 loads own points, 1010113
		// loads total gold), so they execute on the handler rather than inside onResume.
		handler.sendEmptyMessageDelayed(1010112, 800);
		handler.sendEmptyMessageDelayed(1010113, 800);
		// Adverts are fetched again only while the pager has no adapter or an empty one; once case
		// 4 has set an adapter with items, later resumes skip the request.
		if (vpAdvertPicture.getAdapter()==null||vpAdvertPicture.getAdapter().getCount()<=0)
		handler.sendEmptyMessageDelayed(1010114, 800);

		
	}

	@Override
	public void onDestroyView() {
		// Clearing the field ends the advert loop: after its current sleep the thread sees
		// advertThread != this, posts no 1793 tick and exits.
		advertThread = null;
		super.onDestroyView();
	}

	public void setChanglinsener(changepagerInterface changlinsener) {
		this.changlinsener = changlinsener;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent. Every later findViewById in this class searches home_square,
		// so onActivityCreated depends on this having run.
		home_square = inflater.inflate(R.layout.squre_data, null);
		isInit = true;
		return home_square;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must come before setAdvterConfig, which reads the rates filled here. It also finds
		// count_gold_txt and task_txt1, which onResume and onStart use.
		setViewConfig();
		vpAdvertPicture = (AdvertViewPager) home_square
				.findViewById(R.id.vp_advert_picture);

		setAdvterConfig();
		rela_gold_count = (RelativeLayout) home_square
				.findViewById(R.id.rela_gold_count);
		RelativeLayout rela1 = (RelativeLayout) home_square
				.findViewById(R.id.rela1);
		rela1.getLayoutParams().height = (Integer) LayoutScaler
				.getWalletLayoutSizes(screenWidth).get("h_sq_rly1");
		RelativeLayout rela;
		rela = (RelativeLayout) home_square.findViewById(R.id.rela3);
		rela.getLayoutParams().height = (Integer) LayoutScaler
				.getWalletLayoutSizes(screenWidth).get("h_sq_rly1");
		// On 320-pixel-wide screens both header rows are forced to 30 px, overriding the height
		// just taken from LayoutScaler.
		if (screenWidth == 320) {
			rela1.getLayoutParams().height = 30;
			rela.getLayoutParams().height = 30;
		}
		linear_curr_gold = (LinearLayout) home_square
				.findViewById(R.id.linear_curr_gold);
		btn_introduce_gold = (Button) home_square
				.findViewById(R.id.btn_introduce_gold);
		// fontsize holds sizes as strings, so a missing or non-numeric entry makes
		// Integer.parseInt throw NumberFormatException.
		btn_introduce_gold.getLayoutParams().height = Integer
				.parseInt(fontsize.get("square_pictrue"));
		btn_introduce_gold.getLayoutParams().width = Integer
				.parseInt(fontsize.get("square_pictrue"));
		linear_totle_gold = (LinearLayout) home_square
				.findViewById(R.id.linear_totle_gold);
		linear_task = (LinearLayout) home_square
				.findViewById(R.id.linear_task);
		rela_singe = (RelativeLayout) home_square
				.findViewById(R.id.rela_singe);
		rela_select = (RelativeLayout) home_square
				.findViewById(R.id.rela_select);
		rela_guess = (RelativeLayout) home_square
				.findViewById(R.id.rela_guess);
		rela_share = (RelativeLayout) home_square
				.findViewById(R.id.rela_share);
		// All eight views share onClick, which picks its action by view id.
		linear_curr_gold.setOnClickListener(this);
		btn_introduce_gold.setOnClickListener(this);
		linear_totle_gold.setOnClickListener(this);
		linear_task.setOnClickListener(this);
		rela_singe.setOnClickListener(this);
		rela_select.setOnClickListener(this);
		rela_guess.setOnClickListener(this);
		rela_share.setOnClickListener(this);
		// The manager is given the fragment's handler, and the messages on that handler land in
		// handlerMessage.
		manager = new DataManager(handler);
	}

	/**
	 * 广告图片设置
	 */
	private void setAdvterConfig() {
		// adv_height from the rates filled by setViewConfig gives the pager height in pixels;
		// unboxing throws NullPointerException if the key is absent.
		int w = rates.get("adv_height");
		vpAdvertPicture.getLayoutParams().height = w;
		vpAdvertPicture.getLayoutParams().width = screenWidth;
		vpAdvertPicture.setCurrentItem(30000);
		vpAdvertPicture.setOnPageChangeListener(this);
		// 每10秒通知一次轮播翻页
		advertThread = new Thread() {
			@Override
			public void run() {
				// The loop runs only while this thread is still the one held in advertThread. An
				// interrupt is only printed, and the loop carries on.
				while (isTheme && advertThread == this) {

					try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					;
					// Checked again after the sleep, so a thread retired during its ten-second
					// wait posts nothing.
					if (advertThread == this)
						handler.sendEmptyMessage(1793);

				}
			}
		};
		advertThread.start();

	}

	private void setViewConfig() {
		// Kept in the field because setAdvterConfig reads it later; other_height sets the height
		// of the tile block.
		rates = LayoutScaler.getHomeMenuSizes(screenWidth);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				screenWidth, rates.get("other_height"));
		LinearLayout squareId;
		squareId = (LinearLayout) home_square.findViewById(R.id.squareId);
		squareId.setLayoutParams(param);
		ImageView haibao_png = (ImageView) home_square
				.findViewById(R.id.haibao_png);
		haibao_png.getLayoutParams().height = Integer.parseInt(fontsize
				.get("square_pictrue"));
		haibao_png.getLayoutParams().width = Integer.parseInt(fontsize
				.get("square_pictrue"));

		ImageView sq_lft_img = (ImageView) home_square
				.findViewById(R.id.sq_lft_img);
		sq_lft_img.getLayoutParams().height = Integer.parseInt(fontsize
				.get("row_left_pictrue"));
		sq_lft_img.getLayoutParams().width = Integer.parseInt(fontsize
				.get("row_left_pictrue"));
		ImageView linear_icon_img = (ImageView) home_square
				.findViewById(R.id.linear_icon_img);
		linear_icon_img.getLayoutParams().height = Integer
				.parseInt(fontsize.get("square_pictrue"));
		linear_icon_img.getLayoutParams().width = Integer
				.parseInt(fontsize.get("square_pictrue"));
		count_gold_txt = (TextView) home_square
				.findViewById(R.id.count_gold_txt);// 我当前金币
		totle_gold_txt = (TextView) home_square
				.findViewById(R.id.totle_gold_txt);// 总共金币
		// Sizes are given in raw pixels, so the scaled values from fontsize are applied without
		// density scaling.
		count_gold_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("square_blodfont")));
		totle_gold_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("square_blodfont")));
		task_txt1 = (TextView) home_square.findViewById(R.id.task_txt1);
		task_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("square_blodfont")));
		// An isneworold of "1" shows the marathon task text; any other value, null included, shows
		// the new-user text. onStart and onClick apply the same test.
		if("1".equals(application.getCurrentUser().getIsneworold())){
			task_txt1.setText("任务马拉松—赚金币，根本停不下来");
		}else task_txt1.setText("领取新人10元话费红包");
		ImageView exlusive_goldimg = (ImageView) home_square
				.findViewById(R.id.exlusive_goldimg);
		exlusive_goldimg.getLayoutParams().height = Integer
				.parseInt(fontsize.get("square_pictrue"));
		exlusive_goldimg.getLayoutParams().width = Integer
				.parseInt(fontsize.get("square_pictrue"));
		TextView sigle_task_txt = (TextView) home_square
				.findViewById(R.id.sigle_task_txt);

		sigle_task_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("square_blodfont")));
		ImageView sigle_task_img = (ImageView) home_square
				.findViewById(R.id.sigle_task_img);
		sigle_task_img.getLayoutParams().height = Integer
				.parseInt(fontsize.get("square_pictrue"));
		sigle_task_img.getLayoutParams().width = Integer
				.parseInt(fontsize.get("square_pictrue"));
		TextView task_txt3 = (TextView) home_square.findViewById(R.id.task_txt3);
		// For channel "94", task_txt3 keeps the text from the layout; every other channel sets the
		// gold-mall label.
		if (!application.umengChannel.equals("94"))
		task_txt3.setText("金币商城");
		task_txt3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("square_blodfont")));
		ImageView image2 = (ImageView) home_square
				.findViewById(R.id.image2);
		image2.getLayoutParams().height = Integer
				.parseInt(fontsize.get("square_pictrue"));
		image2.getLayoutParams().width = Integer
				.parseInt(fontsize.get("square_pictrue"));
		TextView guess_text = (TextView) home_square
				.findViewById(R.id.guess_text);
		guess_text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("square_blodfont")));
		ImageView fenxiang_icon = (ImageView) home_square
				.findViewById(R.id.fenxiang_icon);
		fenxiang_icon.getLayoutParams().height = Integer
				.parseInt(fontsize.get("square_pictrue"));
		fenxiang_icon.getLayoutParams().width = Integer
				.parseInt(fontsize.get("square_pictrue"));
		TextView fenxiang_txt = (TextView) home_square
				.findViewById(R.id.fenxiang_txt);
		fenxiang_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("square_blodfont")));

	}

	@Override
	public void onClick(View v) {
		// One Intent is filled per branch, and an id with no case starts nothing.
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.linear_curr_gold:// 当前积分 跳到金币记录界面
			linear_curr_gold.setBackgroundResource(2130837592);
			i.setClass(getActivity(), goldRecordActivity.class);
			startActivity(i);
			break;

		case R.id.btn_introduce_gold:// 金币介绍
			i.setClass(getActivity(), GoldIntrouduceActivity.class);
			startActivity(i);
			break;
		case R.id.linear_totle_gold:// 总共积分
			i.setClass(getActivity(), WeekUpdateActivity.class);
			startActivity(i);
			break;
		case R.id.linear_task:
			linear_task.setBackgroundResource(R.drawable.gold_corners_back);
			if("1".equals(application.getCurrentUser().getIsneworold()))
				i.setClass(getActivity(), TaskMarathonActivity.class);//马拉松任务
			else
			i.setClass(getActivity(), NoviceTaskActivity.class);//新手任务
			startActivity(i);
			break;
		case R.id.rela_singe:// 签到
			rela_singe.setBackgroundResource(R.drawable.gold_corners_back);
			i.setClass(getActivity(), SignActivity.class);
			startActivity(i);
			break;
		case R.id.rela_select:// 提现
			rela_select.setBackgroundResource(R.drawable.gold_corners_back);
			// Channel "94" opens BindLTDialogActivity instead of the withdrawal screen.
			if(application.umengChannel.equals("94"))i.setClass(getActivity(), BindLTDialogActivity.class);
			else i.setClass(getActivity(), GetWithdrawalActivity.class);
			startActivity(i);
			break;
		case R.id.rela_guess:
			rela_guess.setBackgroundResource(R.drawable.gold_corners_back);
			i.setClass(getActivity(), ShareActivity.class);
			startActivity(i);
			break;

		case R.id.rela_share:
			rela_share.setBackgroundResource(R.drawable.gold_corners_back);
			i.setClass(getActivity(), liBaoActivity.class);
			startActivity(i);
			break;

		}
	}

	protected void getallgold() {
		// Uses the static areaId held on DistributionPlatformApplication.
		manager.getAllGold(DistributionPlatformApplication.areaId);
	}

	protected void getmyowngold(String uid) {
		manager.loadMyPoints(uid, DistributionPlatformApplication.areaId);
	}

	protected void getSquareAdavterData(int areaid) {
		// The request always uses the fixed arguments 4 and 4.
		manager.getAdverts(4, 4);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Messages that arrive after the fragment is detached are dropped, since getActivity() is
		// null then and the cases below need it for adapters and the current user.
		if (getActivity() != null) {
			switch (msg.what) {
			case 1010112:
				getmyowngold(application.getCurrentUser().getUsername());
				break;
			case 1010113:
				getallgold();
				break;

			case 1793:// 轮播图广告
				// Advances one page from count. Because onPageSelected keeps count in step, a tick
				// after the user swipes to page 30005 shows page 30006.
				count++;
				vpAdvertPicture.setCurrentItem(count);
				break;
			case 4:// 获取轮播图数据
				// ReplyUtil.list turns the reply object into the entity list. An empty list leaves
				// the pager's earlier adapter and background unchanged.
				homesquareDataList = (List<AdvertEntity>) ReplyUtil.list(msg.obj);
				if (homesquareDataList.size() > 0) {
					vpAdvertPicture.setBackgroundColor(Color.TRANSPARENT);
					vpAdapter = new AdvertViewPagerAdapter(getActivity(),
							homesquareDataList, application);
					vpAdvertPicture.setAdapter(vpAdapter);
				}
				break;
			case 1010114:// 获取轮播图数据
				getSquareAdavterData(DistributionPlatformApplication.areaId);
				break;
			case 30:
				myungolds = (List<MyUnGold>) ReplyUtil.list(msg.obj);
				if (myungolds.size() > 0) {
					// An empty totalpoints string shows "0", and an empty list leaves the previous
					// total on screen.
					if (myungolds.get(0).getTotalpoints().length() != 0) {
						totle_gold_txt.setText(
								myungolds.get(0).getTotalpoints());
					} else {
						totle_gold_txt.setText("0");
					}
				}
				break;

			case 31:
				myownpoints = (List<MyOwnPointsEntity>) ReplyUtil.list(msg.obj);
				if (myownpoints.size() > 0) {
					count_gold_txt
							.setText(myownpoints.get(0).getMypoints());
					application.cacheDirName = myownpoints.get(0).getMypoints();
					// SideMenuBaseActivity.init is called after cacheDirName is updated, so the side
					// menu reads the new value.
					SideMenuBaseActivity.init();
				}
				break;
			}
		}
	}


	
	
	
	
	@Override
	public void onStart() {
		super.onStart();
		// Points and total gold are requested here at once and again by the delayed messages
		// onResume posts, so the figures refresh whenever the fragment returns to the foreground.
		getmyowngold(application.getCurrentUser().getUsername());
		getallgold();
		if("1".equals(application.getCurrentUser().getIsneworold())){
			task_txt1.setText("任务马拉松—赚金币,根本停不下来");
		}else task_txt1.setText("领取新人10元话费红包");
		
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps count on the visible page so the next 1793 tick moves one page on from here.
		count = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void Square_AdvaterData(List<HomeSquareDataEntity> homeSquareDataListMain) {

	}

}
