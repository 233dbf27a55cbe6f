/*
 * Shows the "all" ranking in a pull-to-refresh XListView, requesting it through HeroManager;
 * replies reach handlerMessage through the fragment's handler. onCreateView sets isInit, and
 * showData, called from onResume or setUserVisibleHint while the tab is visible, clears it and
 * sends the first request, so each created view loads once on its own. A reply with what 44 and
 * return code 0 decodes the entries, shows the current user's rank and fills the list through an
 * animated adapter. Any other code shows the error panel, whose reload text requests again;
 * pull-to-refresh also requests again.
 */
package com.garletro.distributionplatform.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.HeroAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.HeroEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.HeroManager;
import com.garletro.distributionplatform.weight.XListView;
import com.garletro.distributionplatform.weight.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class HeroAllFragment extends BaseFragment implements OnClickListener,XListViewListener {
	private HeroManager heromanager;/*排行请求管理类*/
	/**
	 * Set true in onCreateView and cleared by showData, so only the first visible moment after
	 * each view creation sends a request.
	 */
	private boolean isInit; /*是否初始化  默认false  若为true 则为第一次初始化 */
	private XListView list_all;/*可下拉listview*/
	private LinearLayout frist_layout;/*首页view*/
	private TextView tv_reload;/*重新加载view*/
	private View allhero;/*返回的view*/
	private List<HeroEntity> heros;/*排行数据*/
	private HeroAdapter heroAdapter;/*适配器*/
	private ImageView img_lol;/*加载失败一个lol*/
	private TextView myoder_count;
	private ProgressBar pb_type;
	private LinearLayout linear_error;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The manager posts its replies to this fragment's handler.
		heromanager = new HeroManager(this.handler);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		allhero = inflater.inflate(R.layout.allhero, null);
		
		isInit = true; 
		//初始化lv
		list_all = (XListView) allhero.findViewById(R.id.lv_all_hero);
		list_all.setXListViewListener(this);
		list_all.setPullRefreshEnable(true);
		// Load-more is disabled, which matches the empty onLoadMore.
		list_all.setPullLoadEnable(false);
		
		
		TextView avatar_title = (TextView) allhero.findViewById(R.id.tv_hero_all);
		avatar_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
		
		myoder_count = (TextView) allhero.findViewById(R.id.tv_hero_count);
		myoder_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
		
		TextView tv_o_name = (TextView)allhero.findViewById(R.id.tv_o_name);
		TextView tv_o_golds = (TextView)allhero.findViewById(R.id.tv_o_golds);
		TextView tv_o_yuan = (TextView)allhero.findViewById(R.id.tv_o_yuan);
		
		tv_o_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
		tv_o_golds.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
		tv_o_yuan.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
		
		frist_layout = (LinearLayout) allhero.findViewById(R.id.heros_frist);//初始化首页view
		
		//加载失败界面显示
		linear_error = (LinearLayout) allhero.findViewById(R.id.linear_error);
		tv_reload = (TextView) allhero.findViewById(R.id.reload_data);/*点击重新加载*/
		tv_reload.setOnClickListener(this);
		img_lol = (ImageView) allhero.findViewById(R.id.img_lol);
		pb_type = (ProgressBar) allhero.findViewById(R.id.processBar_type);
				
		// The header row stays hidden until a successful reply makes it visible.
		frist_layout.setVisibility(View.GONE);
		
		return allhero;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Only the tab the user is looking at loads on resume.
		if (this.getUserVisibleHint()) {
			showData();
		}

	}
	
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			showData();
		}
	}
	/**
	 * 显示新的数据
	 */
	private void showData() {
		// 是为初始化
		if (isInit) {
			isInit = false;
			// 查询排行
			getallgolddata();
		}

	}
	
	private void getallgolddata() {
		// The reply comes back as message 44.
		heromanager.getHeroRank("all");
	}
	
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		/*首先停止listview*/
		if(list_all != null ){
			// The refresh indicator is stopped for every message, before what is checked.
			list_all.stopRefresh();
		}
		// Once the fragment is detached, replies do nothing beyond stopping the refresh.
		if(this.getActivity() != null ){
		switch (msg.what) {
		case 44:
			ParsingLabelContentEntity al = (ParsingLabelContentEntity) msg.obj;
			int retCode = Integer.parseInt(al.getRetCode());

			switch (retCode) {
			case 0: 
				try{	
					pb_type.setVisibility(View.GONE);
					frist_layout.setVisibility(View.VISIBLE);
					if (al != null) {
						if (al.getRetDataList() != null) {
							// The list is rebuilt only when the reply carries a data list, and
							// each entry passes through DES2ConversionEntity.DES2Conversion before
							// use.
							heros = new ArrayList<HeroEntity>();
							if (al.getRetDataList().size() > 0) {
								for (Object am : al.getRetDataList()) {
									HeroEntity hero = (HeroEntity) am;
									heros.add(DES2ConversionEntity.DES2Conversion(hero));
								}
							}
						
							// Entries are compared by trimmed username with the current user. Each
							// non-matching entry before a match blanks the rank text, and a match
							// sets it to that entry's id and stops the loop. For example, if the
							// user is third, the first two entries clear the text and the third
							// sets it. With no match, the text ends empty.
							if (heros.size() > 0) {
								for (HeroEntity at : heros) {
									if (at.getAppusername().trim()
											.equals(application.getCurrentUser().getUsername().trim())) {
										myoder_count.setText(""+at.getId()+"");/*对应显示排行*/
										break;
									} else {
										/*如果排行没有，不显示*/
										myoder_count.setText("");
									}
								}
								// The plain adapter is set first, then wrapped in
								// SwingBottomInAnimationAdapter, which needs the list through
								// setAbsListView; the wrapper becomes the final adapter. An empty
								// result leaves the previous adapter in place.
								heroAdapter = new HeroAdapter(getActivity(), heros);
								list_all.setAdapter(heroAdapter);
								
								SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(heroAdapter);
								animAdapter.setAbsListView(list_all);
								list_all.setAdapter(animAdapter);
							}
						}
					}
				}catch (Exception e) {
					// By this point the progress bar is already hidden and the header shown, so a
					// failure leaves those states as they are.
					e.printStackTrace();
				}
				break;
			// Any non-zero return code replaces the list area with the error panel and its image.
			default:
				frist_layout.setVisibility(View.GONE);
				pb_type.setVisibility(View.GONE);
				linear_error.setVisibility(View.VISIBLE);
				img_lol.setBackgroundResource(R.drawable.bg_bad_network);
				break;
			}
			break;
		}
	}
	}
	@Override
	public void onRefresh() {
		// A refresh sends the request again without touching isInit.
		getallgolddata();	
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reload_data:
			// Reload shows the progress bar and hides the error panel before requesting again, so
			// the next reply can switch the views back.
			pb_type.setVisibility(View.VISIBLE);
			linear_error.setVisibility(View.GONE);
			getallgolddata();
			break;
		}
		
	}
	
}
