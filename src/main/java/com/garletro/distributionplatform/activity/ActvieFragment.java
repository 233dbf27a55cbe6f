/*
 * Shows a paged list of activity entries and opens a web view for the one tapped. The view is
 * inflated in onCreateView, and onActivityCreated then binds the list and footer and creates an
 * ActivityManager2 with the fragment's handler. Its replies reach handlerMessage as what codes 48,
 * 19023, 0, 1 and 2. The first page loads once per created view, when the fragment is visible.
 * ScrollListener and LoadMoreRunnable then raise pageindex and count to fetch more pages. Replies
 * to page 1 replace the adapter, and replies to later pages append to it.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.AtvItemAdapter;
import com.garletro.distributionplatform.manager.ActivityManager2;
import com.garletro.distributionplatform.entity.AtvEntity;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.weight.ScrollBottomListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动
 */
public class ActvieFragment extends BaseFragment implements OnClickListener, ScrollBottomListener {

    /**
     * Root view inflated in onCreateView; init finds the list, reload text and spinner inside it.
     */
    private View avtie;
    private List<AtvEntity> atvs;
    private AtvItemAdapter adapter;
    private DistributionPlatformApplication application;
    //判断是否初始化过
    private boolean isInit;
    private TextView tv_reload;
    /**
     * Holds the first page's items; the click handler indexes into it, and ScrollListener checks
     * its size before loading more.
     */
    List<AtvEntity> atvs1 = new ArrayList<AtvEntity>();
    private ProgressBar progressbar;
    ListView active_list;
    View footerView;
    ProgressBar footer_progress;
    TextView progress_text;
    ActivityManager2 activeManager;
    /**
     * 1-based page number; bumped by LoadMoreRunnable before each load-more request and reset to
     * 1 when the view is created.
     */
    int pageindex = 1;
    /**
     * Sent as the page size on every request; ScrollListener's threshold of four items matches it.
     */
    int pagesize = 4;
    /**
     * Number of load-more requests made, raised by LoadMoreRunnable; once it passes 2, the "no
     * more data" toast is no longer shown.
     */
    int count = 0;
    private class myitemclcik implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The footer is added as non-selectable after the data rows, so a clicked position
            // maps straight to an entry.
            AtvEntity ae = atvs1.get(position);
            Intent intent = new Intent(getActivity(), AdvertWebViewActivity.class);
            intent.putExtra("ae", ae);
            intent.putExtra("url", ae.getAdcontent());
            startActivity(intent);
        }
    }

    private void init() {
        tv_reload = (TextView) avtie.findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        progressbar = (ProgressBar) avtie.findViewById(R.id.progressbar);
        progressbar.setVisibility(View.VISIBLE);
        active_list = (ListView) avtie.findViewById(R.id.active_list);
        // footerView is already inflated here, because onCreateView runs before onActivityCreated.
        active_list.addFooterView(footerView, null, false);

        active_list.setOnItemClickListener(new myitemclcik());
        // Stays hidden until ScrollListener shows it for a load-more.
        footerView.setVisibility(View.INVISIBLE);
        active_list.setOnScrollListener(new ScrollListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // Replies to loadActivities are handled in handlerMessage, keyed on msg.what.
        activeManager = new ActivityManager2(handler);
        application = (DistributionPlatformApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets getdata send exactly one first-page request for this view.
        isInit = true;
        // A recreated view starts again from page 1.
        pageindex = 1;
        avtie = inflater.inflate(R.layout.activity_active, null);
        footerView = inflater.inflate(R.layout.footer, null);
        footerView.findViewById(R.id.footerview).setBackgroundResource(R.color.white);
        footer_progress = (ProgressBar) footerView.findViewById(R.id.progressBar);
        progress_text = (TextView) footerView.findViewById(R.id.textView);
        return avtie;
    }

    @Override
    public void handlerMessage(Message msg) {
        // The full-screen spinner is hidden for every reply, whatever its code.
        progressbar.setVisibility(View.GONE);
        super.handlerMessage(msg);
        // A reply can arrive after the fragment is detached; with no activity, all UI work is
        // skipped.
        if (getActivity() != null) {
            switch (msg.what) {
                case 48:
                    atvs = new ArrayList<AtvEntity>();
                    // If a conversion throws, the loop stops and atvs keeps only the entries
                    // converted before it.
                    try {
                        for (Object data : ((ParsingLabelContentEntity) msg.obj).getRetDataList()) {
                            atvs.add(DES2ConversionEntity.DES2Conversion((AtvEntity) data));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Page 1 replaces the adapter, and later pages append through addItems; an
                    // empty page changes nothing.
                    if (pageindex == 1) {

                        if (atvs.size() > 0) {
                            atvs1 = atvs;
                            adapter = new AtvItemAdapter(getActivity(), atvs);
                            active_list.setAdapter(adapter);
                            // Wraps the adapter so rows animate in; setAbsListView gives the
                            // wrapper the list before it becomes the list's adapter.
                            com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter animationAdapter = new com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter(adapter);
                            animationAdapter.setAbsListView(active_list);
                            active_list.setAdapter(animationAdapter);
                            tv_reload.setVisibility(View.GONE);
                        }
                    } else if (pageindex > 1) {
                        if (atvs.size() > 0) {
                            adapter.addItems(atvs);
                            tv_reload.setVisibility(View.GONE);
                        }
                    }
                    // Example: after three load-more requests count is 3, so an empty page ends
                    // without a toast.
                    if (atvs.size() <= 0 && count <= 2) {
                        Toast.makeText(getActivity(), "没有更多的数据", 0).show();
                    }
                    // Removing the footer ends the loading state, which lets ScrollListener start
                    // the next load.
                    if (active_list.getFooterViewsCount() > 0) {
                        active_list.removeFooterView(footerView);
                    }
                    break;
                // Posted by ScrollListener when the list holds fewer than four items.
                case 19023:
                    if (active_list != null && active_list.getFooterViewsCount() > 0) {
                        active_list.removeFooterView(footerView);
                    }
                    if (count > 2) {
                    } else {
                        Toast.makeText(getActivity(), "没有更多的数据", 0).show();
                    }
                    break;
                // Failure codes 0, 1 and 2 share the same handling: drop the footer, and offer
                // reload only when page 1 failed.
                case 0:
                    if (active_list != null && active_list.getFooterViewsCount() > 0) {
                        active_list.removeFooterView(footerView);
                    }
                    if (pageindex <= 1) {
                        tv_reload.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (active_list != null && active_list.getFooterViewsCount() > 0) {
                        active_list.removeFooterView(footerView);
                    }
                    if (pageindex <= 1) {
                        tv_reload.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (active_list != null && active_list.getFooterViewsCount() > 0) {
                        active_list.removeFooterView(footerView);
                    }
                    if (pageindex <= 1) {
                        tv_reload.setVisibility(View.VISIBLE);
                    }
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retries the request for the current pageindex.
            case R.id.tv_reload:
                progressbar.setVisibility(View.VISIBLE);
                tv_reload.setVisibility(View.GONE);
                getactivedata();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the fragment is the visible page; getdata's isInit check stops repeat
        // loads.
        if (getUserVisibleHint()) {
            getdata();
        }
    }

    @Override
    public void scrollBottom() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before onCreateView, while isInit is still false, so no request goes out
        // until onResume.
        super.setUserVisibleHint(isVisibleToUser);
        // 如果可见与但fagament没有初始化控件时
        if (isVisibleToUser) {
            getdata();
        }
    }

    private void getdata() {
        // Clearing the flag before the request keeps onResume and setUserVisibleHint from both
        // requesting page 1.
        if (isInit) {
            isInit = false;
            getactivedata();
        }
    }

    private void getactivedata() {
        // Page number and size go out as strings; the last argument is always 0 here.
        activeManager.loadActivities(String.valueOf(pageindex), String.valueOf(pagesize), 0);
    }


}
