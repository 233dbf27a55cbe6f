/*
 * Shows the detail of one message passed in by the previous screen, in one of two layouts.
 * onCreate reads the message and the intent action before calling initView, because initView uses
 * both to pick a layout and fill it. The user-reply layout shows title, sender, short date and
 * content. The system layout shows title, short date and content with each "-" turned into a line
 * break. The back arrow closes the screen.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.MessageEntity;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.LogUtil;

public class MassageDetailActivity extends MainBaseActivity implements View.OnClickListener {
    /**
     * Message read from the "msg" extra in onCreate; when it is null both branches of initView
     * skip filling the text fields.
     */
    private MessageEntity me = null;
    /**
     * Intent action that selects the mode, compared ignoring case; any value other than the two
     * handled ones leaves both layouts as inflated and the title as 消息.
     */
    private String isfrom = null;
    private TextView msg_title_text, msgdetail_sys_title, systemmsg_date, msgdetail_user_title, msgdetail_usermsg_from,
            msgdetail_user_date, msg_content;

    private void initView() {
        RelativeLayout msg_rl = (RelativeLayout) findViewById(R.id.title_layout);
        // The title bar height comes from LayoutScaler's size map for the current screen width, so
        // it scales with the device.
        msg_rl.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
                (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height")));

        // 返回键
        ImageView title_back_iv = (ImageView) findViewById(R.id.iv_top_back);
        title_back_iv.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
        title_back_iv.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
        title_back_iv.setOnClickListener(this);
        title_back_iv.setVisibility(View.VISIBLE);
        // 消息的标题
        msg_title_text = (TextView) findViewById(R.id.title_text);
        msg_title_text.setText("消息");
        // fontsize holds sizes as strings, parsed here into pixel sizes; every text view on this
        // screen uses title_font_size.
        msg_title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));

        // 系统消息的vaiw
        RelativeLayout bs_msg_rl = (RelativeLayout) findViewById(R.id.bs_msgdetail_rl);
        msgdetail_sys_title = (TextView) findViewById(R.id.msgdetail_sys_title);
        systemmsg_date = (TextView) findViewById(R.id.systemmsg_date);
        msgdetail_sys_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
        systemmsg_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));

        // 用户消息的view
        RelativeLayout bss_msg_rl = (RelativeLayout) findViewById(R.id.bss_msgdetail_rl);
        msgdetail_user_title = (TextView) findViewById(R.id.msgdetail_user_title);
        msgdetail_usermsg_from = (TextView) findViewById(R.id.msgdetail_usermsg_from);
        msgdetail_user_date = (TextView) findViewById(R.id.msgdetail_user_date);
        msg_content = (TextView) findViewById(R.id.bs_and_bss_msg_content_text);
        msgdetail_user_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
        msgdetail_usermsg_from.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
        msgdetail_user_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
        msg_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));

        // The reply view hides the system block and relies on bss_msgdetail_rl being visible as
        // inflated.
        if (null != isfrom && isfrom.equalsIgnoreCase("class_from_userFragment")) {
            bs_msg_rl.setVisibility(View.GONE);
            msg_title_text.setText("我的消息");
            if (null != me) {
                msgdetail_user_title.setText("回复：" + me.getTitle());
                msgdetail_usermsg_from.setText("来自：" + me.getKfname());
                String usermsg_str_date = me.getOptime();
                // Same cut as the system branch: for "yyyy/MM/dd hh:mm" index 5 is the month and
                // the last slash sits at 7, so the end index 10 keeps "MM/dd"; optime needs a
                // slash at or past index 4 for the range to be valid.
                String msgTime = usermsg_str_date.substring(5, usermsg_str_date.lastIndexOf("/") + 3);
                msgdetail_user_date.setText(msgTime);
                msg_content.setText(me.getContents());
            }
        } else if (null != isfrom && isfrom.equalsIgnoreCase("class_from_systemFragment")) {
            bss_msg_rl.setVisibility(View.GONE);
            bs_msg_rl.setVisibility(View.VISIBLE);
            msg_title_text.setText("系统消息");
            if (null != me) {
                msgdetail_sys_title.setText(me.getTitle());
                LogUtil.log("result", "系统消息标题：" + me.getTitle());
                String sysmsg_str_date = me.getOptime();
                // 从"yyyy/MM/dd ..."格式的时间中截出"MM/dd"
                String mTime = sysmsg_str_date.substring(5, sysmsg_str_date.lastIndexOf("/") + 3);
                systemmsg_date.setText(mTime);

                String msgContent = me.getContents();
                // String.split drops trailing empty pieces, so "a-b" gives "a\nb\n", and content
                // of only dashes such as "--" gives an empty array.
                String[] msgStrings = msgContent.split("-");
                StringBuffer sb = new StringBuffer();
                for (String str : msgStrings) {
                    LogUtil.log("result", "系统消息数据：" + str);
                    sb.append(str).append("\n");
                }
                // The buffer is empty only when split returned no pieces, as with content made
                // only of dashes; then the raw content is shown.
                if (sb.length() > 0) {
                    msg_content.setText(sb.toString());
                } else {
                    msg_content.setText(msgContent);
                }

            }

        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_top_back:
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.massage_detail_layout);
        // 获取上一个界面传值的信息
        Intent intent = getIntent();
        // Both fields must be set before initView, which reads them to choose and fill the layout.
        me = (MessageEntity) intent.getSerializableExtra("msg");
        isfrom = intent.getAction();
        initView();
    }

}
