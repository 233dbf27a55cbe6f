package com.garletro.distributionplatform.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The task screens' advert banner: AdvertViewPager reporting to the last built
 * TAdvertViewPagerAdapter.
 */
public class TAdvertViewPager extends AdvertViewPager {

	public static TAdvertClickListener listener;

	public TAdvertViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected AdvertClickListener clickListener() {
		return listener;
	}
}
