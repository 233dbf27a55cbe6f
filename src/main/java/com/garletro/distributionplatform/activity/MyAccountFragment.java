/*
 * Builds the user's account screen: a level badge and experience bar, four voucher and invite
 * counts, and tappable rows that open detail screens. onCreateView inflates the layout, sizes each
 * view from LayoutScaler.getMyAccountSizes(screenWidth) and the fontsize map, and wires click
 * listeners. onActivityCreated then creates a UserApiManager around the fragment's handler, stores
 * the current user in u and queues two requests about a second later. Replies reach
 * handlerMessage, where msg.what 37 fills the voucher counts and 112307 fills the level and
 * experience, each from the first list element. onActivityCreated relies on the views that
 * onCreateView bound, so the view must exist first.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.manager.UserApiManager;
import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.entity.mycenterEntity;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.List;

/**
 * 我的帐户
 */
public class MyAccountFragment extends BaseFragment implements OnClickListener{

	private View	my_account;
	private LinearLayout MyLin1;
	private RelativeLayout MyRLY1;
	private RelativeLayout ralMyAccount1;//我的父容器
	/**
	 * Created in onActivityCreated with the fragment's handler, so it is null until then and both
	 * request methods need it.
	 */
	private UserApiManager manager;
	private ProgressBar progressLoadBar;
	private TextView MyText1;//等级特权
	private TextView MyText2;//当前的经验值
	private TextView curr_gold_txt;//当前的抵用券内容
	private TextView addgetgold;//已获得的抵用券
	private TextView cashgold;//已使用的抵用券
	private TextView select_app_txt;//邀请应用数量
	private ImageView user_photo;
	private ImageView singe_iocn1;
	private ImageView select_iocn2;
	private ImageView singe_iocn3;
	private ImageView select_iocn4;
	private RelativeLayout rela_currgold;
	private RelativeLayout rela_allgetgold;
	private RelativeLayout rela_cashgold;
	private RelativeLayout  rela_share;
	private TextView txtuser;
	private TextView usercount;
	/**
	 * Set in onActivityCreated; initViewdata and the delayed voucher request read its username.
	 */
	User u=null;

	
	//获取经验值
	final void getExperience(){
		
		// Reads the name from application rather than u, so it follows whatever user is current
		// when the delayed task runs. It returns nothing, and the view changes only when
		// handlerMessage gets the reply.
		manager.checkUsername(application.getCurrentUser().getUsername());
	}
	//获取当前抵用券 最高获得 已使用
	final void getmydata(String username){
	
		// The username comes from u, captured once in onActivityCreated.
		manager.getMyCenter(username);
	}
	/**
	 * Both tasks are posted on MyText1 with the same 1000 ms delay, so they run on the UI thread
	 * in posting order: the experience request first, then the voucher request.
	 */
	private void initViewdata() {
		usercount.setText(u.getUsername());
		MyText1.postDelayed(new Runnable(){
		
			@Override
			public void run() {
			getExperience();		
			}
		}, 1000);
		MyText1.postDelayed(new Runnable(){

			
			@Override
			public void run() {
				getmydata(u.getUsername());
			}
		}, 1000);
	
		
	}
	
