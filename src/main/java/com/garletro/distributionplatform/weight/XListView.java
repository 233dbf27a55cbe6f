package com.garletro.distributionplatform.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garletro.distributionplatform.R;

/**
 * A ListView with a pull-to-refresh header (row 0) and a load-more footer: pulling the top of the
 * list down past the header's height calls onRefresh(), a tap on the footer calls onLoadMore().
 * The screen ends each with stopRefresh() / stopLoadMore().
 */
public class XListView extends ListView {

	/** A pull moves the header by this fraction of the finger's way. */
	private static final float PULL_RATIO = 1.8f;

	private XListViewListener listener;
	private final View headerContent, footerView, footerContent;
	private final TextView headerHint, footerHint;
	private final ProgressBar headerProgress, footerProgress;
	private final int readyHeight;
	private float lastY = -1;
	private boolean pullRefreshEnable = true, pullLoadEnable, refreshing, loading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readyHeight = (int) (60 * getResources().getDisplayMetrics().density);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint);
		headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
		// header and footer rows are not list items: a tap on them is no item click
		addHeaderView(header, null, false);
		footerView = inflater.inflate(R.layout.xlistview_footer, this, false);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footerView.findViewById(R.id.progress_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progress);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);
		setPullLoadEnable(false);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	/** Shows the footer, which loads the next page when tapped, or hides it. */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		footerView.setClickable(enable);
	}

	public void setPullLoadEnabled(boolean enable) {
		setPullLoadEnable(enable);
	}

	/** The footer row, holding footer_progress and progress_text. */
	public View getFooterView() {
		return footerView;
	}

	public void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	public void stopLoading() {
		stopLoadMore();
	}

	private void startLoadMore() {
		if (!pullLoadEnable || loading) {
			return;
		}
		loading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText(R.string.xlistview_hint_loading);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private int headerHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerContent.getLayoutParams();
		params.height = Math.max(0, height);
		headerContent.setLayoutParams(params);
		if (!refreshing) {
			headerHint.setText(params.height > readyHeight ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// At the top of the list a pull down opens the header, a push up closes it again.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (headerHeight() > 0 || deltaY > 0)) {
				setHeaderHeight(headerHeight() + (int) (deltaY / PULL_RATIO));
				setSelection(0);
			}
			break;
		default:
			lastY = -1;
			if (pullRefreshEnable && !refreshing && headerHeight() > 0) {
				if (headerHeight() > readyHeight) {
					refreshing = true;
					headerProgress.setVisibility(View.VISIBLE);
					headerHint.setText(R.string.xlistview_hint_loading);
					setHeaderHeight(readyHeight);
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
