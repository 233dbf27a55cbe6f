/*
 * Shows a feedback form where the user opens a list of feedback types, picks one, types the
 * feedback and a contact, and submits. setView runs from onCreate after the layout is inflated. It
 * finds each widget, sizes it from tables that depend on screen width, and wires clicks to
 * onClick. onClick keeps the chosen type in problemType and shows or hides the type list. The
 * submit button checks that a type and some text are present before calling submitProblem, which
 * hands the data to a UserManager2. handlerMessage closes any loading dialog and shows the reply
 * text for message 112343, closing the screen only when the return code is 0.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.UserManager2;
import com.garletro.distributionplatform.util.LayoutScaler;

public class SProblemActivity extends MainBaseActivity implements OnClickListener{

	private RelativeLayout sproblem_rel1;
	private ImageView sproblem_img1;
	/**
	 * sproblem_tv2 displays the label of the chosen type; sproblem_tv4 to sproblem_tv7 are the
	 * choices, mapped in onClick to problemType 1 to 4.
	 */
	private TextView sproblem_tv1,sproblem_tv2,sproblem_tv3,sproblem_tv4,
	sproblem_tv5,sproblem_tv6,sproblem_tv7;//意见类型
	/**
	 * sproblem_edt1 holds the feedback text, which must be non-empty to submit; sproblem_edt2
	 * holds the contact string, which is sent without any check.
	 */
	private EditText sproblem_edt1,sproblem_edt2;
	private Button sproblem_bt1;
	/**
	 * sproblem_lin7 is the panel of type choices: sproblem_img2 shows it, and sproblem_img3 or
	 * picking a type hides it. The other rows are only resized in setView.
	 */
	private LinearLayout sproblem_lin1,sproblem_lin2,sproblem_lin3,sproblem_lin4,
	sproblem_lin5,sproblem_lin6,sproblem_lin7,sproblem_lin8;
	private ImageView sproblem_img2,sproblem_img3;
	private UserManager2 manager;
	private int problemType=0;//0为未选择，1-4对应所选的意见类型
	
	/**
	 * 初始界面
	 */
	private void setView() {
		// Created before any widget gets a click listener, so a submit click always finds the
		// manager set.
		manager = new UserManager2(handler);
		RelativeLayout top_layout = (RelativeLayout) findViewById(R.id.top_layout);
		// Each size is looked up by key in a table that LayoutScaler builds from screenWidth, so
		// the layout follows the device width. The value is cast to Integer and used as pixels.
		top_layout.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("title_height");
		TextView top_title = (TextView) findViewById(R.id.title_logo_text);
		top_title.setText("意见反馈");
		// Font sizes come back as strings and are parsed to int, then applied with COMPLEX_UNIT_PX
		// as raw pixels rather than sp. A missing or non-numeric entry throws
		// NumberFormatException here.
		top_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));
		TextView top_right = (TextView) findViewById(R.id.advertise_btn);
		top_right.setVisibility(View.GONE);
		ImageView top_left = (ImageView) findViewById(R.id.back);
		// The back icon is made square, with both sides equal to the title bar height.
		top_left.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("title_height");
		top_left.getLayoutParams().width = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("title_height");
		top_left.setVisibility(View.VISIBLE);
		top_left.setOnClickListener(this);
		
		sproblem_lin1 = (LinearLayout) findViewById(R.id.sproblem_lin1);
		sproblem_lin1.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("sproblem_lin1_height");
		sproblem_lin2 = (LinearLayout) findViewById(R.id.sproblem_lin2);
		// Rows lin2, lin4 and lin8 share one height key, so changing that entry resizes all three.
		sproblem_lin2.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("sproblem_lin2_lin4_lin8_height");
		sproblem_lin3 = (LinearLayout) findViewById(R.id.sproblem_lin3);
		sproblem_lin3.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("sproblem_lin3_height");
		sproblem_lin4 = (LinearLayout) findViewById(R.id.sproblem_lin4);
		sproblem_lin4.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("sproblem_lin2_lin4_lin8_height");
		sproblem_lin5 = (LinearLayout) findViewById(R.id.sproblem_lin5);
		sproblem_lin5.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("sproblem_lin5_height");
		sproblem_lin6 = (LinearLayout) findViewById(R.id.sproblem_lin6);
		sproblem_lin6.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("sproblem_lin6_height");
		sproblem_lin7 = (LinearLayout) findViewById(R.id.sproblem_lin7);
		sproblem_lin7.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("sproblem_lin7_height");
		sproblem_lin8 = (LinearLayout) findViewById(R.id.sproblem_lin8);
		sproblem_lin8.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("sproblem_lin2_lin4_lin8_height");

		sproblem_rel1 = (RelativeLayout) findViewById(R.id.sproblem_rel1);
		sproblem_rel1.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("sproblem_rel1_height");
		sproblem_img1 = (ImageView) findViewById(R.id.sproblem_img1);
		sproblem_img1.getLayoutParams().width = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("sproblem_img1_width");
		sproblem_img1.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("sproblem_img1_height");
		sproblem_img2 = (ImageView) findViewById(R.id.sproblem_img2);
		// Tapping this icon opens the type list.
		sproblem_img2.setOnClickListener(this);
		sproblem_img2.getLayoutParams().width = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("sproblem_img2_img3_width");

		sproblem_img3 = (ImageView) findViewById(R.id.sproblem_img3);
		sproblem_img3.getLayoutParams().width = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("sproblem_img2_img3_width");
		sproblem_img3.setOnClickListener(this);
		sproblem_tv1 = (TextView) findViewById(R.id.sproblem_tv1);
		sproblem_tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		sproblem_tv2 = (TextView) findViewById(R.id.sproblem_tv2);
		sproblem_tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		sproblem_tv3 = (TextView) findViewById(R.id.sproblem_tv3);
		sproblem_tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		sproblem_tv4 = (TextView) findViewById(R.id.sproblem_tv4);
		// The four choice labels share one row height and the content font size, and each reports
		// its click to onClick.
		sproblem_tv4.setOnClickListener(this);
		sproblem_tv4.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("all_tv_height");
		sproblem_tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("content_font_size")));
		sproblem_tv5 = (TextView) findViewById(R.id.sproblem_tv5);
		sproblem_tv5.setOnClickListener(this);
		sproblem_tv5.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("all_tv_height");
		sproblem_tv5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("content_font_size")));
		sproblem_tv6 = (TextView) findViewById(R.id.sproblem_tv6);
		sproblem_tv6.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("all_tv_height");
		sproblem_tv6.setOnClickListener(this);
		sproblem_tv6.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("content_font_size")));
		sproblem_tv7 = (TextView) findViewById(R.id.sproblem_tv7);
		sproblem_tv7.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("all_tv_height");
		sproblem_tv7.setOnClickListener(this);
		sproblem_tv7.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("content_font_size")));
		
		sproblem_edt1 = (EditText) findViewById(R.id.sproblem_edt1);
		sproblem_edt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		
		sproblem_edt2 = (EditText) findViewById(R.id.sproblem_edt2);
		sproblem_edt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		
		// The submit button; all checks before sending live in onClick.
		sproblem_bt1 = (Button) findViewById(R.id.sproblem_bt1);
		sproblem_bt1.setOnClickListener(this);
		sproblem_bt1.getLayoutParams().height = (Integer) LayoutScaler.getSproblemLayoutSizes(screenWidth).get("all_bt_height");
		sproblem_bt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		
	
	}

	
	/**
	 * 提交问题
	 */
	private void submitProblem(String mobileNo,String content,String contact,String type)
	{
		// Passes the four strings straight to UserManager2 with no checks of its own, because
		// onClick has already made sure a type is chosen and the content is not empty.
		manager.submitFeedback(mobileNo, content, contact,type);
	}
	
	
	
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Every message closes the loading dialog, if one exists, whether or not its code is
		// handled below.
		if (LoadDialog!= null){
			LoadDialog.dismiss();
		}
		switch(msg.what)
		{
		case 112343:
			// For this code the message object must be a ParsingLabelContentEntity, or the cast
			// throws.
			ParsingLabelContentEntity content = (ParsingLabelContentEntity)msg.obj;
			// retCode arrives as a string and is parsed to int, so a non-numeric code throws. On 0
			// the reply text is shown and the form closes. Any other value shows the reply text
			// and keeps the form open, so the user can submit again.
			switch (Integer.parseInt(content.getRetCode())) {
				case 0:
					Toast.makeText(getApplicationContext(), content.getRetMsg(), Toast.LENGTH_SHORT).show();
					finish();
					break;
				
				default:
			 		Toast.makeText(getApplicationContext(),content.getRetMsg(), Toast.LENGTH_SHORT).show();
			 		break;
				}
		break;
		default:
			break;
		}
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// Opening the list takes focus away from the content box. setFocusable(false) also clears
		// focusable-in-touch-mode, so the closing cases restore both flags before requestFocus.
		case R.id.sproblem_img2:
			sproblem_lin7.setVisibility(View.VISIBLE);
			sproblem_edt1.setFocusable(false);
			break;
		case R.id.sproblem_img3:
			sproblem_lin7.setVisibility(View.GONE);
			sproblem_edt1.setFocusable(true);
			sproblem_edt1.setFocusableInTouchMode(true);  
			sproblem_edt1.requestFocus();
			break;
		// Each choice closes the list, gives focus back to the content box, copies its label into
		// sproblem_tv2 and records its number. For example, tapping sproblem_tv6 sets problemType
		// to 3, which is later sent as "3".
		case R.id.sproblem_tv4:
			sproblem_lin7.setVisibility(View.GONE);
			sproblem_edt1.setFocusable(true);
			sproblem_edt1.setFocusableInTouchMode(true);  
			sproblem_edt1.requestFocus();
			sproblem_tv2.setText(sproblem_tv4.getText().toString());
			problemType=1;
			break;
		case R.id.sproblem_tv5:
			sproblem_lin7.setVisibility(View.GONE);
			sproblem_edt1.setFocusable(true);
			sproblem_edt1.setFocusableInTouchMode(true);  
			sproblem_edt1.requestFocus();
			sproblem_tv2.setText(sproblem_tv5.getText().toString());
			problemType=2;
			break;
		case R.id.sproblem_tv6:
			sproblem_lin7.setVisibility(View.GONE);
			sproblem_edt1.setFocusable(true);
			sproblem_edt1.setFocusableInTouchMode(true);  
			sproblem_edt1.requestFocus();
			sproblem_tv2.setText(sproblem_tv6.getText().toString());
			problemType=3;
			break;
		case R.id.sproblem_tv7:
			sproblem_lin7.setVisibility(View.GONE);
			sproblem_edt1.setFocusable(true);
			sproblem_edt1.setFocusableInTouchMode(true);  
			sproblem_edt1.requestFocus();
			sproblem_tv2.setText(sproblem_tv7.getText().toString());
			problemType=4;
			break;
		case R.id.sproblem_bt1:
			// The checks run in order, type first and then content. The content test uses the
			// untrimmed text, so text of only spaces passes and is sent as an empty string after
			// trim().
			if(problemType==0)
			{
				Toast.makeText(getApplicationContext(), "您还未选择意见类型，请您先选择意见类型！", Toast.LENGTH_SHORT).show();
			}else{
				if(sproblem_edt1.getText().toString().length()==0)
				{
					Toast.makeText(getApplicationContext(), "提交建议内容不能为空，请您先输入建议！", Toast.LENGTH_SHORT).show();
				}else
				{
					// Shows a progress message before the request; handlerMessage dismisses
					// LoadDialog when a message arrives.
					IsLoad("正在提交意见反馈....");
					// The current user's username is passed as the mobileNo argument, and the type
					// is sent as its decimal string.
					submitProblem(application.getCurrentUser().getUsername(),sproblem_edt1.getText().toString().trim(),sproblem_edt2.getText().toString().trim(),String.valueOf(problemType));
				}
			}
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before setView, because every findViewById call there
		// depends on it.
		setContentView(R.layout.sproblemlayout);
		// Registers this screen in the application's shared finishedActivities list.
		application.finishedActivities.add(this);
		setView();
	}
	
}
