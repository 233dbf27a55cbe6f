/*
 * Shows a paged list of physical goods that can be exchanged for coins, and lets the user open an
 * order screen for one of them. onCreate builds a UserManager around the activity's handler, then
 * setControl wires the views and requests page 1. Replies come back through handlerMessage, which
 * converts each entity with DES2ConversionEntity and then either builds the adapter for page 1 or
 * appends to it. The count field is the shared page cursor: the scroll listener increments it
 * before each request, and handlerMessage reads it to choose first-page or later-page handling and
 * steps it back on failure. An attached footer view acts as a busy flag, because the scroll
 * listener requests a new page only while no footer is attached.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.PhysicalGoodsAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.PhysicalEntity;
import com.garletro.distributionplatform.manager.UserManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 实物兑换
 */
public class PhysicalActivity extends MainBaseActivity implements OnClickListener,
		OnItemClickListener {
	ListView physicalList;
	private PhysicalGoodsAdapter physicalAdapter;
	private TextView tv_reload;
	/**
	 * Rebuilt from every successful reply, so it holds only the page just received.
	 */
	private ArrayList<PhysicalEntity> productList;
	/**
	 * Every entity loaded so far, in row order; onItemClick indexes it by list position and the
	 * scroll listener checks its size before paging.
	 */
	ArrayList<PhysicalEntity> productsList;
	private UserManager manager;
	private ProgressBar progressbar;
	View footerView;
	ProgressBar footer_progress;
	TextView progress_text;
	private ImageView back;
	private RelativeLayout Top_layout;
	/**
	 * Page number of the latest request, starting at 1 for the initial load.
	 */
	int count = 1;
    /**
     * Sent as the page size, and also used as the threshold: paging starts only once at least this
     * many items are loaded.
     */
    int pagesize = 15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 定义处理返回的handler */
		manager = new UserManager(handler);
		setContentView(R.layout.physicalactivity);
		DistributionPlatformApplication.finishedActivities.add(this);
		setControl();
	}

	/**
	 * Takes uid, page and size, but passes them to UserManager in the reverse order: size, page,
	 * uid.
	 */
	public void GetPhysical(String uid, String page, String pageSize) {
		manager.getPhysicalEntity(pageSize, page, uid);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.iv_technologyback:
			finish();
			break;
		case R.id.tv_menu:
			// 兑换说明
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), HelpActivity.class);
			intent.putExtra("type", "dhbz");
			startActivity(intent);
			break;
		case R.id.tv_reload:
			
			progressbar.setVisibility(View.VISIBLE);
			tv_reload.setVisibility(View.GONE);
			// Retries with the current count, so a failed first load asks for page 1 again; a
			// failed later page is retried only by scrolling again, which advances count to it
			// again.
			GetPhysical(application.getCurrentUser().getUsername(),
					String.valueOf(count), String.valueOf(pagesize));
			
			break;
		default:
			break;
		}
	}

	/** 点击实物兑换，进入详细页面 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Taps are refused when the login token is null, empty or exactly "Lv0"; any other token
		// goes on to the coin check.
		if(application.getLoginToken()==null ||application.getLoginToken().length()==0 || "Lv0".equals(application.getLoginToken())){
			Toast.makeText(getApplicationContext(), "\u60a8\u7684\u7b49\u7ea7\u4e0d\u591f\uff01", Toast.LENGTH_SHORT).show();
		}else{
			//判断金币是否够
			if(Integer.parseInt(DistributionPlatformApplication.cacheDirName)<Integer.parseInt(productsList.get(arg2).getGoodscredit())){
				Toast.makeText(getApplicationContext(), "\u60a8\u7684\u91d1\u5e01\u4e0d\u591f\uff01", Toast.LENGTH_SHORT).show();
			}else{
				// Reached only when the integer parsed from
				// DistributionPlatformApplication.cacheDirName is at least the item's goodscredit,
				// e.g. 500 against 300; an equal value also passes.
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(),
						OrderByPhysicalActivity.class);
				// arg2 is the tapped row position, used directly as an index into productsList,
				// which holds the rows in list order.
				intent.putExtra("physicalEntity", productsList.get(arg2));
				startActivity(intent);
			}
		}
		
		
	}
	
    @Override
	public void handlerMessage(final Message msg) {
		super.handlerMessage(msg);
		// Only message 112308 is handled here; every message first goes to the base class.
		switch (msg.what) {
		case 112308:
			ParsingLabelContentEntity productsResult=(ParsingLabelContentEntity) msg.obj;//获取服务器返回实物信息实体
			// A retCode of 0 fills the list; any other value takes the default branch.
			switch(Integer.parseInt(productsResult.getRetCode())){
			case 0:
				try {
					productList = new ArrayList<PhysicalEntity>();
					if(productsResult.getRetDataList()!=null){
						if(productsResult.getRetDataList().size()>0){
							for (Object product : productsResult.getRetDataList()) {
								// Each raw item is passed through DES2Conversion before it is
								// shown or stored.
								PhysicalEntity productInfo=DES2ConversionEntity.DES2Conversion((PhysicalEntity) product);
								productList.add(productInfo);
							}
						}
						// Page 1 builds a new adapter and remembers a copy of the list in productsList;
						// later pages are appended to the existing adapter through addGoods and to productsList.
						if (count == 1) {
							
							// A separate ArrayList, so later addAll calls on productsList do not
							// change productList.
							productsList = new ArrayList<PhysicalEntity>(productList);
							if (productList != null&& productList.size() > 0) {
								physicalAdapter = new PhysicalGoodsAdapter(this, productList);
								physicalList.setAdapter(physicalAdapter);
								physicalAdapter.notifyDataSetChanged();
								tv_reload.setVisibility(View.GONE);
								// Replaces the plain adapter set just above with a wrapper that
								// animates rows in from the bottom; physicalAdapter stays the data
								// holder that addGoods extends for later pages.
								SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(
										physicalAdapter);
								animationAdapter.setAbsListView(physicalList);
								physicalList.setAdapter(animationAdapter);
														
							} else {
								tv_reload.setVisibility(View.VISIBLE);
								// On an empty first page the reload text view shows a message, and
								// tapping it requests page 1 again.
								tv_reload.setText("\u6682\u65e0\u5b9e\u7269\uff0c\u656c\u8bf7\u671f\u5f85\uff01");
							}
							
						} else if (productList != null
								&& productList.size() > 0) {
							physicalAdapter.addGoods(productList);
							productsList.addAll(productList);
						} else {
							footer_progress.setVisibility(View.INVISIBLE);
							progress_text.setText("\u65e0\u66f4\u591a\u6570\u636e");
						}
						
					}else{
						if (count == 1) {
							tv_reload.setVisibility(View.VISIBLE);
							tv_reload.setText("\u6682\u65e0\u5b9e\u7269\uff0c\u656c\u8bf7\u671f\u5f85\uff01");						
						}else{
							footer_progress.setVisibility(View.INVISIBLE);
							progress_text.setText("\u65e0\u66f4\u591a\u6570\u636e");
						}
					}
					
					
					// Removing the footer lets the scroll listener request the next page again.
					if (physicalList.getFooterViewsCount() > 0) {
						physicalList.removeFooterView(footerView);
					}
					progressbar.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				// On a failed later page the footer is removed and count is stepped back; the reload
				// prompt appears only when page 1 fails.
				if (count == 1) {
					progressbar.setVisibility(View.GONE);
					tv_reload.setVisibility(View.VISIBLE); 
				} else {
					// The next idle scroll at the bottom asks for the same page again, e.g. a
					// failed page 3 sets count back to 2, and the retry increments it to 3.
					count--;
					physicalList.removeFooterView(footerView);
				}
				break;
		}
	}
		
	}

	// 关于控件定义和点击监听
	public void setControl() {
		progressbar = (ProgressBar) findViewById(R.id.pb_technology);
		Top_layout = (RelativeLayout) findViewById(R.id.TopLayout);
		// The title bar height comes from LayoutScaler for the current screen width.
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(
				screenWidth).get("title_height");
		TextView contentTitle = (TextView) findViewById(R.id.tv_technologytitle);
		contentTitle.setText("\u5b9e\u7269\u5151\u6362");
		contentTitle
				.setTextSize(
						0,
						Integer.parseInt(fontsize.get("title_font_size")));
		back = (ImageView) findViewById(R.id.iv_technologyback);
		back.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(
				screenWidth).get("title_height");
		back.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(
				screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);
		TextView menu = (TextView) findViewById(R.id.tv_menu);
		menu.setText("\u5151\u6362\u5e2e\u52a9");
		menu.setTextSize(0,
				Integer.parseInt(fontsize.get("menu_font_size")));
		menu.setOnClickListener(this);
		back.setOnClickListener(this);
		// Inflated once here and reused as the loading footer for every page.
		footerView = LayoutInflater.from(context).inflate(
				R.layout.download_view, null);
		footer_progress = (ProgressBar) footerView
				.findViewById(R.id.progressbar);
		progress_text = (TextView) footerView.findViewById(R.id.progress_text);
		physicalList = (ListView) findViewById(R.id.physicallist);
		/** 重新加载 */
		tv_reload = (TextView) findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
        physicalList.setOnItemClickListener(this);
        /** 设置滚动监听 */
        physicalList.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滑动停止在最后一个位置，并且已加载的数量不少于一页时，加载更多数据
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE// 滑动停止
                        && view.getLastVisiblePosition() == (view.getCount() - 1)// 到了最后一个item
                        && productsList != null && productsList.size() >= pagesize// 第一页已满
                        && physicalList.getFooterViewsCount() <= 0) {// footerViews为0时才添加FooterViews
                    // 显示进度条
                    footerView.setVisibility(View.VISIBLE);
                    footer_progress.setVisibility(View.VISIBLE);
                    progress_text.setText("\u6b63\u5728\u52a0\u8f7d...");
                    // 添加FooterViews
                    physicalList.addFooterView(footerView, null, false);
                    // 移至底部
                    physicalList.setSelection(physicalList.getBottom());
                    // Posted to the handler, so the increment and request run after the footer has
                    // been attached; count advances first so that the reply is handled as a later
                    // page.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            count++;
                            GetPhysical(application.getCurrentUser().getUsername(),
            						String.valueOf(count), String.valueOf(pagesize));
                        }
                    });
                }
            }
        });
        // Initial load: count is still 1, so the reply takes the first-page branch.
        progressbar.setVisibility(View.VISIBLE);
        GetPhysical(application.getCurrentUser().getUsername(),
				String.valueOf(count), String.valueOf(pagesize));

	}
}
