/*
 * Static helpers that build a screen's views and RelativeLayout parameters in code: a dark title
 * bar with back arrow, divider and title, white content layouts, a hidden refresh list, gold
 * icons, and loading and empty-state placeholders. Sizes passed through DensityUtil.dpToPx scale
 * with screen density, while plain numbers such as padding 20 are raw pixels. Helpers that return
 * LayoutParams only set sizes and rules; the caller attaches them and supplies the ids the rules
 * refer to.
 */
package com.prirenia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableLoader;

public class ViewFactory2 {
	
	/**
	 * 创建一个RelativeLayout的布局参数
	 * @param anchor
	 * @return
	 */
	public static RelativeLayout.LayoutParams createRelativeParams(int anchor) {
		// Fills the width, wraps the height, sits right of the view whose id is anchor and is
		// vertically centered; -1 is RelativeLayout.TRUE for the rule that takes no anchor.
		RelativeLayout.LayoutParams params = createLayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// 相对父布局进行布置
		params.addRule(RelativeLayout.RIGHT_OF,anchor);	// 相对于哪个布局居右排列
		params.addRule(RelativeLayout.CENTER_VERTICAL,-1); // 上下遵循父元素规则
		return params;
	}

	/**
	 * 创建布局的高度和宽度
	 * @param width
	 * @param height
	 * @return
	 */
	public static RelativeLayout.LayoutParams createLayoutParams(int width, int height) {
		// The other helpers get their RelativeLayout.LayoutParams from here, including those set
		// on LinearLayout roots.
		return new RelativeLayout.LayoutParams(width, height);
	}

	/**
	 * 创建标题与箭头之间的分界线的布局参数
	 * @param context
	 * @param right
	 * @return
	 */
	public static RelativeLayout.LayoutParams createRightOfParams(Context context, int right) {
		// A 1dp by 50dp strip placed right of the view with id right, matching the 50dp height of
		// createTitleBar.
		RelativeLayout.LayoutParams params = createLayoutParams(DensityUtil.dpToPx(context, 1),  DensityUtil.dpToPx(context, 50));
		params.addRule(RelativeLayout.RIGHT_OF, right);
		return params;
	}

	/**
	 * 创建文本视图
	 * @param context
	 * @param text
	 * @return
	 */
	public static TextView createTextView(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		// Gray text; createLoadingLayout also uses it for its label.
		tv.setTextColor(Color.parseColor("#505050"));
		return tv;
	}
	
	/**
	 * 创建列表
	 * @param context
	 * @return
	 */
	public static RefreshListView createScrollView(Context context) {
		RefreshListView listView = new RefreshListView(context);
		listView.setDivider(new ColorDrawable(Color.parseColor("#EDEDED")));	// 设置下划线的颜色
		// The divider height is 2 raw pixels.
		listView.setDividerHeight(2);
		// Starts GONE, so the caller must make it visible before it shows anything.
		listView.setVisibility(View.GONE);
		listView.setVerticalScrollBarEnabled(false);	// 设置滚动条不然看到
		return listView;
	}

	/**
	 * 创建任务按钮
	 * @param context
	 * @param text
	 * @return
	 */
	public static Button createButton(Context context, String text) {
		Button button = new Button(context);
		button.setText(text);
		return button;
	}

	/**
	 * 创建布局linelayout
	 * @param context
	 * @return
	 */
	public static LinearLayout createLinearLayout(Context context) {
		LinearLayout layout = new LinearLayout(context);
		// Fills its parent and stacks children vertically on a white background.
		layout.setLayoutParams(createLayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.parseColor("#ffffff"));
		return layout;
	}
	
