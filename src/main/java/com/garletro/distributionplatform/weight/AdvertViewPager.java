package com.garletro.distributionplatform.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The advert banner: a ViewPager that reports a tap on its current page to the listener, which the
 * last built AdvertViewPagerAdapter sets.
 */
public class AdvertViewPager extends ViewPager {

	public static AdvertClickListener listener;

	private final int touchSlop;
	private float downX, downY;

	public AdvertViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** The listener this pager reports to. */
	protected AdvertClickListener clickListener() {
		return listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// A tap is an up close to its down; a swipe turns the page instead.
			if (clickListener() != null && Math.abs(ev.getX() - downX) < touchSlop
					&& Math.abs(ev.getY() - downY) < touchSlop) {
				clickListener().openAdvert(getCurrentItem());
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
