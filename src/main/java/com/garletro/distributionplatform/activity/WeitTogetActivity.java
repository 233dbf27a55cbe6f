/*
 * Lists claimable task products in a pull-to-refresh list, ten per page, and opens a product's
 * detail screen on tap. onCreate creates the TaskProductManager, adds the activity to the
 * application's finishedActivities list, builds the views and requests page 1. Replies are handled
 * as message 46 with a ParsingLabelContentEntity. A result code of 0 decodes each entry through
 * DES2ConversionEntity. Page 1 installs an animated adapter and later pages are appended to it.
 * Pull-to-refresh resets to page 1, and onLoadMore advances the page. The analytics agent is told
 * of each pause and resume.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.ProductListAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.manager.TaskProductManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.XListView;
import com.garletro.distributionplatform.weight.XListViewListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/***
 * 可领取任务
 */
public class WeitTogetActivity extends MainBaseActivity implements OnClickListener,OnItemClickListener, XListViewListener {

    private XListView list_weitoget_data;
    private ImageView back;
    private ProgressBar progressBar; // 滚动条
    private TextView progress_text, tv_reload;
    private TaskProductManager wg_manager;
    private RelativeLayout rela_fd;
    private View listfootview;
    private ProgressBar footer_progress;
    /**
     * Pages are numbered from 1. Refresh resets this to 1 and onLoadMore raises it before
     * requesting.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Holds only the latest decoded page. It and the page-1 list start as empty lists in setView,
     * before any reply arrives.
     */
    private List<TaskProductEntity> taskProducts;
    private List<TaskProductEntity> firstPageProducts;
    private ProductListAdapter w_adapter;

    private void getactivedata() {
        // Requests page pageIndex of size pageSize for the current user; case 46 of handlerMessage
        // reads the reply.
        wg_manager.getTaskProducts(
                application.getCurrentUser().getUsername(), String.valueOf(pageIndex),
                String.valueOf(pageSize));
    }

