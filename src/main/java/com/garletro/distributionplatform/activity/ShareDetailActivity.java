/*
 * Shows the current user's referral history as a paged list that loads ten more rows each time the
 * user scrolls to the end. onCreate inflates a footer view and creates the UserApiManager around
 * the inherited handler, then setView lays out the header and requests page 1. Results come back
 * through handlerMessage. On page 1 it builds and animates the list, and on later pages it appends
 * to the existing adapter. The footer marks a request in flight: it is attached while a request is
 * pending and removed after each successful response, and the scroll listener only asks for
 * another page when it is detached.
 */
package com.garletro.distributionplatform.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.ShareDetailHistoryAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.ShareDetailHistoryEntity;
import com.garletro.distributionplatform.manager.UserApiManager;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.ArrayList;

/**
 * @ClassName: ShareDetailActivity
 */

@SuppressLint("InflateParams")
public class ShareDetailActivity extends MainBaseActivity implements
		View.OnClickListener {

	private ProgressBar progressbar;
	/**
	 * Progress spinner and label inside footerView, found in onCreate; the scroll listener shows
	 * them when it starts a page request.
	 */
	ProgressBar footer_progress;
	TextView progress_text;
	private LayoutInflater inf;
	private UserApiManager manager;
	private ShareDetailHistoryAdapter shareDetailHistoryAdapter;
	private RelativeLayout Top_layout;
	private ImageView back;
	/**
	 * 上拉加载更多
	 */
	ListView listView;
	View footerView;
	/**
	 * Rows converted from the latest response only; rebuilt on every successful result.
	 */
	private ArrayList<ShareDetailHistoryEntity> productList;
	/**
	 * Rows backing the page-1 adapter; starts empty so the scroll listener's size check stays
	 * false until the first page arrives.
	 */
	ArrayList<ShareDetailHistoryEntity> productsList;

	/**
	 * Current page number, starting at 1 and incremented just before each next-page request, so
	 * the first scroll to the end asks for page 2 with pagesize 10.
	 */
	int pageindex = 1;
	int pagesize = 10;

	private void setView() {
		productsList = new ArrayList<ShareDetailHistoryEntity>();

		Top_layout = (RelativeLayout) findViewById(R.id.Top_layout);
		// Header height and back button size both come from the same LayoutScaler table, keyed by
		// screen width.
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");

		TextView tv = (TextView) findViewById(R.id.title_logo_text);
		tv.setText("\u63a8\u8350\u8be6\u7ec6");
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the configured font size is applied in raw
		// pixels.
		tv.setTextSize(0, Integer.parseInt(fontsize.get("title_font_size")));

		back = (ImageView) findViewById(R.id.top_back);
		back.setOnClickListener(this);
		back.getLayoutParams().width = (Integer) LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		back.getLayoutParams().height = (Integer) LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);

		progressbar = (ProgressBar) findViewById(R.id.progressBar1);
		progressbar.setVisibility(View.VISIBLE);

		listView = (ListView) findViewById(R.id.lv_NMessage);
		// The footer is attached before the first request and stays until handlerMessage removes
		// it, so the scroll listener cannot start a second request while page 1 is loading.
		listView.addFooterView(footerView, null, false);
		footerView.setVisibility(View.INVISIBLE);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Requests the next page only when scrolling stops with the last row visible, at least
			// 10 rows are loaded, and no footer is attached, meaning no request is pending.
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 当滑到底部时自动加载
				if (scrollState == SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1
						&& productsList.size() >= 10) {
					if (listView.getFooterViewsCount() <= 0) {

						listView.addFooterView(footerView, null, false);
						footerView.setVisibility(View.VISIBLE);
						footer_progress.setVisibility(View.VISIBLE);
						progress_text.setText("\u6b63\u5728\u52a0\u8f7d...");
						// Re-attaching the footer adds a row at the end; jumping to the bottom
						// keeps the spinner on screen.
						listView.setSelection(listView.getBottom());
						// 请求下一页
						handler.post(new Runnable() {
							@Override
							public void run() {
								// Runs on the handler's thread after the scroll callback returns;
								// the counter goes from, for example, 1 to 2 and that page is then
								// requested.
								pageindex = pageindex + 1;
								getShareDetailHistory(String.valueOf(pageindex),
										String.valueOf(pagesize));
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

		TextView rmd = (TextView) findViewById(R.id.b_tv);
		rmd.setText(Html.fromHtml("\u7cfb\u7edf\u5c06\u6839\u636e\u60a8\u63a8\u5e7f\u7684\u6d3b\u8dc3\u5ea6\uff0c\u8c03\u6574\u6ce8\u518c\u5956\u52b1\uff0c\u603b\u5956\u52b1\u4e0d\u53d8"));
		rmd.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));

		// Initial load of page 1; the response arrives later in handlerMessage.
		getShareDetailHistory(String.valueOf(pageindex),
				String.valueOf(pagesize));
	}

	/**
	 * 获取推荐记录
	 * @param pageindex
	 * @param pagesize
	 */
	public void getShareDetailHistory(String pageindex, String pagesize) {
		// The result is not returned here: the manager delivers it asynchronously as a Message to
		// handlerMessage.
		manager.getShareDetailHistory(application.getCurrentUser()
				.getUsername(), String.valueOf(pageindex),
				String.valueOf(pagesize));
	}

	/**
	 * 处理推荐记录的返回结果
	 * 
	 * @param msg
	 */
	@Override
	public void handlerMessage(Message msg) {
		// The full-screen spinner is hidden on every message, whatever its type or outcome.
		progressbar.setVisibility(View.GONE);
		super.handlerMessage(msg);
		switch (msg.what) {
		// Messages with what 46 carry a ParsingLabelContentEntity in msg.obj; retCode "0" is
		// success, and any other code shows the server's retMsg as a toast.
		case 46:
			ParsingLabelContentEntity entity = (ParsingLabelContentEntity) msg.obj;
			switch (Integer.parseInt(entity.getRetCode())) {
			case 0:
				try {

					if (entity != null && entity.getRetDataList() != null) {

						productList = new ArrayList<ShareDetailHistoryEntity>();

						if (entity.getRetDataList().size() > 0) {
							for (Object object : entity.getRetDataList()) {
								// Each raw row is passed through
								// DES2ConversionEntity.DES2Conversion before display.
								productList.add(DES2ConversionEntity
										.DES2Conversion((ShareDetailHistoryEntity) object));
							}
						}

						// The field pageindex decides whether this response is treated as the
						// first page or as one to append.
						if (pageindex == 1) {
							if (productList != null && productList.size() > 0) {
								productsList = productList;
								shareDetailHistoryAdapter = new ShareDetailHistoryAdapter(
										this, productsList);

								listView.setAdapter(shareDetailHistoryAdapter);

								shareDetailHistoryAdapter.notifyDataSetChanged();

								// 包装为动画适配器
								final SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(
										shareDetailHistoryAdapter);
								// The wrapper needs the list view set before it becomes the list's
								// adapter; later pages are still appended through
								// shareDetailHistoryAdapter, which it wraps.
								animAdapter.setAbsListView(listView);
								listView.setAdapter(animAdapter);
							} else {
								Toast.makeText(this, "\u6ca1\u6709\u63a8\u5e7f\u8bb0\u5f55\uff01",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							if (productList != null && productList.size() > 0) {
								// Appends to the existing adapter; an empty later page only shows
								// a toast and leaves the list as it is.
								shareDetailHistoryAdapter
										.addRecords(productList);
							} else {
								Toast.makeText(this, "\u6ca1\u6709\u66f4\u591a\u63a8\u5e7f\u8bb0\u5f55\uff01",
										Toast.LENGTH_SHORT).show();
							}
						}

						// Removing the footer re-arms the scroll listener for the next page.
						if (listView.getFooterViewsCount() > 0) {
							listView.removeFooterView(footerView);
						}
					}
				} catch (Exception e) {
					// Parse or conversion errors are only logged; no message is shown to the user.
					e.printStackTrace();
				}
				break;
			default:
				Toast
						.makeText(this, entity.getRetMsg(), Toast.LENGTH_SHORT)
						.show();
				break;
			}
			break;
		default:
			break;

		}
	}

	@SuppressWarnings("static-access")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shared_detail);

		// The manager posts results to the inherited handler, which dispatches them to
		// handlerMessage; it must exist before setView issues the first request.
		manager = new UserApiManager(handler);
		application.finishedActivities.add(this);

		inf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer must be inflated here, before setView attaches it to the list.
		footerView = inf.inflate(R.layout.pulldownfooter, null);
		footerView.findViewById(R.id.listview_footer).setBackgroundResource(
				R.color.hui_color4);
		footer_progress = (ProgressBar) footerView
				.findViewById(R.id.listview_foot_progress);
		progress_text = (TextView) footerView
				.findViewById(R.id.listview_foot_more);

		setView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to the analytics agent in step with the activity
		// lifecycle.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

}
