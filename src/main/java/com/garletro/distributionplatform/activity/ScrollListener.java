/*
 * Watches the fragment's list for scrolling that stops at the last row, then either starts a
 * load-more or tells the fragment there is nothing more, reading its fields directly.
 */
package com.garletro.distributionplatform.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ScrollListener implements OnScrollListener {
    final ActvieFragment fragment;

    ScrollListener(ActvieFragment mainPreviewActivity) {
        this.fragment = mainPreviewActivity;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer when it is attached, so this checks for the last row shown.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() ==
                view.getCount() - 1) {  //滚动到了底部
            // Fewer than four first-page items means the first page was short, so no next page is
            // requested and code 19023 is sent.
            if (fragment.atvs1.size() >= 4) {
                // An attached footer marks a request in flight; handlerMessage removes it on every
                // reply, so only one load runs at a time.
                if (fragment.active_list.getFooterViewsCount() <= 0) {            //每次只会增加一个
                    fragment.active_list.addFooterView(fragment.footerView, null, false);
                    fragment.footerView.setVisibility(View.VISIBLE);
                    fragment.footer_progress.setVisibility(View.VISIBLE);
                    fragment.progress_text.setText("正在加载...");
                    // Posted so the request runs after this scroll callback returns.
                    fragment.handler.post(new LoadMoreRunnable(this));

                }
            } else {
                fragment.handler.obtainMessage(19023).sendToTarget();
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {

    }
}
