/*
 * Performs one load-more step that ScrollListener posts: it counts the attempt, moves to the next
 * page and requests it, for example pageindex 1 becomes 2 and page "2" of size "4" is fetched.
 */
package com.garletro.distributionplatform.activity;

class LoadMoreRunnable implements Runnable {
    final ScrollListener scrollListener;

    LoadMoreRunnable(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void run() {
        scrollListener.fragment.count++;
        scrollListener.fragment.pageindex++;
        scrollListener.fragment.activeManager.loadActivities(String.valueOf(scrollListener.fragment.pageindex), String.valueOf
                (scrollListener.fragment.pagesize), 0);
    }
}
