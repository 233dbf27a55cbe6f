/*
 * Static helpers that build views in code: a full-size scroll view that starts hidden and has no
 * vertical scrollbar, and a 48 dp square recycling image view that shows the placeholder drawable,
 * like the icon AdListAdapter.getView builds.
 */
package com.prirenia.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableLoader;

public class ViewFactory {
	public static ScrollView createScrollView(Context context) {
		ScrollView scrollView = new ScrollView(context);
		scrollView.setBackgroundColor(context.getResources().getColor(
				android.R.color.background_light));
		scrollView.setLayoutParams(ViewFactory2.createLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Starts as GONE, so it takes no space until the caller makes it visible.
		scrollView.setVisibility(View.GONE);
		scrollView.setVerticalScrollBarEnabled(false);
		return scrollView;
	}

	/**
	 * Both sides go through DensityUtil.dip2px, so the icon is 48 dp on every screen density.
	 */
	public static RecyclingImageView createAdImageView(Context context) {
		RecyclingImageView adImageView = new RecyclingImageView(context);
		adImageView.setLayoutParams(ViewFactory2.createLayoutParams(
				DensityUtil.dip2px(context, 48f), DensityUtil.dip2px(context, 48f)));
		adImageView.setImageDrawable(DrawableLoader.loadDrawable(context,
				"ad_empty_photo.png"));
		return adImageView;
	}
}
