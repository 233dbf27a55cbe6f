/*
 * Adds pull-to-refresh and load-more to a ListView through a header and a footer that stay in the
 * list but are hidden by a negative top padding equal to their measured height. Touch handling
 * moves the header through states 1 (idle), 2 (released to refresh) and 3 (refreshing), and calls
 * onRefresh when released in state 2. The owner must then call onRefreshComplete to hide the
 * header and return to state 1. Scroll callbacks call onLoadMore once when the last row is
 * visible, until onLoadMoreComplete clears the flag.
 */
package com.prirenia.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * May be null; the header and footer still animate and expand, but nothing is loaded.
     */
    private RefreshListener refreshListener;
    private TextView statusText;
    private TextView timeText;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private RotateAnimation rotateUp;
    private RotateAnimation rotateDown;
    /**
     * Finger Y at ACTION_DOWN divided by 3; move events use the same scale, so the header follows
     * one third of the finger's travel.
     */
    private int startY;
    /**
     * Natural heights from measure(0, 0); their negatives are the top paddings that fully hide the
     * header and footer.
     */
    private int headerHeight;
    private int footerHeight;
    /**
     * 1 = idle with the pull hint, 2 = pulled past the threshold, 3 = refreshing; only the
     * constructors, onTouchEvent and onRefreshComplete write it.
     */
    private int state;
    /**
     * True while the last list position, which is the footer, is on screen.
     */
    private boolean isAtBottom;
    /**
     * Blocks repeated onLoadMore calls while a load is pending; only onLoadMoreComplete clears it.
     */
    private boolean isLoadingMore;
    private int firstVisibleItem;
    private LinearLayout footerView;
    private LinearLayout headerView;
    /**
     * Static, so each new RefreshListView replaces the bar that every other reference sees.
     */
    public static LinearLayout tipBar;
    private int tipBarHeight;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts idle; the header, footer and scroll listener are all set up before any touch or
        // scroll callback can read them.
        state = 1;//正常状态
        initHeader(context);
        initFooter(context);
        initTipBar(context);
        this.setOnScrollListener(this);
    }

    public RefreshListView(Context context) {
        super(context);
        state = 1;//正常状态
        initHeader(context);
        initFooter(context);
        initTipBar(context);
        this.setOnScrollListener(this);
    }

    private void initFooter(Context context) {
        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.VERTICAL);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        footerView.setLayoutParams(layoutParams);
        footerView.setBackgroundColor(Color.parseColor("#191919"));

        LinearLayout container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // The gravity and margins below are set on params already attached to the container; they
        // still apply at the next layout because the view keeps the same params object.
        footerView.addView(container, layoutParams1);

        layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
        int layout10  = DensityUtil.dip2px(context, 10);
        layoutParams1.setMargins(layout10, layout10, layout10, layout10);


        ProgressBar progressBar = new ProgressBar(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(50, 50);
        progressBar.setLayoutParams(layoutParams2);
        container.addView(progressBar);

        TextView loadMoreText = new TextView(context);
        loadMoreText.setText("加载更多...");
        loadMoreText.setTextSize(14);
        loadMoreText.setTextColor(Color.WHITE);

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        layoutParams3.gravity = Gravity.CENTER_VERTICAL;

        container.addView(loadMoreText, layoutParams3);

        // measure(0, 0) passes UNSPECIFIED specs, giving the natural height before the view has
        // been laid out.
        footerView.measure(0, 0);
        footerHeight = footerView.getMeasuredHeight();

        // Collapses the footer while it stays an adapter item, so onScroll can still see it as the
        // last position.
        footerView.setPadding(0, -footerHeight, 0, 0);
        this.addFooterView(footerView);
    }

    private void initHeader(Context context) {
        headerView = new LinearLayout(context);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        headerView.setLayoutParams(layoutParams);
        headerView.setBackgroundColor(Color.parseColor("#191919"));

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                0,
                100,
                1.0f
        );
        container.setLayoutParams(layoutParams1);

        // The arrow and the progress bar share this FrameLayout in the same spot; updateHeader and
        // onRefreshComplete switch which one is visible.
        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        layoutParams2.gravity = Gravity.CENTER;

        arrowImage = new ImageView(context);
        arrowImage.setImageDrawable(DrawableLoader.loadDrawable(context, "arrow.png"));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        layoutParams3.gravity = Gravity.CENTER;

        frameLayout.addView(arrowImage, layoutParams3);

        progressBar = new ProgressBar(context);

        progressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(50, 50);

        layoutParams4.gravity = Gravity.CENTER;

        frameLayout.addView(progressBar, layoutParams4);

        LinearLayout pullDownLayout = new LinearLayout(context);
        pullDownLayout.setOrientation(LinearLayout.VERTICAL);
        pullDownLayout.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        pullDownLayout.setLayoutParams(layoutParams5);
        headerView.addView(pullDownLayout);

        statusText = new TextView(context);
        statusText.setText("下拉刷新");
        statusText.setGravity(Gravity.CENTER);
        statusText.setTextSize(14);
        statusText.setTextColor(Color.WHITE);
        statusText.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        statusText.setPadding(0, 5, 0, 0);
        pullDownLayout.addView(statusText);

        timeText = new TextView(context);
        timeText.setText("最后刷新时间");
        timeText.setTextSize(14);
        timeText.setSingleLine();
        timeText.setGravity(Gravity.CENTER);
        timeText.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        pullDownLayout.addView(frameLayout, layoutParams2);

        // Measured after the children are added, so headerHeight covers the status text and arrow;
        // it is how far onTouchEvent must pull before the offset reaches 0.
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();

        headerView.setPadding(0, -headerHeight, 0, 0);
        this.addHeaderView(headerView);

        initAnimations();
    }


    /**
     * Both turn the arrow around its center over 500 ms, and fillAfter keeps the final angle:
     * rotateUp leaves it turned 180 degrees, rotateDown brings it back to -360, the same as
     * upright.
     */
    private void initAnimations() {
        rotateUp = new RotateAnimation(0, -180, RotateAnimation
                .RELATIVE_TO_SELF, 0.5f, RotateAnimation
                .RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(500);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180, -360, RotateAnimation
                .RELATIVE_TO_SELF, 0.5f, RotateAnimation
                .RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(500);
        rotateDown.setFillAfter(true);
    }


    /**
     * Builds a row of logo, instructions icon, the " 赚取说明  |  " (earning instructions) text,
     * feedback icon and " 用户反馈" (user feedback) text; its height is measured, but the bar starts
     * GONE.
     */
    private void initTipBar(Context context) {
        tipBar = new LinearLayout(context);
        tipBar.setOrientation(LinearLayout.VERTICAL);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        tipBar.setLayoutParams(layoutParams);

        LinearLayout container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
        );
        tipBar.addView(container, layoutParams1);

        ImageView img1 = new ImageView(context);
        img1.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        ));

        img1.setImageDrawable(DrawableLoader.loadDrawable(context, "logo.png"));
        img1.setPadding(0, 0, 0, 0);
        container.addView(img1);

        ImageView img2 = new ImageView(context);
        img2.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        ));

        img2.setImageDrawable(DrawableLoader.loadDrawable(context, "instructions.png"));
        // The 200-pixel left padding pushes the instructions icon away from the logo.
        img2.setPadding(200, 0, 0, 0);
        container.addView(img2);

        TextView tip1 = new TextView(context);
        tip1.setText(" 赚取说明  |  ");
        tip1.setTextSize(16);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        layoutParams2.gravity = Gravity.CENTER_VERTICAL;

        container.addView(tip1, layoutParams2);

        ImageView img3 = new ImageView(context);
        img3.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        ));

        img3.setImageDrawable(DrawableLoader.loadDrawable(context, "feedback.png"));
        img3.setPadding(3, 0, 0, 0);
        container.addView(img3);

        TextView tip2 = new TextView(context);
        tip2.setText(" 用户反馈");
        tip2.setTextSize(16);

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        layoutParams3.gravity = Gravity.CENTER_VERTICAL;

        container.addView(tip2, layoutParams3);

        tipBar.measure(0, 0);
        tipBarHeight = tipBar.getMeasuredHeight();

        tipBar.setPadding(0, 0, 0, 0);
        tipBar.setVisibility(GONE);
    }


    /**
     * State 1 restores the pull hint with rotateUp, and state 2 shows the release hint with
     * rotateDown. State 3 hides the arrow, shows the spinner and writes the current time into
     * timeText.
     */
    private void updateHeader() {
        switch (state) {
            case 1:
                statusText.setText("下拉刷新");
                arrowImage.startAnimation(rotateUp);
                break;
            case 2:
                statusText.setText("松开刷新");
                arrowImage.startAnimation(rotateDown);
                break;
            case 3:
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                statusText.setText("正在刷新中");
                timeText.setText(getTime());
                break;
            default:
                break;
        }
    }


    /**
     * Current local time as year-month-day hours:minutes:seconds, always 19 characters, built with
     * a new formatter on each call.
     */
    private String getTime() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(date);
        return time;
    }


    /**
     * Until this is called after onRefresh, state stays 3: moves no longer drag the header, and
     * onTouchEvent consumes every event.
     */
    public void onRefreshComplete() {
        headerView.setPadding(0, -headerHeight, 0, 0);
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        statusText.setText("下拉刷新");
        state = 1;
    }


    /**
     * Hides the footer and re-enables load-more; without this call onScrollStateChanged never
     * calls onLoadMore again.
     */
    public void onLoadMoreComplete() {
        footerView.setPadding(0, -footerHeight, 0, 0);
        isLoadingMore = false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header and footer; e.g. 10 adapter rows give 12 items, so
        // the last visible position must be 11.
        this.firstVisibleItem = firstVisibleItem;
        if (getLastVisiblePosition() == (totalItemCount - 1)) {
            isAtBottom = true;
        } else {
            isAtBottom = false;
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling settles or a fling starts while already at the bottom.
        if ((scrollState == OnScrollListener.SCROLL_STATE_FLING || scrollState == OnScrollListener.SCROLL_STATE_IDLE) && isAtBottom && !isLoadingMore) {
            isLoadingMore = true;
            footerView.setPadding(0, 0, 0, 0);
            // Selecting position getCount() scrolls to the end so the newly expanded footer comes
            // into view.
            setSelection(getCount());

            if (refreshListener != null) {
                refreshListener.onLoadMore();
            }

        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) ev.getY() / 3;
                break;

            case MotionEvent.ACTION_MOVE:
                if (startY == -1) {
                    startY = (int) ev.getY();
                }
                if (state != 3) {
                    int endY = (int) ev.getY() / 3;
                    // The offset becomes the header's top padding. E.g. with headerHeight 120, a
                    // press at y=300 gives startY 100, and a move to y=690 gives endY 230. That
                    // makes offset -120 + 230 - 100 = 10 > 0, so state 1 moves to 2.
                    int offset = (-headerHeight) + endY - startY;

                    // 如果第一项是可见的.
                    if (firstVisibleItem == 0) {
                        // Only a pull below the press point is handled here; moving above it falls
                        // through so the list scrolls normally.
                        if (-headerHeight < offset) {
                            if (offset > 0 && state == 1) {
                                state = 2;
                                updateHeader();
                            }
                            if (offset < 0 && state == 2) {
                                state = 1;
                                updateHeader();
                            }
                            // Consuming the move keeps the list from scrolling while the header is
                            // dragged.
                            headerView.setPadding(0, offset, 0, 0);
                            return true;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // 如果达到刷新条件
                if (state == 2) {
                    state = 3;
                    updateHeader();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                    // Padding 0 pins the header fully open during the refresh, however far it was
                    // pulled.
                    headerView.setPadding(0, 0, 0, 0);
                }
                // 普通状态.
                else if (state == 1) {
                    // A pull released short of the threshold snaps the header back to hidden.
                    headerView.setPadding(0, -headerHeight, 0, 0);
                }
                break;
            default:
                break;
        }

        // Outside state 1 every event is consumed and the ListView's own handling is skipped, so
        // the list cannot scroll or take clicks while past the threshold or refreshing.
        return state == 1 ? super.onTouchEvent(ev) : true;
    }


    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
