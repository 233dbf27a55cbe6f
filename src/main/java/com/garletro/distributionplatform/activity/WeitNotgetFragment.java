/*
 * Shows the "ontime" task products page by page in a scroll view and opens a product's detail
 * screen on tap. The first request is lazy: it runs once per created view, only after the fragment
 * becomes visible (onResume with the visible hint, or setUserVisibleHint(true)). Reaching the
 * bottom of the scroll view shows a loading footer and asks for the next page. Replies arrive on
 * the handler as message 455 with a product list. Message codes 0, 1 and 2 mean failure: they roll
 * the page counter back, or offer a reload on page 1. A timer message, -20000, closes the footer
 * and stops the timer.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.ProductListAdapter;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.manager.TaskProductManager;
import com.garletro.distributionplatform.util.LoadMoreFooter;
import com.garletro.distributionplatform.weight.PullToRefreshView;
import com.garletro.distributionplatform.weight.UserMainListView;
import com.garletro.distributionplatform.weight.myScrollView;
import com.garletro.distributionplatform.weight.OnScrollBottomListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 待领取
 */
public class WeitNotgetFragment extends BaseFragment implements OnClickListener, OnScrollBottomListener {
    private View weitnotget;
    private myScrollView frist_scrollview;
    private PullToRefreshView mPullToRefreshView;
    private TaskProductManager wg_manager;// 业务请求Manager类
    private UserMainListView notgetslist;
    private RelativeLayout rela_lol;
    private ProgressBar progressbar;
    private TextView tv_reload;
    /**
     * Pages are numbered from 1. pageIndex grows through scrollBottom, steps back when a later
     * page fails, and returns to 1 when the view is created.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Holds only the most recently received page, which can be an empty list.
     */
    List<TaskProductEntity> taskProducts;
    /**
     * The page-1 list. It is non-empty only after a page-1 reply with items, and scrollBottom
     * loads further pages only in that case.
     */
    List<TaskProductEntity> firstPageProducts = new ArrayList<TaskProductEntity>();
    private ProductListAdapter w_adapter;
    private LayoutInflater inflaters;

    private Timer timer;
    private TimerTask timerTask;
    private LoadMoreFooter loadingFooter;
    private int toastCount = 0;
    private View footer;

    /**
     * 待领取数据
     */
    private void getactivedata() {
        // Asks for the page currently in pageIndex with the "ontime" filter; the handler reads the
        // reply.
        wg_manager.getTaskProductsEncoded(application.getCurrentUser().getUsername(),
                String.valueOf(pageIndex), String.valueOf(pageSize), "ontime");
    }

    private boolean isInit;

