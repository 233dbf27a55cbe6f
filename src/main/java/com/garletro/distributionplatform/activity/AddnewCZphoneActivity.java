/*
 * Lets the current user bind an extra recharge number to their account, either a phone number or a
 * QQ number, after entering a verification code for their safe number. onCreate builds the view
 * and its listeners. The code button starts a countdown thread and calls
 * UserManager.getUserByPhone. The bind button checks the fields and then calls
 * UserManager.bindRechargeNumber with the chosen type_id. Replies arrive in handlerMessage, which
 * on success stores the new number in the application and closes the screen. The shared fields
 * time and type_id drive the countdown and decide which checks apply.
 */
package com.garletro.distributionplatform.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.UserManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.List;

public class AddnewCZphoneActivity extends MainBaseActivity implements View.OnClickListener{
    private RadioGroup radiogroup;
    RadioButton rd_phone_number,rd_qq_number;
    private AlertDialog.Builder builder;
    private AlertDialog Dialog;
    //输入手机号
    private EditText safe_number;  
    //接收验证码
    private EditText etCheck;
    //发送验证码
    Button btCheck;
    //输入绑定的充值号码
    EditText bind_cz_number;
    /**
     * Countdown step shared between the UI thread and the timer thread: 0 means idle, and while a
     * countdown runs the button shows 60 minus this value.
     */
    int time = 0;
    
