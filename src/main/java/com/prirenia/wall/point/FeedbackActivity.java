package com.prirenia.wall.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirenia.api.ApiUrls;
import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdCreative;
import com.prirenia.beans.WallAppUser;
import com.prirenia.util.LogUtil;
import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableFactory;
import com.prirenia.util.view.DrawableLoader;
import com.prirenia.view.ViewFactory2;
import com.prirenia.view.ViewFactory;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Feedback form built in code and opened with an ad list and type from the intent.
 */
public class FeedbackActivity extends Activity {

	private RelativeLayout titleBar;
	private LinearLayout rootLayout;//rootLayout
	private ScrollView scrollView;	//scrollView
	private LinearLayout formLayout;	//formLayout
	
	//反馈输入框
	private EditText contentEdit,emailEdit,qqEdit;
	
	private String feedbackType;	//类型
	private List<AdCreative> recommendList = new ArrayList<AdCreative>();
	
	Handler handler = new Handler(new FeedbackMessageHandler(this));


	private void buildPage(){
		rootLayout = ViewFactory2.createLinearLayout(this.getApplicationContext());
		titleBar = ViewFactory2.createTitleBar(this.getApplicationContext());
		// These ids are used for relative positioning: the divider sits right of id 40, and the
		// title is placed relative to id 50. Keep the ids and the references in step.
		titleBar.setId(60);
		
		rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		
		//返回按钮
		ImageView backArrow = ViewFactory2.createBackArrow(this.getApplicationContext());
		backArrow.setId(40);
		//绑定关闭
		backArrow.setOnClickListener(new FeedbackCloseListener(this));
		RelativeLayout.LayoutParams backArrowLayout = ViewFactory2.createStartParams(this.getApplicationContext());
		titleBar.addView(backArrow, backArrowLayout);
		
		//分割线
		View divider = ViewFactory2.createDivider(this.getApplicationContext());
		divider.setId(50);
		RelativeLayout.LayoutParams dividerLayout = ViewFactory2.createRightOfParams(this.getApplicationContext(), 40);
		titleBar.addView(divider, dividerLayout);
		
		//用户反馈
		TextView titleText = ViewFactory2.createTitleText(this.getApplicationContext());
		titleText.setId(10);
		titleText.setText("用户反馈");
		RelativeLayout.LayoutParams titleTextLayout = ViewFactory2.createRelativeParams(50);
		titleBar.addView(titleText, titleTextLayout);
		
		rootLayout.addView(titleBar);
		
		buildForm();
	}

