/*
 * Shows the detail screen of one game's return ("回归") task and drives the download, install and
 * launch controls for that game. onCreate reads a BackTaskEntity from the intent, prepares the
 * download database and views, and asks TaskDataManager for the task details. The reply comes back
 * through handlerMessage, which fills the text, logo and screenshots from the first decrypted
 * entity. On every onResume, intview registers this screen's progress bar, status text, action
 * button and progress text in the application's shared static maps, keyed by game id. isLoad then
 * derives the control state from the APK file size on disk and the installed-package list. onClick
 * reads the status label to choose between starting, pausing or resuming a download, opening the
 * installer, or launching the game and starting qdservice.
 */
package com.garletro.distributionplatform.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.ImageUrlAdapter;
import com.garletro.distributionplatform.database.DownloadDbHelper;
import com.garletro.distributionplatform.entity.BackTaskEntity;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.ProductManager;
import com.garletro.distributionplatform.manager.TaskDataManager;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.service.qdservice;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LoadUtil;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.weight.HorizontalListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 回归任务详情展示
 */
public class ReturnTaskDeatialActivity extends MainBaseActivity implements
        View.OnClickListener {

    /**
     * 存放产品标题图片集合
     */
    private List<String> productImageList;

    /**
     * 图片适配器
     */
    private ImageUrlAdapter vpAdapter;

    /**
     * 图片异步加载
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built in initView with disk caching only and RGB_565 bitmaps; used when handlerMessage loads
     * the game logo into img1.
     */
    private DisplayImageOptions options;
    /**
     * Starts as the entity passed in the intent under "BackTaskEntity". handlerMessage replaces it
     * with the first decrypted entity of a successful reply, so later reads of packet size,
     * package name and back id use the server copy once it has arrived.
     */
    private BackTaskEntity backTaskEntity;

    /**
     * Heights of lin1, lin2, lin3 and lin6 are set in initView from the LayoutScaler numbered
     * sizes l1, l2, l3 and l3.
     */
    private LinearLayout lin1;
    private LinearLayout lin2;
    private LinearLayout lin3;
    private LinearLayout lin6;
    private LinearLayout lin7;

    /**
     * 返回按钮
     */
    private ImageView back;

    /**
     * Receives the game introduction text from the detail reply.
     */
    private TextView tv9;

    /**
     * Only its text size is set here, from menu_font_size.
     */
    private TextView tv8;

    /**
     * Shows the task credit followed by "金币".
     */
    private TextView tv3;

    /**
     * Shows "剩余" plus the showmax value plus "个".
     */
    private TextView tv2;

    /**
     * Only its text size is set here, from menu_font_size.
     */
    private TextView tv4;

    /**
     * Shows the task introduction from the reply.
     */
    private TextView tv5;

    /**
     * Shows the task title (getTittle) from the reply.
     */
    private TextView tv1;

    /**
     * Sized as a square of LayoutScaler size l5.
     */
    private ImageView img2;

    /**
     * Receives the game logo, loaded from ApiUrls.baseImageUrl plus getGamelogo().
     */
    private ImageView img1;

    /**
     * Loading spinner; visible from initView until the detail reply arrives, and shown again while
     * reloading.
     */
    private ProgressBar progressBar1;

    /**
     * Error panel shown when the reply fails, is empty or has a nonzero retCode; hidden again by
     * tv_reload.
     */
    private LinearLayout linear_error;

    /**
     * Tapping it re-sends the detail request through GetBackMore.
     */
    private TextView tv_reload;

    /**
     * Shows the sad drawable together with the error panel.
     */
    private ImageView img_lol;

    private ImageView img3;

    private ImageView img5;

    /**
     * Static, so every instance shares it. It is set true in initView and cleared only by the back
     * button or the back key, not in onDestroy.
     */
    public static boolean isOpen = false;

    /**
     * Horizontal strip of screenshot URLs, filled through ImageUrlAdapter.
     */
    private HorizontalListView vpProductPicture;

    /**
     * 最上层的布局
     */
    private RelativeLayout ray1;

    /**
     * Hidden until the detail reply arrives. The screenshot strip stops it from intercepting
     * touches.
     */
    ScrollView layScroll;

    /**
     * 安装/下载/继续/暂停按钮
     */
    public static Button btClickState;

    /**
     * 游戏状态文本
     */
    public static TextView tvClickState;

    /**
     * 下载进度的大小
     */
    public static TextView tvLoadSize;

    /**
     * 下载的状态和打开应用
     */
    private RelativeLayout rlayClick;

    /**
     * Holds the download controls and stays hidden until the reply arrives. Its height is set
     * twice: l10 in initView, then overridden by detail_lay1 in intview.
     */
    private RelativeLayout bottom_layout;

    /**
     * 下载进度条
     */
    private ProgressBar progressLoadBar;

    /**
     * 本地数据库Helper
     */
    private DownloadDbHelper dbHelper;
    /**
     * Created with the activity handler, so loadBackDetail results are delivered to
     * handlerMessage.
     */
    private TaskDataManager manager;
    public static ProductManager im;
    /**
     * The wcstate string from the reply. onClick parses it as an int when the label is 立即体验; while
     * null or empty, that click does nothing.
     */
    private String backState;
    /**
     * Starts at 1 and is set to 2 when the state-0 launch path runs.
     */
    private int isfrist = 1;

    /**
     * Sends the detail request for this user, back id and game id. The result arrives
     * asynchronously in handlerMessage, so views must already exist when this is called.
     */
    private void GetBackMore(String mobile, String backid, String gameid) {
        manager.loadBackDetail(mobile, backid, gameid);
    }

    /**
     * Builds downloadDir/name.apk from the game name. Wrapping the name in File and calling
     * getName keeps only the last path segment, so a name "a/b" gives "b.apk". String.valueOf
     * turns a null name into "null.apk". Every download, progress and install step uses this same
     * path.
     */
    private String apkPath() {
        return StorageConfig.downloadDir + "/"
                + new File(String.valueOf(backTaskEntity.getGamename())).getName()
                + ".apk";
    }

    /**
     * 初始化数据
     */
    private void initView() {
        // Both managers post to this activity's handler, so they must exist before onCreate calls
        // GetBackMore.
        im = new ProductManager(handler);
        manager = new TaskDataManager(handler);

        // No memory cache keeps logo bitmaps off the heap; RGB_565 halves the bytes per pixel
        // compared with ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // Starts empty; handlerMessage appends up to five non-empty screenshot URLs.
        productImageList = new ArrayList<String>();
        isOpen = true;

        // The title bar height comes from the title_height entry. The back button below uses that
        // value for both width and height, so it is square.
        RelativeLayout thread = (RelativeLayout) findViewById(R.id.fragment3_title);
        thread.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(
                screenWidth).get("title_height");

        back = (ImageView) findViewById(R.id.back_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        back.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(
                screenWidth).get("title_height");
        back.getLayoutParams().width = LayoutScaler.getHomeMenuSizes(
                screenWidth).get("title_height");

        ((TextView) findViewById(R.id.titlt_name)).setText("【回归】 "
                + backTaskEntity.getGamename());

        ((TextView) findViewById(R.id.titlt_name)).setTextSize(0, Integer
                .parseInt(fontsize.get("title_font_size")));

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the fontsize values are raw pixels.
        // Integer.parseInt throws if an entry is missing or not numeric.
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setTextSize(0, Integer.parseInt(fontsize.get("title_font_size")));

        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setTextSize(0, Integer.parseInt(fontsize.get("content_font_size")));

        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setTextSize(0, Integer.parseInt(fontsize.get("title_font_size")));

        tv4 = (TextView) findViewById(R.id.tv4);
        tv4.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));

        tv5 = (TextView) findViewById(R.id.tv5);
        tv5.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));

        tv8 = (TextView) findViewById(R.id.tv8);
        tv8.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));

        tv9 = (TextView) findViewById(R.id.tv9);
        tv9.setTextSize(0, Integer.parseInt(fontsize.get("content_font_size")));

        // Square of LayoutScaler size l2; this is where the logo is drawn.
        img1 = (ImageView) findViewById(R.id.img1);
        img1.getLayoutParams().height = LayoutScaler.getNumberedLayoutSizes(
                screenWidth).get("l2");
        img1.getLayoutParams().width = LayoutScaler.getNumberedLayoutSizes(
                screenWidth).get("l2");

        // Square of LayoutScaler size l5.
        img2 = (ImageView) findViewById(R.id.img2);
        img2.getLayoutParams().height = LayoutScaler.getNumberedLayoutSizes(
                screenWidth).get("l5");
        img2.getLayoutParams().width = LayoutScaler.getNumberedLayoutSizes(
                screenWidth).get("l5");

        lin1 = (LinearLayout) findViewById(R.id.lin1);
        lin1.getLayoutParams().height = LayoutScaler.getNumberedLayoutSizes(
                screenWidth).get("l1");

        lin2 = (LinearLayout) findViewById(R.id.lin2);
        lin2.getLayoutParams().height = LayoutScaler.getNumberedLayoutSizes(
                screenWidth).get("l2");

        lin3 = (LinearLayout) findViewById(R.id.lin3);
        lin3.getLayoutParams().height = LayoutScaler.getNumberedLayoutSizes(
                screenWidth).get("l3");

        lin6 = (LinearLayout) findViewById(R.id.lin6);
        lin6.getLayoutParams().height = LayoutScaler.getNumberedLayoutSizes(
                screenWidth).get("l3");

        // Only looked up; no size is applied.
        lin7 = (LinearLayout) findViewById(R.id.lin7);

        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        bottom_layout.getLayoutParams().height = LayoutScaler
                .getNumberedLayoutSizes(screenWidth).get("l10");

        // intview looks this view up again later. This first pass sizes it with l11 by l12 and
        // attaches the click listener.
        tvClickState = (TextView) findViewById(R.id.tvClickState);
        tvClickState.setTextSize(0, Integer.parseInt(fontsize
                .get("menu_font_size")));
        tvClickState.getLayoutParams().height = LayoutScaler
                .getNumberedLayoutSizes(screenWidth).get("l11");
        tvClickState.getLayoutParams().width = LayoutScaler
                .getNumberedLayoutSizes(screenWidth).get("l12");
        tvClickState.setOnClickListener(this);

        layScroll = (ScrollView) findViewById(R.id.layScroll);

        // Strip height comes from the h_pd_v2 home layout size.
        vpProductPicture = (HorizontalListView) findViewById(R.id.vpProductPicture);
        vpProductPicture.getLayoutParams().height = LayoutScaler
                .getHomeLayoutSizes(screenWidth).get("h_pd_v2");

        // Returning false lets the strip still handle the gesture itself.
        // requestDisallowInterceptTouchEvent(true) keeps the enclosing ScrollView from taking over
        // the drag.
        vpProductPicture.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                layScroll
                        .requestDisallowInterceptTouchEvent(true);

                return false;
            }
        });

        // Initial loading state: spinner visible, content and bottom bar hidden until
        // handlerMessage switches them.
        progressBar1 = (ProgressBar) findViewById(R.id.progressbar);
        progressBar1.setVisibility(View.VISIBLE);
        layScroll.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.GONE);

        // Error views keep the visibility set in the layout here; only failures or reloads change
        // them.
        linear_error = (LinearLayout) findViewById(R.id.linear_error);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        img_lol = (ImageView) findViewById(R.id.img_lol);

        // Top overlay. It is hidden on any handled reply, then shown again with the error panel or
        // during a reload.
        ray1 = (RelativeLayout) findViewById(R.id.ray1);

    }

    /**
     * 初始化数据
     */
    private void intview() {
        // 更新数据
        tvClickState = (TextView) findViewById(R.id.tvClickState);
        // Runs on every onResume, after initView, so this height replaces the l11 value set
        // earlier. bottom_layout's height likewise changes from l10 to detail_lay1.
        tvClickState.getLayoutParams().height = LayoutScaler
                .getHomeMenuSizes(screenWidth).get("title_height");

        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        bottom_layout.getLayoutParams().height = LayoutScaler
                .getHomeMenuSizes(screenWidth).get("detail_lay1");

        // Every clickable download control is tagged with the game id, because onClick uses
        // v.getTag() as the key into the shared maps. An untagged view would make
        // getTag().toString() throw.
        rlayClick = (RelativeLayout) findViewById(R.id.lay_progress);

        rlayClick.setTag(backTaskEntity.getGameid());

        rlayClick.setOnClickListener(this);

        // The shared maps are static and keyed by game id, so registering replaces any views
        // stored earlier under the same id. isLoad and onClick reach these views only through the
        // maps.
        progressLoadBar = (ProgressBar) findViewById(R.id.detail_progress_bar);
        progressLoadBar.setTag(backTaskEntity.getGameid());

        // 将下载条保存起来
        DistributionPlatformApplication.progressBars.put(
                backTaskEntity.getGameid(), progressLoadBar);
        // Tagged and listened to again because intview re-fetches the view on every resume.
        tvClickState.setTag(backTaskEntity.getGameid());
        tvClickState.setOnClickListener(this);
        // 将状态文本保存起来
        DistributionPlatformApplication.statusTexts.put(
                backTaskEntity.getGameid(), tvClickState);
        // 初始化安装/下载/继续/暂停按钮
        btClickState = (Button) findViewById(R.id.btClickState);
        // Its text and background are swapped by isLoad and onClick to show install, pause or
        // resume.
        btClickState.setOnClickListener(this);
        btClickState.setTag(backTaskEntity.getGameid());
        // 将安装/下载/继续/暂停按钮保存起来
        DistributionPlatformApplication.actionButtons.put(
                backTaskEntity.getGameid(), btClickState);
        // Shows the percentage text that isLoad computes from file size over packet size.
        tvLoadSize = (TextView) findViewById(R.id.tvLoadSize);
        tvLoadSize.setTag(backTaskEntity.getGameid());
        // 将游戏下载时进度文本保存起来
        DistributionPlatformApplication.progressTexts.put(
                backTaskEntity.getGameid(), tvLoadSize);

        // Must run after all four puts, because isLoad fetches each view back from the maps and
        // would hit a null entry otherwise.
        isLoad();

    }

    /**
     * 判断加载
     */
    private void isLoad() {
        // 显示当前游戏状态
        if (ObjectFile
                .getFileSize(apkPath()) == 0) { // 如果没有就是显示下载
            // A file size of 0 from ObjectFile.getFileSize means nothing has been downloaded. Only
            // the status text is shown, labelled 下载, which is the label onClick uses to start a
            // download.
            DistributionPlatformApplication.statusTexts.get(
                    backTaskEntity.getGameid()).setVisibility(View.VISIBLE);
            // 设置按钮不可见
            DistributionPlatformApplication.actionButtons.get(
                    backTaskEntity.getGameid()).setVisibility(View.GONE);
            // 设置进度条不可见
            DistributionPlatformApplication.progressBars.get(
                    backTaskEntity.getGameid()).setVisibility(View.GONE);
            // 设置进度文本不可见
            DistributionPlatformApplication.progressTexts.get(
                    backTaskEntity.getGameid()).setVisibility(View.GONE);
            DistributionPlatformApplication.statusTexts.get(
                    backTaskEntity.getGameid()).setText("下载");
        } else if (ObjectFile.getFileSize(apkPath()) >= Float
                .parseFloat(backTaskEntity.getGamepacketsize())) {

            // 已下载完成，设置按钮不可见
            DistributionPlatformApplication.actionButtons.get(
                    backTaskEntity.getGameid()).setVisibility(View.GONE);
            // 背景为可安装状态
            DistributionPlatformApplication.actionButtons.get(
                    backTaskEntity.getGameid()).setBackgroundResource(
                    R.drawable.detail_installbutton_up);
            // Reached when the file size is at least gamepacketsize parsed as a float. For
            // example, 52428800 on disk against "52428800" counts as complete. The label 安装 makes
            // onClick open the installer. Float.parseFloat throws on a null or non-numeric size.
            DistributionPlatformApplication.statusTexts.get(
                    backTaskEntity.getGameid()).setText("安装");
            DistributionPlatformApplication.progressBars.get(
                    backTaskEntity.getGameid()).setVisibility(View.GONE);
            DistributionPlatformApplication.progressTexts.get(
                    backTaskEntity.getGameid()).setVisibility(View.GONE);

            DistributionPlatformApplication.statusTexts.get(
                    backTaskEntity.getGameid()).setVisibility(View.VISIBLE);

        } else {

            // Partial file: the status text is hidden and the action button plus the progress bar
            // are shown. The bar's max is the packet size truncated to int, and its progress is
            // the current file size in the same unit.
            DistributionPlatformApplication.statusTexts.get(
                    backTaskEntity.getGameid()).setVisibility(View.GONE);
            // 设置按钮可见，即显示
            DistributionPlatformApplication.actionButtons.get(
                    backTaskEntity.getGameid()).setVisibility(View.VISIBLE);

            DistributionPlatformApplication.progressBars.get(
                    backTaskEntity.getGameid()).setVisibility(View.VISIBLE);
            // 设置进度条进度最大值为应用大小
            DistributionPlatformApplication.progressBars.get(
                    backTaskEntity.getGameid()).setMax(
                    (int) Float.parseFloat(backTaskEntity.getGamepacketsize()));
            // 设置已经下载进度
            DistributionPlatformApplication.progressBars.get(
                    backTaskEntity.getGameid()).setProgress(
                    (int) ObjectFile.getFileSize(apkPath()));
            // 已有下载状态时，按该状态显示
            if (DistributionPlatformApplication.downloadStates
                    .get(backTaskEntity.getGameid()) != null) {
                // downloadStates keeps the last label per game id. 暂停 means a download was started
                // (the button offers pause); any other stored value is treated as paused and
                // offered as 继续.
                DistributionPlatformApplication.actionButtons.get(
                        backTaskEntity.getGameid()).setText(
                        DistributionPlatformApplication.downloadStates
                                .get(backTaskEntity.getGameid()));

                if ("暂停"
                        .equals(DistributionPlatformApplication.downloadStates
                                .get(backTaskEntity.getGameid()).trim()
                                .toString())) {
                    DistributionPlatformApplication.statusTexts.get(
                            backTaskEntity.getGameid()).setText("暂停");
                    // 背景为可暂停状态
                    DistributionPlatformApplication.actionButtons.get(
                            backTaskEntity.getGameid()).setBackgroundResource(
                            R.drawable.detail_stopbutton_up);
                    DistributionPlatformApplication.actionButtons.get(
                            backTaskEntity.getGameid()).setText("");
                    DistributionPlatformApplication.progressTexts.get(
                            backTaskEntity.getGameid())
                            .setVisibility(View.VISIBLE);
                    // Percentage is file size divided by packet size, times 100, truncated. For
                    // example, 3000000 of 12000000 gives 0.25 × 100 = 25, shown as "25%"; 99.9
                    // shows as 99.
                    int aa = (int) ((double) (Double
                            .parseDouble(String.valueOf(ObjectFile
                                    .getFileSize(apkPath()))) / Double.parseDouble(String
                            .valueOf(Float.parseFloat(backTaskEntity
                                    .getGamepacketsize())))) * 100);
                    // 进度
                    DistributionPlatformApplication.progressTexts.get(
                            backTaskEntity.getGameid()).setText(
                            String.valueOf(aa) + "%");

                } else {

                    // Any stored state other than 暂停 lands here and shows 继续 with the
                    // install-style background.
                    DistributionPlatformApplication.statusTexts.get(
                            backTaskEntity.getGameid()).setText("继续");
                    DistributionPlatformApplication.actionButtons.get(
                            backTaskEntity.getGameid()).setText("");
                    // 背景为可继续状态
                    DistributionPlatformApplication.actionButtons.get(
                            backTaskEntity.getGameid()).setBackgroundResource(
                            R.drawable.detail_installbutton_up);
                    DistributionPlatformApplication.progressTexts.get(
                            backTaskEntity.getGameid())
                            .setVisibility(View.VISIBLE);
                    int aa = (int) ((double) (Double
                            .parseDouble(String.valueOf(ObjectFile
                                    .getFileSize(apkPath()))) / Double.parseDouble(String
                            .valueOf(Float.parseFloat(backTaskEntity
                                    .getGamepacketsize())))) * 100);
                    // 进度
                    DistributionPlatformApplication.progressTexts.get(
                            backTaskEntity.getGameid()).setText(
                            String.valueOf(aa) + "%");

                }

            } else {

                // No state is stored for this game, so a partial file is treated as paused and
                // offered as 继续.
                DistributionPlatformApplication.statusTexts.get(
                        backTaskEntity.getGameid()).setText("继续");
                DistributionPlatformApplication.actionButtons.get(
                        backTaskEntity.getGameid()).setText("");
                // 背景为可继续状态
                DistributionPlatformApplication.actionButtons.get(
                        backTaskEntity.getGameid()).setBackgroundResource(
                        R.drawable.detail_installbutton_up);
                DistributionPlatformApplication.progressTexts.get(
                        backTaskEntity.getGameid()).setVisibility(View.VISIBLE);
                // Same percentage formula as above, e.g. 1 of 4 units shows "25%".
                int aa = (int) ((double) (Double.parseDouble(String
                        .valueOf(ObjectFile
                                .getFileSize(apkPath()))) / Double.parseDouble(String
                        .valueOf(Float.parseFloat(backTaskEntity
                                .getGamepacketsize())))) * 100);
                // 进度
                DistributionPlatformApplication.progressTexts.get(
                        backTaskEntity.getGameid())
                        .setText(String.valueOf(aa) + "%");

            }

        }

        /**
         * 查询那些是立即体验的
         */

        for (int i = 0; i < DistributionPlatformApplication.installedPackages
                .size(); i++) {
            // Runs last, so an installed package overrides every file-based state above. A match
            // on package name sets the label 立即体验 and hides the button and progress text.
            // installedPackages is refreshed in onResume just before intview.
            if (DistributionPlatformApplication.installedPackages.get(i).packageName
                    .equals(backTaskEntity.getPackagename())) {
                // 已经安装
                // 设置按钮不可见
                DistributionPlatformApplication.actionButtons.get(
                        backTaskEntity.getGameid()).setVisibility(View.GONE);
                // 背景为可安装状态
                DistributionPlatformApplication.actionButtons.get(
                        backTaskEntity.getGameid()).setBackgroundResource(
                        R.drawable.detail_installbutton_up);
                DistributionPlatformApplication.statusTexts.get(
                        backTaskEntity.getGameid()).setText("立即体验");
                DistributionPlatformApplication.progressTexts.get(
                        backTaskEntity.getGameid()).setVisibility(View.GONE);

                DistributionPlatformApplication.statusTexts.get(
                        backTaskEntity.getGameid()).setVisibility(View.VISIBLE);

            }

        }

    }

    /**
     * 根据类型匹配数据
     */
    @Override
    public void handlerMessage(Message msg) {
        // The superclass handles the message first; this override only adds the one case below.
        super.handlerMessage(msg);

        // Only messages whose what is 112336 are handled; all others are ignored here.
        switch (msg.what) {
            case 112336:
                // Content is revealed before retCode is checked. On failure, ray1 and the error
                // panel are made visible again on top of it.
                progressBar1.setVisibility(View.GONE);
                layScroll.setVisibility(View.VISIBLE);
                bottom_layout.setVisibility(View.VISIBLE);
                ray1.setVisibility(View.GONE);
                // Integer.parseInt on retCode runs outside the try, so a null or non-numeric code
                // throws out of handlerMessage.
                ParsingLabelContentEntity parsingTaskContentEntityBack = (ParsingLabelContentEntity) msg.obj;
                // Only retCode 0 is treated as success; every other code shows the error panel.
                switch (Integer.parseInt(parsingTaskContentEntityBack.getRetCode())) {
                    case 0:
                        try {
                            List<BackTaskEntity> backTaskList = new ArrayList<BackTaskEntity>();
                            // A null data list shows the same error panel as a nonzero retCode.
                            if(parsingTaskContentEntityBack.getRetDataList() != null){
                                // The raw cast accepts the list as BackTaskEntity items. Each one
                                // passes through DES2ConversionEntity.DES2Conversion before use.
                                // The loop variable shadows the field, so the field is untouched
                                // until after the loop.
                                for (BackTaskEntity backTaskEntity : (List<BackTaskEntity>) (List) parsingTaskContentEntityBack
                                        .getRetDataList()) {
                                    backTaskList
                                            .add(DES2ConversionEntity.DES2Conversion(backTaskEntity));
                                }
                                // An empty list after conversion also shows the error panel.
                                if (backTaskList.size() > 0) {
                                    // Replacing the field means later clicks, apkPath and reloads
                                    // use the converted server entity instead of the intent copy.
                                    backTaskEntity = backTaskList.get(0);// 初始化产品信息接口数据
                                    imageLoader.displayImage(ApiUrls.baseImageUrl
                                            + backTaskList.get(0).getGamelogo(), img1, options);
                                    tv1.setText(backTaskList.get(0).getTittle());
                                    tv2.setText("剩余"+backTaskList.get(0).getShowmax()+"个");
                                    tv3.setText(backTaskList.get(0).getCredit()+"金币");
                                    tv5.setText(backTaskList.get(0).getIntroduction());
                                    tv9.setText(backTaskList.get(0).getGameintroduction());
                                    // Kept for onClick, which maps it to a launch or a toast when
                                    // the label is 立即体验.
                                    backState = backTaskList.get(0).getWcstate();
                                    // Only non-empty picture fields are added, in order 1 to 5. A
                                    // null field throws on length(); the catch below only logs it,
                                    // leaving the views partly filled.
                                    if(backTaskList.get(0).getGamepicture1().length() != 0){
                                        productImageList.add(backTaskList.get(0).getGamepicture1());
                                    }
                                    if(backTaskList.get(0).getGamepicture2().length() != 0){
                                        productImageList.add(backTaskList.get(0).getGamepicture2());
                                    }
                                    if(backTaskList.get(0).getGamepicture3().length() != 0){
                                        productImageList.add(backTaskList.get(0).getGamepicture3());
                                    }
                                    if(backTaskList.get(0).getGamepicture4().length() != 0){
                                        productImageList.add(backTaskList.get(0).getGamepicture4());
                                    }
                                    if(backTaskList.get(0).getGamepicture5().length() != 0){
                                        productImageList.add(backTaskList.get(0).getGamepicture5());
                                    }
                                    // A new adapter is built over the shared list each time a
                                    // successful reply arrives.
                                    vpAdapter = new ImageUrlAdapter(this, productImageList);
                                    vpProductPicture.setListAdapter(vpAdapter);
                                } else {
                                    progressBar1.setVisibility(View.GONE);
                                    linear_error.setVisibility(View.VISIBLE);
                                    img_lol.setVisibility(View.VISIBLE);
                                    img_lol.setBackgroundResource(R.drawable.sad);
                                    ray1.setVisibility(View.VISIBLE);
                                }
                            } else {
                                progressBar1.setVisibility(View.GONE);
                                linear_error.setVisibility(View.VISIBLE);
                                img_lol.setVisibility(View.VISIBLE);
                                img_lol.setBackgroundResource(R.drawable.sad);
                                ray1.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            // Any exception in the success path is only logged; views keep
                            // whatever was set before the throw.
                            e.printStackTrace();
                        }
                        break;
                    default:
                        progressBar1.setVisibility(View.GONE);
                        linear_error.setVisibility(View.VISIBLE);
                        img_lol.setVisibility(View.VISIBLE);
                        img_lol.setBackgroundResource(R.drawable.sad);
                        ray1.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }
    /**
     * Reports whether qdservice is running by comparing each running service's class name with a
     * string literal. Moving or renaming the class means this literal must change too.
     */
    public boolean isstartService() {
        ActivityManager myManager = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals("com.garletro.distributionplatform.service.qdservice")) {
                return true;
            }
        }
        return false;
    }
    /**
     * 启动qdservice服务，已运行时先停止再启动
     *
     * @param gameid
     * @param packagename
     */
    public void startService(String gameid, String packagename) {

        // Not running: start qdservice directly with this game's extras.
        if (!isstartService()) {
            Intent i = new Intent();
            i.setAction("com.startservice.appsing");
            i.putExtra("gameid", gameid);
            i.putExtra("pk_name", packagename);
            i.putExtra("type", "0");
            i.putExtra("backid", backTaskEntity.getBackid());
            i.putExtra("level", application.getCurrentUser().getUserLevel());
            i.setClass(getApplicationContext(), qdservice.class);
            startService(i);
        } else {
            // Already running: the existing instance is stopped first, then started again with
            // this game's extras.
            stopService();
            Intent i = new Intent();
            i.setAction("com.startservice.appsing");
            i.putExtra("gameid", gameid);
            i.putExtra("pk_name", packagename);
            i.putExtra("type", "0");
            i.putExtra("backid", backTaskEntity.getBackid());
            i.putExtra("level", application.getCurrentUser().getUserLevel());
            i.setClass(getApplicationContext(), qdservice.class);
            startService(i);

        }

    }
    /**
     * Stops qdservice through an explicit intent naming its class.
     */
    public void stopService() {
        Intent intent = new Intent();
        intent.setClass(ReturnTaskDeatialActivity.this,
                qdservice.class);
        stopService(intent);
    }

    /**
     * 设置所有控件的单击处理
     */
    @Override
    public void onClick(View v) {

        // Used only by the install branch below.
        Intent intent = new Intent();

        switch (v.getId()) {
            // Clears the static flag before finishing, as onKeyDown does for the back key.
            case R.id.back_btn:
                isOpen = false;
                finish();
                break;
            // All three controls share one handler. Their tag, set in intview, is the game id used
            // as the key into the shared maps.
            case R.id.tvClickState:
            case R.id.lay_progress:
            case R.id.btClickState:
                // A null packet size, or one equal to "0", blocks every action and only shows a
                // toast. The branch is then chosen from the status label's text, not from
                // downloadStates.
                if (backTaskEntity.getGamepacketsize() != null
                        && !backTaskEntity.getGamepacketsize().equals("0")) {
                    // 未下载时，点击开始下载
                    if (DistributionPlatformApplication.statusTexts.get(v.getTag().toString())
                            .getText().toString().trim().equals("下载")) {
                        // The game is queued in the database before the limit check, so it stays
                        // queued even when it is not started now.
                        dbHelper.addToQueue(v.getTag().toString(),
                                backTaskEntity.getGamelogo(),
                                backTaskEntity.getGamename(),
                                backTaskEntity.getGamepacketaddress(),
                                backTaskEntity.getGamepacketsize(),
                                backTaskEntity.getPersonalpoints());
                        // 全部任务按钮，判断是否大于最大下载限制
                        if (application.countPausedTasks() < 3) {
                            // Starts at once only when application.countPausedTasks() returns
                            // fewer than 3. Otherwise only the "成功加入下载队列！" toast is shown.
                            // Starting stores 暂停, so the button then offers pause.
                            DistributionPlatformApplication.statusTexts.get(
                                    v.getTag().toString()).setText("暂停");
                            DistributionPlatformApplication.downloadStates.put(v
                                    .getTag().toString(), "暂停");
                            DistributionPlatformApplication.actionButtons.get(
                                    v.getTag().toString()).setBackgroundResource(
                                    R.drawable.detail_stopbutton_up);
                            DistributionPlatformApplication.actionButtons.get(
                                    v.getTag().toString()).setVisibility(View.VISIBLE);
                            DistributionPlatformApplication.progressTexts.get(
                                    v.getTag().toString()).setVisibility(View.GONE);
                            DistributionPlatformApplication.statusTexts.get(
                                    v.getTag().toString()).setVisibility(View.GONE);
                            DistributionPlatformApplication.progressBars.get(
                                    v.getTag().toString())
                                    .setVisibility(View.VISIBLE);
                            // The package URL is ApiUrls.baseImageUrl plus the packet address, and
                            // the file is written to apkPath().
                            LoadUtil.startDownload(
                                    v.getTag().toString(),
                                    ApiUrls.baseImageUrl
                                            + backTaskEntity
                                            .getGamepacketaddress(),
                                    apkPath(), this);

                        } else {
                            Toast.makeText(this, "成功加入下载队列！",
                                    Toast.LENGTH_SHORT).show();
                        }

                    } else if (DistributionPlatformApplication.statusTexts.get(v.getTag().toString())
                            .getText().toString().trim().equals("暂停")) {
                        // Pausing switches the label and the stored state to 继续, restores the
                        // install-style background and tells LoadUtil to pause this game id.
                        DistributionPlatformApplication.actionButtons.get(v.getTag().toString())
                                .setBackgroundResource(R.drawable.detail_installbutton_up);
                        DistributionPlatformApplication.downloadStates.put(v.getTag().toString(),
                                "继续");
                        DistributionPlatformApplication.statusTexts.get(v.getTag().toString())
                                .setText("继续");
                        DistributionPlatformApplication.statusTexts.get(v.getTag().toString())
                                .setVisibility(View.GONE);
                        DistributionPlatformApplication.progressTexts.get(v.getTag().toString())
                                .setVisibility(View.GONE);
                        DistributionPlatformApplication.progressTexts
                                .get(backTaskEntity.getGameid()).setVisibility(
                                View.VISIBLE);
                        LoadUtil.pauseDownload(v.getTag().toString(), this);
                    } else if (DistributionPlatformApplication.statusTexts.get(v.getTag().toString())
                            .getText().toString().trim().equals("继续")) {
                        // a counts games whose stored state is 暂停, meaning downloads started and
                        // not paused. For example, {g1:暂停, g2:暂停, g3:继续} gives a = 2, so g3 may
                        // resume; a third running download makes a = 3 and the resume is refused.
                        int a = 0;
                        for (Map.Entry<String, String> entry : DistributionPlatformApplication.downloadStates
                                .entrySet()) {
                            // 判断状态为下载中的游戏个数
                            if (entry.getValue().equals("暂停")) {
                                a++;
                            }

                        }
                        // Resuming uses the same URL and path as the first start, with the state
                        // set back to 暂停.
                        if (a < 3) {
                            DistributionPlatformApplication.actionButtons.get(v.getTag().toString())
                                    .setBackgroundResource(R.drawable.detail_stopbutton_up);
                            DistributionPlatformApplication.downloadStates.put(v.getTag().toString(),
                                    "暂停");
                            DistributionPlatformApplication.statusTexts.get(v.getTag().toString())
                                    .setText("暂停");
                            DistributionPlatformApplication.statusTexts.get(v.getTag().toString())
                                    .setVisibility(View.GONE);
                            DistributionPlatformApplication.progressTexts.get(v.getTag().toString())
                                    .setVisibility(View.GONE);
                            DistributionPlatformApplication.progressTexts
                                    .get(backTaskEntity.getGameid()).setVisibility(
                                    View.VISIBLE);
                            LoadUtil.startDownload(
                                    v.getTag().toString(),
                                    ApiUrls.baseImageUrl
                                            + backTaskEntity
                                            .getGamepacketaddress(),
                                    apkPath(), this);

                        } else {
                            // Refused resume: the game stays 继续 and the user is told it is waiting
                            // in the queue.
                            DistributionPlatformApplication.actionButtons.get(v.getTag().toString())
                                    .setBackgroundResource(R.drawable.detail_installbutton_up);
                            DistributionPlatformApplication.downloadStates.put(v.getTag().toString(),
                                    "继续");
                            DistributionPlatformApplication.statusTexts.get(v.getTag().toString())
                                    .setText("继续");
                            DistributionPlatformApplication.statusTexts.get(v.getTag().toString())
                                    .setVisibility(View.GONE);
                            DistributionPlatformApplication.progressTexts.get(v.getTag().toString())
                                    .setVisibility(View.GONE);
                            DistributionPlatformApplication.progressTexts
                                    .get(backTaskEntity.getGameid()).setVisibility(
                                    View.VISIBLE);
                            Toast.makeText(this, "已在下载队列中等待！",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (tvClickState.getText().toString().trim()
                            .equals("安装")) {
                        // Installing drops the game from the download queue if it is still there.
                        if (dbHelper.isQueued(v.getTag().toString())) {
                            dbHelper.removeFromQueue(v.getTag().toString());
                        }
                        DistributionPlatformApplication.progressTexts.get(backTaskEntity.getGameid())
                                .setVisibility(View.GONE);
                        // Opens the system package installer on the APK file through a file Uri
                        // with the package-archive MIME type.
                        intent.setAction(android.content.Intent.ACTION_VIEW);

                        intent.setDataAndType(
                                Uri.fromFile(new File(apkPath())),
                                "application/vnd.android.package-archive");
                        startActivity(intent);
                    } else if (tvClickState.getText().toString().trim()
                            .equals("立即体验")) {

                        // With no wcstate from a successful reply, tapping 立即体验 does nothing.
                        if(backState == null || backState.length() == 0){
                            return;
                        }
                        // Integer.parseInt throws on non-numeric text. Only 0 launches the game; 1
                        // to 6 show a toast; any other value does nothing.
                        switch(Integer.parseInt(backState)){
                            case 0:
                                // Starts the three-minute play flow announced by the toast below.
                                isfrist = 2;
                                Toast.makeText(this,
                                        "请体验3分钟，即可自动获得金币",
                                        Toast.LENGTH_LONG)
                                        .show();
                                try
                                {
                                    PackageManager pm = ReturnTaskDeatialActivity.this
                                            .getPackageManager();
                                    ComponentName cn = new ComponentName(
                                            ReturnTaskDeatialActivity.this,
                                            ProductDetailActivity.class);
                                    Intent int1 = new Intent(
                                            "com.garletro.distributionplatform.CAN_QIANDAO_STATE");
                                    int1.setComponent(cn);
                                    // Launches the installed game through the package manager's
                                    // launch intent. Any exception from this or from startService
                                    // is caught below, which shows a toast and closes this screen.
                                    startActivity(pm
                                            .getLaunchIntentForPackage(backTaskEntity
                                                    .getPackagename()));
                                    // qdservice is started after the game with this game id,
                                    // package name and back id.
                                    startService(backTaskEntity.getGameid(),backTaskEntity.getPackagename());
                                }
                                catch (Exception e)
                                {
                                    // Closing the screen after a launch error brings the user back
                                    // out of the detail page.
                                    Toast.makeText(this,
                                            "打开应用出错啦,请重新下载安装！",
                                            Toast.LENGTH_LONG)
                                            .show();
                                    this.finish();
                                }
                                break;
                            case 1:
                                Toast.makeText(getApplicationContext(), "请先体验此游戏,在七日后才能完成此回归任务!", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(getApplicationContext(), "已完成过此回归任务!", Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                Toast.makeText(getApplicationContext(), "距首次体验不满七天!", Toast.LENGTH_SHORT).show();
                                break;
                            case 4:
                                Toast.makeText(getApplicationContext(), "已完成过此回归任务!", Toast.LENGTH_SHORT).show();
                                break;
                            case 5:
                                Toast.makeText(getApplicationContext(), "此任务需要体验完此游戏,所有分步步骤,才能领取!", Toast.LENGTH_SHORT).show();
                                break;
                            case 6:
                                Toast.makeText(getApplicationContext(), "您来晚了,此任务已下线!", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                } else {
                    Toast.makeText(this, "该游戏存在问题不提供下载!",
                            Toast.LENGTH_LONG).show();
                }
                break;
            // Reload shows the spinner and overlay, hides the error views and re-sends the request
            // with the current entity's back id and game id.
            case R.id.tv_reload:
                progressBar1.setVisibility(View.VISIBLE);
                linear_error.setVisibility(View.GONE);
                img_lol.setVisibility(View.GONE);
                ray1.setVisibility(View.VISIBLE);
                GetBackMore(application.getCurrentUser().getUsername(),backTaskEntity.getBackid(),backTaskEntity.getGameid());

                break;
            default:
                break;
        }

    }

    /**
     * 创建
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the entity must be read before initView, which puts the game name in the
        // title, and GetBackMore must follow initView because the reply touches its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actifity_productdetail);
        /**
         * 添加生命周期
         */
        DistributionPlatformApplication.finishedActivities.add(this);

        // A missing extra leaves the entity null, and initView then throws when it reads the game
        // name.
        backTaskEntity = (BackTaskEntity) getIntent().getSerializableExtra("BackTaskEntity");
        // The helper is created, and its tables created, before any click can call addToQueue,
        // isQueued or removeFromQueue.
        dbHelper = new DownloadDbHelper(this);

        /**
         * 创建下载的数据库
         */
        dbHelper.createTables();
        // 初始化数据
        initView();
        // First detail request; handlerMessage fills the screen when the reply arrives.
        GetBackMore(application.getCurrentUser().getUsername(),backTaskEntity.getBackid(),backTaskEntity.getGameid());
    }

    /**
     * 销毁事件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and clears isOpen. Returning true for every key means
        // no key event reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            isOpen = false;
        }
        return true;
    }

    /**
     * 不处于前台
     */
    @Override
    protected void onPause() {

        super.onPause();
        // Analytics pause call, paired with the resume call in onResume.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * 重启
     */
    @Override
    protected void onRestart() {

        super.onRestart();

    }

    /**
     * 重新运行
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        // The analytics resume call pairs with the pause call in onPause.
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        // 获取所有已安装的应用数据
        DistributionPlatformApplication.installedPackages = getPackageManager().getInstalledPackages(0);
        // Re-registers this screen's views in the shared maps and recomputes the control state on
        // every resume.
        intview();

    }

}