    /**
     * Must run after setContentView, since every view here is found in that layout.
     */
    private void setView() {
        taskProducts = new ArrayList<TaskProductEntity>();
        firstPageProducts = new ArrayList<TaskProductEntity>();
        // 顶部
        RelativeLayout rela_title = (RelativeLayout) findViewById(R.id.rela_title);
        // 设置顶部高度
        rela_title.setLayoutParams(new LayoutParams(screenWidth, (Integer) LayoutScaler
                .getHomeMenuSizes(screenWidth).get("title_height")));

        TextView title_text = (TextView) findViewById(R.id.ac_title);
        title_text.setText("领取中");
        title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));

        RelativeLayout fl = (RelativeLayout) findViewById(R.id.fl_menu);
        // Menu area is sized as a square with the title height.
        fl.getLayoutParams().height = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
        fl.getLayoutParams().width = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");

        Button registered = (Button) findViewById(R.id.registered);
        registered.setOnClickListener(this);
        // 设置按钮宽高
        registered.getLayoutParams().height = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
        registered.getLayoutParams().width = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");

        // Looks up the same title view again and applies the same font size a second time.
        title_text = (TextView) findViewById(R.id.ac_title);
        // 标题的字体
        title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
        back = (ImageView) findViewById(R.id.back);
        // The back icon is sized from the novice-task size map rather than the home-menu map.
        back.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
        back.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
        back.setVisibility(View.VISIBLE);

        list_weitoget_data = (XListView) findViewById(R.id.list_weitoget_data);
        list_weitoget_data.setXListViewListener(this);
        list_weitoget_data.setPullRefreshEnable(true);
        // Load-more by pulling is off at start.
        list_weitoget_data.setPullLoadEnable(false);
        list_weitoget_data.setOnItemClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        ImageView lol = (ImageView) findViewById(R.id.img_lol);
        // The empty-state image is a square with the narrow width for this screen.
        lol.getLayoutParams().width = LayoutScaler.getNarrowWidth(screenWidth);
        lol.getLayoutParams().height = LayoutScaler.getNarrowWidth(screenWidth);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
        tv_reload.setOnClickListener(this);
        rela_fd = (RelativeLayout) findViewById(R.id.rela_fd);
        // 获得列表底部视图
        listfootview = list_weitoget_data.getFooterView();
        footer_progress = (ProgressBar) listfootview.findViewById(R.id.footer_progress);
        progress_text = (TextView) listfootview.findViewById(R.id.progress_text);

        back.setOnClickListener(this);
    }

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        // Both indicators stop for every message, whatever the result.
        if (list_weitoget_data != null) {
            list_weitoget_data.stopRefresh();
            list_weitoget_data.stopLoadMore();
        }
        switch (msg.what) {
            case 46:
                ParsingLabelContentEntity contentEntity = (ParsingLabelContentEntity) msg.obj;
                // The code is parsed before the try block. A null entity or a non-numeric code
                // throws out of handlerMessage instead of reaching the default branch.
                switch (Integer.parseInt(contentEntity.getRetCode())) {
                    case 0:
                        try {
                            if (contentEntity != null) {
                                if (contentEntity.getRetDataList() != null) {
                                    taskProducts = new ArrayList<TaskProductEntity>();
                                    if (contentEntity.getRetDataList().size() > 0) {
                                        Iterator<?> it = contentEntity.getRetDataList().iterator();
                                        while (it.hasNext()) {
                                            TaskProductEntity taskProductEntity = (TaskProductEntity) it
                                                    .next();
                                            TaskProductEntity convertedEntity = DES2ConversionEntity
                                                    .DES2Conversion(taskProductEntity);
                                            taskProducts.add(convertedEntity);
                                        }
                                    }
                                    if (taskProducts.size() > 0) {
                                        // Page 1 sets the plain adapter and then the animation
                                        // wrapper bound to the same list. Later pages are appended
                                        // to the existing adapter.
                                        if (pageIndex == 1) {
                                            firstPageProducts = taskProducts;
                                            w_adapter = new ProductListAdapter(this, taskProducts,
                                                    fontsize);
                                            list_weitoget_data.setAdapter(w_adapter);
                                            SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(
                                                    w_adapter);
                                            animAdapter.setAbsListView(list_weitoget_data);
                                            list_weitoget_data.setAdapter(animAdapter);
                                        } else {
                                            w_adapter.appendProducts(taskProducts);
                                        }
                                        tv_reload.setVisibility(View.GONE);
                                        rela_fd.setVisibility(View.GONE);
                                    } else {
                                        // On an empty reply, page 1 shows the empty-state layout
                                        // and later pages show a "no more data" toast. pageIndex
                                        // is left unchanged.
                                        if (pageIndex <= 1) {
                                            rela_fd.setVisibility(View.VISIBLE);
                                        }
                                        if (pageIndex > 1) {
                                            Toast.makeText(this, "暂无更多数据！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    // Once an adapter exists, the footer is removed after every
                                    // successful reply that still has it attached.
                                    if (w_adapter != null && list_weitoget_data.getFooterViewsCount() > 0) {
                                        list_weitoget_data.removeFooterView(listfootview);
                                    }
                                }
                            }
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        // A non-zero code shows the reload text only for page 1. On later pages
                        // nothing is shown and pageIndex keeps its advanced value.
                        if (pageIndex == 1) {
                            progressBar.setVisibility(View.GONE);
                            tv_reload.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Click handling in the base activity runs first, then this activity's own cases.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_reload:
                progressBar.setVisibility(View.VISIBLE);
                tv_reload.setVisibility(View.GONE);
                getactivedata();
                break;
            case R.id.back:
                WeitTogetActivity.this.finish();
                break;
            case R.id.user_top_download:
                // 下载
                Intent intent = new Intent(WeitTogetActivity.this, DownManagementActivity.class);
                startActivity(intent);
                break;
            // 推荐任务
            case R.id.registered:
                WeitTogetActivity.this.startActivity(new Intent(WeitTogetActivity.this, newTaskWallActivity1.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_getjob);
        // The manager is created only if absent, so all requests share one manager and one
        // handler.
        if (wg_manager == null) {
            wg_manager = new TaskProductManager(handler);
        }
        // Adds this activity to the application-wide finishedActivities list.
        DistributionPlatformApplication.finishedActivities.add(this);
        setView();
        // The first request is made after setView, because the reply handler uses the views it
        // sets up.
        getactivedata();
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        pageIndex = 1;
        // Resets the footer text for a fresh list.
        progress_text.setText("查看更多");
        getactivedata();
    }

    @Override
    public void onLoadMore() {
        // Raises the page before requesting; a failed or empty reply does not lower it again.
        pageIndex++;
        getactivedata();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // Uses the larger of the page-1 list and the latest page, indexed at position - 1, so list
        // position 1 reads element 0.
        if (firstPageProducts.size() > taskProducts.size()) {
            intent.putExtra("productId", firstPageProducts.get(position - 1).getGameid());
            intent.putExtra("productName", firstPageProducts.get(position - 1).getGamename());
            intent.putExtra("packageName", firstPageProducts.get(position - 1).getPackagename());
            intent.putExtra("packageSize", firstPageProducts.get(position - 1).getGamepacketsize());
        } else {
            intent.putExtra("productId", taskProducts.get(position - 1).getGameid());
            intent.putExtra("productName", taskProducts.get(position - 1).getGamename());
            intent.putExtra("packageName", taskProducts.get(position - 1).getPackagename());
            intent.putExtra("packageSize", taskProducts.get(position - 1).getGamepacketsize());
        }
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // umeng 统计
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // umeng 统计
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
