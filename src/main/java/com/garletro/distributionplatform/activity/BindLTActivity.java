/*
 * Lets a user with a stored safe phone number join a carrier privilege program by binding that
 * number. onCreate sets the list of accepted three-digit prefixes and the SafeNumberManager before
 * initview, which fills two locked fields with the current user's number. Submitting checks the
 * stored number's prefix, then the two fields, and asks for confirmation. Confirming shows a
 * translucent loading dialog and calls bindPhone. handlerMessage's 401 case removes that dialog
 * and maps the reply code to a message; code 0 leads to a dialog whose OK raises the user level to
 * "2", saves the user file and closes the screen.
 */
package com.garletro.distributionplatform.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.manager.SafeNumberManager;
import com.garletro.distributionplatform.util.VersionUtil;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;

public class  BindLTActivity extends MainBaseActivity implements android.view.View.OnClickListener {
	EditText phonenumber;
	/**
	 * Comma-separated list of accepted three-digit prefixes, set in onCreate. Prefix checks are
	 * plain substring tests against this string, so it must be non-null before initview's watcher
	 * or the submit button runs.
	 */
	String numbers = null;
	private EditText ret_phonenumber;
	SafeNumberManager bind_manager;
	 /**
	  * Holds the last dialog created by loading(); removeloading dismisses only that instance.
	  */
	 private AlertDialog Dialog;
	    private AlertDialog.Builder builder;
	private  void initview(){
		
		// Sizes the title bar container to the full screen width and the scaled title height from
		// LayoutScaler.
		RelativeLayout layout_type = (RelativeLayout)findViewById(R.id.mainactivity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				screenWidth,
				(Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height"));
		layout_type.setLayoutParams(layoutParams);	
		
		//标题
		RelativeLayout actionbar = (RelativeLayout)findViewById(R.id.actionbar);
		
		// The action bar and the back icon are made square, with both sides set to the same title
		// height.
		actionbar.getLayoutParams().height = (Integer)LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		actionbar.getLayoutParams().width =  (Integer)LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		TextView title_tv = (TextView)findViewById(R.id.title_text);
		// Text size unit 0 is pixels (TypedValue.COMPLEX_UNIT_PX), so the font map's strings are
		// used as raw pixel sizes.
		title_tv.setTextSize(0,Integer.parseInt(fontsize.get("square_blodfont")));
		title_tv.setText("联通特权");
		ImageView back = (ImageView)findViewById(R.id.back);
		back.getLayoutParams().width = (Integer)LayoutScaler.getTitleSizes(screenWidth).get("title_height");  
		back.getLayoutParams().height = (Integer)LayoutScaler.getTitleSizes(screenWidth).get("title_height");    
		back.setVisibility(View.VISIBLE);
		// Only right_btn stays visible and gets a click listener; it is the submit button handled
		// in onClick.
		Button tv_selct_behavior = (Button)findViewById(R.id.right_btn);
		Button btsinge = (Button)findViewById(R.id.right_single);
		Button btdownload = (Button)findViewById(R.id.right_download);
		Button rightbtsinge = (Button)findViewById(R.id.right_double);
		rightbtsinge.setVisibility(View.GONE);
		btsinge.setVisibility(View.GONE);
		btdownload.setVisibility(View.GONE);
		back.setOnClickListener(this);
		tv_selct_behavior.setOnClickListener(this);
		
		
		 // Both number fields are filled from the current user's stored number and disabled, so
		 // the user cannot edit them here.
		 phonenumber =(EditText)findViewById(R.id.phone_number);
		 phonenumber.setEnabled(false);
		 phonenumber.setText(application.getCurrentUser().getPhonenumber());
		 phonenumber.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");  
		 ret_phonenumber =(EditText)findViewById(R.id.reset_phonenumber);
		 ret_phonenumber.setText(application.getCurrentUser().getPhonenumber());
		 ret_phonenumber.setEnabled(false);
		 ret_phonenumber.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height"); 
	     // The watcher is added after setText, so the initial fill does not trigger it.
	     phonenumber.addTextChangedListener(new TextWatcher(){
				public void onTextChanged(CharSequence s, int start,
				int before, int count) {
					// Checks only when the text is exactly three characters long. For example,
					// "186" is found in numbers and passes, while a prefix absent from the list
					// opens the not-supported dialog.
					if (s.length() == 3) {
						if (!numbers.contains(s)) {
							showExit("您的号码不是联通号码不支持绑定特权！");
						}
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {

				}    	
			});
		
	}
	  /**
	   * Shows the loading layout in a centered AlertDialog at wrap-content size and 0.3 alpha. The
	   * attributes are changed after show() so that they apply to the window that show() created.
	   */
	  final void loading() {
			LayoutInflater inflater = getLayoutInflater();
		        View layout = inflater.inflate(R.layout.loading,null);     
		        layout.findViewById(R.id.loadlayout).setVisibility(View.VISIBLE);
		        builder = new AlertDialog.Builder(this);
		        Dialog = builder.create();
		        Dialog.setView(layout, 0, 0, 0, 0);
		        Dialog.show();
		        WindowManager.LayoutParams lays = Dialog.getWindow()
						.getAttributes();
				lays.width = WindowManager.LayoutParams.WRAP_CONTENT;
				lays.height = WindowManager.LayoutParams.WRAP_CONTENT;
				lays.gravity = Gravity.CENTER;
				lays.alpha = 0.3f;
				// The window type stays as created, since it cannot change after show().
				Dialog.getWindow().setAttributes(lays);
		}
	    /**
	     * The null check covers a reply arriving before any loading() call.
	     */
	    private void removeloading(){
	        if(Dialog !=null){
	        	  Dialog.dismiss();
	        }
	      
	    }
	    @Override
		public void handlerMessage(Message msg){
			super.handlerMessage(msg);
			switch (msg.what) {
			case  401:
				 // Loading is removed first, so every 401 reply ends the wait, even one with no
				 // code that shows no message.
				 removeloading();
				if(ReplyUtil.code(msg.obj)!=null){
				// Reply code mapping: 0 means success, 2 means the number is already bound, 5
				// means the user is not in the program, and any other value is a general failure.
				int type = Integer.parseInt(ReplyUtil.code(msg.obj));
				if(type == 0){
					// Passing rest false makes the dialog's OK update and save the local user
					// instead of sending another bind request.
					showExit1("恭喜您已经成为特权用户！","",false);
				}else if(type == 2){
					showExit("该号码已经被绑定，请重新绑定！");
				}else if(type == 5){
					showExit("您不属于此次联通特权活动用户！");
				}else  {
					showExit("绑定失败，请重新绑定！");
				}
			}
				break;
		 }
			
		}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:{
			finish();
		}
			break;
		case R.id.right_btn:{
			//提交绑定
			String stored = application.getCurrentUser().getPhonenumber();
			// The prefix test uses the stored number, not the field text. For example,
			// "18612345678" gives "186", which numbers contains. A null number or one shorter than
			// 3 characters goes to the not-supported branch.
			if(stored != null && stored.length() >= 3 && numbers.contains(stored.substring(0, 3))){
			String phone = phonenumber.getText().toString();
		    String phone_ret = ret_phonenumber.getText().toString();
		    if(phone == null || phone.equals("") || phone_ret == null || phone_ret.equals("")){
					showExit("请输入正确的号码！");	
					return;
			}
			// Matching numbers lead to a confirmation dialog with rest true, whose OK starts the
			// bind request.
			if(phone.equals(phone_ret)){
					String contentstr = "确认要绑定"+phone+"吗？";
					showExit1(contentstr,phone,true);
			}else {
				showExit("两次输入的号码不一致！");
			}
			}else{
				//不是联通
				showExit0("您的号码不是联通号码不支持绑定特权！是否修改安全号码！");
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_lt);
		DistributionPlatformApplication.activityList.add(this);
		// Set before initview, because both the watcher and the submit check read it.
		numbers = "130,131,132,155,156,185,186,145,170,176";
		// Created before any dialog can call bindPhone on it, and given the activity's handler.
		bind_manager = new SafeNumberManager(handler);
		initview();
	}
	/**
	 * Shows a message in the custom alert layout; both of its buttons only dismiss it.
	 */
	public void showExit(String content){  
	      
	    LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
	    final View textEntryView = inflater.inflate(R.layout.alert_dialog_lt, null);  
	           
	    final AlertDialog alerDialog = new AlertDialog.Builder(this).create();  
	    // show() comes before the content view is set, since AlertDialog builds its own content on
	    // first show and would replace a view set earlier.
	    alerDialog.show();  
	    TextView content_tv = (TextView)textEntryView.findViewById(R.id.content_text);
	    content_tv.setTextSize(0,Integer.parseInt(LayoutScaler.getFontSizes(this).get("square_blodfont")));
	    
	    content_tv.setText(content);
	    //将自定义好的对话框的View显示出来  
	    alerDialog.getWindow().setContentView(textEntryView);  
	    Button btnOk,btnCancle;  
	    btnOk = (Button)textEntryView.findViewById(R.id.btn_ok);  
	    btnCancle = (Button)textEntryView.findViewById(R.id.btn_cancel);  
	    btnOk.setOnClickListener(new View.OnClickListener() {  
	        public void onClick(View v) {  
	            alerDialog.dismiss();
	        }  
	    });  
	      
	    btnCancle.setOnClickListener(new View.OnClickListener() {  
	        public void onClick(View v) {  
	            alerDialog.dismiss();  
	           
	        }  
	    });  
	    // Not cancelable, so the back key does not close it; one of the two buttons must be
	    // pressed.
	    alerDialog.setCancelable(false);
	}
	/**
	 * Same dialog as showExit, except that OK also opens UNBindSafeNumberActivity.
	 */
	public void showExit0(String content){  
	    
	    LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
	    final View textEntryView = inflater.inflate(R.layout.alert_dialog_lt, null);  
	           
	    final AlertDialog alerDialog = new AlertDialog.Builder(this).create();  
	    alerDialog.show();  
	    TextView content_tv = (TextView)textEntryView.findViewById(R.id.content_text);
	    content_tv.setTextSize(0,Integer.parseInt(LayoutScaler.getFontSizes(this).get("square_blodfont")));
	    
	    content_tv.setText(content);
	    //将自定义好的对话框的View显示出来  
	    alerDialog.getWindow().setContentView(textEntryView);  
	    Button btnOk,btnCancle;  
	    btnOk = (Button)textEntryView.findViewById(R.id.btn_ok);  
	    btnCancle = (Button)textEntryView.findViewById(R.id.btn_cancel);  
	    btnOk.setOnClickListener(new View.OnClickListener() {  
	        public void onClick(View v) {  
	            alerDialog.dismiss();
	            startActivity(new Intent(application,
						UNBindSafeNumberActivity.class));
	        }  
	    });  
	      
	    btnCancle.setOnClickListener(new View.OnClickListener() {  
	        public void onClick(View v) {  
	            alerDialog.dismiss();  
	           
	        }  
	    });  
	    alerDialog.setCancelable(false);
	}
	 /**
	  * Confirmation dialog whose OK depends on rest. With rest true, it shows loading and sends
	  * bindPhone with the current username and the given phone. With rest false, it rebuilds the
	  * user at level "2", saves it and finishes the activity.
	  */
	 public void showExit1(String contentstr,final String phone,final boolean rest){      
		    LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
		    final View textEntryView = inflater.inflate(R.layout.alert_dialog_lt, null);  
		    final AlertDialog alerDialog = new AlertDialog.Builder(this).create();  
		    alerDialog.show();  
		    TextView content_tv = (TextView)textEntryView.findViewById(R.id.content_text);
		    content_tv.setTextSize(0,Integer.parseInt(LayoutScaler.getFontSizes(this).get("square_blodfont")));
		    
		    content_tv.setText(contentstr);
		    //将自定义好的对话框的View显示出来  
		    alerDialog.getWindow().setContentView(textEntryView);  
		    Button btnOk,btnCancle;  
		    btnOk = (Button)textEntryView.findViewById(R.id.btn_ok);  
		    btnCancle = (Button)textEntryView.findViewById(R.id.btn_cancel);  
		    btnOk.setOnClickListener(new View.OnClickListener() {  
		        public void onClick(View v) {  
		        	if(rest){
		        		loading();
		        		bind_manager.bindPhone(application.getCurrentUser().getUsername(), phone);
		        	}else {
		        		 // Builds a new User by copying each field one by one, so any User field
		        		 // not listed here is dropped. The user in memory keeps the plain fields,
		        		 // the phone number taken from the field text; the copy saved to the user
		        		 // file has the account fields encrypted, as the next start reads them.
		        		 User user = new User();
		     			user.setUsername(application.getCurrentUser().getUsername());
		     			user.setLoginpwd(application.getCurrentUser().getLoginpwd());
		     			user.setAilpayaccount(application.getCurrentUser().getAilpayaccount());
		     			user.setPhonenumber(phonenumber.getText().toString());
		     			user.setAge(application.getCurrentUser().getAge());
		     			user.setSex(application.getCurrentUser().getSex());
		     			user.setId(application.getCurrentUser().getId());
		     			user.setArea(application.getCurrentUser().getArea());
		     			user.setIsneworold(application.getCurrentUser().getIsneworold());
		     			user.setIsneworold2(application.getCurrentUser().getIsneworold2());
		     			user.setUserLevel("2");
		     			application.setUser(user);
		     			User saved = new User();
		     			saved.setUsername(VersionUtil.encrypt(user.getUsername()));
		     			saved.setLoginpwd(VersionUtil.encrypt(user.getLoginpwd()));
		     			saved.setAilpayaccount(VersionUtil.encrypt(user.getAilpayaccount()));
		     			saved.setPhonenumber(VersionUtil.encrypt(user.getPhonenumber()));
		     			saved.setAge(user.getAge());
		     			saved.setSex(user.getSex());
		     			saved.setId(user.getId());
		     			saved.setArea(user.getArea());
		     			saved.setIsneworold(user.getIsneworold());
		     			saved.setIsneworold2(user.getIsneworold2());
		     			saved.setUserLevel(user.getUserLevel());
		     			ObjectFile.save(saved, StorageConfig.basePath + "user");
		     			finish();
		        	}
		        	  // Dismissed in both branches; in the false branch this comes after finish().
		        	  alerDialog.dismiss();
		        }  
		    });  
		      
		    btnCancle.setOnClickListener(new View.OnClickListener() {  
		        public void onClick(View v) {  
		            alerDialog.dismiss();  
		           
		        }  
		    });  
		    alerDialog.setCancelable(false);
		}
	
}
