/*
 * Shows a static prompt screen of five text views. Each one is sized to the "menu_font_size" entry
 * from LayoutScaler.getFontSizes, in raw pixels (unit 0). onCreate sets the layout, registers the
 * activity in the application's finishedActivities list and then applies the sizes. Pause and
 * resume are reported to the analytics agent.
 */
package com.garletro.distributionplatform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

public class SimPromptActivity extends MainBaseActivity implements
        View.OnClickListener {

    private TextView tvPrompt1, tvPrompt2, tvPrompt3, tvPrompt4, tvPrompt5;

    /**
     * Must run after setContentView, because it looks up the text views in the inflated layout.
     * The font table is fetched again for each view and its string value parsed as an integer.
     */
    private void setControl() {
        tvPrompt1 = (TextView) findViewById(R.id.sim_prompt_tv1);
        tvPrompt1.setTextSize(
                0,
                Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
                        "menu_font_size")));

        tvPrompt2 = (TextView) findViewById(R.id.sim_prompt_tv2);
        tvPrompt2.setTextSize(
                0,
                Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
                        "menu_font_size")));

        tvPrompt3 = (TextView) findViewById(R.id.sim_prompt_tv3);
        tvPrompt3.setTextSize(
                0,
                Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
                        "menu_font_size")));

        tvPrompt4 = (TextView) findViewById(R.id.sim_prompt_tv4);
        tvPrompt4.setTextSize(
                0,
                Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
                        "menu_font_size")));

        tvPrompt5 = (TextView) findViewById(R.id.sim_prompt_tv5);
        tvPrompt5.setTextSize(
                0,
                Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
                        "menu_font_size")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_prompt);
        // Adds this activity to the shared finishedActivities list held by the application object.
        application.finishedActivities.add(this);
        setControl();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume calls are paired with the matching lifecycle callbacks.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
