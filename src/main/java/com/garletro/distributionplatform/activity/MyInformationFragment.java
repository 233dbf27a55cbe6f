/*
 * Profile settings page: it inflates the user-info layout, sizes rows and inputs from LayoutScaler
 * values and the inherited fontsize map, then fills gender, age, area and sometimes account fields
 * from the application's current user. Behaviour splits on whether the stored user's username
 * equals application.getCurrentUsername(). That test decides which controls show, whether a
 * confirmation dialog comes before submission, and whether the host activity is finished
 * afterwards. Taps update the shared sex field or open the zone picker, whose answer returns
 * through onActivityResult. On a success reply, handlerMessage rebuilds the User, installs it in
 * the application, saves an encrypted copy to disk and calls the registered listener.
 */
package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.binding.UserInfoSubmitter;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.util.VersionUtil;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.PasswordEncoder;
import com.garletro.distributionplatform.util.StorageConfig;

/**
 * 我的资料_个人信息的设置首页
 */
public class MyInformationFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Gender code sent to the server and parsed with Integer.parseInt on success: "1" is male, "0"
     * is female. It starts at "1", is set from the stored user in setviewdata, and changes when a
     * gender icon is tapped.
     */
    private String sex = "1";
    // 显示我的信息的控件
    private RelativeLayout RelativeView1, RelativeView2, // 显示帐号信息
            rlyInfo1, // 号码
            rlyInfo2, // 密码
            rl_sex, // 性别
            rl_age, // 年龄
            rl_zone; // 地区

    /**
     * tvInSubmit starts the submit flow. tvResetPWD opens ResetPasswordActivity and is hidden when
     * the stored username equals getCurrentUsername().
     */
    private TextView tvInSubmit, tvResetPWD;// 设置好了并提交

    private EditText ret_username; // 帐号

    /**
     * Package-private so MyInformationFragment$myOnFocusChangeListener can read its length. When
     * the stored username differs from getCurrentUsername(), setviewdata fills this field with the
     * stored login password and disables it.
     */
    EditText ret_pwd;

    private TextView tvUserName, tvUserPWD, // 帐号,密码
            tv_sex, tv_age, // 性别,年龄
            tv_zone;// 地区
    private EditText et_age;

    // 性别
    private TextView tvMan, tvWoMan;
    /**
     * Gender icons: a tap sets sex and swaps the drawables of both icons.
     */
    private ImageView man, women;

    private LinearLayout layInfo1;

    /**
     * Created in onActivityCreated with the inherited handler, so it must exist before any submit
     * tap.
     */
    private UserInfoSubmitter manager;

    private LinearLayout layInfo2,
            info_yanzhengma_lay;
    /**
     * Inputs of the phone verification section, sized in iniotherView. info_number1 must hold 11
     * characters before a code countdown starts.
     */
    private EditText etCheck, etPwd, etPwdCheck, info_number1;// 输入框
    private TextView tvView12,
            tvInfoPrompt1, // 提示
            tvSui, tvView2Submit;
    /**
     * Package-private so the focus listener can write the length hint into it.
     */
    TextView tvInfoPrompt2; // 提示

    /**
     * Package-private. Its label and enabled state are rewritten by viewHandler while the
     * countdown started in onClick runs.
     */
    Button btCheck;// 获取验证码
    private TextView tvBrandOld; // 查看老用户名

    /**
     * Shows the area. Tapping it opens ZoneActivity, and the chosen name comes back through
     * onActivityResult.
     */
    private TextView et_zone;
    private View my_information;

    /**
     * Only inflates and wires views. Data is filled later in onActivityCreated via setviewdata,
     * which needs the views found here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        my_information = inflater.inflate(R.layout.activity_user_info, null);
        iniotherView();
        return my_information;
    }

    /**
     * 初始其他控件
     */
    private void iniotherView() {
        RelativeView1 = (RelativeLayout) my_information.findViewById(R.id.RelativeView1);
        RelativeView2 = (RelativeLayout) my_information.findViewById(R.id.RelativeView2);
        if (application.getCurrentUser().getPhonenumber() != null && application.getCurrentUser().getPhonenumber().length() != 0) {
            RelativeView1.setVisibility(View.VISIBLE);
            RelativeView2.setVisibility(View.GONE);
        } else {
            RelativeView1.setVisibility(View.VISIBLE);
            RelativeView2.setVisibility(View.GONE);
        }
        // 设置好了并提交
        tvInSubmit = (TextView) my_information.findViewById(R.id.tvInSubmit);
        tvInSubmit.setOnClickListener(this);
        // 重设密码
        tvResetPWD = (TextView) my_information.findViewById(R.id.tvResetPWD);
        tvResetPWD.setOnClickListener(this);

        // 帐号
        ret_username = (EditText) my_information.findViewById(R.id.ret_username);
        // 密码
        ret_pwd = (EditText) my_information.findViewById(R.id.ret_pwd);
        // The hint check runs on every focus change of the password field, both when it gains
        // focus and when it loses it.
        ret_pwd.setOnFocusChangeListener(new MyInformationFragment$myOnFocusChangeListener(this));

        tvUserName = (TextView) my_information.findViewById(R.id.tvUserName);
        tvUserPWD = (TextView) my_information.findViewById(R.id.tvUserPWD);
        tv_sex = (TextView) my_information.findViewById(R.id.tv_sex);
        tv_age = (TextView) my_information.findViewById(R.id.tv_age);
        tv_zone = (TextView) my_information.findViewById(R.id.tv_zone);
        et_age = (EditText) my_information.findViewById(R.id.et_age);
        // 性别
        tvMan = (TextView) my_information.findViewById(R.id.tvMan);
        tvWoMan = (TextView) my_information.findViewById(R.id.tvWoMan);
        tvSui = (TextView) my_information.findViewById(R.id.tvSui);
        // Age is filled here from the current user. setviewdata never touches this field.
        et_age.setText(String.valueOf(application.getCurrentUser().getAge()));
        man = (ImageView) my_information.findViewById(R.id.man);
        man.setOnClickListener(this);
        women = (ImageView) my_information.findViewById(R.id.women);
        women.setOnClickListener(this);

        et_zone = (TextView) my_information.findViewById(R.id.et_zone);
        et_zone.setOnClickListener(this);

        rlyInfo1 = (RelativeLayout) my_information.findViewById(R.id.rlyInfo1);
        rlyInfo2 = (RelativeLayout) my_information.findViewById(R.id.rlyInfo2);
        rl_sex = (RelativeLayout) my_information.findViewById(R.id.rl_sex);
        rl_age = (RelativeLayout) my_information.findViewById(R.id.rl_age);
        rl_zone = (RelativeLayout) my_information.findViewById(R.id.rl_zone);

        tvInfoPrompt1 = (TextView) my_information.findViewById(R.id.tvInfoPrompt1);

        layInfo1 = (LinearLayout) my_information.findViewById(R.id.layInfo1);

        info_yanzhengma_lay = (LinearLayout) my_information.findViewById(R.id.info_yanzhengma_lay);
        // getInfoSizes returns a map keyed by name. Each value is cast to Integer and unboxed into
        // an int pixel dimension, so a missing key throws NullPointerException here. Every size
        // depends only on the inherited screenWidth.
        info_yanzhengma_lay.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_view2");

        btCheck = (Button) my_information.findViewById(R.id.btCheck);
        btCheck.setOnClickListener(this);
        btCheck.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_view2");
        info_number1 = (EditText) my_information.findViewById(R.id.info_number1);
        info_number1.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_view2");
        etCheck = (EditText) my_information.findViewById(R.id.etCheck);
        etCheck.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_view2");
        etCheck.getLayoutParams().width = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_w");
        etPwd = (EditText) my_information.findViewById(R.id.etPwd);
        etPwd.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_view2");
        etPwdCheck = (EditText) my_information.findViewById(R.id.etPwdCheck);
        etPwdCheck.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_view2");
        tvView2Submit = (TextView) my_information.findViewById(R.id.tvView2Submit);
        tvView2Submit.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_view2");
        tvView2Submit.setOnClickListener(this);
        tvBrandOld = (TextView) my_information.findViewById(R.id.tvBrandOld);
        tvBrandOld.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_view2");
        // fontsize values are strings parsed to int and applied as raw pixels (COMPLEX_UNIT_PX),
        // so a non-numeric entry throws NumberFormatException while the view is being built.
        tvBrandOld.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        tvBrandOld.setOnClickListener(this);

        tvView2Submit.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        info_number1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        etCheck.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        etPwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        etPwdCheck.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        btCheck.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        btCheck.getLayoutParams().width = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_w2");
        layInfo2 = (LinearLayout) my_information.findViewById(R.id.layInfo2);
        layInfo2.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_lay1");
        tvView12 = (TextView) my_information.findViewById(R.id.tvView12);
        tvView12.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));

        // The rows and both action buttons share the h_info_rly1 height, whatever the screen
        // width.
        rlyInfo1.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_rly1");
        rlyInfo2.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_rly1");
        rl_age.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_rly1");
        rl_sex.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_rly1");
        rl_zone.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_rly1");
        tvInSubmit.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_rly1");
        tvResetPWD.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_rly1");
        layInfo1.getLayoutParams().height = (Integer) LayoutScaler.getInfoSizes(screenWidth).get("h_info_lay1");
        ret_username.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        ret_pwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        et_zone.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        et_age.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        tvInfoPrompt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        tvWoMan.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        tvMan.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        tvUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        tvUserPWD.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        tv_sex.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        tv_age.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        tv_zone.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        et_age.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
        tvSui.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));

    }

    /**
     * Countdown state shared between the UI thread (onClick, viewHandler) and the timer thread. 0
     * means idle and enables the code button; any other value means a countdown is running.
     */
    int time = 0;

    /**
     * Starts a background thread that ticks once per second while time is non-zero and posts each
     * tick to viewHandler. Trace: onClick raises time from 0 to 1. The first tick makes it 2, so
     * the button reads 58. Each second adds one, down to a reading of 2 at time 58. On the next
     * tick time reaches 59 and is reset to 0, so the handler restores the label and enables the
     * button, and the loop ends after its sleep.
     */
    private void setTimer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (time != 0) {
                    time++;
                    if (time == 59)
                        time = 0;
                    // The message's what is set to time, but handleMessage reads the field time,
                    // not msg.what.
                    viewHandler.sendEmptyMessage(time);
                    try {
                        // The sleep sets the one-second tick. An interrupt is only printed, and
                        // the loop carries on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Bound to the Looper of the thread that constructs the fragment, so the label and enabled
     * changes run there and not on the timer thread. Example: time 10 shows "50" and disables the
     * button; time 0 restores the original label.
     */
    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (time != 0) {
                btCheck.setText((60 - time) + "");
                btCheck.setEnabled(false);
            } else {
                btCheck.setText("获取验证码");
                btCheck.setEnabled(true);
            }
        }

        ;

    };

    /**
     * Fills fields from the application's current user. When the stored username differs from
     * getCurrentUsername(), the account and password fields are filled and locked; otherwise they
     * keep their inflated state so they can be typed into.
     */
    private void setviewdata() {
        if (application.getCurrentUser().getUsername().equals(application.getCurrentUsername())) {
        } else {
            ret_username.setText(application.getCurrentUser().getUsername());
            ret_pwd.setText(application.getCurrentUser().getLoginpwd());
            ret_username.setEnabled(false);
            ret_pwd.setEnabled(false);
        }
        // Any value other than "1" selects female and sets sex to "0".
        if ("1".equals(String.valueOf(application.getCurrentUser().getSex()))) {
            // In both branches, here and in onClick, the selected icon gets userinfo_boy and the
            // other gets userinfo_girl, so those drawables mark selection rather than gender.
            man.setBackgroundResource(R.drawable.userinfo_boy);
            women.setBackgroundResource(R.drawable.userinfo_girl);
            sex = "1";
        } else {
            women.setBackgroundResource(R.drawable.userinfo_boy);
            man.setBackgroundResource(R.drawable.userinfo_girl);
            sex = "0";
        }
        et_zone.setText(application.getCurrentUser().getArea());
    }

    /**
     * Order matters. manager needs the inherited handler, application is re-read from the host
     * activity, mode-specific visibility is set, and setviewdata runs last because it needs the
     * views found in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        manager = new UserInfoSubmitter(handler);
        application = (DistributionPlatformApplication) getActivity().getApplication();
        // When the stored username equals getCurrentUsername(), submit and the old-account link
        // show and reset-password hides. Otherwise layInfo1, rlyInfo2 and the link are hidden, and
        // the other controls keep their XML visibility.
        if (application.getCurrentUser().getUsername().equals(application.getCurrentUsername())) {
            tvInSubmit.setVisibility(View.VISIBLE);
            tvResetPWD.setVisibility(View.GONE);
            tvBrandOld.setVisibility(View.VISIBLE);
        } else {
            layInfo1.setVisibility(View.GONE);
            rlyInfo2.setVisibility(View.GONE);
            tvBrandOld.setVisibility(View.GONE);
        }
        setviewdata();
    }

    /**
     * Switches on resultCode only, so any OK result is read, not just request code 1 from the zone
     * picker. On RESULT_OK, data must be non-null or getExtras throws.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            // 如果直接从地区页面返回，显示地区名称
            case Activity.RESULT_OK:
                Bundle bunde = data.getExtras();
                if (bunde != null) {
                    et_zone.setText(bunde.getString("zone"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.man:// 男
                man.setBackgroundResource(R.drawable.userinfo_boy);
                women.setBackgroundResource(R.drawable.userinfo_girl);
                sex = "1";
                break;
            case R.id.women:// 女
                women.setBackgroundResource(R.drawable.userinfo_boy);
                man.setBackgroundResource(R.drawable.userinfo_girl);
                sex = "0";
                break;
            case R.id.et_zone:
                // Request code 1. The returned "zone" extra is applied in onActivityResult.
                Intent setarea = new Intent(getActivity(), ZoneActivity.class);
                startActivityForResult(setarea, 1);
                break;

            case R.id.tvBrandOld:
                // 切换到老用户名界面
                startActivity(new Intent(getActivity(), BrandOldAccountActivity.class));
                break;

            case R.id.tvInSubmit:// 设置好了并提交
                // Both modes need exactly 11 characters in ret_username, and only the length is
                // checked: "12345678901" passes, while "1234567890" (10 characters) gets the
                // toast. When the usernames differ the submit is immediate; otherwise a dialog
                // first warns that the name cannot change later.
                if (!application.getCurrentUser().getUsername().equals(application.getCurrentUsername())) {
                    if (!ret_username.getText().toString().equals("") && ret_username.getText().toString() != null
                            && ret_username.getText().length() == 11) {
                        submitUserInfoNewTask();
                    } else {
                        Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!ret_username.getText().toString().equals("") && ret_username.getText().toString() != null
                            && ret_username.getText().length() == 11) {
                        showSureUpdataUserName();

                    } else {
                        Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.tvResetPWD:// 重设密码
                startActivity(new Intent(getActivity(), ResetPasswordActivity.class));
                break;
            // 获取验证码
            case R.id.btCheck:
                // Only the length of info_number1 is checked. Raising time from 0 to 1 is what
                // lets the timer loop run, and the first tick disables the button.
                if (info_number1.getText().length() == 11) {
                    time++;
                    setTimer();
                } else {
                    Toast.makeText(getActivity(), "您输入的手机号码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
                    info_number1.requestFocus();
                }
                break;
        }
    }

    /**
     * 提交用户信息(新流程)
     */
    final void submitUserInfoNewTask() {
        // Sends, in order: the stored username, the trimmed account field, the password field run
        // through PasswordEncoder.encode, the sex code, the age and area text,
        // getCurrentUsername() and an empty string. Nothing is read back here; manager was given
        // the inherited handler in onActivityCreated.
        manager.submitUserInfo(application.getCurrentUser().getUsername(), ret_username.getText().toString().trim(), // 新密码
                PasswordEncoder.encode(ret_pwd.getText().toString().trim()), sex, et_age.getText().toString().trim(),
                et_zone.getText().toString().trim(), application.getCurrentUsername(), "");
    }

    /**
     * Messages arriving after the fragment has left its activity are dropped by the getActivity()
     * check, because the branches below need the activity for toasts and finish().
     */
    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        if (getActivity() != null) {
            switch (msg.what) {
                // Only what == 37 is handled. Its obj goes to ReplyUtil.code, whose result must
                // parse as an int, and codes outside 0 to 4 fall through with no effect.
                case 37:
                    switch (Integer.parseInt(ReplyUtil.code(msg.obj))) {
                        // 完善资料成功
                        case 0:
                            Toast.makeText(getActivity(), "用户完善资料成功！", Toast.LENGTH_SHORT).show();

                            // Success splits on the same username test used elsewhere. When the
                            // names match, the rebuilt user is saved and the host activity is
                            // finished; otherwise the same save happens and the page stays open.
                            // Both paths end by calling the listener.
                            if (application.getCurrentUser().getUsername().equals(application.getCurrentUsername())) {
                                ret_username.setEnabled(false);

                                // Two copies are built. user is kept in memory in plain form.
                                // encryptuser is written to disk, with username, password and
                                // phone number passed through VersionUtil.
                                User user = new User();
                                User encryptuser = new User();
                                user.setUsername(ret_username.getText().toString().trim());
                                // False here, because the outer check just passed and nothing in
                                // between changes either name, so the typed password is encoded
                                // and stored.
                                if (!application.getCurrentUser().getUsername().equals(application.getCurrentUsername())) {
                                    user.setLoginpwd(application.getCurrentUser().getLoginpwd());
                                    encryptuser.setLoginpwd(VersionUtil.encrypt(application.getCurrentUser().getLoginpwd()));
                                } else {
                                    user.setLoginpwd(PasswordEncoder.encode(ret_pwd.getText().toString().trim()));
                                    encryptuser.setLoginpwd(VersionUtil.encrypt(PasswordEncoder.encode(ret_pwd.getText()
                                            .toString().trim())));
                                }

                                // trim never returns null, so only the length test matters. An
                                // empty field stores "20". parseInt followed by valueOf normalises
                                // the digits: " 025 " becomes "25", and non-numeric text throws
                                // NumberFormatException.
                                if (et_age.getText().toString().trim() != null && et_age.getText().toString().trim().length() != 0) {
                                    user.setAge(String.valueOf(Integer.parseInt(et_age.getText().toString().trim())));
                                } else {
                                    user.setAge(String.valueOf(Integer.parseInt("20")));
                                }

                                // The round trip through parseInt keeps "1" or "0" unchanged.
                                user.setSex(String.valueOf(Integer.parseInt(sex)));
                                user.setId(application.getCurrentUser().getId());
                                user.setArea(et_zone.getText().toString().trim());
                                user.setIsneworold(application.getCurrentUser().getIsneworold());
                                user.setIsneworold2(application.getCurrentUser().getIsneworold2());
                                user.setPhonenumber(application.getCurrentUser().getPhonenumber());
                                user.setUserLevel(application.getCurrentUser().getUserLevel());
                                // Once this line runs, application.getCurrentUser() returns the new
                                // object. The later reads of id, flags, phone and level still
                                // match, because they were copied into it above.
                                application.setUser(user);

                                // Unlike the username, password and phone, the age, sex, id,
                                // flags, area and level of encryptuser are stored plain.
                                encryptuser.setUsername(VersionUtil.encrypt(ret_username.getText().toString().trim()));

                                if (et_age.getText().toString().trim() != null && et_age.getText().toString().trim().length() != 0) {
                                    encryptuser.setAge(String.valueOf(Integer.parseInt(et_age.getText().toString().trim())));
                                } else {
                                    encryptuser.setAge(String.valueOf(Integer.parseInt("20")));
                                }

                                encryptuser.setSex(String.valueOf(Integer.parseInt(sex)));
                                encryptuser.setId(application.getCurrentUser().getId());
                                encryptuser.setIsneworold(application.getCurrentUser().getIsneworold());
                                encryptuser.setIsneworold2(application.getCurrentUser().getIsneworold2());
                                encryptuser.setArea(et_zone.getText().toString().trim());
                                encryptuser.setPhonenumber(VersionUtil.encrypt(application.getCurrentUser().getPhonenumber()));
                                encryptuser.setUserLevel(application.getCurrentUser().getUserLevel());

                                // 保存修改之后的用户信息
                                ObjectFile.save(encryptuser, StorageConfig.basePath + "user");
                                // finish() does not stop this method, so the listener call at the
                                // end of the success case still runs afterwards.
                                getActivity().finish();
                            } else {
                                // Other mode: the same two copies are built, but the activity is
                                // left open.
                                ret_username.setEnabled(false);
                                User user = new User();
                                User encryptuser = new User();
                                user.setUsername(ret_username.getText().toString().trim());
                                // True here, because the outer test failed, so the stored login
                                // password is kept and ret_pwd is not re-encoded.
                                if (!application.getCurrentUser().getUsername().equals(application.getCurrentUsername())) {
                                    user.setLoginpwd(application.getCurrentUser().getLoginpwd());
                                    encryptuser.setLoginpwd(VersionUtil.encrypt(application.getCurrentUser().getLoginpwd()));
                                } else {
                                    user.setLoginpwd(PasswordEncoder.encode(ret_pwd.getText().toString().trim()));
                                    encryptuser.setLoginpwd(VersionUtil.encrypt(PasswordEncoder.encode(ret_pwd.getText()
                                            .toString().trim())));
                                }
                                // An empty age field falls back to 20, as in the branch above.
                                user.setAge(String.valueOf(Integer.parseInt(et_age.getText().toString().trim().length() != 0 ? et_age.getText().toString().trim() : "20")));
                                user.setSex(String.valueOf(Integer.parseInt(sex)));
                                user.setId(application.getCurrentUser().getId());
                                user.setArea(et_zone.getText().toString().trim());
                                user.setIsneworold(application.getCurrentUser().getIsneworold());
                                user.setIsneworold2(application.getCurrentUser().getIsneworold2());
                                user.setPhonenumber(application.getCurrentUser().getPhonenumber());
                                user.setUserLevel(application.getCurrentUser().getUserLevel());
                                // From here on, getCurrentUser() returns this object, so the reads
                                // below copy values it already holds.
                                application.setUser(user);

                                encryptuser.setUsername(VersionUtil.encrypt(ret_username.getText().toString().trim()));
                                encryptuser.setAge(String.valueOf(Integer.parseInt(et_age.getText().toString().trim().length() != 0 ? et_age.getText().toString().trim() : "20")));
                                encryptuser.setSex(String.valueOf(Integer.parseInt(sex)));
                                encryptuser.setId(application.getCurrentUser().getId());
                                encryptuser.setIsneworold(application.getCurrentUser().getIsneworold());
                                encryptuser.setIsneworold2(application.getCurrentUser().getIsneworold2());
                                encryptuser.setArea(et_zone.getText().toString().trim());
                                // In both copies the phone number comes from the stored user,
                                // never from an input field.
                                encryptuser.setPhonenumber(VersionUtil.encrypt(application.getCurrentUser().getPhonenumber()));
                                encryptuser.setUserLevel(application.getCurrentUser().getUserLevel());
                                // 保存修改之后的用户信息
                                ObjectFile.save(encryptuser, StorageConfig.basePath + "user");
                            }
                            // Runs in both success modes. The listener must have been registered
                            // through setToaccountaageLinsener before a success reply arrives, or
                            // this throws NullPointerException.
                            toaccountaageLinsener.turnto(true);
                            break;
                        // 缺少参数
                        case 1:
                            Toast.makeText(getActivity(), "缺少参数！", Toast.LENGTH_SHORT).show();
                            break;
                        // 提交失败
                        case 2:
                            Toast.makeText(getActivity(), "提交失败！请重试！", Toast.LENGTH_SHORT).show();
                            break;
                        // 手机号码已存在
                        case 3:
                            // Only makes the account field focusable. It neither requests focus
                            // nor re-enables the field.
                            ret_username.setFocusable(true);
                            Toast.makeText(getActivity(), "号码已被占用，您可以在【充值账号】中通过设置安全手机找回!", Toast.LENGTH_SHORT).show();
                            break;
                        // 用户名和串码不一致
                        case 4:
                            Toast.makeText(getActivity(), "老用户名和串码不对！", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Set by the host through setToaccountaageLinsener, and null until then.
     */
    private MyInformationFragment$toAccountPageLinsener toaccountaageLinsener;

    public void setToaccountaageLinsener(MyInformationFragment$toAccountPageLinsener toaccountaageLinsener) {
        this.toaccountaageLinsener = toaccountaageLinsener;
    }
    
    /**
     * 展示弹出框
     */
    public void showSureUpdataUserName() {
        // show() comes before setContentView because AlertDialog builds its own content when first
        // shown; setting the custom layout afterwards replaces that content.
        final AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
        alert.show();
        View dialogView = ((LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_sure_updata_username, null); // 获取自定义布局
        Window window = alert.getWindow();
        window.setContentView(dialogView);
        TextView tvName = (TextView) dialogView.findViewById(R.id.tvName);
        // Echoes the trimmed account text that submitUserInfoNewTask will send.
        tvName.setText("用户名：" + ret_username.getText().toString().trim() + "\n" + "提交后用户名不允许再修改");
        Button btnOK = (Button) dialogView.findViewById(R.id.btnSure);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                // Only the confirm button submits. Cancel, or the back key allowed by
                // setCancelable(true), just closes the dialog.
                submitUserInfoNewTask();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.setCancelable(true);

    }
}