    /**
     * isInit makes the first request run once per view creation, even when both onResume and
     * setUserVisibleHint fire.
     */
    private void getdata() {
        if (isInit) {
            isInit = false;
            getactivedata();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflaters = inflater;
        // Resetting here means a recreated view starts again from page 1 and may load once more.
        isInit = true;
        pageIndex = 1;

        weitnotget = inflater.inflate(R.layout.weit_notget_pages, null);
        // 刷新失败
        tv_reload = (TextView) weitnotget.findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        progressbar = (ProgressBar) weitnotget.findViewById(R.id.progressbar);
        progressbar.setVisibility(View.VISIBLE);
        // 待领取列表
        notgetslist = (UserMainListView) weitnotget.findViewById(R.id.notgetslist);
        notgetslist.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // Reads the tapped row from the larger of two lists: the page-1 list and the
                // latest page. With 15 items on page 1 and 5 on the latest page, the page-1 list
                // is used. The row position is used directly as the index.
                if (firstPageProducts.size() > taskProducts.size()) {
                    intent.putExtra("productId", firstPageProducts.get(position).getGameid());
                    intent.putExtra("productName", firstPageProducts.get(position).getGamename());
                    intent.putExtra("packageName", firstPageProducts.get(position).getPackagename());
                    intent.putExtra("packageSize", firstPageProducts.get(position).getGamepacketsize());
                } else {
                    intent.putExtra("productId", taskProducts.get(position).getGameid());
                    intent.putExtra("productName", taskProducts.get(position).getGamename());
                    intent.putExtra("packageName", taskProducts.get(position).getPackagename());
                    intent.putExtra("packageSize", taskProducts.get(position).getGamepacketsize());
                }
                startActivity(intent);
            }
        });
        frist_scrollview = (myScrollView) weitnotget.findViewById(R.id.frist_scrollview);
        // The scroll view calls scrollBottom when its end is reached.
        frist_scrollview.setOnScrollBottomListener(this);
        rela_lol = (RelativeLayout) weitnotget.findViewById(R.id.rela_lol);
        TextView QY = (TextView) weitnotget.findViewById(R.id.tv_first);
        TextView QYS = (TextView) weitnotget.findViewById(R.id.tvs_woman);
        QY.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        QYS.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        return weitnotget;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replies from every request made through this manager are delivered to handlerMessage.
        wg_manager = new TaskProductManager(handler);
    }

    /**
     * Posts -20000 to the handler every 4000 ms, starting 4000 ms from now. It reuses an existing
     * task and schedules only when no timer is running.
     */
    private void starttimer() {
        if (timerTask == null) {
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = -20000;
                    handler.sendMessage(msg);
                }

            };
        }
        if (timer == null) {
            timer = new Timer();
            timer.schedule(timerTask, 4000, 4000);
        }
    }

    /**
     * Both are cancelled and set to null, because a cancelled Timer cannot schedule again.
     * starttimer then builds fresh ones.
     */
    private void stoptimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Any handler message, including the timer's, hides the initial spinner.
        progressbar.setVisibility(View.GONE);
        super.handlerMessage(msg);
        if (getActivity() != null) {
            switch (msg.what) {
                case -20000:
                    // 超过4s,关闭底部加载更多
                    stoptimer();
                    if (loadingFooter != null) {
                        loadingFooter.dismiss(footer);
                        loadingFooter = null;
                    }
                    break;
                // Codes 1, 0 and 2 are handled the same way. A failure on page 1 shows the reload
                // text. On a later page, pageIndex steps back so the next scroll asks for the same
                // page again: a failed page 3 sets it to 2, and the next scroll raises it to 3.
                case 1:
                    rela_lol.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        if (loadingFooter != null) {
                            loadingFooter.dismiss(footer);
                            loadingFooter = null;
                        }
                        if (pageIndex <= 1) {
                            tv_reload.setVisibility(View.VISIBLE);
                        } else {
                            pageIndex--;
                        }
                        progressbar.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                    rela_lol.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        if (loadingFooter != null) {
                            loadingFooter.dismiss(footer);
                            loadingFooter = null;
                        }
                        if (pageIndex <= 1) {
                            tv_reload.setVisibility(View.VISIBLE);
                        } else {
                            pageIndex--;
                        }
                        progressbar.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    rela_lol.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        if (loadingFooter != null) {
                            loadingFooter.dismiss(footer);
                            loadingFooter = null;
                        }
                        if (pageIndex <= 1) {
                            tv_reload.setVisibility(View.VISIBLE);
                        } else {
                            pageIndex--;
                        }
                        progressbar.setVisibility(View.GONE);
                    }
                    break;
                case 455:
                    // ReplyUtil.list turns the message payload into the product list.
                    taskProducts = (List<TaskProductEntity>) ReplyUtil.list(msg.obj);
                    if (taskProducts.size() > 0) {
                        // Page 1 replaces the adapter. Later pages are appended to the existing
                        // adapter, which exists only if page 1 had items.
                        if (pageIndex == 1) {
                            firstPageProducts = taskProducts;
                            w_adapter = new ProductListAdapter(getActivity(), taskProducts, fontsize);
                            notgetslist.setAdapter(w_adapter);
                        } else {
                            w_adapter.appendProducts(taskProducts);
                        }
                        tv_reload.setVisibility(View.GONE);
                        rela_lol.setVisibility(View.GONE);
                    } else {
                        // On an empty page, page 1 shows the empty-state view. A later page shows
                        // a toast while toastCount is 0. pageIndex is not stepped back, so after
                        // an empty page 3 the next scroll asks for page 4.
                        if (pageIndex <= 1) {
                            rela_lol.setVisibility(View.VISIBLE);
                        }
                        if (pageIndex > 1 && toastCount == 0) {
                            Toast.makeText(getActivity(), "暂无更多数据！", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The footer is closed whether or not the page had items, which allows the
                    // next scrollBottom request.
                    if (loadingFooter != null) {
                        loadingFooter.dismiss(footer);
                        loadingFooter = null;
                    }
                    progressbar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                tv_reload.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
                // Asks again for the current pageIndex, which is 1 whenever the reload text is
                // showing.
                getactivedata();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lazy first load when the fragment resumes while already visible.
        if (getUserVisibleHint()) {
            getdata();
        }
    }

    @Override
    public void scrollBottom() {
        // A non-null loadingFooter means a page request is still open, so a repeated bottom event
        // does not send a second request.
        if (firstPageProducts != null && firstPageProducts.size() > 0) {
            if (loadingFooter == null) {
                loadingFooter = new LoadMoreFooter(getActivity());
                footer = inflaters.inflate(R.layout.listview_footer, null);
                // The footer height is 42/480 of the screen width; a 720 px wide screen gives 63
                // px.
                loadingFooter.show(footer, screenWidth, (screenWidth * 42) / 480);
                // The page counter goes up before the request is made and is rolled back if
                // the request fails.
                pageIndex++;
                wg_manager.getTaskProductsEncoded(application.getCurrentUser().getUsername(),
                        String.valueOf(pageIndex), String.valueOf(pageSize), "ontime");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lazy first load when the pager makes this page visible.
        if (isVisibleToUser) {
            getdata();
        }
    }
}