    private String str=null;
    private UserManager bpm;
    private DistributionPlatformApplication app;
    /**
     * Recharge type sent with the bind request: "7" after the phone radio is checked, "8" after
     * the QQ radio, and empty until the user picks one.
     */
    String type_id = "";
    /**
     * Comma-joined prefix list, filled in onCreate and read only by the bound-number text watcher.
     */
    String nubmers = "";
    /**
     * Runs on the main thread and ignores the message content, reading the shared time field
     * instead; with time at 10 the button shows 50 and stays disabled, and at 0 it gets its label
     * back and is enabled.
     */
    Handler viewHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if(time != 0){
                btCheck.setText((60-time)+"");
                btCheck.setEnabled(false);
            }else{
                btCheck.setText("获取验证码");
                btCheck.setEnabled(true);
            }
        }
        
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_cz);
        DistributionPlatformApplication.activityList.add(this);
        // Results from UserManager come back to handlerMessage through the base class
        // handler: 108 for the code request and 109 for the bind.
        bpm = new UserManager(handler);
        // Caller tag from the intent; "Qbiactivity" makes initview hide the phone radio, so only a
        // QQ number can be chosen.
        str=AddnewCZphoneActivity.this.getIntent().getStringExtra("fromclass");
        app = (DistributionPlatformApplication) getApplication();
        nubmers = "1300737,1301613,1301614,1301615,1301737,1302737,1303737,1304727,1305409,1305410,1305509,1305510,1308057,1308058,1308059,1308727,1308737,1310037,1310707,1310717,1310727,1310737,1311737,1311747,1311757,1313507,1313516,1313517,1313537,1314154,1314155,1317037,1318737,1320365,1320366,1320367,1320368,1320369,1320737,1321737,1323737,1325737,1325747,1327215,1327216,1327217,1327218,1327219,1329737,1329862,1452737,1454505,1458675,1552630,1552631,1552632,1552633,1552634,1552635,1552636,1552637,1552638,1552639,1557370,1557371,1557372,1557373,1557374,1557375,1557376,1557377,1557378,1557379,1557620,1557621,1557622,1557623,1557624,1557625,1557626,1557627,1557628,1557629,1557680,1557681,1557682,1557683,1557684,1560737,1561675,1561676,1561677,1561678,1561679,1561680,1561681,1567367,1567368,1567369,1567370,1567371,1567372,1567373,1567374,1567375,1567376,1567377,1567378,1567379,1569737,1860737,1860847,1862737,1867347,1867370,1867371,1867372,1867373,1867374,1867377,1867378,1867379,1869246,1869270,1869271,1869272,1869273,1869274,1869275,1869276,1869277,1869278,1850737,1857370,1857371,1857372,1857373,1856923,1856924";
        initview();
    }
    
    private void initview(){
        ((RelativeLayout)findViewById(R.id.relativeLayout2)).getLayoutParams().height=LayoutScaler.getTitleSizes(screenWidth).get("title_height");
        TextView back=(TextView) findViewById(R.id.textView2);
        back.setText("添加充值号码");
        // Size unit 0 is pixels, so the font map value is used as a pixel size.
        back.setTextSize(0,Integer.parseInt(fontsize.get("square_blodfont")));
        findViewById(R.id.spis).setVisibility(View.INVISIBLE);
        findViewById(R.id.imageView6).setVisibility(View.INVISIBLE);
        findViewById(R.id.imageView5).setVisibility(View.INVISIBLE);
        
        
        ImageView imaview=(ImageView) findViewById(R.id.imageView1);
        imaview.getLayoutParams().width=LayoutScaler.getTitleSizes(screenWidth).get("title_height");
        imaview.getLayoutParams().height=LayoutScaler.getTitleSizes(screenWidth).get("title_height");
        imaview.setVisibility(View.VISIBLE);
        
        safe_number=(EditText)findViewById(R.id.et_account);
        safe_number.getLayoutParams().height=LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
     
        // Prefills the safe number with the current user's phone when one is known.
        if (application.getCurrentUser().getPhonenumber()!=null) {
			safe_number.setText(application.getCurrentUser().getPhonenumber());
		}
        
        etCheck=(EditText)findViewById(R.id.et_check);
        etCheck.getLayoutParams().height=LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
        etCheck.getLayoutParams().width=LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_w");
        etCheck.setTextSize(0, Integer.parseInt(fontsize.get("square_blodfont")));
        btCheck=(Button)findViewById(R.id.bt_check);
        btCheck.getLayoutParams().height=LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
        
        bind_cz_number = (EditText) findViewById(R.id.bing_number);
        bind_cz_number.getLayoutParams().height = LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
        Button bt_bind = (Button) findViewById(R.id.bt_bind);
        bt_bind.getLayoutParams().height = LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
        imaview.setOnClickListener(this);
        btCheck.setOnClickListener(this);
        bt_bind.setOnClickListener(this);
        
        radiogroup = (RadioGroup) findViewById(R.id.radioGroup_da);
        rd_phone_number = (RadioButton) findViewById(R.id.radioButton1_phone_number);
        rd_qq_number = (RadioButton) findViewById(R.id.radioButton1_qq_number);
        if (str!=null&&str.equals("Qbiactivity")) {
            rd_phone_number.setVisibility(View.GONE);
        }
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only these two radios set type_id, and nothing is preselected here, so type_id
                // stays empty until a radio is checked.
                if (checkedId==rd_phone_number.getId()) {
                    type_id = "7";
                }else if (checkedId==rd_qq_number.getId()) {
                    type_id = "8";
                }
            }
        });
        bind_cz_number.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // In regions "89" and "110", with the phone type selected, the input is checked
                // once its seventh character is entered, typed or pasted. Its first seven characters
                // pass if they appear anywhere inside the comma-joined prefix list in nubmers;
                // otherwise the dialog clears the field.
                if ((DistributionPlatformApplication.umengChannel.equals("89") || DistributionPlatformApplication.umengChannel.equals("110"))
                        && type_id.equals("7")) {
                    // Typing the seventh digit gives start 6 and count 1, so 6 < 7 and 6 + 1 >= 7
                    // both pass; typing the eighth gives start 7 and is skipped; pasting eleven
                    // digits into an empty field gives start 0 and count 11, which passes.
                    if (arg0.length() >= 7 && arg1 < 7 && arg1 + arg3 >= 7) {
                        if(!nubmers.contains(arg0.subSequence(0, 7).toString())){
                            showExit("暂不支持您的号码充值，请输入益阳联通的手机号码");
                        }
                    }
                }
                // The channel "88" check fires whenever the field's new length is exactly 3,
                // whether reached by typing or by deleting, and looks for the first three trimmed
                // characters inside a fixed string; clearing the field from the dialog drops its
                // length to 0, so the check does not fire again.
                if(DistributionPlatformApplication.umengChannel.equals("88") && type_id.equals("7")){
                    String typed = bind_cz_number.getText().toString().trim();
                    if(arg0.length() == 3  && typed.length() >= 3 && !"133、153、180、181,189、177".contains(typed.substring(0, 3))){
                        showExit("您充值的手机号码不是电信号码不允许充值，请您重新输入!");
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
     * 显示加载对话框
     */
    private void loading(){
        // Each call inflates and shows a new dialog and stores it in the Dialog field, so
        // removeloading dismisses only the most recent one.
        View view = getLayoutInflater().inflate(R.layout.loading, null);
        view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        builder = new AlertDialog.Builder(this);
        Dialog = builder.create();
        Dialog.setView(view, 0, 0, 0, 0);
        Dialog.show();
        WindowManager.LayoutParams lp = Dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.alpha = 0.5f;
        // The dialog is half transparent and sized to its content.
        Dialog.getWindow().setAttributes(lp);
    }
    private void removeloading(){
        // Null until loading has run once; the field keeps its dialog after dismiss.
        if(null !=Dialog){
            Dialog.dismiss();
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.bt_check:
            // The safe number must be exactly 11 characters, counted without trimming. Moving time
            // from 0 to 1 before setTimer is what lets the timer loop start, and the first handler
            // message disables the button.
            if(safe_number.getText().length()==11){
                 time++;
                 setTimer();
                 getValid(safe_number.getText().toString());
                        
            }else{
                Toast.makeText(this, "您输入的手机号码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
                safe_number.setText("");
                safe_number.requestFocus();
            }
            break;
        
        case R.id.bt_bind:
            // Bind checks run in order: a safe number of trimmed length 11, a non-empty code, a
            // chosen type, then the per-type checks on the bound number; loading is shown just
            // before the request, so a rejected form leaves no dialog to close.
            String phone_id = safe_number.getText().toString();
            if(phone_id == null || "".equals(phone_id) || safe_number.getText().toString().trim().length()!= 11){
                Toast.makeText(this, "请输入您安全号码！", Toast.LENGTH_SHORT).show();
            }else if(etCheck.getText().toString() == null || "".equals(etCheck.getText().toString())){
                Toast.makeText(this, "请输入您收到的验证码！", Toast.LENGTH_SHORT).show();
            }else{
                if("".equals(type_id)){
                    Toast.makeText(this, "请选择要添加号码类型！", Toast.LENGTH_SHORT).show();
                }else if(type_id.equals("7")){
                    // The phone type needs a bound number of 11 characters after trimming that
                    // differs from the safe number.
                    if(bind_cz_number.getText().toString() == null || "".equals(bind_cz_number.getText().toString()) || 
                            bind_cz_number.getText().toString().trim().length()!= 11){
                        Toast.makeText(this, "请输入需要绑定的充值号码！", Toast.LENGTH_SHORT).show();
                    }else{
                        if("".equals(type_id)){
                            Toast.makeText(this, "请选择要添加号码类型！", Toast.LENGTH_SHORT).show();
                        }else if(safe_number.getText().toString().equals(bind_cz_number.getText().toString())){
                            Toast.makeText(this, "绑定号码不能与安全号码相同！", Toast.LENGTH_LONG).show();
                        }else{
                            loading();
                            add_new_cznumber(safe_number.getText().toString(), etCheck.getText().toString(), bind_cz_number.getText().toString(), type_id);
                        }
                    }
                }else if(type_id.equals("8")){
                    // The QQ type compares the untrimmed texts, then needs a non-empty number that
                    // differs from the QQ already stored on the current user.
                    if(!safe_number.getText().toString().equals(bind_cz_number.getText().toString())){
                        if (bind_cz_number.getText().toString().equals("")) {
                            Toast.makeText(this, "请输入要绑定的的QQ号码！", Toast.LENGTH_LONG).show();
                        }else{
                            if(bind_cz_number.getText().toString().equals(application.getCurrentUser().getQq())){
                                Toast.makeText(this, "请绑定不同的QQ号码！", Toast.LENGTH_LONG).show();
                            }else{
                                loading();
                                add_new_cznumber(safe_number.getText().toString(), etCheck.getText().toString(), bind_cz_number.getText().toString(), type_id);
                            }
                        }
                    }else{
                        Toast.makeText(this, "绑定号码不能与安全号码相同！", Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;
        case R.id.imageView1:
            finish();
            break;
        default:
            break;
        }
    }


    /**
     * 绑定充值号码
     */
    private void add_new_cznumber(String telphone, String valid, String id, String type_id){
        bpm.bindRechargeNumber(telphone, valid, id, type_id);
    }
    private void setTimer(){
        // The thread advances time once a second: from 1 it goes to 2, 3 and so on up to 58,
        // posting each value; the step that reaches 59 sets it to 0 and posts a last message that
        // re-enables the button, and the loop ends after that sleep, about 58 seconds in all.
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                while(time != 0){
                    time++;
                    if(time ==59){
                        time = 0;
                    }
                    viewHandler.sendEmptyMessage(time);
             
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
          
            }
        }).start();
    }
  
    /**
     * The reply comes back to handlerMessage as message 108.
     */
    private void getValid(String telphone){
        bpm.getUserByPhone(telphone);
    }
    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {
        case 108:
            // For 108 the object is a ParsingLabelContentEntity; ret code "0" needs no action, and
            // any other code shows a retry toast.
            String result = ((ParsingLabelContentEntity) msg.obj).getRetCode();
            if("0".equals(result)){
                
            }else{
                Toast.makeText(this, "验证码获取失败，请重新点击获取！", Toast.LENGTH_SHORT).show();
            }
            break;
        case 109:
            removeloading();
            // For 109 the object's string form is a result code: "0" is success, "8" and "3" share
            // the bind-limit message, "1", "2" and "9" each have their own message, and any other
            // code is logged before a generic failure toast.
            if(msg.obj.toString().equals("0")){
                Toast.makeText(this, "绑定成功！", Toast.LENGTH_LONG).show();
                // On success a QQ bind is kept in the static boundQq field, while a phone bind is
                // appended, trimmed, to the application's recharge list, which is then written
                // back through setRechargeNumbers.
                if(type_id !="" && type_id.equals("8")){
                    DistributionPlatformApplication.boundQq = bind_cz_number.getText().toString();
                }else{
                    List<String> lsit = app.getRechargeNumbers();
                    lsit.add(bind_cz_number.getText().toString().trim());
                    app.setRechargeNumbers(lsit);
                }
                finish();
            }else{
                if(msg.obj.toString().equals("8")){
                    Toast.makeText(this, "此号码已超出绑定上限,每个号码最多只能被绑定三次!", Toast.LENGTH_LONG).show();
                }else if(msg.obj.toString().equals("1")){
                    Toast.makeText(this, "服务器数据异常,请重新添加!", Toast.LENGTH_LONG).show();
                }else if(msg.obj.toString().equals("2")){
                    Toast.makeText(this, "添加失败,请您重新添加!", Toast.LENGTH_LONG).show();
                }else if(msg.obj.toString().equals("3")){
                    Toast.makeText(this, "此号码已超出绑定上限,每个号码最多只能被绑定三次!", Toast.LENGTH_LONG).show();
                }else if(msg.obj.toString().equals("9")){
                    Toast.makeText(this, "验证码输入有误,请重新输入!", Toast.LENGTH_LONG).show();
                }else{
                    Log.i("result", msg.obj.toString());
                    
                    Toast.makeText(this, "服务器繁忙，绑定失败，请稍候操作！", Toast.LENGTH_LONG).show();
                }
            }
            break;

        default:
            break;
        }
    }
    /**
     * Shows a modal message whose two buttons do the same thing: dismiss it and clear the
     * bound-number field, so the user has to enter the number again.
     */
    public void showExit(String title) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.custom_dialog_view, null);
        // This local Dialog shadows the loading dialog field, so showing a message leaves
        // removeloading unaffected.
        final AlertDialog Dialog=new AlertDialog.Builder(this).create();
        Dialog.show();
        TextView tv = (TextView) mView.findViewById(R.id.tv_alerm_text);
        tv.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("square_blodfont")));
        tv.setText(title);

        // The content view is set on the window after show(), which replaces the dialog's default
        // layout.
        Dialog.getWindow().setContentView(mView);
        Button dialog_OK_Button = (Button) mView
                .findViewById(R.id.dialog_OK_Button);
        Button close_Button = (Button) mView.findViewById(R.id.close_Button);
        dialog_OK_Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Dialog.dismiss();
                if(bind_cz_number != null){
                    bind_cz_number.setText("");
                }
            }

        });
        close_Button.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Dialog.dismiss();
                if(bind_cz_number != null){
                    bind_cz_number.setText("");
                }
            }
        });
        // Not cancelable, so back presses and taps outside do not close it; only the two buttons
        // do.
        Dialog.setCancelable(false);
    }
}
