/*
 * Changes the account's safe phone number in two steps, each on its own panel. The first panel
 * sends an SMS code to the current number and checks it with verifyIdentity; a reply with what 112
 * and code "0" hides linear_first and shows linear_next. The second panel sends a code to the new
 * number and submits number, code and username through changePassword; a reply with what 107 and
 * code 0 opens PersonCenterActivity and finishes every activity in activityList. Each code button
 * has its own countdown: a background task advances time or time1, and a main-thread handler
 * redraws the button.
 */
package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.binding.SafeNumberManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;

/**
 * 更改安全手机：先验证原安全手机号，再绑定新的安全手机号
 */
public class UNBindSafeNumberActivity extends MainBaseActivity implements
        View.OnClickListener {
    /**
     * etCheck holds the code sent to the current number, etCheck1 the code sent to the new one.
     */
    private EditText etCheck, etCheck1;
    /**
     * Package-private so the countdown handlers can relabel and lock them.
     */
    Button btCheck,btCheck1 ;
    /**
     * Countdown step for btCheck, shared by PhoneCountdownTask's thread and PhoneCountdownHandler
     * on the main thread; 0 means idle and 1 to 58 means counting.
     */
    int time = 0 ;
    private Button next_bind_safe_phone ;
    private Button update_bind_safe_phone ;
    private AlertDialog.Builder builder;
    /**
     * Only the latest loading dialog is kept, so removeloading closes just that one.
     */
    private AlertDialog Dialog;
    private LinearLayout linear_first;
    private LinearLayout linear_next;
    private SafeNumberManager manager;
    /**
     * Confirmation entry; it must equal new_bind_number exactly before the rebind is sent.
     */
    private EditText check_new_bind_number;
    /**
     * The showExit button listeners check that this is non-null before clearing new_bind_number.
     */
    EditText safe_number ;
    EditText new_bind_number ;
    private DistributionPlatformApplication application;
    /**
     * Comma-joined list of 7-digit prefixes, filled in onCreate and searched by NumberTextWatcher
     * for channel "89".
     */
    String nubmers= "";
    /**
     * Same role as time, for btCheck1 and CheckCountdownTask.
     */
    int time1 = 0 ;
    /**
     * Created in a field initializer, so the handler binds to the looper of the thread building
     * the activity, the main thread, and its view updates run there.
     */
    Handler viewHandler = new PhoneCountdownHandler(this);

    Handler viewHandler1 = new CheckCountdownHandler(this);
    /**
     * Sizes the title bar, fields and buttons from screenWidth using LayoutScaler, then wires the
     * listeners. It must run after setContentView, and after application is set, because it reads
     * the user info.
     */
    private void initView() {
        manager = new SafeNumberManager(handler);
        RelativeLayout linear = (RelativeLayout) findViewById(R.id.top);
        // Params are changed in place without setLayoutParams, which takes effect because this
        // runs in onCreate, before the first layout pass.
        ViewGroup.LayoutParams linearParams = linear.getLayoutParams(); // 取控件当前的布局参数
        linearParams.height = (Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("更改安全手机");
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in pixels; the font map holds
        // strings, hence parseInt.
        title.setTextSize(0,Integer.parseInt(fontsize.get("square_blodfont")));

        // INVISIBLE hides these views but keeps their space in the layout, unlike GONE.
        findViewById(R.id.linear1).setVisibility(View.INVISIBLE);
        findViewById(R.id.ivtest).setVisibility(View.INVISIBLE);
        findViewById(R.id.ivtest1).setVisibility(View.INVISIBLE);

        ImageView back = (ImageView) findViewById(R.id.back);
        ViewGroup.LayoutParams linearParams1 = back.getLayoutParams(); // 取控件当前的布局参数
        // linearParams1 and linearParams2 are the same object, so the back icon becomes a square
        // of title height.
        linearParams1.width = (Integer) LayoutScaler.getTitleSizes(screenWidth).get(
                "title_height");
        ViewGroup.LayoutParams linearParams2 = back.getLayoutParams(); // 取控件当前的布局参数
        linearParams2.height = (Integer) LayoutScaler.getTitleSizes(screenWidth).get(
                "title_height");
        back.setVisibility(View.VISIBLE);
        linear_first = (LinearLayout) findViewById(R.id.linear_bind_phone);
        linear_next = (LinearLayout) findViewById(R.id.linear_phone);

        safe_number= (EditText) findViewById(R.id.safe_number);
        ViewGroup.LayoutParams linearParams22 = safe_number.getLayoutParams(); // 取控件当前的布局参数
        linearParams22.height = (Integer) LayoutScaler.getInfoSizes(
                screenWidth).get("h_info_view2");

        // Prefills the current number when the user info has one; otherwise the user types it.
        if(application.getUserInfo().getPhonenumber()!=null){
            safe_number.setText(application.getUserInfo().getPhonenumber());
        }



        new_bind_number= (EditText) findViewById(R.id.new_bind_number);
        ViewGroup.LayoutParams linearParams222 = new_bind_number.getLayoutParams(); // 取控件当前的布局参数
        linearParams222.height = (Integer) LayoutScaler.getInfoSizes(
                screenWidth).get("h_info_view2");

        check_new_bind_number = (EditText) findViewById(R.id.check_new_bind_number);
        ViewGroup.LayoutParams linearParams2222 = check_new_bind_number.getLayoutParams(); // 取控件当前的布局参数
        linearParams2222.height = (Integer) LayoutScaler.getInfoSizes(
                screenWidth).get("h_info_view2");

        etCheck = (EditText) findViewById(R.id.et_check);
        ViewGroup.LayoutParams linearParams33 = etCheck.getLayoutParams(); // 取控件当前的布局参数
        linearParams33.height = (Integer) LayoutScaler.getInfoSizes(
                screenWidth).get("h_info_view2");
        ViewGroup.LayoutParams linearParams333 = etCheck.getLayoutParams(); // 取控件当前的布局参数
        linearParams333.width = (Integer) LayoutScaler.getInfoSizes(
                screenWidth).get("h_w");

        btCheck = (Button) findViewById(R.id.bt_check);
        ViewGroup.LayoutParams linearParams44 = btCheck.getLayoutParams(); // 取控件当前的布局参数
        linearParams44.height = (Integer) LayoutScaler.getInfoSizes(
                screenWidth).get("h_info_view2");



        etCheck1 = (EditText) findViewById(R.id.et_check_new);
        ViewGroup.LayoutParams linearParams33SS = etCheck1.getLayoutParams(); // 取控件当前的布局参数
        linearParams33SS.height = (Integer) LayoutScaler.getInfoSizes(
                screenWidth).get("h_info_view2");
        ViewGroup.LayoutParams linearParams333SS = etCheck1.getLayoutParams(); // 取控件当前的布局参数
        linearParams333SS.width = (Integer) LayoutScaler.getInfoSizes(
                screenWidth).get("h_w");

        btCheck1 = (Button) findViewById(R.id.bt_check_new);
        ViewGroup.LayoutParams linearParams44SSS = btCheck1.getLayoutParams(); // 取控件当前的布局参数
        linearParams44SSS.height = (Integer) LayoutScaler.getInfoSizes(
                screenWidth).get("h_info_view2");

        btCheck1.setOnClickListener(this);
        next_bind_safe_phone = (Button) findViewById(R.id.next_bind_safe_phone);
        update_bind_safe_phone = (Button) findViewById(R.id.update_bind_safe_phone);




        update_bind_safe_phone.setOnClickListener(this);
        ViewGroup.LayoutParams linearParams4 = btCheck.getLayoutParams(); // 取控件当前的布局参数
        linearParams4.height = (Integer) LayoutScaler.getInfoSizes(
                screenWidth).get("h_info_view2");

        btCheck.setOnClickListener(this);
        next_bind_safe_phone.setOnClickListener(this);

        back.setOnClickListener(this);

        // The watcher can call showExit, so a dialog may appear while the user is still typing.
        new_bind_number.addTextChangedListener(new NumberTextWatcher(this));
    }
    /**
     * 显示加载中的对话框
     */
    private void loading(String msg){
        LayoutInflater inflater = getLayoutInflater();
        View loading = inflater.inflate(R.layout.ps_data_synch,
                null);

        TextView text=(TextView)loading.findViewById(R.id.resultinfo);
        text.setVisibility(View.VISIBLE);
        text.setText(msg);
        builder = new AlertDialog.Builder(this);
        Dialog= builder.create();
        // The dialog and its builder are recreated on each call.
        Dialog.setView(loading,0,0,0,0);

        Dialog.show();

        WindowManager.LayoutParams params = Dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;//参数可以改为Gravity.LEFT , Gravity.RIGHT
        // Alpha applies to the whole dialog window, making it half transparent.
        params.alpha = 0.5f;
        // The window type cannot change once the dialog is shown, so it keeps its application type.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        Dialog.getWindow().setAttributes(params);
    }
    private void removeloading(){
        // Null until loading has run once.
        if(Dialog!=null){
            Dialog.dismiss();
        }
    }
    /**
     * Each call starts a new thread; the caller raises time first, or the task's loop would exit
     * at once.
     */
    private void setTimer(){
        Thread t =  new Thread(new PhoneCountdownTask(this));
        t.start();
    }
    /**
     * Same as setTimer, but for time1; the caller raises time1 first.
     */
    private void setTimer1(){
        Thread t =  new Thread(new CheckCountdownTask(this));
        t.start();
    }
    /**
     * 绑定新的安全手机号
     */
    public void getBrandSecurityNumber(String newphone,String valid,String username ){
        // The manager takes its arguments in a different order: username, new number, code.
        manager.changePassword(username, newphone, valid);
    }

    /**
     * 获取指定手机号的短信验证码
     */
    public void getValid(String valid ){
        // The argument is the phone number the code is sent to, not a code.
        manager.getUserByPhone(valid);
    }

    @Override
    public void handlerMessage(Message msg) {
        // Base-class handling runs first; then the what value selects the request whose reply
        // arrived.
        super.handlerMessage(msg);

        switch (msg.what) {
            //获取短信验证码
            case 108:
                // Code 0 is treated as success. btCheck is freed here, but the countdown thread
                // keeps running while time is nonzero, so its next tick locks and relabels the
                // button again.
                if(Integer.parseInt(ReplyUtil.code(msg.obj)) == 0){
                    btCheck.setEnabled(true);
                    btCheck.setText("获取验证码");
                    next_bind_safe_phone.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "获取验证码成功，请您注意查收！", Toast.LENGTH_SHORT).show();
                }else {
                    // Setting time to 0 stops PhoneCountdownTask at its next loop check after the
                    // current sleep, and the button is freed now.
                    time = 0;
                    btCheck.setEnabled(true);
                    btCheck.setText("获取验证码");
                    Toast.makeText(getApplicationContext(), "获取验证码失败，请您重新获取！", Toast.LENGTH_SHORT).show();
                }
                break;
            //验证原手机号和短信验证码
            case 112:
                String strcode=ReplyUtil.code(msg.obj);
                // The loading dialog from the next-step click is closed for every reply code;
                // codes other than "0" and "9" show no message.
                removeloading();
                if(strcode.equals("0")){
                    linear_first.setVisibility(View.GONE);
                    linear_next.setVisibility(View.VISIBLE);
                }else if(strcode.equals("9")){
                    Toast.makeText(getApplicationContext(), "验证码有误！", Toast.LENGTH_SHORT).show();
                }
                break;
            //重新绑定手机号
            case 107:
                // Parsed as an int here, while case 112 compares strings.
                int code = Integer.parseInt(ReplyUtil.code(msg.obj));
                removeloading();
                if (0 == code) {
                    Toast.makeText(getApplicationContext(), "绑定安全手机成功！", Toast.LENGTH_SHORT).show();


                    // The next screen starts before the loop below, which also finishes this
                    // activity because onCreate added it to activityList.
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(),
                            PersonCenterActivity.class);
                    UNBindSafeNumberActivity.this.startActivity(intent);

                    for (Activity activity : DistributionPlatformApplication.activityList) {
                        activity.finish();
                    }
                } else if (9 == code) {
                    Toast.makeText(getApplicationContext(), "验证码不正确，请您重新输入！", Toast.LENGTH_SHORT).show();
                } else if (8 == code) {
                    Toast.makeText(getApplicationContext(), "此号码已经被绑定！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "更改绑定失败！", Toast.LENGTH_SHORT).show();
                }
                break;
            case  2 :

                // Putting the constant first means a null code gives false instead of throwing.
                if( "999".equals(ReplyUtil.code(msg.obj))){
                    Toast.makeText(getApplicationContext(), "网络不佳，请更换您的网络！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; then the view id selects the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                UNBindSafeNumberActivity.this.finish();
                break;
            case R.id.bt_check:
                // Only the length is checked, so any 11 characters pass. The increment takes time
                // from 0 to 1 so the countdown loop runs, and then the code request is sent.
                if(safe_number.getText().length()==11){
                    time ++ ;
                    setTimer();
                    getValid(safe_number.getText().toString().trim());
                }else{
                    Toast.makeText(UNBindSafeNumberActivity.this, "您输入的手机号码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
                    new_bind_number.requestFocus();
                }
                break;
            case R.id.next_bind_safe_phone:

                // Any non-empty code is accepted here; the reply handled in case 112 decides
                // whether it matches.
                if(etCheck.getText().length()<1){
                    Toast.makeText(getApplicationContext(),"您输入的验证码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
                    etCheck.requestFocus();
                    break;
                }
                // The dialog stays open until case 112 removes it.
                loading("正在验证中，请勿操作！");
                manager.verifyIdentity(safe_number.getText().toString(), etCheck.getText().toString());

                break;


            case R.id.update_bind_safe_phone:

                // The checks run in order, and each failure breaks out of the switch. The request
                // is sent only when both numbers have 11 characters, match exactly and a code was
                // typed; two entries that differ in the last digit stop at the equality check.
                if(new_bind_number.getText().length()!=11){
                    Toast.makeText(getApplicationContext(), "您输入的手机号码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
                    new_bind_number.setText("");
                    new_bind_number.requestFocus();
                    break;
                }
                if(check_new_bind_number.getText().length()!=11){
                    Toast.makeText(getApplicationContext(), "您输入的手机号码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
                    check_new_bind_number.setText("");
                    check_new_bind_number.requestFocus();
                    break;
                }

                // The empty branch lets equal numbers fall through to the code check.
                if(new_bind_number.getText().toString().equals(check_new_bind_number.getText().toString())){

                }else{
                    Toast.makeText(getApplicationContext(), "两次输入的号码不一样，请重新输入！", Toast.LENGTH_SHORT).show();
                    break;
                }

                if(etCheck1.getText().length()<1){
                    Toast.makeText(getApplicationContext(), "您输入的验证码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
                    etCheck1.requestFocus();
                    break;
                }
                // Closed by case 107 when the reply arrives.
                loading("正在更改绑定，请勿操作！");
                getBrandSecurityNumber(new_bind_number.getText().toString().trim(), etCheck1.getText().toString().trim(), application.getUserInfo().getUsername());
                break;
            case R.id.bt_check_new:
                // Mirrors bt_check but for the new number, driving time1 and btCheck1.
                if(new_bind_number.getText().length()==11){
                    time1 ++ ;
                    setTimer1();
                    getValid(new_bind_number.getText().toString().trim());
                }else{
                    Toast.makeText(UNBindSafeNumberActivity.this, "您输入的手机号码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
                    new_bind_number.requestFocus();
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up views.
        setContentView(R.layout.activity_un_bind_safe_numbers);
        // Assigned before initView, which reads the logged-in user's phone number through it.
        application = (DistributionPlatformApplication) getApplication();
        // Registered so the success branch of case 107 can finish this screen along with the
        // others.
        DistributionPlatformApplication.activityList.add(this);
        // Read only by NumberTextWatcher on channel "89"; every entry but the last is 7 digits
        // followed by a comma.
        nubmers ="1300737,1301613,1301614,1301615,1301737,1302737,1303737,1304727,1305409,1305410,1305509,1305510,1308057,1308058,1308059,1308727,1308737,"
                +"1310037,1310707,1310717,1310727,1310737,1311737,1311747,1311757,1313507,1313516,1313517,1313537,1314154,1314155,1317037,1318737,1320365,1320366,1320367,"
                +"1320368,1320369,1320737,1321737,1323737,1325737,1325747,1327215,1327216,1327217,1327218,1327219,1329737,1329862,1452737,1454505,1458675,1552630,1552631,"
                +"1552632,1552633,1552634,1552635,1552636,1552637,1552638,1552639,1557370,1557371,1557372,1557373,1557374,1557375,1557376,1557377,1557378,1557379,1557620,"
                +"1557621,1557622,1557623,1557624,1557625,1557626,1557627,1557628,1557629,1557680,1557681,1557682,1557683,1557684,1560737,1561675,1561676,1561677,1561678,"
                +"1561679,1561680,1561681,1567367,1567368,1567369,1567370,1567371,1567372,1567373,1567374,1567375,1567376,1567377,1567378,1567379,1569737,1860737,1860847,"
                +"1862737,1867347,1867370,1867371,1867372,1867373,1867374,1867377,1867378,1867379,1869246,1869270,1869271,1869272,1869273,1869274,1869275,1869276,1869277,"
                +"1869278,1850737,1857370,1857371,1857372,1857373,1856923,1856924";
        initView();

    }
    /**
     * Shows a modal message whose two buttons both close it and clear new_bind_number;
     * setCancelable(false) stops the back key from closing it, so the user must press a button.
     */
    public void showExit(String msg){
        LayoutInflater mInflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rlDetailView =mInflater.inflate(R.layout.activity_exit, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();

        TextView alteraerr=(TextView)rlDetailView.findViewById(R.id.alteraerr);
        alteraerr.setTextSize(0, Integer.parseInt((String)LayoutScaler.getFontSizes(this).get("square_blodfont")));
        alteraerr.setText(msg);
        Window window = dialog.getWindow();
        // The custom layout is set on the window after show(), replacing the default alert
        // content.
        window.setContentView(rlDetailView);

        Button btnOk = (Button) rlDetailView.findViewById(R.id.ok);
        Button btnSecond = (Button) rlDetailView.findViewById(R.id.second);

        btnOk.setOnClickListener(new ExitDialogOkListener(this,dialog));
        btnSecond.setOnClickListener(new ExitDialogSecondListener(this,dialog));

        // Unit 0 above again means pixels, taken from the font map scaled for this context.
        dialog.setCancelable(false);
    }
}
