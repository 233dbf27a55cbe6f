package com.garletro.distributionplatform.weight;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab strip (child 0) over a ViewPager of fragments (child 1). Tapping a tab shows its page; the
 * selected tab takes the selected text colour and the indicator under its title. The styles are
 * set before setTabs, which builds the tabs with them.
 */
public class SlidingTabView extends LinearLayout {

	private final LinearLayout tabStrip;
	private final ViewPager viewPager;
	private final List<TextView> tabs = new ArrayList<TextView>();
	private int textColor = Color.DKGRAY;
	private Integer selectedTextColor;
	private int indicatorResource, tabBackgroundResource, screenWidth;
	private int paddingLeft, paddingTop, paddingRight, paddingBottom;
	private MessageHandlerCallback pageSelectedListener;

	public SlidingTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabStrip = new LinearLayout(context);
		addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		viewPager = new ViewPager(context);
		viewPager.setId(R.id.slidingtabview_pager);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
				if (pageSelectedListener != null) {
					pageSelectedListener.selectedPage(position);
				}
			}
		});
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/** One tab per title, one page per fragment, in list order. */
	public void setTabs(List<String> titles, final List<Fragment> pages, FragmentManager fragmentManager) {
		tabStrip.removeAllViews();
		tabs.clear();
		for (int i = 0; i < titles.size(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(titles.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			if (tabBackgroundResource != 0) {
				tab.setBackgroundResource(tabBackgroundResource);
			}
			final int page = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(page);
				}
			});
			// The width given by setScreenWidth is shared evenly, else the strip's width.
			if (screenWidth > 0) {
				tabStrip.addView(tab, new LayoutParams(screenWidth / titles.size(), LayoutParams.MATCH_PARENT));
			} else {
				tabStrip.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			}
			tabs.add(tab);
		}
		viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
			@Override
			public Fragment getItem(int position) {
				return pages.get(position);
			}

			@Override
			public int getCount() {
				return pages.size();
			}
		});
		selectTab(viewPager.getCurrentItem());
	}

	public void addTabs(List<String> titles, List<Fragment> pages, FragmentManager fragmentManager) {
		setTabs(titles, pages, fragmentManager);
	}

	public void addItemViews(List<String> titles, List<Fragment> pages, FragmentManager fragmentManager) {
		setTabs(titles, pages, fragmentManager);
	}

	public void setupTabs(List<String> titles, List<Fragment> pages, FragmentManager fragmentManager) {
		setTabs(titles, pages, fragmentManager);
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabs.size(); i++) {
			TextView tab = tabs.get(i);
			boolean selected = i == position;
			tab.setSelected(selected);
			tab.setTextColor(selected && selectedTextColor != null ? selectedTextColor : textColor);
			tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, selected ? indicatorResource : 0);
		}
	}

	public void setPageSelectedListener(MessageHandlerCallback listener) {
		this.pageSelectedListener = listener;
	}

	public void setTabTextColor(int color) {
		this.textColor = color;
	}

	public void setTextColorNormal(int color) {
		setTabTextColor(color);
	}

	public void setSelectedTabTextColor(int color) {
		this.selectedTextColor = color;
	}

	public void setTabSelectedColor(int color) {
		setSelectedTabTextColor(color);
	}

	public void setTextColorSelected(int color) {
		setSelectedTabTextColor(color);
	}

	public void setTabPadding(int left, int top, int right, int bottom) {
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
	}

	public void setTabsPadding(int left, int top, int right, int bottom) {
		setTabPadding(left, top, right, bottom);
	}

	/** The drawable shown under the selected tab's title. */
	public void setIndicatorResource(int resId) {
		this.indicatorResource = resId;
	}

	public void setSliderResource(int resId) {
		setIndicatorResource(resId);
	}

	/** Every tab's background; a selector can tell the selected tab by its selected state. */
	public void setTabBackgroundResource(int resId) {
		this.tabBackgroundResource = resId;
	}

	public void setTabBackground(int resId) {
		setTabBackgroundResource(resId);
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}
}