	/**
	 * 创建relativeLayout
	 * @param context
	 * @return
	 */
	public static RelativeLayout createRelativeLayout(Context context) {
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundColor(Color.parseColor("#ffffff"));
		layout.setLayoutParams(createLayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		return layout;
	}
	
	/**
	 * 创建标题栏
	 * @param context
	 * @return
	 */
	public static RelativeLayout createTitleBar(Context context) {
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundColor(Color.parseColor("#191919"));
		// A fixed 50dp height with 5dp padding on each side leaves 50 − 5 − 5 = 40dp for content.
		layout.setLayoutParams(createLayoutParams(LayoutParams.FILL_PARENT, DensityUtil.dpToPx(context, 50)));
		int padding = DensityUtil.dpToPx(context, 5);
		layout.setPadding(padding, padding, padding, padding);
		return layout;
	}
	
	/**
	 * 创建返回的箭头
	 * @param context
	 * @return
	 */
	public static ImageView createBackArrow(Context context) {
		ImageView arrowBack = new ImageView(context);
		// 20 raw pixels of padding on each side inset the arrow image inside the view's bounds.
		arrowBack.setLayoutParams(createLayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		arrowBack.setImageDrawable(DrawableLoader.loadDrawable(context, "arrow_back.png"));
		arrowBack.setPadding(20, 20, 20, 20);
		return arrowBack;
	}

	/**
	 * 创建积分图标
	 * @param context
	 * @return
	 */
	public static ImageView createGoldIcon1(Context context) {
		ImageView goldIcon = new ImageView(context);
		// 60dp wide with 40dp left padding, so the image is drawn in the remaining 60 − 40 = 20dp,
		// 5dp below the top of the 50dp height.
		goldIcon.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 60), DensityUtil.dpToPx(context, 50)));
		goldIcon.setImageDrawable(DrawableLoader.loadDrawable(context, "gold_1.png"));
		goldIcon.setBackgroundColor(Color.parseColor("#ffffff"));
		goldIcon.setPadding(DensityUtil.dpToPx(context, 40), DensityUtil.dpToPx(context, 5), 0, 0);
		return goldIcon;
	}
	/**
	 * Same size and padding as createGoldIcon1, but uses gold_2.png and sets no background colour.
	 */
	public static ImageView createGoldIcon2(Context context) {
		ImageView goldIcon = new ImageView(context);
		goldIcon.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 60), DensityUtil.dpToPx(context, 50)));
		goldIcon.setImageDrawable(DrawableLoader.loadDrawable(context, "gold_2.png"));
		goldIcon.setPadding(DensityUtil.dpToPx(context, 40), DensityUtil.dpToPx(context, 5), 0, 0);
		return goldIcon;
	}

	/**
	 * 创建返回按钮的布局参数
	 * @param context
	 * @return
	 */
	public static RelativeLayout.LayoutParams createStartParams(Context context) {
		RelativeLayout.LayoutParams startparams = createLayoutParams(DensityUtil.dpToPx(context, 50),DensityUtil.dpToPx(context, 50));
		// The single-argument addRule sets ALIGN_PARENT_LEFT to true; with CENTER_VERTICAL the
		// 50dp square sits vertically centered at the parent's left edge.
		startparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		startparams.addRule(RelativeLayout.CENTER_VERTICAL,-1);
		return startparams;
	}
	
	/**
	 * 创建标题与箭头之间的分界线
	 * @param context
	 * @return
	 */
	public static View createDivider(Context context) {
		View divider = new View(context);
		// Drawn entirely by the line_title.png background, so its size comes from the params it is
		// given, such as the 1dp by 50dp of createRightOfParams.
		divider.setBackgroundDrawable(DrawableLoader.loadDrawable(context, "line_title.png"));
		divider.setPadding(DensityUtil.dpToPx(context, 10), 0, 0, 0);
		return divider;
	}
	
	/**
	 * 创建标题栏上的标题
	 * @param context
	 * @return
	 */
	public static TextView createTitleText(Context context) {
		TextView wallTitle = new TextView(context);
			// The text appearance goes first because the style sets its own text colour; the white
			// set after it then wins.
			wallTitle.setTextAppearance(context, android.R.style.TextAppearance_Large);
			wallTitle.setTextColor(Color.WHITE);
			wallTitle.setGravity(Gravity.CENTER_VERTICAL);
		return wallTitle;
	}

	/**
	 * 提示用户正在加载
	 * @param context
	 * @return
	 */
	public static LinearLayout createLoadingLayout(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(createLayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		// A progress spinner and then the loading label, centered together in a horizontal row
		// that fills the parent.
		layout.addView(new ProgressBar(context));
		layout.addView(createTextView(context, "加载中"));
		return layout;
	}

	/**
	 * 没有数据的时候提示
	 * @param context
	 * @return
	 */
	public static LinearLayout createHiddenLayout(Context context) {
		LinearLayout noData = new LinearLayout(context);
		// Starts GONE with no children; anything shown in it must be added by the caller, which
		// must also make it visible.
		noData.setVisibility(View.GONE);
		noData.setLayoutParams(createLayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		noData.setOrientation(LinearLayout.HORIZONTAL);
		noData.setGravity(Gravity.CENTER);
		return noData;
	}
	
}
