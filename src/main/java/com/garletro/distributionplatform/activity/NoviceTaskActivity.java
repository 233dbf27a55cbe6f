/*
 * Shows a page of newcomer tasks, loads each task's status one after another, and lets the user
 * submit once four of them are done. setView sizes the views from the screen width, then calls
 * getAllData, which posts two trigger messages to the handler. handlerMessage turns each 1010xxx
 * trigger into a UserDataManager request and parses the ParsingLabelContentEntity result messages.
 * Most results queue the next trigger, so the status checks run as a fixed chain that ends at the
 * code-35 result, which is the one that reveals the content. Four boolean fields record finished
 * tasks and gate the submit click. One PopupWindow copies text from one of two views to the
 * clipboard, and copyState picks which view.
 */
package com.garletro.distributionplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.TaskProductAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.manager.UserDataManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.StringUtil;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.LogUtil;
import com.garletro.distributionplatform.weight.UserMainListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人做任务转红包页面
 */
public class NoviceTaskActivity extends MainBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Title bar, sized twice in setView; the second sizing wins.
	 */
	private RelativeLayout Top_layout;
	private ScrollView svNoviceTask;
	private UserMainListView lvNoviceTask;
	/**
	 * Built in setView around the activity's handler; every request method below goes through it.
	 */
	private UserDataManager manager;
	/**
	 * Holds the decoded task products. It is only assigned in the code-47, retCode-1 branch, and
	 * onItemClick indexes into it.
	 */
	private List<TaskProductEntity> pList;
	private TaskProductAdapter taskProductAdapter;
	private TextView tvNoviceTask2, tvNoviceTask7, tvNoviceTask11, tvNoviceTask13, tvNoviceTask21, tvNoviceTask24,
			tvNoviceTask18, tvNoviceTask16, tvNoviceTask9, tvNoviceTask5;
	TextView tvNoviceTask141, tvNoviceTask232;
	private RelativeLayout rlyNoviceTask5, rlyNoviceTask6, rlyNoviceTask7, rlyNoviceTask8, rlyNoviceTask9;
	private LinearLayout layNoviceTask1, layNoviceTask3, layNoviceTask4, layNoviceTask5, layNoviceTask7;
	/**
	 * Completion flags for the four tasks checked before submitting. Only the parse branches set
	 * them, and only ever to true, so within one activity instance a finished task stays finished
	 * even after a refresh.
	 */
	private boolean bSignState = false, bAppSignState = false, bUserInfoState = false, bWXState = false;
	private ImageView ivNoivceTask1, ivNoivceTask2, ivNoivceTask3, ivNoivceTask4, ivNoivceTask5;
	private TextView tvNoviceTask14, tvNoviceTask22;
	private View vNoviceTask1, vNoviceTask2, vNoviceTask3, vNoviceTask4, vNoviceTask5;
	private Button get_help, get_help4;
	TextView tv_reload;
	RelativeLayout rel_content;
	LinearLayout linear_error;
	ProgressBar progressBar;
	Button imgbut_update;
	/**
	 * Small spinner over the product list. The refresh button shows it, and every code-47 result
	 * hides it.
	 */
	ProgressBar listdata_load_progressBar1;

	/**
	 * setView must run after setContentView because it looks up and resizes views from that
	 * layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_novice_task_layout);
		application.finishedActivities.add(this);
		setView();

	}

	/**
	 * Builds the manager, finds and scales every view for the current screenWidth, starts with
	 * only the full-page spinner visible, and ends by calling getAllData to start loading. The
	 * sizes come from LayoutScaler maps keyed by screen width. The font sizes are String values
	 * parsed into pixel ints.
	 */
	private void setView() {
		manager = new UserDataManager(handler);
		Top_layout = (RelativeLayout) this.findViewById(R.id.Top_layout);
		// Provisional title height from the general layout sizes. The getNoviceTaskSizes value
		// assigned further down overwrites it.
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler.getAdvanceLayoutSizes(screenWidth).get(
				"title_height");
		TextView title = (TextView) this.findViewById(R.id.text_title);
		title.setText("新人话费红包");
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));
		TextView tvTitleMenu = (TextView) this.findViewById(R.id.title_menu);
		tvTitleMenu.setVisibility(View.GONE);
		ImageView imgBack = (ImageView) this.findViewById(R.id.btn_return);
		imgBack.getLayoutParams().height = (Integer) LayoutScaler.getAdvanceLayoutSizes(screenWidth).get(
				"title_height");
		imgBack.getLayoutParams().width = (Integer) LayoutScaler.getAdvanceLayoutSizes(screenWidth).get(
				"title_height");
		imgBack.setVisibility(View.VISIBLE);
		imgBack.setOnClickListener(this);
		imgbut_update = (Button) this.findViewById(R.id.imgbut_update);
		imgbut_update.setOnClickListener(this);
		listdata_load_progressBar1 = (ProgressBar) this.findViewById(R.id.listdata_load_progressBar1);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Start in loading state: spinner shown, content and error panels hidden. The code-35
		// handler reveals the content, and a failing result code or a failed check shows the error
		// panel instead.
		progressBar.setVisibility(View.VISIBLE);
		rel_content = (RelativeLayout) findViewById(R.id.rel_content);
		rel_content.setVisibility(View.GONE);
		tv_reload = (TextView) findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		tv_reload.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		linear_error = (LinearLayout) findViewById(R.id.linear_error);
		linear_error.setVisibility(View.GONE);

		LinearLayout detailLay = (LinearLayout) this.findViewById(R.id.detail_lay);
		// Fixed pixel heights only for five known widths. Any other width, such as 1440, keeps the
		// height from the layout XML.
		if (screenWidth == 720) {
			detailLay.getLayoutParams().height = 90;
		} else if (screenWidth == 480) {
			detailLay.getLayoutParams().height = 60;
		} else if (screenWidth == 540) {
			detailLay.getLayoutParams().height = 67;
		} else if (screenWidth == 320) {
			detailLay.getLayoutParams().height = 40;
		} else if (screenWidth == 1080) {
			detailLay.getLayoutParams().height = 134;
		}

		vNoviceTask1 = this.findViewById(R.id.vNoviceTask1);
		vNoviceTask2 = this.findViewById(R.id.vNoviceTask2);
		vNoviceTask3 = this.findViewById(R.id.vNoviceTask3);
		vNoviceTask4 = this.findViewById(R.id.vNoviceTask4);
		vNoviceTask5 = this.findViewById(R.id.vNoviceTask5);
		ivNoivceTask1 = (ImageView) this.findViewById(R.id.ivNoivceTask1);
		ivNoivceTask2 = (ImageView) this.findViewById(R.id.ivNoivceTask2);
		ivNoivceTask3 = (ImageView) this.findViewById(R.id.ivNoivceTask3);
		ivNoivceTask4 = (ImageView) this.findViewById(R.id.ivNoivceTask4);
		ivNoivceTask5 = (ImageView) this.findViewById(R.id.ivNoivceTask5);
		layNoviceTask1 = (LinearLayout) this.findViewById(R.id.layNoviceTask1);
		layNoviceTask3 = (LinearLayout) this.findViewById(R.id.layNoviceTask3);
		layNoviceTask4 = (LinearLayout) this.findViewById(R.id.layNoviceTask4);
		layNoviceTask5 = (LinearLayout) this.findViewById(R.id.layNoviceTask5);
		layNoviceTask7 = (LinearLayout) this.findViewById(R.id.layNoviceTask7);
		rlyNoviceTask5 = (RelativeLayout) this.findViewById(R.id.rlyNoviceTask5);
		rlyNoviceTask6 = (RelativeLayout) this.findViewById(R.id.rlyNoviceTask6);
		rlyNoviceTask7 = (RelativeLayout) this.findViewById(R.id.rlyNoviceTask7);
		rlyNoviceTask8 = (RelativeLayout) this.findViewById(R.id.rlyNoviceTask8);
		rlyNoviceTask9 = (RelativeLayout) this.findViewById(R.id.rlyNoviceTask9);
		get_help = (Button) this.findViewById(R.id.get_help);
		get_help.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		get_help.setOnClickListener(this);
		get_help4 = (Button) this.findViewById(R.id.get_help4);
		get_help4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		get_help4.setOnClickListener(this);

		// Overrides the title height set at the start of setView, so this page uses its own size
		// table for the top bar.
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"title_height");
		vNoviceTask1.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_v1");
		vNoviceTask2.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_v1");
		vNoviceTask3.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_v1");
		vNoviceTask4.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_v1");
		vNoviceTask5.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_v1");
		layNoviceTask1.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay1");
		layNoviceTask3.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay1");
		layNoviceTask4.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay1");
		layNoviceTask5.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay1");
		layNoviceTask7.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay1");
		rlyNoviceTask5.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay2");
		rlyNoviceTask6.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay2");
		rlyNoviceTask7.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay2");
		rlyNoviceTask8.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay2");
		rlyNoviceTask9.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay2");
		ivNoivceTask1.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay1");
		ivNoivceTask2.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay1");
		ivNoivceTask3.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay1");
		ivNoivceTask4.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay1");
		ivNoivceTask5.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_lay1");
		ivNoivceTask1.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_iv3");
		ivNoivceTask2.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_iv3");
		ivNoivceTask3.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_iv3");
		ivNoivceTask4.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_iv3");
		ivNoivceTask5.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_iv3");
		tvNoviceTask2 = (TextView) this.findViewById(R.id.tvNoviceTask2);
		tvNoviceTask5 = (TextView) this.findViewById(R.id.tvNoviceTask5);
		// Stays disabled until a code-33 result with retCode 0 enables it and gives it the active
		// colour.
		tvNoviceTask5.setEnabled(false);
		tvNoviceTask5.setOnClickListener(this);

		tvNoviceTask7 = (TextView) this.findViewById(R.id.tvNoviceTask7);
		tvNoviceTask9 = (TextView) this.findViewById(R.id.tvNoviceTask9);
		tvNoviceTask11 = (TextView) this.findViewById(R.id.tvNoviceTask11);
		tvNoviceTask13 = (TextView) this.findViewById(R.id.tvNoviceTask13);
		tvNoviceTask141 = (TextView) this.findViewById(R.id.tvNoviceTask141);
		// Starts empty. A code-4901 result fills it, and a click on it opens the copy popup with
		// copyState false.
		tvNoviceTask141.setText(Html.fromHtml(""));
		tvNoviceTask141.setTextColor(Color.rgb(0, 0, 0));
		tvNoviceTask141.setOnClickListener(this);

		tvNoviceTask232 = (TextView) this.findViewById(R.id.tvNoviceTask232);
		tvNoviceTask232.setOnClickListener(this);
		tvNoviceTask232.setText(Html.fromHtml(""));

		// Only this exact channel value shows the second copyable view. Every other channel hides
		// it, so its popup can't be opened.
		if (application.umengChannel.equals("128")) {
			tvNoviceTask232.setVisibility(View.VISIBLE);
		} else {
			tvNoviceTask232.setVisibility(View.GONE);
		}

		tvNoviceTask232.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		tvNoviceTask16 = (TextView) this.findViewById(R.id.tvNoviceTask16);
		tvNoviceTask16.setOnClickListener(this);
		tvNoviceTask18 = (TextView) this.findViewById(R.id.tvNoviceTask18);
		svNoviceTask = (ScrollView) this.findViewById(R.id.svNoviceTask);
		// Starts the scroll view at the top. The list adapter step scrolls back to the top in the
		// same way after the rows are filled.
		svNoviceTask.smoothScrollTo(0, 0);
		lvNoviceTask = (UserMainListView) this.findViewById(R.id.lvNoviceTask);
		// Row clicks go to onItemClick, which opens a product detail screen for the tapped entry
		// in pList.
		lvNoviceTask.setOnItemClickListener(this);
		tvNoviceTask21 = (TextView) this.findViewById(R.id.tvNoviceTask21);
		tvNoviceTask21.setOnClickListener(this);
		tvNoviceTask24 = (TextView) this.findViewById(R.id.tvNoviceTask24);
		tvNoviceTask24.setOnClickListener(this);

		tvNoviceTask2.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_iv2");
		tvNoviceTask7.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_iv2");
		tvNoviceTask11.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_iv2");
		tvNoviceTask13.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_iv2");

		tvNoviceTask18.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_iv2");

		tvNoviceTask5.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_bt1");

		tvNoviceTask16.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_bt1");

		tvNoviceTask24.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_bt1");

		tvNoviceTask21.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get(
				"h_novicetask_bt2");

		tvNoviceTask14 = (TextView) this.findViewById(R.id.tvNoviceTask14);

		((TextView) this.findViewById(R.id.tvNoviceTask1)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));
		((TextView) this.findViewById(R.id.tvNoviceTask3)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		((TextView) this.findViewById(R.id.tvNoviceTask4)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		tvNoviceTask5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		((TextView) this.findViewById(R.id.tvNoviceTask6)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));

		((TextView) this.findViewById(R.id.tvNoviceTask12)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		((TextView) this.findViewById(R.id.tvNoviceTask8)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		tvNoviceTask24.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		((TextView) this.findViewById(R.id.tvNoviceTask15)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));
		((TextView) this.findViewById(R.id.tvNoviceTask17)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		((TextView) this.findViewById(R.id.tvNoviceTask23)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		tvNoviceTask9.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		((TextView) this.findViewById(R.id.tvNoviceTask10)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));

		tvNoviceTask141.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		((TextView) this.findViewById(R.id.tvNoviceTask19)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		((TextView) this.findViewById(R.id.tvNoviceTask16)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		tvNoviceTask14.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		((TextView) this.findViewById(R.id.tvNoviceTask20)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));

		tvNoviceTask141.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		((TextView) this.findViewById(R.id.tvNoviceTask25)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		((TextView) this.findViewById(R.id.tvNoviceTask26)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		tvNoviceTask232.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		((TextView) this.findViewById(R.id.tvNewsTitle1)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		tvNoviceTask21.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));
		/* 获取数据 */
		getAllData();
	}

	/**
	 * A transparent oval, so the popup shows only its own layout. Setting a background drawable is
	 * what lets a PopupWindow react to outside touches on older platform versions, together with
	 * setOutsideTouchable below.
	 */
	private Drawable getDrawable() {
		ShapeDrawable sd = new ShapeDrawable(new OvalShape());
		sd.getPaint().setColor(getResources().getColor(android.R.color.transparent));
		return sd;
	}

	/**
	 * Converts dp to whole pixels, rounded to nearest. For example, 50 dp at density 2.0 gives 50
	 * × 2.0 + 0.5 = 100.5, cast to 100. At density 1.5 it gives 75.5, cast to 75.
	 */
	public static int dipTopx(Context con, float dp) {
		float dens = con.getResources().getDisplayMetrics().density;
		return (int) (dp * dens + 0.5f);
	}

	/**
	 * Created lazily once and then reused for both copy sources. Its width is fixed at 50 dp when
	 * it is built.
	 */
	private PopupWindow mPopupWindow = null;
	/**
	 * Picks the copy source: true copies from tvNoviceTask232, false from tvNoviceTask141. Each
	 * click handler sets it just before showing the popup.
	 */
	boolean copyState = false;

	/**
	 * Safe to call before the popup exists; it does nothing while mPopupWindow is null.
	 */
	final void dismissPopupWindowInstance() {
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * Despite the name it returns nothing. The first call builds the popup; later calls dismiss
	 * the existing one so the caller can show it again at a new anchor. Either way mPopupWindow is
	 * non-null afterwards, which the click handlers rely on when they call showAsDropDown right
	 * after.
	 */
	private void getPopupWindowsInstance() {
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		} else {
			initPopuptWindow();
		}
	}

	/**
	 * Inflates the clipboard layout and wires its one button, then stores the window in
	 * mPopupWindow. The button reads copyState when it is pressed, not when the popup is built, so
	 * one popup serves both text views.
	 */
	private void initPopuptWindow() {
		LayoutInflater layoutInflater = LayoutInflater.from(NoviceTaskActivity.this);
		View popupWindow = layoutInflater.inflate(R.layout.layout_clipboard, null);

		// 复制按钮
		Button btn_ablum = (Button) popupWindow.findViewById(R.id.btn_album);
		// The click closes the popup first, then writes the chosen view's text to the clipboard
		// with the older text ClipboardManager API.
		btn_ablum.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (copyState) {
					dismissPopupWindowInstance();
					ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					String string = tvNoviceTask232.getText().toString();
					String result = string.substring(string.indexOf("") + 1, string.indexOf(""));
					cmb.setText(result);
				} else {
					// Resets the link text to black before copying, the colour set on it in
					// setView.
					tvNoviceTask141.setTextColor(Color.rgb(0, 0, 0));
					dismissPopupWindowInstance();
					ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					String string = tvNoviceTask141.getText().toString();
					String result = string.substring(string.indexOf("") + 1, string.indexOf(""));

					cmb.setText(result);
				}
			}
		});

		// Width is a fixed 50 dp, about 100 px at density 2. Height wraps the inflated layout.
		mPopupWindow = new PopupWindow(popupWindow, dipTopx(NoviceTaskActivity.this, 50),
				ViewGroup.LayoutParams.WRAP_CONTENT);

		mPopupWindow.setBackgroundDrawable(getDrawable());

		// Lets touches outside the popup close it. This works together with the background
		// drawable set just above.
		mPopupWindow.setOutsideTouchable(true);
		// 添加pop窗口关闭事件
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});

	}

	/**
	 * Dispatches on msg.what. Codes 1010109 to 1010114 are triggers this class posts to itself,
	 * and each one fires a single manager request. The small codes and 4901 carry a
	 * ParsingLabelContentEntity in msg.obj whose retCode picks the UI state. Each retCode is
	 * parsed with Integer.parseInt, so a non-numeric code throws there.
	 */
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Chain order as queued below: the 47 result posts 1010114, the 38 result posts 1010109,
		// the 33 result posts 1010111, the 34 result posts 1010112, and the 35 result ends the
		// chain. Any retCode outside a case's handled values shows the error panel and queues
		// nothing further.
		switch (msg.what) {
		// Each trigger case just calls a one-line request method, so the network work starts on a
		// later handler pass and not inside the parsing branch that queued it.
		case 1010109:
			useNewTaskSign();
			break;
		case 1010110:
			appNewTaskSignState();
			break;
		case 1010111:
			userInfoNewTask();
			break;
		case 1010112:
			userWxBandNewTask();
			break;

		case 1010113:
			getweixiindata();
			break;
		case 1010114:
			judgeSubmitNewTask();
			break;
		// Hides the small list spinner for every outcome, including failures, so a refresh never
		// leaves it spinning.
		case 47: {
			/* 解析应用任务状态 */
			listdata_load_progressBar1.setVisibility(View.GONE);
			ParsingLabelContentEntity levelJudgeCodeContent = (ParsingLabelContentEntity) msg.obj;
			int retCodejudge = Integer.parseInt(levelJudgeCodeContent.getRetCode());
			switch (retCodejudge) {
			// retCode 0 is the only outcome that marks the app task done. The list stays hidden
			// and the refresh button is kept invisible, not gone, so the layout keeps its space.
			case 0:
				bAppSignState = true;
				ivNoivceTask2.setVisibility(View.VISIBLE);
				imgbut_update.setVisibility(View.INVISIBLE);
				get_help.setVisibility(View.GONE);
				tvNoviceTask9.setText("要求： 从黄金指下载任意三款应用，获得首次奖励 ");
				// A 1 ms delay posts the next step as a separate message, so it runs after this
				// branch returns. Every non-error branch of this case posts the same 1010114
				// trigger.
				handler.sendEmptyMessageDelayed(1010114, 1);

				break;
			// retCode 1 means products came back. The task is not marked done, and the rows are
			// shown when any decode.
			case 1:
				if (levelJudgeCodeContent.getRetDataList() != null) {
					try {
						// Each returned item is cast to TaskProductEntity and passed through
						// DES2Conversion. A failed cast or conversion lands in the catch below and
						// falls back to the empty-list view.
						pList = new ArrayList<TaskProductEntity>();
						for (Object product : levelJudgeCodeContent.getRetDataList()) {
							pList.add(DES2ConversionEntity.DES2Conversion((TaskProductEntity) product));
						}
						// A non-empty list swaps the done icon and refresh button for the list and
						// help button. With 2 decoded items, for example, both rows show and the
						// chain still moves on to 1010114.
						if (pList.size() > 0) {
							tvNoviceTask9.setText("要求： 从黄金指下载任意三款应用，获得首次奖励");
							ivNoivceTask2.setVisibility(View.GONE);
							imgbut_update.setVisibility(View.GONE);
							lvNoviceTask.setVisibility(View.VISIBLE);
							get_help.setVisibility(View.VISIBLE);
							// Icon_Width_Height and fontsize are not declared in this file, so
							// they are fields the adapter's row sizing takes from outside it.
							taskProductAdapter = new TaskProductAdapter(NoviceTaskActivity.this, pList, Icon_Width_Height,
									fontsize);
							lvNoviceTask.setAdapter(taskProductAdapter);
							svNoviceTask.smoothScrollTo(0, 0);
							handler.sendEmptyMessageDelayed(1010114, 1);
						} else {
							ivNoivceTask2.setVisibility(View.VISIBLE);
							imgbut_update.setVisibility(View.INVISIBLE);
							get_help.setVisibility(View.GONE);
							tvNoviceTask9.setText("要求： 从黄金指下载任意三款应用，获得首次奖励");
							handler.sendEmptyMessageDelayed(1010114, 1);
						}
					} catch (Exception e) {
						// Fallback for a decode failure: same UI as an empty list, and the chain
						// still continues.
						e.printStackTrace();
						ivNoivceTask2.setVisibility(View.VISIBLE);
						imgbut_update.setVisibility(View.INVISIBLE);
						get_help.setVisibility(View.GONE);
						tvNoviceTask9.setText("要求： 从黄金指下载任意三款应用，获得首次奖励");
						handler.sendEmptyMessageDelayed(1010114, 1);
					}
				} else {
					// A null data list is treated the same as an empty one.
					ivNoivceTask2.setVisibility(View.VISIBLE);
					imgbut_update.setVisibility(View.INVISIBLE);
					get_help.setVisibility(View.GONE);
					tvNoviceTask9.setText("要求： 从黄金指下载任意三款应用，获得首次奖励");
					handler.sendEmptyMessageDelayed(1010114, 1);
				}
				break;
			// Any other retCode swaps the whole page to the error panel. tv_reload can then
			// restart loading through getAllData.
			default:
				progressBar.setVisibility(View.GONE);
				rel_content.setVisibility(View.GONE);
				linear_error.setVisibility(View.VISIBLE);
				break;
			}
			break;
		}
		case 33: {
			/* 解析新人签到状态 */
			ParsingLabelContentEntity levelJudgeCodeContent = (ParsingLabelContentEntity) msg.obj;
			// retCode 0 enables the tvNoviceTask5 button (opens MoneyTreeAvtivity) and leaves
			// bSignState false. retCode 1 marks the task done and hides that button.
			int retCodejudge = Integer.parseInt(levelJudgeCodeContent.getRetCode());
			switch (retCodejudge) {
			// Enabled and painted the active red. Both handled codes continue the chain with the
			// 1010111 trigger.
			case 0:
				ivNoivceTask1.setVisibility(View.GONE);
				tvNoviceTask5.setEnabled(true);
				tvNoviceTask5.setBackgroundColor(Color.rgb(251, 122, 121));
				handler.sendEmptyMessageDelayed(1010111, 1);
				break;
			case 1:
				bSignState = true;
				ivNoivceTask1.setVisibility(View.VISIBLE);
				tvNoviceTask5.setEnabled(false);
				tvNoviceTask5.setBackgroundColor(Color.rgb(213, 213, 213));
				tvNoviceTask5.setVisibility(View.GONE);
				handler.sendEmptyMessageDelayed(1010111, 1);
				break;
			default:
				progressBar.setVisibility(View.GONE);
				rel_content.setVisibility(View.GONE);
				linear_error.setVisibility(View.VISIBLE);
				break;
			}
			break;
		}
		case 34: {
			/* 解析用户信息状态 */
			ParsingLabelContentEntity levelJudgeCodeContent = (ParsingLabelContentEntity) msg.obj;
			// For this status retCode 0 is the finished case, the reverse of the code-33 case.
			// Codes 1 and 2 get the same unfinished UI.
			int retCodejudge = Integer.parseInt(levelJudgeCodeContent.getRetCode());
			switch (retCodejudge) {
			case 0:
				// Done: hides the tvNoviceTask24 button (opens PerfectAccountActivity) and shows
				// the tick. Every handled code queues 1010112.
				bUserInfoState = true;
				ivNoivceTask3.setVisibility(View.VISIBLE);
				tvNoviceTask24.setEnabled(false);
				tvNoviceTask24.setBackgroundColor(Color.rgb(213, 213, 213));
				tvNoviceTask24.setVisibility(View.GONE);
				handler.sendEmptyMessageDelayed(1010112, 1);
				break;
			// Codes 1 and 2 both leave the task open, with the button enabled and painted the
			// active red.
			case 1:
				ivNoivceTask3.setVisibility(View.GONE);
				tvNoviceTask24.setEnabled(true);
				tvNoviceTask24.setBackgroundColor(Color.rgb(251, 122, 121));
				handler.sendEmptyMessageDelayed(1010112, 1);
				break;
			case 2:
				ivNoivceTask3.setVisibility(View.GONE);
				tvNoviceTask24.setEnabled(true);
				tvNoviceTask24.setBackgroundColor(Color.rgb(251, 122, 121));
				handler.sendEmptyMessageDelayed(1010112, 1);
				break;
			default:
				progressBar.setVisibility(View.GONE);
				rel_content.setVisibility(View.GONE);
				linear_error.setVisibility(View.VISIBLE);
				break;
			}
			break;
		}
		case 35: {
			/* 解析微信关注状态 */
			ParsingLabelContentEntity levelJudgeCodeContent = (ParsingLabelContentEntity) msg.obj;
			// Last link of the chain. Each handled code here is the one place that hides the
			// full-page spinner and shows the content, so a failure earlier in the chain leaves
			// the page on the spinner or error panel.
			int retCodejudge = Integer.parseInt(levelJudgeCodeContent.getRetCode());
			switch (retCodejudge) {
			// Done: sets bWXState, hides the help and open-app buttons, and shows the tick.
			case 0:
				progressBar.setVisibility(View.GONE);
				rel_content.setVisibility(View.VISIBLE);
				linear_error.setVisibility(View.GONE);
				bWXState = true;
				tvNoviceTask16.setEnabled(false);
				get_help4.setVisibility(View.GONE);
				ivNoivceTask4.setVisibility(View.VISIBLE);
				tvNoviceTask16.setBackgroundColor(Color.rgb(213, 213, 213));
				tvNoviceTask16.setVisibility(View.GONE);
				break;
			// Codes 1 and 2 are treated the same: the task is open, with the help button visible
			// and the open-app button enabled.
			case 1:
				progressBar.setVisibility(View.GONE);
				rel_content.setVisibility(View.VISIBLE);
				linear_error.setVisibility(View.GONE);
				get_help4.setVisibility(View.VISIBLE);
				ivNoivceTask4.setVisibility(View.GONE);
				tvNoviceTask16.setEnabled(true);
				tvNoviceTask16.setBackgroundColor(Color.rgb(251, 122, 121));
				break;
			case 2:
				progressBar.setVisibility(View.GONE);
				rel_content.setVisibility(View.VISIBLE);
				linear_error.setVisibility(View.GONE);
				get_help4.setVisibility(View.VISIBLE);
				ivNoivceTask4.setVisibility(View.GONE);
				tvNoviceTask16.setEnabled(true);
				tvNoviceTask16.setBackgroundColor(Color.rgb(251, 122, 121));
				break;
			default:
				progressBar.setVisibility(View.GONE);
				rel_content.setVisibility(View.GONE);
				linear_error.setVisibility(View.VISIBLE);
				break;
			}
			break;
		}
		case 38: {
			/* 解析提交任务状态 */
			ParsingLabelContentEntity levelJudgeCodeContent = (ParsingLabelContentEntity) msg.obj;
			// Runs between the app-task result and the sign-state check. retCode 1 shows the
			// submit tick and disables tvNoviceTask21. retCode 0 only repaints the button red,
			// leaving it enabled as setView left it.
			int retCodejudge = Integer.parseInt(levelJudgeCodeContent.getRetCode());
			switch (retCodejudge) {
			case 0:
				ivNoivceTask5.setVisibility(View.GONE);
				tvNoviceTask21.setBackgroundColor(Color.rgb(251, 122, 121));
				handler.sendEmptyMessageDelayed(1010109, 1);

				break;
			// Already submitted, so the submit button is greyed and disabled. The chain goes on to
			// 1010109 in both handled cases.
			case 1:
				ivNoivceTask5.setVisibility(View.VISIBLE);
				tvNoviceTask21.setEnabled(false);
				tvNoviceTask21.setBackgroundColor(Color.rgb(213, 213, 213));
				handler.sendEmptyMessageDelayed(1010109, 1);
				break;
			default:
				progressBar.setVisibility(View.GONE);
				rel_content.setVisibility(View.GONE);
				linear_error.setVisibility(View.VISIBLE);
				break;
			}
			break;
		}
		// Result of the submit click. It is not part of the status chain, so it queues nothing.
		case 39: {
			/* 解析提交任务状态 */
			ParsingLabelContentEntity levelJudgeCodeContent = (ParsingLabelContentEntity) msg.obj;
			int retCodejudge = Integer.parseInt(levelJudgeCodeContent.getRetCode());
			switch (retCodejudge) {
			// On success the in-memory current user is flagged with "1" for isneworold, and the
			// submit button is locked.
			case 0:
				Toast.makeText(this.getApplicationContext(), "任务提交成功！", Toast.LENGTH_SHORT).show();
				application.getCurrentUser().setIsneworold("1");
				ivNoivceTask5.setVisibility(View.VISIBLE);
				tvNoviceTask21.setEnabled(false);
				tvNoviceTask21.setBackgroundColor(Color.rgb(213, 213, 213));
				break;
			// Any non-zero code re-enables submitting, so the user can retry without reloading.
			default:
				tvNoviceTask21.setEnabled(true);
				ivNoivceTask5.setVisibility(View.GONE);
				tvNoviceTask21.setBackgroundColor(Color.rgb(251, 122, 121));
				break;
			}
			break;
		}
		// Fills the follow-task instruction text and the copyable link text. Every path sets both
		// views, so neither keeps stale text.
		case 4901: {
			/* 解析我的公众号 */
			ParsingLabelContentEntity levelJudgeCodeContent = (ParsingLabelContentEntity) msg.obj;
			int retCodejudge = Integer.parseInt(levelJudgeCodeContent.getRetCode());
			switch (retCodejudge) {
			case 0:
				try {
					// A non-null payload is run through StringUtil.decode and the result is placed
					// into both texts. A null payload, a decode exception or a non-zero retCode
					// all fall back to the same fixed text.
					if (levelJudgeCodeContent.getRetDataObject() != null) {
						String wxKey = StringUtil.decode(
								levelJudgeCodeContent.getRetDataObject().toString(), "");
						tvNoviceTask14.setText("关注官方微信【" + wxKey + "】，点击【个人中心】【账号绑定】，绑定黄金指账号");
						tvNoviceTask141.setText(Html.fromHtml("<a href=''>『" + wxKey + ""));

					} else {
						tvNoviceTask14.setText("关注官方微信【星河】，点击【个人中心】【账号绑定】，绑定黄金指账号");
						tvNoviceTask141.setText(Html.fromHtml(""));

					}
				} catch (Exception e) {
					e.printStackTrace();
					tvNoviceTask14.setText("关注官方微信【星河】，点击【个人中心】【账号绑定】，绑定黄金指账号");
					tvNoviceTask141.setText(Html.fromHtml(""));

				}
				break;
			default:
				tvNoviceTask14.setText("关注官方微信【星河】，点击【个人中心】【账号绑定】，绑定黄金指账号");
				tvNoviceTask141.setText(Html.fromHtml(""));
				break;
			}
			break;
		}
		default:
			break;
		}
	}

	/* 获取数据 */
	private void getAllData() {
		// Posts two independent starts: 1010110 begins the status chain, and 1010113 fetches the
		// text for the code-4901 branch. Their results may arrive in any order.
		handler.sendEmptyMessageDelayed(1010110, 1);
		handler.sendEmptyMessageDelayed(1010113, 1);
	}

	private void getAllData1() {
		// Restarts the chain from the 1010109 step, so only the sign, profile and follow statuses
		// are checked again. The product list and the channel text are not re-queried.
		handler.sendEmptyMessageDelayed(1010109, 1);
	}

	/* 应用签到状态 */
	private void appNewTaskSignState() {
		// Every request below takes the current user's username from application, so a current
		// user must be set before this page loads.
		manager.loadTaskProducts(application.getCurrentUser().getUsername());
	}

	/* 用户信息状态 */
	private void userInfoNewTask() {
		manager.loadAccountStatus(application.getCurrentUser().getUsername());
	}

	/* 用户微信绑定状态 */
	private void userWxBandNewTask() {
		manager.loadWithdrawStatus(application.getCurrentUser().getUsername());
	}

	/* 新人签到获取提交任务状态 */
	private void useNewTaskSign() {
		manager.loadUserState(application.getCurrentUser().getUsername());
	}

	/* 数据的提交 */
	private void submitNewTask() {
		// Only reached from the submit click after all four flags are true. The click handler does
		// the gating, not this method.
		manager.loadBankStatus(application.getCurrentUser().getUsername());
	}

	/* 新人签到提交任务 */
	private void judgeSubmitNewTask() {
		manager.loadOrderStatus(application.getCurrentUser().getUsername());
	}

	private void getweixiindata() {
		// The only request keyed by the analytics channel, not by the username.
		manager.loadChannelDetail(application.umengChannel);
	}

	/* 点击事件 */
	@Override
	public void onClick(View v) {
		// Shared by the tvNoviceTask5 and tvNoviceTask24 branches. The other branches build their
		// own intents or none.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_zone:
			startActivityForResult(new Intent(this, ZoneActivity.class), 1);
			break;
		case R.id.btn_return:
			finish();
			break;
		// Reachable only after a code-33 retCode 0 result enables this view. While disabled it
		// gets no clicks.
		case R.id.tvNoviceTask5:
			intent.setClass(this, MoneyTreeAvtivity.class);
			startActivity(intent);
			break;
		case R.id.get_help:
			Intent intent_game = new Intent(this, HelpActivity.class);
			intent_game.putExtra("type", "get_help");
			startActivity(intent_game);
			break;
		case R.id.get_help4:
			Intent intent_game4 = new Intent(this, HelpActivity.class);
			intent_game4.putExtra("type", "get_help4");
			startActivity(intent_game4);
			break;
		// Shows the popup under the link text with copyState false, so the popup's button copies
		// from tvNoviceTask141.
		case R.id.tvNoviceTask141:
			copyState = false;
			LogUtil.log("result", tvNoviceTask141.getText().toString());
			getPopupWindowsInstance();
			// Centres the popup under the anchor: x = anchorWidth/2 − popupWidth/2. For example, a
			// 300 px view and a 100 px popup give 150 − 50 = 100 px.
			mPopupWindow.showAsDropDown(tvNoviceTask141,
					tvNoviceTask141.getWidth() / 2 - mPopupWindow.getWidth() / 2, 0);
			break;
			
		case R.id.tvNoviceTask16:// 打开微信
			// Refreshes the shared installed-packages list on every click, then scans it for one
			// fixed package name.
			application.installedPackages = application.getPackageManager().getInstalledPackages(0);
			for (int i = 0; i < application.installedPackages.size(); i++) {
				if (application.installedPackages.get(i).packageName.equals("com.tencent.mm")) {
					PackageManager packageManager = getPackageManager();
					Intent intent1 = new Intent();
					intent1 = packageManager.getLaunchIntentForPackage("com.tencent.mm");
					// The search stops at the first match. If no launch intent exists it returns
					// silently, without the not-installed toast. Request code 11 is used for the
					// launch.
					if (intent1 != null) {
						startActivityForResult(intent1, 11);
					}
					return;
				}
			}
			// Reached only when no installed package matched.
			Toast.makeText(this.getApplicationContext(), "您还未安装微信！", Toast.LENGTH_SHORT).show();
			break;
		case R.id.tv_reload:
			/* 重新加载 */
			progressBar.setVisibility(View.VISIBLE);
			// Resets to the same loading state as setView and reruns the full load, including the
			// product and channel requests.
			rel_content.setVisibility(View.GONE);
			linear_error.setVisibility(View.GONE);
			getAllData();
			break;
		case R.id.imgbut_update:
			/* 刷新按钮 */
			imgbut_update.setVisibility(View.INVISIBLE);
			// Swaps the refresh button for the small spinner. The code-47 result hides the spinner
			// again, and the product request fires after 500 ms.
			listdata_load_progressBar1.setVisibility(View.VISIBLE);
			handler.sendEmptyMessageDelayed(1010110, 500);
			break;
		case R.id.tvNoviceTask24:// 信息补全
			intent.setClass(this, PerfectAccountActivity.class);
			intent.setAction("MyInformationFragment");
			startActivity(intent);
			break;
		// Same popup as tvNoviceTask141, but copyState true makes the button copy from this view.
		// This view is visible only for the one channel checked in setView.
		case R.id.tvNoviceTask232:
			copyState = true;
			getPopupWindowsInstance();
			mPopupWindow.showAsDropDown(tvNoviceTask232,
					tvNoviceTask232.getWidth() / 2 - mPopupWindow.getWidth() / 2, 0);
			break;
		case R.id.tvNoviceTask21:// 提交任务
			// Checks the four flags in a fixed order and toasts only the first unfinished task.
			// With sign and app done but profile not, for example, only the profile message
			// appears.
			if (!bSignState) {
				Toast.makeText(this.getApplicationContext(), "新人签到任务未完成！不能提交任务！", Toast.LENGTH_SHORT).show();
			} else if (!bAppSignState) {
				Toast.makeText(this.getApplicationContext(), "应用签到任务未完成！不能提交任务！", Toast.LENGTH_SHORT).show();
			} else if (!bUserInfoState) {
				Toast.makeText(this.getApplicationContext(), "资料补全任务未完成！不能提交任务！", Toast.LENGTH_SHORT).show();
			} else if (!bWXState) {
				Toast.makeText(this.getApplicationContext(), "微信关注任务未完成！不能提交任务！", Toast.LENGTH_SHORT).show();
			} else {
				submitNewTask();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The guard checks only that the list is non-empty. position comes from the adapter built on
	 * pList, so it indexes within it.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes id, name, package name and size of the tapped product to ProductDetailActivity.
		if (pList.size() > 0) {
			LogUtil.log("result", pList.get(position).getGameid() + "--" + pList.get(position).getGamename());
			Intent intent = new Intent();
			intent.setClass(this, ProductDetailActivity.class);
			intent.putExtra("productId", pList.get(position).getGameid());
			intent.putExtra("productName", pList.get(position).getGamename());
			intent.putExtra("packageName", pList.get(position).getPackagename());
			intent.putExtra("packageSize", pList.get(position).getGamepacketsize());
			startActivity(intent);
		}
	}

	/**
	 * Paired with onResume so the analytics library can measure time spent on this page.
	 */
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Coming back to this page, for example from MoneyTreeAvtivity or PerfectAccountActivity,
	 * re-checks only the statuses those screens can change, from the sign step onward.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		getAllData1();
	}
}
