/*
 * Shows the weekly hero ranking and the current user's own place in it. onActivityCreated creates
 * a HeroManager bound to this fragment's handler and posts message 1024002 after 800 ms.
 * handlerMessage turns that message into a heroes request with the argument "7". It handles the
 * reply as message 43, which carries a ParsingLabelContentEntity. A result code of 0 decodes each
 * entry through DES2ConversionEntity, looks for the user's rank and installs an animated adapter.
 * Any other code shows the error panel. Pull-to-refresh re-posts 1024002, and the reload text
 * requests the data directly.
 */
package com.garletro.distributionplatform.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.HeroAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.HeroEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.HeroManager;
import com.garletro.distributionplatform.weight.XListView;
import com.garletro.distributionplatform.weight.XListViewListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 周英雄榜
 */
public class WeekDayHeroFragment extends BaseFragment implements OnClickListener, XListViewListener {

    /**
     * Root view inflated in onCreateView; every other view field is looked up inside it.
     */
    private View weekdayhero;
    private XListView list_weekday;
    private HeroAdapter heroAdapter;
    private HeroManager heromanager;
    /**
     * Rebuilt from scratch on every successful reply, so it holds only the latest decoded ranking.
     */
    private List<HeroEntity> heros;
    private TextView myoder_count; // 我的英雄排名
    private LinearLayout frist_layout, linear_error;
    private TextView tv_reload;
    private ImageView img_lol;
    private ProgressBar pb_type;


    /**
     * 周业绩数据
     */
    private void getweekdayData() {
        // Asks for the ranking with the fixed argument "7"; case 43 of handlerMessage reads the
        // reply.
        heromanager.getHeroes(String.valueOf(7));
    }

    /**
     * 处理handler信息
     *
     * @param msg
     */
    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        // 加载停止
        if (list_weekday != null) {
            // Runs for every message before the switch, so the refresh header is reset even when
            // the message is only the 1024002 load trigger.
            list_weekday.stopRefresh();
        }
        // Once the fragment is detached getActivity() is null, and all view work below is skipped.
        if (getActivity() != null) {
            switch (msg.what) {
                case 43:
                    // A null entity or a non-numeric result code is treated as a failed result.
                    ParsingLabelContentEntity weekdayheroEntity = (ParsingLabelContentEntity)msg.obj;
                    // Starts at -1, so a null entity or an unparseable code falls to the default
                    // branch and shows the error panel.
                    int retCode = -1;
                    if (weekdayheroEntity != null) {
                        try {
                            retCode = Integer.parseInt(weekdayheroEntity.getRetCode());
                        } catch (NumberFormatException e) {
                            retCode = -1;
                        }
                    }
                    switch (retCode) {
                        case 0:
                            try {
                                pb_type.setVisibility(View.GONE);
                                frist_layout.setVisibility(View.VISIBLE);
                                // Within case 0 the entity cannot be null, because a null entity
                                // keeps retCode at -1.
                                if (weekdayheroEntity != null) {
                                    // 解析数据
                                    if (weekdayheroEntity.getRetDataList() != null) {
                                        // 周英雄榜
                                        heros = new ArrayList<HeroEntity>();
                                        if (weekdayheroEntity.getRetDataList().size() > 0) {
                                            Iterator<?> it = weekdayheroEntity.getRetDataList().iterator();
                                            while (it.hasNext()) {
                                                HeroEntity heroEntity = (HeroEntity) it.next();
                                                HeroEntity convertedEntity = DES2ConversionEntity.DES2Conversion(heroEntity);
                                                heros.add(convertedEntity);
                                            }
                                        }
                                        // 处理数据
                                        if (heros.size() > 0) {
                                            Iterator<HeroEntity> iterator = heros.iterator();
                                            // The "not ranked" text is written for each
                                            // non-matching entry and replaced at the first match,
                                            // where the loop stops. If the user is third, entries
                                            // one and two set "not ranked" and entry three sets
                                            // "第" + its id + "名". The entity's id is shown as the
                                            // rank.
                                            while (iterator.hasNext()) {
                                                HeroEntity entity = iterator.next();
                                                // Comparison ignores surrounding spaces and letter
                                                // case. A null user name throws here and lands in
                                                // the catch below, so the adapter is not installed.
                                                if (entity.getAppusername().trim().equalsIgnoreCase(application.getCurrentUser().getUsername().trim())) {
                                                    myoder_count.setText("第" + entity.getId() + "名");
                                                    break;
                                                } else {
                                                    myoder_count.setText("很遗憾,未上榜,继续加油吧!");
                                                }
                                            }
                                            // The plain adapter is set first, then replaced by the
                                            // animation wrapper. The wrapper needs setAbsListView
                                            // on the same list before it is attached.
                                            heroAdapter = new HeroAdapter(getActivity(), heros);
                                            list_weekday.setAdapter(heroAdapter);
                                            SwingBottomInAnimationAdapter animAdapter_weekday = new SwingBottomInAnimationAdapter(heroAdapter);
                                            animAdapter_weekday.setAbsListView(list_weekday);
                                            list_weekday.setAdapter(animAdapter_weekday);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception is only printed; the progress bar has already been
                                // hidden and the content layout shown.
                                e.printStackTrace();
                            }
                            break;
                        default:
                            // Non-zero, missing or unparseable result code: hide the content and
                            // show the network-error panel with its icon.
                            frist_layout.setVisibility(View.GONE);
                            pb_type.setVisibility(View.GONE);
                            linear_error.setVisibility(View.VISIBLE);
                            img_lol.setBackgroundResource(R.drawable.network_abnormality_ico);
                            break;
                    }
                    break;
                case 1024002:
                    // Reached from the delayed post in onActivityCreated and from onRefresh.
                    getweekdayData();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from a container are not applied.
        weekdayhero = inflater.inflate(R.layout.weekdayhero, null);
        // 周英雄榜
        list_weekday = (XListView) weekdayhero.findViewById(R.id.list_weekday);
        // 设置监听器
        list_weekday.setXListViewListener(this);
        // 刷新
        list_weekday.setPullRefreshEnable(true);
        // 加载
        list_weekday.setPullLoadEnable(false);
        TextView QY = (TextView) weekdayhero.findViewById(R.id.QY);
        // 我的英雄排名
        myoder_count = (TextView) weekdayhero.findViewById(R.id.myoder_count);
        // The size comes from the shared fontsize map as a pixel count; a non-numeric value throws
        // NumberFormatException.
        myoder_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
        QY.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
        myoder_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
        frist_layout = (LinearLayout) weekdayhero.findViewById(R.id.frist_layout);
        linear_error = (LinearLayout) weekdayhero.findViewById(R.id.linear_error);
        tv_reload = (TextView) weekdayhero.findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        img_lol = (ImageView) weekdayhero.findViewById(R.id.img_lol);
        pb_type = (ProgressBar)weekdayhero.findViewById(R.id.pb_type);
        // Kept hidden until the first reply with code 0 makes it visible.
        frist_layout.setVisibility(View.GONE);
        return weekdayhero;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The manager must exist before the delayed 1024002 message runs getweekdayData.
        heromanager = new HeroManager(handler);
        // 延时加载数据
        handler.sendEmptyMessageDelayed(1024002, 800);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Routed through the handler, so the request runs on the same path as the first load.
        handler.sendEmptyMessage(1024002);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                // Shows the spinner and hides the error panel before asking again; a later reply
                // hides the spinner again.
                pb_type.setVisibility(View.VISIBLE);
                linear_error.setVisibility(View.GONE);
                getweekdayData();
                break;
        }
    }
}
