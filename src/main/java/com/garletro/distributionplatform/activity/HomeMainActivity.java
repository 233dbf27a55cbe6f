/*
 * Home screen activity that lays out a scaled header and a three-tab pager, then keeps badges, the
 * cash button and the hero icon up to date from replies that DataManager and GiftManager post back
 * through the shared handler into handlerMessage. onCreate must run intview before initPagerData,
 * because intview assigns home_SlidingTabView, and it must create the managers before getdate
 * queues the delayed request messages. A scanner result comes back through onActivityResult into
 * skipnewactivity, which either asks GiftManager for details (answered by message 11209) or shows
 * a dialog. Every touch first passes through gestureDetector in dispatchTouchEvent, so a rightward
 * fling outside the banner band can call leftClick, but only while the first tab is selected.
 */
package com.garletro.distributionplatform.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.SideMenuBaseActivity;
import com.garletro.distributionplatform.database.DownloadDbHelper;
import com.garletro.distributionplatform.manager.DataManager;
import com.garletro.distributionplatform.manager.GiftManager;
import com.garletro.distributionplatform.entity.MessageEntity;
import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.entity.scannerResult;
import com.garletro.distributionplatform.service.DownloadFileService;
import com.garletro.distributionplatform.util.VersionUtil;
import com.garletro.distributionplatform.util.DensityUtil;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.MessageCounter;
import com.garletro.distributionplatform.util.PopupHelper;
import com.garletro.distributionplatform.weight.MessageHandlerCallback;
import com.garletro.distributionplatform.weight.SlidingTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for header, popup and side-menu entries, as the page switcher
 * SquareFragment calls, and as the receiver of handler messages.
 */
