/*
 * Shows a fixed safety topic screen. initView runs from onCreate after the layout is set. It sizes
 * the title bar from tables that depend on width, applies pixel font sizes to the text views, and
 * makes the back icon and one row clickable. onClick first passes the click to MainBaseActivity's
 * onClick. It then closes the screen for the back icon, or opens ProductDetailActivity with fixed
 * product extras for that row.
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
import com.garletro.distributionplatform.util.LayoutScaler;

public class SafeHelperActivity extends MainBaseActivity {
	private RelativeLayout Top_layout;
	private ImageView back;
	private TextView title_logo_text;


	private void initView()
	{
		Top_layout = (RelativeLayout) findViewById(R.id.top_layout);
		// The bar height comes from the home table, while the back icon uses the novice-task
		// table, both under the key title_height. They are separate tables, so changing one does
		// not resize the other.
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler.getHomeLayoutSizes(screenWidth).get("title_height");
		back = (ImageView) findViewById(R.id.back);
		back.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
		back.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);
		// setOnClickListener(this) compiles only because MainBaseActivity supplies the
		// OnClickListener whose onClick this class overrides.
		back.setOnClickListener(this);
		
		title_logo_text = (TextView) findViewById(R.id.title_logo_text);
		// fontsize is an inherited map of sizes stored as strings. Each is parsed to int and
		// applied as raw pixels, so a missing key or a non-numeric entry throws
		// NumberFormatException.
		title_logo_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
		title_logo_text.setText("防扣费安全专题");
		
		((TextView) findViewById(R.id.norton_tv_top1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		((TextView) findViewById(R.id.norton_tv_bottom1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		((TextView) findViewById(R.id.norton_tv_number1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		((TextView) findViewById(R.id.norton_tv_top2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		((TextView) findViewById(R.id.norton_tv_bottom2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		((TextView) findViewById(R.id.norton_tv_number2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		((TextView) findViewById(R.id.norton_tv_top3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		((TextView) findViewById(R.id.norton_tv_bottom3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		((TextView) findViewById(R.id.norton_tv_number3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		
		((LinearLayout) findViewById(R.id.safe_lin1)).setOnClickListener(this);
		
		((TextView) findViewById(R.id.cmb_recommend_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		((TextView) findViewById(R.id.cmb_recommend_text2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		((TextView) findViewById(R.id.cmb_recommend_text3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
	}
	


	@Override
	public void onClick(View v) {
		// The base handler runs first for every click, then this switch handles the two ids it
		// knows; any other id gets nothing more here.
		super.onClick(v);
		Intent intent = null;
		switch(v.getId())
		{
		case R.id.back:finish();
		break;
		case R.id.safe_lin1:
			// All extras are put as String values, including productId and packageSize, so the
			// receiving screen has to read them as strings.
			intent= new Intent();
			intent.setClass(SafeHelperActivity.this, ProductDetailActivity.class);
			intent.putExtra("productId", "967");
			intent.putExtra("productName","LBE安全大师");
			intent.putExtra("packageName","com.lbe.security");
			intent.putExtra("packageSize","7061632");
			startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because its findViewById calls depend on it.
		setContentView(R.layout.safespecialtopic);
		initView();
	}	
}
