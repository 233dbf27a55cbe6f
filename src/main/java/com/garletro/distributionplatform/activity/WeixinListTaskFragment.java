/*
 * Hosts the usage-reminder and deep-follow WeChat task lists in a ViewPager and switches between
 * them from two tab buttons. Each tab carries a string tag under its own key, "1" when selected
 * and "0" otherwise. A click always moves the pager, and only when that tab was unselected does it
 * flip the tags and restyle both tabs through changeItemSelect. The first tab starts out selected.
 */
package com.garletro.distributionplatform.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.adapter.AbFragmentPagerAdapter;
import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.ArrayList;

/**
 * 微信任务列表界面
 * 
 */
public class WeixinListTaskFragment extends BaseFragment implements
		View.OnClickListener {
	private View weixintaskfragment;
	private RelativeLayout weixintask_rela1;// 使用提醒任务按钮
	private RelativeLayout weixintask_rela2;// 深度跟进任务按钮
	private ImageView rela_imgicon_weixincare;// 使用提醒图标
	private ImageView rela_imgicon_weixindeep;// 深度跟进图标
	private TextView rela_tv_weixincare;
	private TextView rela_tv_weixindeep;

	private ViewPager viewpager_weixintaskfragment;// 使用提醒、深度跟进任务共有界面
	private AbFragmentPagerAdapter mFragmentPagerAdapter=null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		weixintaskfragment = inflater.inflate(R.layout.weixinlisttask_fragment,
				null);
		initView();
		return weixintaskfragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	private void initView() {
		LinearLayout tab = (LinearLayout)weixintaskfragment.findViewById(R.id.weixinmissiontab);
		// The tab bar height is LayoutScaler's title_height for this screen width, the same value
		// WeixinQianActivity uses for its header.
		tab.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		weixintask_rela1 = (RelativeLayout) weixintaskfragment
				.findViewById(R.id.weixintask_rela1);
		// Starting state: the reminder tab is marked selected ("1") and the deep-follow tab
		// unselected ("0"). The starting icons and colors are not set here, so they come from the
		// layout and have to match these tags.
		weixintask_rela1.setTag(R.id.weixintask_tag1, "1");
		weixintask_rela1.setOnClickListener(this);

		weixintask_rela2 = (RelativeLayout) weixintaskfragment
				.findViewById(R.id.weixintask_rela2);
		weixintask_rela2.setTag(R.id.weixintask_tag2, "0");
		weixintask_rela2.setOnClickListener(this);

		rela_imgicon_weixincare = (ImageView) weixintaskfragment
				.findViewById(R.id.rela_imgicon_weixincare);
		rela_imgicon_weixindeep = (ImageView) weixintaskfragment
				.findViewById(R.id.rela_imgicon_weixindeep);
		rela_tv_weixincare = (TextView) weixintaskfragment.findViewById(R.id.rela_tv_weixincare);
		rela_tv_weixindeep = (TextView) weixintaskfragment.findViewById(R.id.rela_tv_weixindeep);
		viewpager_weixintaskfragment = (ViewPager) weixintaskfragment
				.findViewById(R.id.viewpager_weixintaskfragment);
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();

		fragments.add(new WeixinCaseFragment());// 微信任务·使用提醒任务界面
		fragments.add(new WeixinDeepFragment());// 微信任务·深度跟进项任务列表界面
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		// Pages are in tab order, index 0 for the reminder tab and index 1 for the deep-follow
		// tab, and onClick relies on this order.
		mFragmentPagerAdapter = new AbFragmentPagerAdapter(fragmentManager, fragments);
		viewpager_weixintaskfragment.setAdapter(mFragmentPagerAdapter);
		// A limit of 2 keeps both pages attached, so switching tabs does not tear down either
		// list.
		viewpager_weixintaskfragment.setOffscreenPageLimit(2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weixintask_rela1:
			// The tags only control the restyle, so clicking the tab that is already selected just
			// moves the pager.
			viewpager_weixintaskfragment.setCurrentItem(0);// 切换至使用提醒任务界面
			if (weixintask_rela1.getTag(R.id.weixintask_tag1) != null
					&& weixintask_rela1.getTag(R.id.weixintask_tag1)
							.toString().equals("0")) {
				weixintask_rela1.setTag(R.id.weixintask_tag1, "1");
				changeItemSelect(R.id.weixintask_tag1);
			}
			break;

		case R.id.weixintask_rela2:
			viewpager_weixintaskfragment.setCurrentItem(1);// 切换至深度跟进任务界面
			if (weixintask_rela2.getTag(R.id.weixintask_tag2) != null
					&& weixintask_rela2.getTag(R.id.weixintask_tag2)
							.toString().equals("0")) {
				weixintask_rela2.setTag(R.id.weixintask_tag2, "1");
				changeItemSelect(R.id.weixintask_tag2);
			}
			break;

		}
	}

	/**
	 * Takes a tag key, not a view id. Clicking the deep-follow tab sets its tag to "1" in onClick;
	 * this call then sets the reminder tag to "0", swaps both icons and gives the deep-follow
	 * label the highlight color (237, 97, 83) while the reminder label turns gray (165, 165, 165).
	 */
	private void changeItemSelect(int id) {
		if (R.id.weixintask_tag1 == id) {// 点击使用提醒任务按钮
			weixintask_rela2.setTag(R.id.weixintask_tag2, "0");
			rela_imgicon_weixincare
					.setBackgroundResource(R.drawable.weixinday_care_select);
			rela_tv_weixincare.setTextColor(Color.rgb(237, 97, 83));
			rela_imgicon_weixindeep
					.setBackgroundResource(R.drawable.weixinday_deep);
			rela_tv_weixindeep.setTextColor(Color.rgb(165, 165, 165));
		} else if (R.id.weixintask_tag2 == id) {// 点击深度跟进任务按钮
			weixintask_rela1.setTag(R.id.weixintask_tag1, "0");
			rela_imgicon_weixincare
					.setBackgroundResource(R.drawable.weixinday_care);
			rela_tv_weixincare.setTextColor(Color.rgb(165, 165, 165));
			rela_imgicon_weixindeep
					.setBackgroundResource(R.drawable.weixinday_deep_select);
			rela_tv_weixindeep.setTextColor(Color.rgb(237, 97, 83));
		}

	}

}
