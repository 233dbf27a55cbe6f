/*
 * Shows the current user's weekly items as a paged list, opening product details for items that
 * pass a state and count check. getData and reloadData show a modal loading dialog and ask
 * WeekManager for page PageIndex of PageSize items. Replies come back through the handler into
 * handlerMessage: code 400 carries a list that replaces the adapter on page 1 and is appended on
 * later pages, and codes 0, 1 and 2 show the reload view. Scrolling to the end raises PageIndex
 * and requests the next page, and the footer view's presence marks a pending load.
 */
package com.garletro.distributionplatform.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.WeekdataAdapter;
import com.garletro.distributionplatform.manager.WeekManager;
import com.garletro.distributionplatform.entity.Weekdata;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.PopupHelper;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.PullToRefreshView;
import com.garletro.distributionplatform.weight.myScrollView;

import java.util.ArrayList;
import java.util.List;

public class WeekUpdateActivity extends MainBaseActivity implements
		OnClickListener {
	private ImageView back;
	ProgressBar progressBar,footer_progress;
	TextView progress_text;
	private LayoutInflater inf;
	/**
	 * PageSize is sent as the page length on each request. PageIndex starts at 1, where a reply
	 * builds a new adapter, and in this class it only grows through the scroll loader.
	 */
	int PageSize = 10;
	int PageIndex = 1;

	ListView week_data;
	/**
	 * Item clicks index into this list, and it is set to the first page's reply list.
	 */
	List<Weekdata> wds1 = new ArrayList<Weekdata>();

	private PopupHelper pf;
	private WeekdataAdapter w_adapter;
	WeekManager week_manager;
	DistributionPlatformApplication application;
	View vv;
	private myScrollView frist_scrollview;
	private PullToRefreshView mPullToRefreshView;

	private View popwindow;

	private PopupWindow pw;
	private TextView tv_tianchong,tv_reload;

	/**
	 * The reply arrives later in handlerMessage, which dismisses the dialog that loading() opened
	 * here.
	 */
	private void getData() {
		loading();
		week_manager.loadWeekData(
				application.getCurrentUser().getUsername(),
				String.valueOf(PageSize),
				String.valueOf(PageIndex));
	}
	private AlertDialog Dialog;
	private Builder builder;

	/**
	 * Each call builds a new dialog and keeps only the newest in Dialog, so removeloading
	 * dismisses that one. The attributes are written back after show(), sizing the window to its
	 * content, centring it and drawing it at 0.3 alpha, and it cannot be cancelled by the user.
	 */
	private void loading() {

		View view = getLayoutInflater().inflate(R.layout.dialog_loading_view,
				null);
		builder = new AlertDialog.Builder(this);
		Dialog = builder.create();
		Dialog.setView(view, 0, 0, 0, 0);
		Dialog.show();
		WindowManager.LayoutParams localLayoutParams = Dialog.getWindow()
				.getAttributes();
		localLayoutParams.width  = WindowManager.LayoutParams.WRAP_CONTENT;
		localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		localLayoutParams.gravity = Gravity.CENTER;
		localLayoutParams.alpha = 0.3f;
		localLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		Dialog.getWindow().setAttributes(localLayoutParams);
		Dialog.setCancelable(false);

	}
	/**
	 * This requests the current PageIndex again, so after a failed later page it retries that same
	 * page rather than restarting at page 1.
	 */
	private void reloadData() {

		loading();
		week_manager.loadWeekData(
				application.getCurrentUser().getUsername(),
				String.valueOf(PageSize),
				String.valueOf(PageIndex));
	
	}

	private void removeloading() {
		if (Dialog != null) {

			Dialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekupdate);
		DistributionPlatformApplication.activities.add(this);
		// The handler goes to WeekManager before any request, because replies come back only
		// through handlerMessage.
		week_manager = new WeekManager(handler);
		application = (DistributionPlatformApplication) getApplication();
		inf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated before setviewconfig, because that method attaches it to the
		// list.
		vv = inf.inflate(R.layout.fresh_foot, null);
		footer_progress=(ProgressBar) vv.findViewById(R.id.footer_progress);
		progress_text=(TextView) vv.findViewById(R.id.progress_text);
		setviewconfig();
		// This runs after setviewconfig so the list, footer and progress views already exist when
		// handlerMessage handles the reply.
		getData();

	}

	private void setviewconfig() {
		pf = PopupHelper.getInstance(this);
		
		// The top bar height and the square back icon both use the title_height that LayoutScaler
		// derives from screenWidth.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,LayoutScaler.getTitleSizes(screenWidth).get("title_height"));
		((RelativeLayout)findViewById(R.id.newmessage_topbar)).setLayoutParams(params);
		
		
		TextView ggstore = (TextView) findViewById(R.id.title_name);
		ggstore.setText("每周上新");
		// The fontsize entries are strings parsed as pixel sizes, and a non-numeric value would
		// throw NumberFormatException.
		ggstore.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,Integer.parseInt(fontsize.get("square_blodfont")));
		
		TextView together=(TextView) findViewById(R.id.title_together);
		together.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,Integer.parseInt(fontsize.get("square_blodfont")));
		

		findViewById(R.id.newmessage_topbar).setBackgroundColor(
				Color.rgb(73, 83, 95));
		back =(ImageView)findViewById(R.id.back);
		back.getLayoutParams().width=LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		back.getLayoutParams().height=LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		
		back.setVisibility(View.VISIBLE);

		week_data = (ListView) findViewById(R.id.new_message);

		// While the footer stays attached, the scroll loader's footer-count check fails, so no
		// next page is requested until the first reply removes it.
		week_data.addFooterView(vv, null, false);
		week_data.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				Intent intent = new Intent(WeekUpdateActivity.this,
						ProductDetailActivity.class);
				// Only gamestate "0" goes on, and only while downtotal is below showmax. For
				// example, 5 and 10 open the details, but 10 and 10 do nothing. Both values must
				// be decimal strings for parseInt.
				if(!wds1.get(arg2).getGamestate().equals("1")){
					if(wds1.get(arg2).getGamestate().equals("0")){
						if(Integer.parseInt(wds1.get(arg2).getDowntotal())<Integer.parseInt(wds1.get(arg2).getShowmax())){
							intent.putExtra("productId", wds1.get(arg2).getGameid());
							intent.putExtra("productName",wds1.get(arg2).getGamename());
							intent.putExtra("packageName",wds1.get(arg2).getPackagename());
							intent.putExtra("packageSize", wds1.get(arg2).getGamepacketsize());
					
							startActivity(intent);
						}
					}
				}
				
			}
		});
		vv.setVisibility(View.INVISIBLE);
		// Loads the next page once the list rests on its last item and no load is pending.
		week_data.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				int itemsLastIndex = view.getCount() - 1;
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == itemsLastIndex) {
					// Example: after a first page of 10 items and the footer removed,
					// view.getCount() is 10, so resting on position 9 passes both checks and
					// starts page 2.
					if (wds1.size() >= 10 && week_data.getFooterViewsCount() <= 0) {

						// Re-adding the footer makes getFooterViewsCount non-zero, which blocks
						// more loads until handlerMessage removes it again.
						week_data.removeFooterView(vv);
						week_data.addFooterView(vv, null, false);
						vv.setVisibility(View.VISIBLE);
						
						footer_progress.setVisibility(View.VISIBLE);
						progress_text.setText("正在加载...");
						week_data.setSelection(week_data.getBottom());

						// Posting defers the page increment and request to the handler's queue, so
						// they run after this scroll callback returns.
						handler.post(new Runnable() {

							@Override
							public void run() {

								PageIndex++;
								week_manager.loadWeekData(
										application.getCurrentUser().getUsername(),
										String.valueOf(PageSize),
										String.valueOf(PageIndex));

							}
						});
					}

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.GONE);
		tv_reload=(TextView) findViewById(R.id.tv_reload);
		back.setOnClickListener(this);
		together.setOnClickListener(this);
		tv_reload.setOnClickListener(this);
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {

		case 400:
			// Every 400 reply dismisses the loading dialog, whether or not it holds items.
			List<Weekdata> obj = (List<Weekdata>) ReplyUtil.list(msg.obj);
			removeloading();
			if (obj.size() > 0) {

				// Page 1 sets a new adapter, then wraps it so the wrapper is the adapter the list
				// finally uses. Later pages go through the same w_adapter by addData.
				if (PageIndex == 1) {
					wds1 = obj;
					w_adapter = new WeekdataAdapter(WeekUpdateActivity.this,
							obj);

					week_data.setAdapter(w_adapter);
					// The list is wrapped in SwingBottomInAnimationAdapter so it can animate, and that wrapper becomes the
					// adapter the ListView uses.
					SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(
							w_adapter);
					animationAdapter.setAbsListView(week_data);
					week_data.setAdapter(animationAdapter);
					
				} else if (PageIndex > 1) {
					w_adapter.addData(obj);
				}

			} else {
				// An empty reply leaves PageIndex unchanged and only resets the footer's progress
				// and text.
				footer_progress.setVisibility(View.INVISIBLE);
				progress_text.setText("没有更多的数据");
			}
			progressBar.setVisibility(View.GONE);
			// The footer is removed after every 400 reply, which lets the scroll loader fire
			// again.
			if(week_data.getFooterViewsCount()>0) week_data.removeFooterView(vv);
			tv_reload.setVisibility(View.GONE);
			break;
		// These codes end any pending load the same way a list reply does, but they show the
		// reload view so reloadData can retry.
		case 0:
		case 1:
		case 2:
			if(week_data.getFooterViewsCount()>0) week_data.removeFooterView(vv);
			removeloading();
			progressBar.setVisibility(View.GONE);
			tv_reload.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
		
			break;
		case R.id.title_together:
			// This opens the other activity and closes this one, so back navigation does not
			// return here.
			startActivity(new Intent(WeekUpdateActivity.this,
					WeitTogetActivity.class));
			finish();
			break;
		case R.id.tv_reload:
			reloadData();
			break;
		}

	}

}
