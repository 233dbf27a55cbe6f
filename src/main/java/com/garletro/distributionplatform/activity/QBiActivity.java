/*
 * Runs a coin top-up screen that spends the user's cached balance. setControl sizes and wires the
 * views, MoneyPrompt picks a fixed amount and its matching code, onClick checks the account number
 * and the amount against the balance, SurePrompt asks for confirmation, and getUserTopUpPhoneMoney
 * sends the request through UserApiManager. handlerMessage turns the reply's return code into a
 * message, subtracts the spent amount from the cached balance on success, and shows it through
 * StatePrompt. The balance is stored in application.cacheDirName as a decimal string, at 100
 * balance units per coin, so every comparison multiplies or divides by 100.
 */
package com.garletro.distributionplatform.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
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
import com.garletro.distributionplatform.manager.UserApiManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class QBiActivity extends MainBaseActivity implements View.OnClickListener{
    
    private ImageView back;
    private RelativeLayout Top_layout;
    private TextView tvMoney;
    private LinearLayout ll_username,ll_sex;
    private EditText et_phone;
    /**
     * Code sent as the request's game name; only MoneyPrompt assigns it, in the same handler that
     * writes the matching amount into et_money.
     */
    String gameNum;
    /**
     * Not editable: it is a TextView whose text is the chosen amount in coins, later parsed with
     * Integer.parseInt by onClick, handlerMessage and getUserTopUpPhoneMoney.
     */
    TextView et_money;
    private TextView tvMC1,tvMC2;
    private Button tvSubmit;
    private UserApiManager manager;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The manager gets the activity's handler so it can post its replies back, and
        // handlerMessage reads them; it is created before the layout is inflated.
        manager = new UserApiManager(handler);
        setContentView(R.layout.qb_layout);
        application.finishedActivities.add(this);
        setControl();
    }
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Refreshes the number from application.emptyText each time the screen returns to the
        // foreground, so a value stored elsewhere in the meantime shows up.
        if(et_phone != null){
            et_phone.setText(application.emptyText);
        }
      
  }

    public void setControl() {
        // Supplies the "blow_title" and "cash_icon" sizes used further down for the header strip
        // and icon.
        Map<String, Integer> map = LayoutScaler.getBlowIconSizes(screenWidth);
        Top_layout = (RelativeLayout) findViewById(R.id.Top_layout);
        Map<String, Integer> map2 = LayoutScaler.getNoviceTaskSizes(screenWidth);
        Top_layout.getLayoutParams().height = map2.get("title_height");
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("Q币充值");
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the entries in fontsize are pixel sizes stored
        // as strings and parsed here.
        title_text.setTextSize(0, Integer.parseInt(fontsize.get("title_font_size")));
        back = (ImageView) findViewById(R.id.back);
        ll_username = (LinearLayout) findViewById(R.id.ll_username);
        ll_sex = (LinearLayout) findViewById(R.id.ll_sex);
        tvMC1 = (TextView) findViewById(R.id.tv_buchangway1);
        tvMC2 = (TextView) findViewById(R.id.tv_buchangway2);
        tvMC1.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
        tvMC2.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
        
        // Same lookup as map2; its "title_height" sets the two row heights and makes the back
        // button a square of that size.
        Map<String, Integer> map3 = LayoutScaler.getNoviceTaskSizes(screenWidth);
        ll_username.getLayoutParams().height = map3.get("title_height");
        ll_sex.getLayoutParams().height = map3.get("title_height");
        
        back.getLayoutParams().width = map3.get("title_height");
        back.getLayoutParams().height = map3.get("title_height");
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        View headView = findViewById(R.id.cash_title_layout);
        headView.getLayoutParams().width = screenWidth;
        headView.getLayoutParams().height = map.get("blow_title");
        
        ImageView ivCashIcon = (ImageView) findViewById(R.id.iv_cash_icon);
        ivCashIcon.getLayoutParams().height = map.get("cash_icon");
        ivCashIcon.getLayoutParams().width = map.get("cash_icon");
        
        et_phone = (EditText)findViewById(R.id.et_phone);
        et_phone.requestFocus(View.FOCUS_RIGHT);
        et_money = (TextView) findViewById(R.id.et_money);
        et_money.setOnClickListener(this);
        tvSubmit = (Button)findViewById(R.id.btn_submit);
        tvSubmit.setOnClickListener(this);
        et_phone.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
        et_money.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
        tvSubmit.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
        
        // The submit button takes its height from a different size table than the rows above.
        tvSubmit.getLayoutParams().height = LayoutScaler.getTitleSizes(screenWidth).get("title_height");
        
        tvMoney = (TextView) findViewById(R.id.tv_cashmoney);
        // Shows the raw stored balance, in balance units rather than coins.
        tvMoney.setText(application.cacheDirName);
        if(!application.emptyText.equals("") && application.emptyText != null){
            et_phone.setText(application.emptyText);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.et_money:
            MoneyPrompt();
            break;
        case R.id.btn_submit:
            // A blank number stops the submission before the amount is looked at.
            if(et_phone.getText().toString().trim().length() == 0){
                Toast.makeText(getApplicationContext(), "您的QQ号码输入有误，请重新输入。", Toast.LENGTH_SHORT).show();
            }else if(et_money.getText().toString().trim().length() >= 1 && !et_money.getText().toString().trim().equals("请选择您的充值金额")){
                // The amount must be a positive multiple of 10; every option MoneyPrompt offers
                // passes this test.
                if(Integer.parseInt(et_money.getText().toString().trim())%10 == 0 && Integer.parseInt(et_money.getText().toString().trim()) > 0 ){
                    // Coins cost 100 balance units each: with a balance of "2500", an amount of 20
                    // needs 2000 ≤ 2500 and goes on to confirmation, while 30 needs 3000 and is
                    // refused.
                    if(Integer.parseInt(et_money.getText().toString().trim())*100 <= Integer.parseInt(application.cacheDirName)){
                        SurePrompt();
                    }else{
                        Toast.makeText(getApplicationContext(), "您充值金额不足，请您重新输入。", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "充值金额错误，请重新输入。", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(getApplicationContext(), "充值金额错误，请重新输入。", Toast.LENGTH_SHORT).show();
            } 
        break;
        }
    }
    
    public void MoneyPrompt() {
        // The custom layout is installed on the dialog's window after show(), so that it replaces
        // the dialog's default content.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.words_layout, null);
        dialog.getWindow().setContentView(view);
        final TextView view1 = (TextView) view.findViewById(R.id.tv_sure);
        view1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Integer division turns the balance into whole coins: with "1999" this gives 19,
                // so the 10 option is accepted and the higher options show their shortfall toast.
                // Either way the dialog closes.
                if(Integer.parseInt(application.cacheDirName)/100 >= 10){
                    et_money.setText("10");
                    // Each option pairs its fixed amount with its own code, which is later sent as
                    // the game name.
                    gameNum = "220615"; 
                    view1.setBackgroundColor(Color.rgb(255, 218, 158));
                    dialog.dismiss();
                }else{
                    Toast.makeText(context, "您的可用金额不足10QB。", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
                
            }
        });
        final TextView view2 = (TextView) view.findViewById(R.id.tv_cancle);
        view2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                view2.setBackgroundColor(Color.rgb(255, 218, 158));
                // Same pattern as the first option, for 20 coins.
                if(Integer.parseInt(application.cacheDirName)/100 >= 20){
                    et_money.setText("20");
                    gameNum = "220616";
                    dialog.dismiss();
                }else{
                    Toast.makeText(context, "您的可用金额不足20QB。", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        final TextView view3 = (TextView) view.findViewById(R.id.tv_tixian);
        view3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                view3.setBackgroundColor(Color.rgb(255, 218, 158));
                if(Integer.parseInt(application.cacheDirName)/100 >= 30){
                    et_money.setText("30");
                    gameNum = "220617";
                    dialog.dismiss();
                }else{
                    Toast.makeText(context, "您的可用金额不足30QB。", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        final TextView view4 = (TextView) view.findViewById(R.id.tv_jz);
        view4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                view4.setBackgroundColor(Color.rgb(255, 218, 158));
                // Same pattern again, for the 50-coin option.
                if(Integer.parseInt(application.cacheDirName)/100 >= 50){
                    et_money.setText("50");
                    gameNum = "220698";
                    dialog.dismiss();
                }else{
                    Toast.makeText(context, "您的可用金额不足50QB。", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        final TextView view5 = (TextView) view.findViewById(R.id.tv_jbz);
        view5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                view5.setBackgroundColor(Color.rgb(255, 218, 158));
                // Highest option, 100 coins, which needs a balance of at least 10000 units.
                if(Integer.parseInt(application.cacheDirName)/100 >= 100){
                    et_money.setText("100");
                    gameNum = "220699";
                    dialog.dismiss();
                }else{
                    Toast.makeText(context, "您的可用金额不足100QB。", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        // Tapping outside or pressing back closes the dialog and leaves et_money and gameNum as
        // they were.
        dialog.setCancelable(true);
    }
    
    /**
     * Shows the outcome text. State 0 means success: its button opens goldRecordActivity with the
     * action "fromMyAccountFragment2" and closes this screen. Any other state only closes the
     * dialog.
     */
    public void StatePrompt(String str,final int state) {
        final AlertDialog dialog  = new AlertDialog.Builder(this).create();
        dialog.show();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tiptext_layout_send, null);
        dialog.getWindow().setContentView(view);
        TextView textview = (TextView)view.findViewById(R.id.tv_tifnotips);
        textview.setText(str);
        Button btn_sure = (Button)view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Compares with the parsed return code, so only a retCode of "0" leads to the
                // record screen.
                if(state == 0){
                    Intent intent = new Intent(); 
                    intent.setClass(getApplicationContext(), goldRecordActivity.class);
                    intent.setAction("fromMyAccountFragment2");
                    startActivity(intent);
                    dialog.dismiss();
                    finish();
                }else{                 
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(true);
    }
    
    public void SurePrompt() {
        final AlertDialog dialog  = new AlertDialog.Builder(this).create();
        dialog.show();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.hint_layout_sure, null);
        dialog.getWindow().setContentView(view);
        TextView textview = (TextView)view.findViewById(R.id.tv_tifnotips);
        // Built as HTML so that Html.fromHtml can show the amount in orange with line breaks
        // between the two parts.
        String myString = "充值QQ:" + et_phone.getEditableText().toString().trim()
                + "<br/><br/>" + "充值金额:<font color=#FB9A00>" + et_money.getText().toString().trim() + "</font>QB";
        textview.setText(Html.fromHtml(myString));
        final Button btn_sure = (Button)view.findViewById(R.id.btn_sure);
        Button btn_cancle = (Button)view.findViewById(R.id.btn_cancle);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only sends the request; the reply arrives later in handlerMessage, which shows
                // StatePrompt.
                getUserTopUpPhoneMoney(); 
                dialog.dismiss();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancelling sends nothing and keeps the chosen amount for another attempt.
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
    }
    
    /**
     * 状态：  0、成功，提示玩家1到2个工作日到账；并扣减缓存的金额
     *        1、玩家没有金币可以提取=充值失败,请您完成任务获取金币
     *        2、缺少参数=充值失败,请重试
     *        3、提取现金余额金币比例不对=充值失败,请重试
     *        4、提取现金失败=充值失败,请重试
     *        6、老用户充值，必须20以上才能充值
     */
    @Override
    public void handlerMessage(Message msg) {
        // The base class handles the message first, then this screen reacts to its own codes.
        super.handlerMessage(msg);
        switch (msg.what) {
        // For code 2 the payload is read as a String; "999" gives the busy message and any other
        // value the no-more-data message.
        case 2:
            if("999".equals((String)msg.obj)){
                Toast.makeText(getApplicationContext(), "服务器正忙，请稍候重试！", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(getApplicationContext(), "没有更多数据信息！", Toast.LENGTH_SHORT).show();
            }
            break;
        case 112346:
        	// Code 112346 carries the parsed reply of the top-up request.
        	ParsingLabelContentEntity label = (ParsingLabelContentEntity) msg.obj;
            // With a null or empty return code nothing is shown at all.
            if (label.getRetCode() != null && !label.getRetCode().equals("")) {
                int state = Integer.parseInt(label.getRetCode());
                String message = "";
                switch (state) {
                case 0:
                    message = "提交成功!1到2个工作日到账！";
                    // The balance is updated locally instead of being fetched again: "2500" after
                    // a 20-coin top-up becomes 2500 − 20×100 = "500". The amount is read from
                    // et_money again, so that field must still hold the submitted value when the
                    // reply arrives.
                    application.cacheDirName = String.valueOf(Integer.parseInt(application.cacheDirName) - (Integer.parseInt(et_money.getText().toString().trim()))*100);
                    break;
                case 1:
                    message = "充值失败,您没有金币可以提取,请您完成任务获取金币!";
                    break;
                case 2:
                    message = "充值失败,缺少参数,请重试!";
                    break;
                case 3:
                    message = "充值失败,提取现金余额金币比例不对,请重试!";
                    break;
                case 4:
                    message = "充值失败,提取现金失败,请重试!";
                    break;
                case 6:
                    message = "充值失败,老用户充值必须20元才能充值!";
                    break;
                // Codes with no case of their own, 5 among them, fall back to the generic failure
                // text.
                default:
                    message = "充值失败,请重试!";
                    break;
                }
                // The numeric state is passed on so that StatePrompt can tell success from
                // failure.
                StatePrompt(message,state);
            }
            break;
        }
    }

    /**
     * 提交Q币充值请求
     */
    public void getUserTopUpPhoneMoney() {
        // Fixed value sent with every request from this screen.
        String Vip = "2";
        String gameName = gameNum;
        String gameType = "";
        String uname =  application.getCurrentUser().getUsername();
        // Converts coins to balance units: 50 becomes "5000".
        String money = String.valueOf(Integer.parseInt(et_money.getText().toString().trim())*100);
        String phone = et_money.getText().toString().trim();
        // The account number typed by the user, trimmed.
        String qq = et_phone.getText().toString().trim();
        String qqname = "Q币充值";
        String pwd = application.getCurrentUser().getLoginpwd();
        String deviceNo =  application.getDeviceId2();
        String platform =  application.umengChannel;
        // The empty gameType string is passed for both of the last two arguments.
        manager.submitWithdrawal(uname, money, phone, qq, qqname, pwd, deviceNo, platform, gameName, Vip, gameType, gameType);
    }
    

    
}