	@Override
	public void handlerMessage(Message msg){	
		super.handlerMessage(msg);
		// A reply can come after the fragment is detached, when getActivity() is null; returning
		// here avoids touching views or application then.
		if(getActivity()==null)return;
		switch(msg.what){
		case 37:
		{
			// Only element 0 is read. An empty list leaves the four counts as they were.
			List getgoldobect=(List) ReplyUtil.list(msg.obj);
			if(getgoldobect.size()>0){
				curr_gold_txt.setText(((mycenterEntity)getgoldobect.get(0)).getMypoints());
				addgetgold.setText(((mycenterEntity)getgoldobect.get(0)).getAllcredit());
				cashgold.setText(((mycenterEntity)getgoldobect.get(0)).getAllcash());
				select_app_txt.setText(((mycenterEntity)getgoldobect.get(0)).getRecommendcounts());
			}
		}
		break;
		case 112307:
		{
			List  exoerienceobj = (List) ReplyUtil.list(msg.obj);
			if(exoerienceobj.size()>0){
				// The level name is stored on application before the views are updated.
				application.setLevelName(((StateEntity)exoerienceobj.get(0)).getLevelname()); 
				// Shows experience over the level's points, for example "30/100".
				MyText2.setText(((StateEntity)exoerienceobj.get(0)).getUserexp()+"/"+((StateEntity)exoerienceobj.get(0)).getPotins());
				// Max is set before progress, so the progress is applied against the new range.
				// For points "200" and exp "150" the bar is three quarters full. A non-numeric
				// value makes parseInt throw NumberFormatException.
				progressLoadBar.setMax(Integer.parseInt(((StateEntity)exoerienceobj.get(0)).getPotins()));		
				progressLoadBar.setProgress(Integer.parseInt(((StateEntity)exoerienceobj.get(0)).getUserexp()));
				// Only Lv0 to Lv3 change the badge; any other name keeps the previous background.
				// Putting the literal first means a null level name does not throw.
				if("Lv0".equals(((StateEntity)exoerienceobj.get(0)).getLevelname())){
					txtuser.setBackgroundResource(R.drawable.recommendator_lev0);
				
				}else if("Lv1".equals(((StateEntity)exoerienceobj.get(0)).getLevelname())){
					txtuser.setBackgroundResource(R.drawable.recommendator_lev1);
				}else if("Lv2".equals(((StateEntity)exoerienceobj.get(0)).getLevelname())){
					txtuser.setBackgroundResource(R.drawable.recommendator_lev2);
				}else if("Lv3".equals(((StateEntity)exoerienceobj.get(0)).getLevelname())){
					txtuser.setBackgroundResource(R.drawable.recommendator_lev3);
				}
			}
		}
		break;
	
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		manager =  new UserApiManager(handler);	
		u=application.getCurrentUser();	
		// For the default account the badge and name are hidden, but initViewdata still runs and
		// requests data for that name.
		if(application.getCurrentUser().getUsername().equals(application.getDefaultUsername()))
		{
			txtuser.setVisibility(View.INVISIBLE);
			usercount.setVisibility(View.INVISIBLE);
		}
		initViewdata();
	
	}
	@Override
	public void onClick(View v) {
	// Each row sets its background to blankstyle before opening the next screen. Three rows open
	// goldRecordActivity; only the used-voucher row adds an action string that the target can tell
	// apart.
	switch(v.getId()){
	case R.id.tv_myaccount1:
		// MyText1 is the underlined level-privileges link.
		startActivity(new Intent(getActivity(),PrivilegeActivity.class));
	break;
	case R.id.current_gold:  //当前抵用券
	rela_currgold.setBackgroundResource(R.drawable.blankstyle);	
	startActivity(new Intent(getActivity(),goldRecordActivity.class));
	break;
	case R.id.acquisition_gold://获得抵用券
		rela_allgetgold.setBackgroundResource(R.drawable.blankstyle);
		startActivity(new Intent(getActivity(),goldRecordActivity.class));
	break;
	case R.id.cash_gold://已使用抵用券
	rela_cashgold.setBackgroundResource(R.drawable.blankstyle);
		Intent intent =  new Intent(getActivity(),goldRecordActivity.class);
		intent.setAction("fromMyAccountFragment2");
		startActivity(intent);
	break;
	case R.id.ll_myaccount_remark://分享
	rela_share.setBackgroundResource(R.drawable.blankstyle);
	startActivity(new Intent(getActivity(),ShareDetailActivity.class));
	break;
	}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root's own XML layout params are not applied; the
		// children's params, used below, are.
		my_account = inflater.inflate(R.layout.my_account, null);
		ralMyAccount1 = (RelativeLayout) my_account.findViewById(R.id.rl_myaccount);//父容器
		// Every size is a map lookup by key, computed again on each call. A missing key would
		// unbox null and throw.
		ralMyAccount1.getLayoutParams().height=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_rly1");//设置高度
		user_photo = (ImageView) my_account.findViewById(R.id.iv_userphoto);//用户头像
		singe_iocn1=(ImageView) my_account.findViewById(R.id.icon_gold);//当前抵用券图标
		select_iocn2=(ImageView) my_account.findViewById(R.id.icon_get_gold);//已获得抵用券图标
		singe_iocn3=(ImageView) my_account.findViewById(R.id.icon_use_gold);//已使用抵用券图标
		select_iocn4=(ImageView) my_account.findViewById(R.id.icon_myapp);//我的应用图标
		user_photo.getLayoutParams().height=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv1");
		user_photo.getLayoutParams().width=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv1");
		singe_iocn1.getLayoutParams().height=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv2");
		singe_iocn1.getLayoutParams().width=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv2");		
		select_iocn2.getLayoutParams().height=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv2");
		select_iocn2.getLayoutParams().width=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv2");
		singe_iocn3.getLayoutParams().height=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv2");
		singe_iocn3.getLayoutParams().width=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv2");
		select_iocn4.getLayoutParams().height=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv2");
		select_iocn4.getLayoutParams().width=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv2");
		MyLin1 = (LinearLayout) my_account.findViewById(R.id.ll_myaccount_gradeandgold_txt);
		MyRLY1 = (RelativeLayout) my_account.findViewById(R.id.ll_myaccount_gradeandgold);
		txtuser=(TextView)my_account.findViewById(R.id.user_name);
		MyText1 = (TextView) my_account.findViewById(R.id.tv_myaccount1);
		MyText2 = (TextView) my_account.findViewById(R.id.tv_myaccount2);
		usercount=(TextView)my_account.findViewById(R.id.tv_myaccount7);
		progressLoadBar = (ProgressBar)my_account.findViewById(R.id.pb_myaccount);
		MyLin1.getLayoutParams().height=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv5");	
		MyRLY1.getLayoutParams().height=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv5");
		txtuser.getLayoutParams().height=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv5");
		txtuser.getLayoutParams().width=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv7");
		// Font sizes are stored as strings, parsed to int and applied as raw pixels, so
		// TypedValue.COMPLEX_UNIT_PX avoids a second density scaling.
		MyText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
		String MyText7="<p><u>等级特权</u></p>";
		// The HTML u tag underlines the link text.
		MyText1.setText(Html.fromHtml(MyText7));
		MyText1.setOnClickListener(this);
		MyText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("type_commonfont")));
		MyText1.getLayoutParams().height=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv5");
		progressLoadBar.getLayoutParams().width=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv3");
		progressLoadBar.getLayoutParams().height=LayoutScaler.getMyAccountSizes(screenWidth).get("h_myaccount_iv6");
		// Placeholder values of 0/100 stay in place until the experience reply overwrites them.
		progressLoadBar.setMax(100);
		progressLoadBar.setProgress(0);	
		MyText2.setText(0+"/"+100);
		curr_gold_txt=(TextView)my_account.findViewById(R.id.present_gold);
		addgetgold=(TextView)my_account.findViewById(R.id.tv_get_gold);
		cashgold=(TextView)my_account.findViewById(R.id.tv_use_gold);
		// 下面四个文字的 id 在原代码里是另一种资源类型（0x7f08）的数字，不能固定为 id，这里用名字
		select_app_txt=(TextView)my_account.findViewById(R.id.tv_select_app);//已邀请应用
		((TextView)my_account.findViewById(R.id.myaccount_text1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
		((TextView)my_account.findViewById(R.id.myaccount_text2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
		((TextView)my_account.findViewById(R.id.myaccount_text3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
		((TextView)my_account.findViewById(R.id.myaccount_text4)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        //用户名
		usercount.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
		curr_gold_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
		addgetgold.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
		cashgold.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
		select_app_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
		// These four ids match the onClick cases. Any new row needs both a case there and a
		// listener here.
		rela_currgold=(RelativeLayout)my_account.findViewById(R.id.current_gold);
		rela_allgetgold=(RelativeLayout)my_account.findViewById(R.id.acquisition_gold);
		rela_cashgold=(RelativeLayout)my_account.findViewById(R.id.cash_gold);
		rela_share=(RelativeLayout)my_account.findViewById(R.id.ll_myaccount_remark);
		rela_currgold.setOnClickListener(this);
		rela_allgetgold.setOnClickListener(this);
		rela_cashgold.setOnClickListener(this);
		rela_share.setOnClickListener(this);		
		return my_account;	
	}
}
