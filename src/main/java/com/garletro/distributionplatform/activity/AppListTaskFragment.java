/*
 * Hosts three task pages in a ViewPager and keeps a row of three tabs matched to the page shown.
 * initView wires each RelativeLayout tab with this click listener and a "1" or "0" selection tag
 * stored under its own tag key. It builds the pager from AppSingTaskFragment, AppDeepTaskFragment
 * and AppReturnTaskFragment, then picks the starting page from the is_select_deeptaskpager and
 * is_select_returntaskpager flags. Tab clicks move the pager and call changeItemSelect, the one
 * place that swaps icons and text colours and clears the other tags, so after each call from this
 * class exactly one tag reads "1".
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
import java.util.Map;

public class AppListTaskFragment extends BaseFragment implements
		View.OnClickListener {
	private View apptaskfragment; 
	/**
	 * Tab containers, each carrying "1" (selected) or "0" under tag_apptask_sing, tag_apptask_deep
	 * or tag_apptask_return in that order; onClick reads the tag so an already selected tab is not
	 * restyled.
	 */
	private RelativeLayout apptask_rela1,apptask_rela2,apptask_rela3;
	private ImageView rela_imgicon_app,rela_imgicon_deep,rela_imgicon_return;
	private TextView rela_tv_app,rela_tv_deep,rela_tv_return;
	private ViewPager viewpager_apptaskfragment;
	/**
	 * Built in initView from the fragments list; setCurrentItem calls here address pages by the
	 * order they were added: 0, 1, 2.
	 */
	private AbFragmentPagerAdapter mFragmentPagerAdapter = null;
 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {  
		// initView must run after this line, because every findViewById goes through this root
		// view.
		apptaskfragment=inflater.inflate(R.layout.activity_apptaskfragment, null);
		initView();
		return apptaskfragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initView() {
		LinearLayout apptaskfragment_titlenelayout=(LinearLayout) apptaskfragment.findViewById(R.id.apptaskfragment_titlenelayout);
		// The title height is read from the scaler's "title_height" entry for the current
		// screenWidth; the cast means that entry must hold an Integer or a ClassCastException is
		// thrown.
		Map<?, ?> mHomeMenuSizes = LayoutScaler.getHomeMenuSizes(screenWidth);
		apptaskfragment_titlenelayout.getLayoutParams().height=(Integer) mHomeMenuSizes.get("title_height");
		
		apptask_rela1=(RelativeLayout) apptaskfragment.findViewById(R.id.apptask_rela1);
		// Starts as "1"; if another page is chosen below, changeItemSelect resets it to "0".
		apptask_rela1.setTag(R.id.tag_apptask_sing, "1");
		apptask_rela1.setOnClickListener(this);
		rela_imgicon_app=(ImageView) apptaskfragment.findViewById(R.id.rela_imgicon_app);
		rela_imgicon_app.setTag("rela_imgicon_app");
		rela_tv_app=(TextView) apptaskfragment.findViewById(R.id.rela_tv_app);
		rela_tv_app.setTag("rela_tv_app");
		
		apptask_rela2=(RelativeLayout) apptaskfragment.findViewById(R.id.apptask_rela2);
		// Starts unselected; only the deep branch below or a tap sets it to "1".
		apptask_rela2.setTag(R.id.tag_apptask_deep, "0");
		apptask_rela2.setOnClickListener(this);
		rela_imgicon_return=(ImageView) apptaskfragment.findViewById(R.id.rela_imgicon_return);
		rela_imgicon_return.setTag("rela_imgicon_return");
		rela_tv_return=(TextView) apptaskfragment.findViewById(R.id.rela_tv_return);
		rela_tv_return.setTag("rela_tv_return");

		apptask_rela3=(RelativeLayout) apptaskfragment.findViewById(R.id.apptask_rela3);
		// Starts unselected; only the return branch below or a tap sets it to "1".
		apptask_rela3.setTag(R.id.tag_apptask_return, "0");
		apptask_rela3.setOnClickListener(this);
		rela_imgicon_deep=(ImageView) apptaskfragment.findViewById(R.id.rela_imgicon_deep);
		rela_imgicon_deep.setTag("rela_imgicon_deep");
		rela_tv_deep=(TextView) apptaskfragment.findViewById(R.id.rela_tv_deep);
		rela_tv_deep.setTag("rela_tv_deep");
		viewpager_apptaskfragment=(ViewPager) apptaskfragment.findViewById(R.id.viewpager_apptaskfragment);
		
		// Order of adding fixes the page index: sign-in 0, deep 1, return 2.
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		AppSingTaskFragment appsingtask = new AppSingTaskFragment();
		AppDeepTaskFragment appdeeptask = new AppDeepTaskFragment();
		AppReturnTaskFragment appreturntask=new AppReturnTaskFragment();
		
		fragments.add(appsingtask);//签到任务
		fragments.add(appdeeptask);//深度任务
	    fragments.add(appreturntask);//回调任务	
	    
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		mFragmentPagerAdapter = new AbFragmentPagerAdapter(fragmentManager, fragments);
		viewpager_apptaskfragment.setAdapter(mFragmentPagerAdapter);
		// With three pages, a limit of 3 keeps every page alive whichever one is shown, so none is
		// torn down and rebuilt while switching.
		viewpager_apptaskfragment.setOffscreenPageLimit(3);
		// The deep flag is checked first, so if both flags are 1 the deep page wins and the return
		// flag stays 1 for a later build. Each flag is reset to 0 once used, so the next time this
		// view is built it opens on page 0 unless a flag is set again.
		if (is_select_deeptaskpager==1) {
			//深度任务
			viewpager_apptaskfragment.setCurrentItem(1);
			is_select_deeptaskpager=0;
			apptask_rela2.setTag(R.id.tag_apptask_deep, "1");
			 changeItemSelect(R.id.tag_apptask_deep);
		  }else if (is_select_returntaskpager==1) {
			//回调任务 
			viewpager_apptaskfragment.setCurrentItem(2);
			is_select_returntaskpager=0;
			apptask_rela3.setTag(R.id.tag_apptask_return, "1");
			 changeItemSelect(R.id.tag_apptask_return);
		  }else {
			  //签到页面
			  viewpager_apptaskfragment.setCurrentItem(0,true); 
			  apptask_rela1.setTag(R.id.tag_apptask_sing, "1");
			  changeItemSelect(R.id.tag_apptask_sing);
		  }
	}  
	
	@Override
	public void onClick(View v) {
		// Every tab first moves the pager, then restyles only when its tag reads "0", so a second
		// tap on the selected tab just re-sets the current page. Example: on the deep page,
		// tapping tab 1 finds "0", sets it to "1", and changeItemSelect(tag_apptask_sing) sets the
		// deep and return tags to "0". All three tags are set in initView, so getTag is not null
		// here.
		switch (v.getId()) {
		case R.id.apptask_rela1:
			viewpager_apptaskfragment.setCurrentItem(0);
			if (apptask_rela1.getTag(R.id.tag_apptask_sing).toString().equals("0")) {
				apptask_rela1.setTag(R.id.tag_apptask_sing, "1");
				changeItemSelect(R.id.tag_apptask_sing);
			}else if (apptask_rela1.getTag(R.id.tag_apptask_sing).toString().equals("1")) {
				
			}
			
			
			
			break;
        case R.id.apptask_rela2: 
        	viewpager_apptaskfragment.setCurrentItem(1);
        	if (apptask_rela2.getTag(R.id.tag_apptask_deep).toString().equals("0")) {
        		apptask_rela2.setTag(R.id.tag_apptask_deep, "1");
    			changeItemSelect(R.id.tag_apptask_deep);
			}
        	
            break;
        case R.id.apptask_rela3: 
        	viewpager_apptaskfragment.setCurrentItem(2);
        	if (apptask_rela3.getTag(R.id.tag_apptask_return).toString().equals("0")) {
        		apptask_rela3.setTag(R.id.tag_apptask_return, "1");
    			changeItemSelect(R.id.tag_apptask_return);
			}
        	
            break;
		default:
			break;
		}
	}
	/**
	 * 控件选择背景
	 * @param id 
	 */
    private void changeItemSelect(int id){ 
    	if(R.id.tag_apptask_sing == id){//签到任务 
    		apptask_rela2.setTag(R.id.tag_apptask_deep, "0");
    		apptask_rela3.setTag(R.id.tag_apptask_return, "0");
    		rela_imgicon_app.setBackgroundResource(R.drawable.hese_activity_task_sing);
    		rela_tv_app.setTextColor(Color.rgb(237, 97, 83));
    		rela_imgicon_return.setBackgroundResource(R.drawable.tab_task_returnnomel);
    		rela_tv_return.setTextColor(Color.rgb(165, 165, 165));
    		rela_imgicon_deep.setBackgroundResource(R.drawable.tab_task_deepnomel);
    		rela_tv_deep.setTextColor(Color.rgb(165, 165, 165)); 
    	}else if (R.id.tag_apptask_deep==id) {//深度任务
    		apptask_rela1.setTag(R.id.tag_apptask_sing, "0");
    		apptask_rela3.setTag(R.id.tag_apptask_return, "0");
    		rela_imgicon_app.setBackgroundResource(R.drawable.tab_task_singlenomel);
    		rela_tv_app.setTextColor(Color.rgb(165, 165, 165));
    		rela_imgicon_return.setBackgroundResource(R.drawable.tab_task_returnnomel);
    		rela_tv_return.setTextColor(Color.rgb(165, 165, 165));
    		rela_imgicon_deep.setBackgroundResource(R.drawable.hese_activity_task_deep);
    		rela_tv_deep.setTextColor(Color.rgb(237, 97, 83)); 
		}else if (R.id.tag_apptask_return==id) {//返点
			apptask_rela2.setTag(R.id.tag_apptask_deep, "0");
			apptask_rela1.setTag(R.id.tag_apptask_sing, "0");
			rela_imgicon_app.setBackgroundResource(R.drawable.tab_task_singlenomel);
			rela_tv_app.setTextColor(Color.rgb(165, 165, 165));
			rela_imgicon_return.setBackgroundResource(R.drawable.hese_activity_task_return);
			rela_tv_return.setTextColor(Color.rgb(237, 97, 83));
			rela_imgicon_deep.setBackgroundResource(R.drawable.tab_task_deepnomel);
			rela_tv_deep.setTextColor(Color.rgb(165, 165, 165)); 
		}
		
	}
  
}