public class HomeMainActivity extends SideMenuBaseActivity implements
		View.OnClickListener, SquareFragment.changepagerInterface, MessageHandlerCallback {
	/**
	 * Swipe limits in pixels used by onFling; SWIPE_THRESHOLD_VELOCITY also serves there as the
	 * maximum vertical travel of a horizontal swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 60;
	private static final int SWIPE_THRESHOLD_VELOCITY = 80;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	public static boolean flag_touch = false;
	private SlidingTabView home_SlidingTabView;
	private Button btmore, btsinge, btdownload;
	/**
	 * Parallel lists: title_bar_txt.get(i) labels pages.get(i); both are rebuilt in initPagerData.
	 */
	private List<Fragment> pages = null;
	private List<String> title_bar_txt = null;
	private AlertDialog Dialog;
	private AlertDialog.Builder builder;
	private PopupWindow popupWindow;
	private TextView newmsg;
	GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private PopupHelper activityHelper;
	private DownloadDbHelper dbHelper;
	private DataManager manager;
	private GiftManager scanResultRequester;
	private MessageCounter messageCounter;
	/**
	 * Set to true only when initPagerData starts a forced update download.
	 */
	private boolean isMandatoryUpdate = false;

	public interface OnKeydownlinser {
		public void keyback();
	}

	/**
	 * Static, so one listener is shared by every instance and the last one assigned wins;
	 * onKeyDown calls it before showing the exit dialog.
	 */
	public static OnKeydownlinser keydonwlinser;

	public OnKeydownlinser getKeydonwlinser() {
		return keydonwlinser;
	}

	/**
	 * 获取游戏经验
	 */
	private void getExperience() {
		// The request goes to DataManager, which was built with this activity's handler.
		manager.checkUsername(application.getCurrentUser().getUsername());
	}

	private void getdate() {
		// All three triggers carry the same 500 ms delay, so they reach handlerMessage in posting
		// order: messages, total gold, then experience.
		handler.sendEmptyMessageDelayed(1010109, 500);
		handler.sendEmptyMessageDelayed(1010110, 500);
		handler.sendEmptyMessageDelayed(1010111,
				500);
	}

	private void getmsgdata() {
		// Skips the request if the manager has not been created yet.
		if (manager != null) {
			manager.getMessages(application.getCurrentUser().getUsername());
		}

	}

	private void gettotlegold() {
		manager.requestTotalGold(application.getCurrentUser().getUsername());
	}

	/**
	 * Builds the pages and tabs, then checks whether a forced update must start; needs
	 * home_SlidingTabView, which intview assigns.
	 */
	private void initPagerData() {
		pages = new ArrayList<Fragment>();
		title_bar_txt = new ArrayList<String>();
		SquareFragment newsFragment = new SquareFragment();
		// Lets the first page call changepager to switch tabs.
		newsFragment.setChanglinsener(this);
		pages.add(newsFragment);
		pages.add(new TypeFragment());
		pages.add(new ActvieFragment());
		title_bar_txt.add("广场");
		title_bar_txt.add("任务");
		title_bar_txt.add("活动");

		// The tab strip spans the full screen width and takes the scaled menu_height as its
		// height.
		home_SlidingTabView.getChildAt(0).setLayoutParams(
				new LinearLayout.LayoutParams(screenWidth, ((Integer) LayoutScaler
						.getInfoSizes(screenWidth).get("menu_height")).intValue()));
		home_SlidingTabView.setTabTextColor(Color.WHITE);
		home_SlidingTabView.setBackgroundColor(Color.rgb(84, 94, 106));
		home_SlidingTabView.setIndicatorResource(R.drawable.marker);
		home_SlidingTabView.setTabPadding(20, 8, 20, 8);
		home_SlidingTabView.setTabs(title_bar_txt, pages, getSupportFragmentManager());

		// Adds the "v" prefix so the installed name can be compared with the server value; e.g. an
		// installed "1.2" becomes "v1.2", and with a server value of "v1.3" and forceUpdate "true"
		// the update path runs. If forceUpdate is null, "true".equals(null) is false and nothing
		// starts.
		String newVersion = "v" + VersionUtil.getVersionName(this);
		if (!newVersion.equals(DistributionPlatformApplication.serverVersion)
				&& "true".equals(DistributionPlatformApplication.forceUpdate)) {
			Toast.makeText(getApplicationContext(), "正在更新中，请等待更新完！", Toast.LENGTH_SHORT).show();
			isMandatoryUpdate = true;
			isUpdata2();
			startService(new Intent(getApplicationContext(),
					DownloadFileService.class));
		}
	}

	/**
	 * Sizes the header to screenWidth by title_height and each header button to a title_height
	 * square, wires clicks, and creates the gesture detector used by dispatchTouchEvent.
	 */
	private void intview() {
		isPrompt();
		RelativeLayout headbar = (RelativeLayout) findViewById(R.id.top_bar);
		headbar.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				((Integer) LayoutScaler.getInfoSizes(screenWidth).get("title_height"))
						.intValue()));
		RelativeLayout scanLayout = (RelativeLayout) findViewById(R.id.scan);
		scanLayout.getLayoutParams().height = ((Integer) LayoutScaler.getInfoSizes(
				screenWidth).get("title_height")).intValue();
		scanLayout.getLayoutParams().width = ((Integer) LayoutScaler.getInfoSizes(
				screenWidth).get("title_height")).intValue();
		RelativeLayout massagercontain = (RelativeLayout) findViewById(R.id.massagecontain);
		massagercontain.setVisibility(View.VISIBLE);
		massagercontain.setOnClickListener(this);
		btsinge = (Button) findViewById(R.id.single);
		btdownload = (Button) findViewById(R.id.downloadtop);
		btmore = (Button) findViewById(R.id.more);

		btsinge.getLayoutParams().height = ((Integer) LayoutScaler.getInfoSizes(screenWidth)
				.get("title_height")).intValue();
		btsinge.getLayoutParams().width = ((Integer) LayoutScaler.getInfoSizes(screenWidth)
				.get("title_height")).intValue();

		btdownload.getLayoutParams().height = ((Integer) LayoutScaler
				.getInfoSizes(screenWidth).get("title_height")).intValue();
		btdownload.getLayoutParams().width = ((Integer) LayoutScaler
				.getInfoSizes(screenWidth).get("title_height")).intValue();
		btmore.getLayoutParams().height = ((Integer) LayoutScaler.getInfoSizes(screenWidth)
				.get("title_height")).intValue();
		btmore.getLayoutParams().width = ((Integer) LayoutScaler.getInfoSizes(screenWidth)
				.get("title_height")).intValue();

		newmsg = (TextView) findViewById(R.id.msgisnew);
		TextView title = (TextView) findViewById(R.id.title);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the square_blodfont value is taken as pixels.
		title.setTextSize(0,
				Integer.parseInt(fontsize.get("square_blodfont")));
		findViewById(R.id.top_bar).setBackgroundColor(
				Color.rgb(73, 83, 95));
		home_SlidingTabView = (SlidingTabView) findViewById(R.id.home_SlidingTabView);
		// Tab changes reach selectedPage, which decides whether gestures may call leftClick.
		home_SlidingTabView.setPageSelectedListener(this);
		activityHelper = PopupHelper.getInstance(this);

		btmore.setOnClickListener(this);
		btdownload.setOnClickListener(this);
		btsinge.setOnClickListener(this);

		// The detector keeps a reference to this activity so its callbacks can read
		// is_can_sliding.
		gestureDetector = new GestureDetector(new MyGestureDetector(this));
		gestureListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event))
					return true;
				return false;
			}
		};

		leftDrawer();
	}

	/**
	 * Creates the managers with the shared handler before intview, getdate and initPagerData run,
	 * so the delayed triggers find them ready.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_main);
		// Registers this activity in the application's activity list.
		application.activities.add(this);
		manager = new DataManager(handler);// 进行数据处理的核心
		scanResultRequester = new GiftManager(handler);
		dbHelper = new DownloadDbHelper(this);
		messageCounter = new MessageCounter(this);

		intview();
		getdate();
		initPagerData();

		SharedPreferences sp = getSharedPreferences("gsp", MODE_PRIVATE);
		// The network toast appears when netStatus is not 4, unless the saved "nottoast"
		// preference equals YES, ignoring case.
		if (application.netStatus != 4) {
			String nottoast = sp.getString("nottoast", "NO");
			if (!nottoast.equalsIgnoreCase("YES")) {
				showNetToast();
			}
		}
		// The side menu leaves the name blank for the default user or any name longer than 11
		// characters; a 12-character name shows as empty.
		if (application.getDefaultUsername().equals(
				application.getCurrentUser().getUsername())
				|| application.getCurrentUser().getUsername().length() > 11) {
			menu_user_name.setText("");
		} else {
			menu_user_name.setText(application.getCurrentUser().getUsername());
		}
	}

	/**
	 * Dispatches results posted by DataManager and GiftManager, plus the delayed request
	 * triggers queued by getdate() and onRestart().
	 */
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		case 11209:
			// A "g" result opens the product page with its id, name, package and size; a "t"
			// result passes its gift object to linquLibaoActivity. Any other type, or a null
			// result, opens nothing. The loading dialog from skipnewactivity is dismissed in every
			// case.
			scannerResult sr=(scannerResult) msg.obj;
			Intent i=new Intent();
			if (sr != null) {
				
				if(sr.getType().equals("g")){
					i.setClass(HomeMainActivity.this, ProductDetailActivity.class);
					i.putExtra("productId", sr.getTp().getGameid());
					i.putExtra("productName", sr.getTp().getGamename());
					i.putExtra("packageName", sr.getTp().getPackagename());
					i.putExtra("packageSize", sr.getTp().getGamepacketsize());
					startActivity(i);
				}else if(sr.getType().equals("t")){
					Log.i("result", "libao:"+sr.getLb().toString());
					i.setClass(HomeMainActivity.this, linquLibaoActivity.class);
					i.putExtra("libao",sr.getLb());
					startActivity(i);
				}
			}
			removeloading();
			break;
		case 112304:
			// With 10 or more entries, older stored messages are removed before the new ones are
			// added. The first entry then carries the total count in its sysmessage field and is
			// stored on the application.
			List<MessageEntity> massagelist = (List<MessageEntity>) ReplyUtil.list(msg.obj);
			if (massagelist.size() > 0) {
				int msg_count;
				if (massagelist.size() >= 10) {
					messageCounter.removeOldMessages(massagelist);
					messageCounter.addMessages(massagelist);
					msg_count = messageCounter.getMessageCount();
				} else {
					messageCounter.addMessages(massagelist);
					msg_count = messageCounter.getMessageCount();
				}
				Log.i("result", "msg_count:" + msg_count);
				MessageEntity me = massagelist.get(0);
				me.setSysmessage(String.valueOf(msg_count));
				application.setMessage(me);
				// The dot shows when stored plus personal messages exceed zero or downloads are
				// queued. E.g. count 3 and permessage "2" show 5 in the menu badge; count 0,
				// permessage "0" and 2 queued downloads show the dot, but the menu badge is
				// hidden.
				if (msg_count
						+ Integer.valueOf(me.getPermessage()).intValue() > 0
						|| (dbHelper.loadQueue() != null && dbHelper.loadQueue().size() > 0)) {
					newmsg.setVisibility(View.VISIBLE);
					if (msg_count
							+ Integer.valueOf(me.getPermessage()).intValue() > 0) {
						menu_massage_count.setVisibility(View.VISIBLE);
					} else {
						menu_massage_count.setVisibility(View.GONE);
					}

					menu_massage_count.setText(String.valueOf(msg_count
							+ Integer.parseInt(me.getPermessage())));
				} else {
					newmsg.setVisibility(View.GONE);
					menu_massage_count.setVisibility(View.GONE);
				}
			} else {
				newmsg.setVisibility(View.GONE);
				menu_massage_count.setVisibility(View.GONE);
			}
			break;
		case 45:
			// Switches to the highlighted cash icon only when the first entry's total is a
			// non-empty number above zero. The square size is set again after each background
			// change.
			List<StateEntity> listgold = (List<StateEntity>) ReplyUtil.list(msg.obj);
			if (listgold.size() > 0
					&& listgold.get(0).getTotalredit().length() != 0) {
				if (Integer.parseInt(listgold.get(0).getTotalredit()) > 0) {
					btsinge.setBackgroundResource(R.drawable.get_cash_new);
					btsinge.getLayoutParams().height = ((Integer) LayoutScaler
							.getInfoSizes(screenWidth).get("title_height")).intValue();
					btsinge.getLayoutParams().width = ((Integer) LayoutScaler
							.getInfoSizes(screenWidth).get("title_height")).intValue();

				} else {
					btsinge.setBackgroundResource(R.drawable.get_cash);
					btsinge.getLayoutParams().height = ((Integer) LayoutScaler
							.getInfoSizes(screenWidth).get("title_height")).intValue();
					btsinge.getLayoutParams().width = ((Integer) LayoutScaler
							.getInfoSizes(screenWidth).get("title_height")).intValue();

				}
			}
			break;
		case 112307:
			// Stores the level name; Lv0 to Lv3 map to hero icons, and any other name leaves the
			// icon as it was.
			List<StateEntity> levellist = (List<StateEntity>) ReplyUtil.list(msg.obj);
			if (levellist.size() > 0) {
				application.setLevelName(levellist.get(0).getLevelname());
				if ("Lv0".equals(levellist.get(0).getLevelname())) {
					iv1.setBackgroundResource(R.drawable.heroicon0);
				} else if ("Lv1".equals(levellist.get(0).getLevelname())) {
					iv1.setBackgroundResource(R.drawable.heroicon1);
				} else if ("Lv2".equals(levellist.get(0).getLevelname())) {
					iv1.setBackgroundResource(R.drawable.heroicon2);
				} else if ("Lv3".equals(levellist.get(0).getLevelname())) {
					iv1.setBackgroundResource(R.drawable.heroicon3);
				}
			}
			break;
		// Delayed triggers posted by getdate and onRestart.
		case 1010110:
			gettotlegold();
			break;
		case 1010111:
			getExperience();
			break;
		case 1010109:
			getmsgdata();
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked; the scanner is the one activity started for a result
		// (request code 0). A RESULT_OK reply must carry extras with a "result" string.
		switch (resultCode) {
		case RESULT_OK:
			Bundle bundle = data.getExtras();
			String scanResult = bundle.getString("result");
			Log.i("result", scanResult);
			if (scanResult != null) {
				skipnewactivity(scanResult);
			}
			break;
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
	}

	/**
	 * Static nested listener; screenWidth, menu and leftClick are reached without the activity
	 * reference, so they are static members of the base class.
	 */
	static class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		final HomeMainActivity activity;

		MyGestureDetector(HomeMainActivity intent) {
			super();
			this.activity = intent;
		}

		/**
		 * The band from title_height + menu_height down to that sum plus adv_height is the banner
		 * area. A press inside it returns false so the detector drops the gesture. E.g. with title
		 * 100, menu 80 and adv 300, a press at y = 300 is ignored and one at y = 600 is handled.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			// 点在广告区域内时不处理
			if ((int) e.getY() < ((Integer) LayoutScaler.getInfoSizes(screenWidth).get(
					"title_height"))
					+ ((Integer) LayoutScaler.getInfoSizes(screenWidth).get("menu_height"))
							.intValue()
					|| (int) e.getY() > ((Integer) LayoutScaler
							.getInfoSizes(screenWidth).get("adv_height") + ((Integer) LayoutScaler
							.getInfoSizes(screenWidth).get("title_height"))
							+ ((Integer) LayoutScaler.getInfoSizes(screenWidth).get(
									"menu_height")).intValue())) {
				// On the first tab with the menu open, a press within the rightmost 100 dp calls
				// leftClick and is consumed.
				if (activity.is_can_sliding && menu.isMenuShowing()
						&& e.getX() >= screenWidth - DensityUtil.dip2px(activity.getApplicationContext(), 100.0F)) {
					leftClick();
					return true;
				} else {
					return super.onDown(e);
				}
			} else {
				return false;
			}
		}

		/**
		 * Acts only while is_can_sliding is true; with the menu already open, the fling is
		 * consumed. Otherwise it rejects flings that drift more than 250 px vertically or start
		 * inside the banner band. It calls leftClick for a rightward move over 60 px with under 80
		 * px vertical travel and speed over 80 px/s. E.g. (20,600) to (200,630) at 500 px/s
		 * qualifies. It returns false even after acting, and any exception yields false.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				if (activity.is_can_sliding) {
					if (!menu.isMenuShowing()) {
						if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
							return false;

						if ((int) e1.getY() < ((Integer) LayoutScaler.getInfoSizes(screenWidth)
								.get("title_height") + ((Integer) LayoutScaler
								.getInfoSizes(screenWidth).get("menu_height")).intValue())
								|| (int) e1.getY() > ((Integer) LayoutScaler.getInfoSizes(screenWidth)
										.get("adv_height") + ((Integer) LayoutScaler
										.getInfoSizes(screenWidth).get("title_height")
										+ ((Integer) LayoutScaler.getInfoSizes(screenWidth)
												.get("menu_height")).intValue()))) {
							if (Math.abs(e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE
									&& Math.abs(e1.getY() - e2.getY()) < SWIPE_THRESHOLD_VELOCITY) {
								if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
										&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
									leftClick();
								}
								return false;
							}
							return false;
						} else {
							return false;
						}
					} else {
						return true;
					}
				}
			} catch (Exception e) {
			}
			return false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector consumes the event, it is turned into ACTION_CANCEL before normal
		// dispatch, so child views see a cancel instead of the gesture.
		if (gestureDetector.onTouchEvent(ev)) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		// Closing any open popup first means that tapping a popup entry, which routes back here,
		// also dismisses it.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		switch (v.getId()) {
		case R.id.more:
			// Every direct child of the popup layout gets this listener, so its entries share the
			// ids handled below with the side menu.
			ViewGroup entries = (ViewGroup) getLayoutInflater().inflate(R.layout.home_more_popup, null);
			for (int i = 0; i < entries.getChildCount(); i++) {
				entries.getChildAt(i).setOnClickListener(this);
			}
			popupWindow = new PopupWindow(entries, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// measure(0, 0) measures unspecified, giving the popup's natural width. The x offset
			// then aligns its right edge with the button's, e.g. button 60 and popup 200 give
			// -140.
			entries.measure(0, 0);
			popupWindow.showAsDropDown(btmore, btmore.getWidth() - entries.getMeasuredWidth(), 0);
			break;
		case R.id.menu_linear_share:
			startActivity(new Intent(HomeMainActivity.this, ShareActivity.class));
			break;
		case R.id.msg:
		case R.id.menu_rela_massage:
			Intent intent = new Intent(HomeMainActivity.this,
					MassageActivity.class);
			startActivity(intent);
			break;
		case R.id.singsecletemain:
		case R.id.menu_linear_systeminfo:
			Intent intent2 = new Intent(HomeMainActivity.this,
					SystemInfoActivity.class);
			startActivity(intent2);
			break;
		case R.id.huodongshare:
		case R.id.menu_linrear_help:
			Intent intent3 = new Intent();
			intent3.setClass(getApplicationContext(),
					AdvertWebViewActivity.class);
			// The channel id selects which of two web pages the viewer opens.
			if (DistributionPlatformApplication.channelId.equals("89")) {
				intent3.putExtra("url", "http://articles.example/s?page=activity1#rd");
			} else {
				intent3.putExtra("url", "http://articles.example/s?page=activity2#rd");
			}
			startActivity(intent3);
			break;
		case R.id.single:
			Intent intent4 = new Intent(HomeMainActivity.this,
					AppSingeActivity.class);
			startActivity(intent4);
			// Clears the highlighted cash icon once the user opens that screen.
			btsinge.setBackgroundResource(R.drawable.get_cash);
			break;
		case R.id.message:
		case R.id.menu_linear_goaldrecord:
			Intent intent5 = new Intent(HomeMainActivity.this,
					goldRecordActivity.class);
			startActivity(intent5);
			break;
		case R.id.scanup:
		case R.id.menu_linear_scanner:
			Intent intent6 = new Intent(HomeMainActivity.this,
					CaptureActivity.class);
			// The scan text returns through onActivityResult.
			startActivityForResult(intent6, 0);// 跳到扫描
			break;
		case R.id.withdrawal:
		case R.id.menu_linear_goldsupermarte:
			Intent intent7 = new Intent(HomeMainActivity.this,
					GetWithdrawalActivity.class);
			startActivity(intent7);
			break;
		case R.id.download:
		case R.id.menu_linear_download:
		case R.id.downloadtop:
			Intent intent8 = new Intent(HomeMainActivity.this,
					DownManagementActivity.class);
			startActivity(intent8);
			break;
		case R.id.hero:
			Intent intent10 = new Intent(HomeMainActivity.this,
					HeroActivity.class);
			startActivity(intent10);
			break;
		case R.id.user_center:
		case R.id.home_left_menu:
			Intent intent11 = new Intent(HomeMainActivity.this,
					PersonInformationActivity.class);
			startActivity(intent11);
			break;
		case R.id.massagecontain:
			leftClick();
			break;

		default:
			break;
		}
	}

	/**
	 * Each call builds a new dialog and overwrites Dialog, so removeloading dismisses only the
	 * most recent one.
	 */
	private void loading() {
		View viewlodding = getLayoutInflater().inflate(
				R.layout.activity_common_progress, null);
		builder = new AlertDialog.Builder(this);
		Dialog = builder.create();
		Dialog.setView(viewlodding, 0, 0, 0, 0);
		Dialog.show();
		TextView prompttxt = (TextView) viewlodding
				.findViewById(R.id.common_progress_textView);
		prompttxt.setVisibility(View.VISIBLE);
		prompttxt.setText("正在处理...");
		WindowManager.LayoutParams params = Dialog.getWindow()
				.getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		// 0.3 is the alpha of the dialog's whole window.
		params.alpha = 0.3f;
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		Dialog.getWindow().setAttributes(params);
		Dialog.setCancelable(true);
	}

	private void removeloading() {
		if (Dialog != null) {
			Dialog.dismiss();
		}
	}

	// 扫描结果提示对话框
	private void show_continue(final String str, final boolean isisGo) {
		final AlertDialog dialog = new AlertDialog.Builder(HomeMainActivity.this)
				.create();
		dialog.show();

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.take_gift_tip_popup, null);

		dialog.getWindow().setContentView(layout);
		ImageButton share_cancel = (ImageButton) layout
				.findViewById(R.id.QRscanClose);
		TextView title_tip = (TextView) layout.findViewById(R.id.tv_reg_title);
		TextView content_tip = (TextView) layout
				.findViewById(R.id.activity_get_gift_title);
		title_tip.setText(str);
		Button mBtnConfirm = (Button) layout.findViewById(R.id.btn_confirm);
		View view = layout.findViewById(R.id.btndivider);
		if (isisGo == false) {
			title_tip.setVisibility(View.GONE);
			content_tip.setText(str);
			mBtnConfirm.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
		}

		share_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		mBtnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (isisGo == true) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.setData(Uri.parse(str));
					startActivity(intent);
				}
			}
		});

	}

	/**
	 * Scan texts containing the scan marker are split at the first "?". The query picks type "g"
	 * if it contains "g"; that test runs before "t". The id is the text after the first "=", e.g.
	 * "?g=123" requests ("123", "g"). With no "?", substring(-1) throws and lands in the catch.
	 */
	private void skipnewactivity(String juset) {
		try {
			if (juset.contains("scan.example")) {
				int index = juset.indexOf("?");
				String temp = juset.substring(index);
				// The loading dialog stays up until message 11209 dismisses it, or until the
				// no-type branch below removes it.
				loading();
				if (temp.contains("g")) {
					scanResultRequester.requestScanResult(temp.substring(temp.indexOf("=") + 1), "g");
				} else if (temp.contains("t")) {
					scanResultRequester.requestScanResult(temp.substring(temp.indexOf("=") + 1), "t");
				} else {
					removeloading();
					return;
				}
			} else if (juset.contains("http://")) {
				show_continue(juset, true);
			} else {
				show_continue(juset, false);
			}
		} catch (Exception e) {
			Toast.makeText(this, "抱歉，数据无法处理！", Toast.LENGTH_SHORT).show();
			removeloading();
		}
	}

	/**
	 * True only while the first tab is selected; gates both gesture paths in MyGestureDetector.
	 */
	boolean is_can_sliding = true;

	@Override
	public void changepager(int n) {
		// Called by SquareFragment to jump to page n.
		home_SlidingTabView.getViewPager().setCurrentItem(n);
	}

	/**
	 * Returns true for back, so the activity never finishes directly on back; showExit() takes over.
	 * keydonwlinser must be set before back is pressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			// The shared listener is notified before the exit dialog appears.
			keydonwlinser.keyback();
			showExit(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the analytics onResume call in onResume.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("result", "onRestart");
		// Refreshes messages and experience after returning; the gold total is not requested again
		// here.
		handler.sendEmptyMessageDelayed(1010109, 500);
		handler.sendEmptyMessageDelayed(1010111,
				500);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		// The gold label reads application.cacheDirName and falls back to 0 when it is null.
		if (application.cacheDirName != null) {
			menu_user_gold.setText("金币：" + application.cacheDirName);
		} else {
			menu_user_gold.setText("金币：0");
		}
		if(dbHelper.loadQueue()!=null){
			// The dot shows for queued downloads or stored messages; the menu download badge shows
			// the queue size only when the queue is non-empty. A null queue hides both.
			if (dbHelper.loadQueue().size() > 0|| messageCounter.getMessageCount() > 0) {
				newmsg.setVisibility(View.VISIBLE);
				if (dbHelper.loadQueue().size() > 0) {

					menu_download_count.setVisibility(View.VISIBLE);
					menu_download_count.setText(dbHelper.loadQueue().size() + "");
				} else {
					menu_download_count.setVisibility(View.GONE);
				}
			} else {
				newmsg.setVisibility(View.GONE);
				menu_download_count.setVisibility(View.GONE);
			}
		}else{
			newmsg.setVisibility(View.GONE);
			menu_download_count.setVisibility(View.GONE);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		int[] location = new int[2];
		// location receives window x and y and is handed to the application on every focus change.
		btdownload.getLocationInWindow(location);
		application.setDownloadButtonLocation(location);
	}

	@Override
	public void selectedPage(int currentPage) {
		// Only page 0 allows gesture handling to call leftClick; every other page blocks it.
		if (currentPage != 0) {
			is_can_sliding = false;
		} else if (currentPage == 0) {
			is_can_sliding = true;
		}
	}

}