	//隐藏键盘
	private void hideKeyboard(View view) {
		// The return value is ignored; the call has no effect here.
		getApplicationContext();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
		    //隐藏软键盘
		    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	/**
	 * 构建反馈表单
	 */
	@SuppressWarnings("deprecation")
    private void buildForm() {
		scrollView = ViewFactory.createScrollView(this.getApplicationContext());
		rootLayout.addView(scrollView);
		scrollView.setVisibility(View.VISIBLE);
		
		
		// Children of the ScrollView take the activity context, while factory views take the
		// application context.
		formLayout = new LinearLayout(this);
		formLayout.setOrientation(LinearLayout.VERTICAL);//竖向
		
		formLayout.setPadding(30, 30, 30, 30);
		// A focusable container can take initial focus instead of the first EditText.
		formLayout.setFocusable(true);
		formLayout.setFocusableInTouchMode(true);
		formLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		scrollView.addView(formLayout);

		//反馈描述
		TextView contentLabel = new TextView(this);
		contentLabel.setText("反馈描述");
		contentLabel.setTextSize(18);
		contentLabel.setPadding(0, 30, 0, 30);
		contentLabel.setTextColor(Color.parseColor("#FFCC03"));
		contentLabel.getPaint().setFakeBoldText(true);//加粗

		// These are RelativeLayout params added to a LinearLayout, so only the width and height
		// carry over.
		RelativeLayout.LayoutParams contentLabelLayout = ViewFactory2.createLayoutParams(LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		formLayout.addView(contentLabel, contentLabelLayout);
		
		contentEdit = new EditText(this);
		this.hideKeyboard(contentEdit);
		contentEdit.setHint("请描述您遇到的问题或者意见，我们将尽快修复并回复您");
		contentEdit.setGravity(Gravity.TOP | Gravity.LEFT);
		contentEdit.setTextSize(16);

		Drawable darwable = DrawableLoader.loadDrawable(this.getApplicationContext(), "type_line.png");
		contentEdit.setBackground(darwable);

		RelativeLayout.LayoutParams contentEditLayout = ViewFactory2.createLayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getApplicationContext(), 120));
		
		formLayout.addView(contentEdit, contentEditLayout);
		
		//联系方式
		TextView emailLabel = new TextView(this);
		emailLabel.setText("联系方式(选填)");
		emailLabel.setTextSize(18);
		emailLabel.setPadding(0, 30, 0, 30);
		emailLabel.setTextColor(Color.parseColor("#FFCC03"));
		emailLabel.getPaint().setFakeBoldText(true);//加粗
		RelativeLayout.LayoutParams emailLabelLayout = ViewFactory2.createLayoutParams(LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		formLayout.addView(emailLabel, emailLabelLayout);
		
		//邮箱
		emailEdit = new EditText(this);
		emailEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);//设置输入类型
		emailEdit.setHint("请您输入您的邮箱");
		this.hideKeyboard(emailEdit);
		emailEdit.setGravity(Gravity.TOP | Gravity.LEFT);		
		emailEdit.setTextSize(16);
		emailEdit.setBackground(DrawableLoader.loadDrawable(this.getApplicationContext(), "type_line.png"));
		RelativeLayout.LayoutParams emailEditLayout = ViewFactory2.createLayoutParams(LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		formLayout.addView(emailEdit, emailEditLayout);

		//QQ
		qqEdit = new EditText(this);
		qqEdit.setInputType(InputType.TYPE_CLASS_NUMBER);//设置输入类型
		qqEdit.setHint("请您输入您的QQ号码");
		// This hides using emailEdit's window token, which is the same window as qqEdit.
		this.hideKeyboard(emailEdit);
		qqEdit.setGravity(Gravity.TOP | Gravity.LEFT);		
		qqEdit.setTextSize(16);
		qqEdit.setBackground(DrawableLoader.loadDrawable(this.getApplicationContext(), "type_line.png"));
		RelativeLayout.LayoutParams qqEditLayout = ViewFactory2.createLayoutParams(LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		formLayout.addView(qqEdit, qqEditLayout);

		//间隔线
		TextView spaceTextView = new TextView(this);
		RelativeLayout.LayoutParams spaceLayout = ViewFactory2.createLayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getApplicationContext(), 30));
		formLayout.addView(spaceTextView,spaceLayout);
		
		
		//提交反馈
		TextView saveBtn = new TextView(this);
		saveBtn.setText("提交反馈");
		saveBtn.setClickable(true);
		saveBtn.setFocusable(true);
		saveBtn.setGravity(Gravity.CENTER);
		saveBtn.setTextSize(18);
		saveBtn.setOnClickListener(new FeedbackSubmitListener(FeedbackActivity.this));
		int yellowColor = Color.parseColor("#FFCC07");
		// The result of this call is discarded; the button's real background comes from
		// createButtonBackground.
		DrawableFactory.createRoundRect(yellowColor, 6);
		saveBtn.setBackgroundDrawable(createButtonBackground());
		RelativeLayout.LayoutParams saveLayout = ViewFactory2.createLayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getApplicationContext(), 40));
		formLayout.addView(saveBtn, saveLayout);
	}
	
	/**
	 * 读取传入的推荐列表和类型
	 */
	@SuppressWarnings("unchecked")
	private void readIntentExtras() {
		Intent intent = this.getIntent();
		recommendList = (List<AdCreative>) intent.getSerializableExtra("list");
		feedbackType = intent.getStringExtra("type");
	}
	
	/**
	 * 背景选择器
	 * This method create a state-sensitive drawable with pressed state.
	 */
	private StateListDrawable createButtonBackground() {
		StateListDrawable drawable =new StateListDrawable();
		int yellow = Color.parseColor("#FFCC07");
		GradientDrawable yellowDrawable =  DrawableFactory.createRoundRect(yellow, 6);

		int green = Color.parseColor("#229801");
		GradientDrawable greenDrawable =  DrawableFactory.createRoundRect(green, 6);
		// StateListDrawable takes the first state set that matches, so the empty set must stay
		// last as the default.
		drawable.addState(new int[] { android.R.attr.state_pressed }, greenDrawable);
		drawable.addState(new int[] { android.R.attr.state_focused }, greenDrawable);
		drawable.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_focused },greenDrawable);//set focused  and pressed
		drawable.addState(new int[] {}, yellowDrawable);
		return drawable;
	}
	
	final void submitFeedback(){
		// The checks run in order and only the first failure shows a toast. An empty email fails
		// the pattern, so the email is required in practice despite the "选填" label.
		if(contentEdit.getText().toString().isEmpty()){
			Toast.makeText(this, "请输入您要反馈的内容",Toast.LENGTH_SHORT).show();
		}else if(!validateEmail(emailEdit.getText().toString())){
			Toast.makeText(this, "请输入正确的邮箱方便我们给您回复",Toast.LENGTH_SHORT).show();
		}else if(qqEdit.getText().toString().isEmpty()){
			Toast.makeText(this, "请输入QQ号码",Toast.LENGTH_SHORT).show();
		}else{
			//校验合法后 就能提交反馈
			this.UserFeedback();	//提交反馈信息
		}
	}
	
	public static boolean validateEmail(String email)
    {
        Pattern pattern = Pattern.compile("^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$" );
        Matcher matcher = pattern.matcher(email);
        boolean result = matcher.matches();
        if (result)
            System.out.println( "这是合法的Email" );
        else
            System.out.println( "这是非法的Email" );
        return result;
    }

	/**
	 * 用户反馈
	 * POST /api/v2/PointWall/Feedback
	 */
	public void UserFeedback(){
		try {
			// Any exception thrown while building or starting the request sends message 1008 to
			// the handler.
			RestApiTask task = new UserInfoCallback(this,WallAppUser.class,"POST"); 
			LogUtil.log("用户反馈：" + this.contentEdit.getText().toString());
			//用JSONObject构建请求体，输入中的引号会被正确转义
			JSONObject body = new JSONObject();
			body.put("Email", this.emailEdit.getText().toString());
			body.put("Qq", this.qqEdit.getText().toString());
			// UserId is always sent as the string "0".
			body.put("UserId", "0");
			body.put("Content", this.contentEdit.getText().toString());
			task.execute(
					body.toString()
					,new ApiUrls(false).getBaseUrl() + "api/v2/PointWall/Feedback?hack=1");
		} catch (Exception e) {
			handler.sendEmptyMessage(1008);
		}
	}

	@Override 
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState); 
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉系统title栏 
		
		// Extras are read before buildPage, though the form itself does not use them.
		readIntentExtras();

		//Build Page
		buildPage();

		setContentView(rootLayout);
	}
	
}
