/*
 * Shows the charge phone numbers linked to the current user, or a prompt to bind a safe phone
 * number first when the user has none. onActivityCreated builds the SafeNumberManager, lays out
 * the views through setViewConfig and schedules message 100908 one second later, which issues the
 * charge-number query. The reply arrives as message 111; its first record fills the list adapter,
 * the application's charge numbers and the QQ header. The progress bar doubles as a loading flag,
 * because onClick ignores taps while it is visible. onResume queries again once a list has been
 * shown, so the list is refreshed on return.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.CZphoneListAdapter;
import com.garletro.distributionplatform.binding.SafeNumberManager;
import com.garletro.distributionplatform.entity.HomeSquareDataEntity;
import com.garletro.distributionplatform.entity.cz_number;
import com.garletro.distributionplatform.listener.AdvaterDataListener;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CZphoneFragment extends BaseFragment implements OnPageChangeListener, OnClickListener, AdvaterDataListener {
        /**
         * Home-menu size table for this screen width; its menu_height entry sizes the add button
         * whenever it is greyed out.
         */
        private Map<String, Integer> rates;
        private boolean isInit;
        private boolean isTheme = true;
        /**
         * Root view inflated in onCreateView; every lookup in setViewConfig goes through it, so
         * setViewConfig has to run after inflation.
         */
        private View czphone;
        private LinearLayout linear_bind_safe_phone;
        private Button add_new_czphone;
        private ListView lv_czphone;
        private LinearLayout linear_add_czphone;
        private ProgressBar czpb_type;
        /**
         * Replaced by each 111 reply, of which only the first entry is read.
         */
        private List<cz_number> czs;
        private SafeNumberManager bindManager;
        private CZphoneListAdapter adapter;
        private LinearLayout linear_header1;
        private TextView tv_safe_qqnumber;

        private void setViewConfig() {
                rates = LayoutScaler.getHomeMenuSizes(screenWidth);


                linear_bind_safe_phone = (LinearLayout) czphone.findViewById(R.id.linear_bind_safe_phone);

                ImageView img_user = (ImageView) czphone.findViewById(R.id.img_user);

                TextView tv_notice = (TextView) czphone.findViewById(R.id.tv_notice11);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the base class font table's string
                // values are applied as pixel sizes.
                tv_notice.setTextSize(0, Integer.parseInt(fontsize.get("square_blodfont")));

                Button btn_bind_safe_phone = (Button) czphone.findViewById(R.id.btn_bind_safe_phone);


                TextView tv2 = (TextView) czphone.findViewById(R.id.tv12);
                tv2.setTextSize(0, Integer.parseInt(fontsize.get("square_blodfont")));

                TextView tv3 = (TextView) czphone.findViewById(R.id.tv13);
                tv3.setTextSize(0, Integer.parseInt(fontsize.get("square_blodfont")));

                TextView tv4 = (TextView) czphone.findViewById(R.id.tv14);
                tv4.setTextSize(0, Integer.parseInt(fontsize.get("square_blodfont")));

                linear_add_czphone = (LinearLayout) czphone.findViewById(R.id.linear_add_czphone);

                LinearLayout linear_header = (LinearLayout) czphone.findViewById(R.id.linear_header);
                linear_header.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");


                TextView tv1 = (TextView) czphone.findViewById(R.id.tv1);
                tv1.setTextSize(0, Integer.parseInt(fontsize.get("square_blodfont")));

                czpb_type = (ProgressBar) czphone.findViewById(R.id.czpb_type);

                lv_czphone = (ListView) czphone.findViewById(R.id.lv_czphone);

                add_new_czphone = (Button) czphone.findViewById(R.id.add_new_czphone);

                TextView tv_tips = (TextView) czphone.findViewById(R.id.tv_tips);
                tv_tips.setTextSize(0, Integer.parseInt(fontsize.get("square_blodfont")));

                TextView tv11 = (TextView) czphone.findViewById(R.id.tv11);
                tv11.setTextSize(0, Integer.parseInt(fontsize.get("square_blodfont")));

                btn_bind_safe_phone.setOnClickListener(this);
                add_new_czphone.setOnClickListener(this);

                linear_header1 = (LinearLayout) czphone.findViewById(R.id.linear_header1);

                LinearLayout linear_header_1 = (LinearLayout) czphone.findViewById(R.id.linear_header_1);
                linear_header_1.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");

                tv_safe_qqnumber = (TextView) czphone.findViewById(R.id.tv_safe_qqnumber);


                //如果未安全绑定号码，找安全绑定处
                //绑定了或取消了安全绑定，找话费号码将处开始
                if (application.getCurrentUser().getPhonenumber() == null || application.getCurrentUser().getPhonenumber().equals("")) {
                        // No safe number: the bind prompt replaces the number area, and hiding the
                        // progress bar here lets onClick accept the bind tap without waiting for
                        // the query.
                        linear_bind_safe_phone.setVisibility(View.VISIBLE);
                        linear_add_czphone.setVisibility(View.GONE);
                        czpb_type.setVisibility(View.GONE);
                } else {
                        // With a safe number, the progress bar stays visible and blocks taps until
                        // reply 111 hides it.
                        linear_bind_safe_phone.setVisibility(View.GONE);
                        linear_add_czphone.setVisibility(View.VISIBLE);
                }


                // User level 2 may not add charge numbers, so the button is disabled, greyed and
                // resized to the menu height.
                if (application != null && application.getCurrentUser().getUserLevel() != null && application.getCurrentUser().getUserLevel().equals("2")) {
                        Log.i("result", "abcd");
                        add_new_czphone.setEnabled(false);
                        add_new_czphone.setFocusable(false);
                        add_new_czphone.setBackgroundColor(Color.GRAY);
                        add_new_czphone.getLayoutParams().height = rates.get("menu_height");
                }

        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
                super.onActivityCreated(savedInstanceState);
                // Replies to this manager's queries come back through the base handler as message
                // 111.
                bindManager = new SafeNumberManager(handler);
                czs = new ArrayList<cz_number>();

                // Runs here rather than in onCreateView because czphone must already be inflated
                // and the manager created.
                setViewConfig();

                // The first query is deferred by one second through the handler as message 100908
                // instead of being issued directly.
                handler.sendEmptyMessageDelayed(100908, 1000);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                isInit = true;
                // Inflated without a parent, so the root element's layout parameters are not
                // resolved against the container.
                czphone = inflater.inflate(R.layout.layout_fragment_czphone, null);
                return czphone;
        }

        @Override
        public void onResume() {
                super.onResume();
                //列表已加载过时，重新查询结果并刷新页面
                if (adapter != null) {
                        // adapter is set only after a 111 reply, so this query skips the first
                        // resume and refreshes the list on later returns, e.g. after
                        // AddnewCZphoneActivity.
                        bindManager.queryChargeNumbers(application.getCurrentUser().getUsername());
                }
        }


        @Override
        public void handlerMessage(Message msg) {
                super.handlerMessage(msg);
                switch (msg.what) {
                        case 111:
                                // msg.obj is cast unchecked to a list of cz_number. An empty list
                                // only hides the progress bar, so onClick acts on taps.
                                czs = (List<cz_number>) ReplyUtil.list(msg.obj);
                                // On an empty list, only the progress bar is hidden, which leaves
                                // the list empty and the add button as setViewConfig left it.
                                if (czs.size() > 0) {
                                        cz_number cz = czs.get(0);
                                        List<String> czLists = new ArrayList<String>();
                                        // Each of the three number fields is listed only when
                                        // longer than one character. For example, numbers in the
                                        // first two fields and an empty third give a list of two,
                                        // and the add button stays as it was.
                                        if (cz.getPhonenumber().length() > 1) {
                                                czLists.add(cz.getPhonenumber());
                                        }
                                        if (cz.getPhonenumber1().length() > 1) {
                                                czLists.add(cz.getPhonenumber1());
                                        }
                                        if (cz.getPhonenumber2().length() > 1) {
                                                czLists.add(cz.getPhonenumber2());
                                        }

                                        // Any non-empty third field disables adding, even a
                                        // one-character value that was left out of the list above.
                                        if (!cz.getPhonenumber2().equals("")) {
                                                add_new_czphone.setEnabled(false);
                                                add_new_czphone.setFocusable(false);
                                                add_new_czphone.setBackgroundColor(Color.GRAY);
                                                add_new_czphone.getLayoutParams().height = rates.get("menu_height");
                                        }

                                        //判断list中的数量
                                        if (czLists.size() >= 3) {
                                                // Three listed numbers also grey out the add button
                                                // in the same way.
                                                add_new_czphone.setEnabled(false);
                                                add_new_czphone.setFocusable(false);
                                                add_new_czphone.setBackgroundColor(Color.GRAY);
                                                add_new_czphone.getLayoutParams().height = rates.get("menu_height");
                                        }

                                        // getActivity is null once the fragment is detached, so a
                                        // late reply skips the list while the application state
                                        // below is still updated.
                                        if (getActivity() != null) {
                                                // Besides the listed numbers, the adapter gets the
                                                // safe phone number, the application's charge flag
                                                // and the user level.
                                                adapter = new CZphoneListAdapter(getActivity(), czLists, application.getCurrentUser().getPhonenumber(), application.chargeFlag, application.getCurrentUser().getUserLevel());
                                                lv_czphone.setAdapter(adapter);
                                        }

                                        //绑定了qq后自动更新话费号码的显示 未绑定则不显示
                                        if (cz.getQq() != null && !cz.getQq().equals("")) {
                                                // An empty QQ value leaves the header's visibility
                                                // as the layout set it; nothing here hides it again.
                                                application.qqNumber = cz.getQq();
                                                linear_header1.setVisibility(View.VISIBLE);
                                                tv_safe_qqnumber.setText(cz.getQq());
                                        }

                                        // Replaces the application's charge-number list with the
                                        // numbers shown here.
                                        application.setChargeNumbers(czLists);
                                        // Hiding the progress bar is what lets onClick act on
                                        // taps.
                                        czpb_type.setVisibility(View.GONE);
                                } else {
                                        czpb_type.setVisibility(View.GONE);
                                }
                                break;
                        case 100908:
                                // Scheduled by onActivityCreated; the result comes back as message
                                // 111.
                                bindManager.queryChargeNumbers(application.getCurrentUser().getUsername());
                                break;
                }
        }

        @Override
        public void onClick(View v) {
                // Taps are ignored while the progress bar shows, that is, until the number list
                // has loaded.
                if (czpb_type.getVisibility() != View.GONE) {
                        return;
                }
                // The bind button opens BindSafeNumberActivity and the add button opens
                // AddnewCZphoneActivity; any other id does nothing.
                Intent intent = new Intent();
                switch (v.getId()) {
                        case R.id.btn_bind_safe_phone:
                                intent.setClass(getActivity(), BindSafeNumberActivity.class);
                                startActivity(intent);
                                break;
                        case R.id.add_new_czphone:
                                intent.setClass(getActivity(), AddnewCZphoneActivity.class);
                                startActivity(intent);
                                break;
                }
        }

        /**
         * The page-change callbacks and the square-data callback are required by the implemented
         * interfaces and do nothing here.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }

        @Override
        public void Square_AdvaterData(List<HomeSquareDataEntity> SquareListdatas) {
        }

        public interface changepagerInterface {
                public void changepager(int position);
        }

}
