/*
 * Builds the reward-instructions screen entirely in code, without an XML layout. onCreate removes
 * the title bar, calls buildHeader and sets rootLayout as the content view. buildHeader creates
 * rootLayout and a title bar holding a back arrow, a divider and a title, then calls buildContent.
 * buildContent adds a ScrollView holding a vertical column of headings, explanatory text, an image
 * strip and finally the footer from buildFooter. The fields let these builders pass containers to
 * each other. buildContent adds to rootLayout, so it depends on buildHeader having created
 * rootLayout first.
 */
package com.prirenia.wall.point;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableLoader;
import com.prirenia.view.ViewFactory2;
import com.prirenia.view.ViewFactory;

/**
 * 
 * 奖励说明页面
 * 
 */
public class StateActivity extends Activity {

	// 主容器
	private LinearLayout rootLayout;

	// 页头
	private RelativeLayout headerLayout;

	// 页脚
	private LinearLayout footerLayout;

	// 滚动容器
	private ScrollView scrollView;

	// 内容容器
	private LinearLayout contentLayout;

	private void buildHeader() {
		this.rootLayout = ViewFactory2.createLinearLayout(this.getApplicationContext());
		this.headerLayout = ViewFactory2.createTitleBar(this.getApplicationContext());
		// Ids let the header's children be placed relative to one another. The divider sits right
		// of id 40, the back arrow, and the title's params are built from id 50, the divider.
		this.headerLayout.setId(60);
		this.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));

		ImageView backArrow = ViewFactory2.createBackArrow(this.getApplicationContext());
		backArrow.setId(40);
		// The back arrow finishes this activity through StateCloseClickListener.
		backArrow.setOnClickListener(new StateCloseClickListener(this));

		RelativeLayout.LayoutParams backArrowParams = ViewFactory2.createStartParams(this
				.getApplicationContext());
		this.headerLayout.addView(backArrow, backArrowParams);

		View divider = ViewFactory2.createDivider(this.getApplicationContext());
		divider.setId(50);
		RelativeLayout.LayoutParams dividerParams = ViewFactory2.createRightOfParams(
				this.getApplicationContext(), 40);
		this.headerLayout.addView(divider, dividerParams);

		TextView title = ViewFactory2.createTitleText(this.getApplicationContext());
		title.setId(10);
		title.setText("赚取说明");
		RelativeLayout.LayoutParams titleParams = ViewFactory2.createRelativeParams(50);
		this.headerLayout.addView(title, titleParams);

		// The header is added before buildContent runs, so it stays rootLayout's first child,
		// ahead of the scroll view.
		this.rootLayout.addView(this.headerLayout);
		buildContent();
	}

	private void buildContent() {
		/**
		 * 滚动容器
		 */
		scrollView = ViewFactory.createScrollView(this.getApplicationContext());

		// The scroll view becomes rootLayout's second child, after the header.
		this.rootLayout.addView(scrollView);

		this.scrollView.setVisibility(View.VISIBLE);

		/**
		 * 内容部分
		 */

		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// Padding here is in raw pixels, while the later fixed heights go through
		// DensityUtil.dipToPx.
		contentLayout.setPadding(20, 20, 20, 20);
		contentLayout.setFocusable(true);
		contentLayout.setFocusableInTouchMode(true);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// A ScrollView accepts only one direct child, so every later view goes into contentLayout
		// rather than into scrollView.
		scrollView.addView(contentLayout);

		/**
		 * 奖励赚取标题
		 */

		TextView rewardTitleText = new TextView(this);
		rewardTitleText.setText("奖励赚取说明");
		// setTextSize(float) uses scaled pixels. Headings use 18 and body paragraphs use 16.
		rewardTitleText.setTextSize(18);
		rewardTitleText.setPadding(0, 0, 0, 20);
		// Every heading uses the same colour #FFCC03 with fake bold, which draws bold strokes
		// without a bold typeface.
		rewardTitleText.setTextColor(Color.parseColor("#FFCC03"));
		rewardTitleText.getPaint().setFakeBoldText(true);

		// LinearLayout converts these RelativeLayout params into its own params on addView,
		// keeping the width and height.
		RelativeLayout.LayoutParams rewardTitleTextParams = ViewFactory2
				.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

		contentLayout.addView(rewardTitleText, rewardTitleTextParams);

		/**
		 * 奖励说明文字
		 */

		TextView rewardIntroductionText = new TextView(this);
		// States that every recommended app and game in the list is provided officially, tested,
		// and free to use.
		rewardIntroductionText.setText("本列表内所有的推荐应用和游戏均为官方提供，是经过严格测试的绿色免费应用，请放心使用。");
		rewardIntroductionText.setTextSize(16);
		rewardIntroductionText.setPadding(0, 0, 0, 20);
		rewardIntroductionText.setTextColor(Color.parseColor("#000000"));

		RelativeLayout.LayoutParams rewardIntroductionTextParams = ViewFactory2
				.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

		contentLayout.addView(rewardIntroductionText,
				rewardIntroductionTextParams);

		/**
		 * 获取奖励标题文字
		 */

		TextView obtainRewardTitleText = new TextView(this);
		obtainRewardTitleText.setText("如何获取免费奖励");
		obtainRewardTitleText.setTextSize(18);
		obtainRewardTitleText.setPadding(0, 0, 0, 20);
		obtainRewardTitleText.setTextColor(Color.parseColor("#FFCC03"));
		obtainRewardTitleText.getPaint().setFakeBoldText(true);

		RelativeLayout.LayoutParams obtainRewardTitleTextParams = ViewFactory2
				.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

		contentLayout.addView(obtainRewardTitleText,
				obtainRewardTitleTextParams);

		/**
		 * 免费奖励
		 */

		TextView obtainRewardText = new TextView(this);
		// This view has no text. Its content is the "state.jpg" background that DrawableLoader
		// loads, shown at a fixed height of 48 dp.
		obtainRewardText.setTextSize(18);
		obtainRewardText.setPadding(10, 0, 10, 20);
		obtainRewardText.getPaint().setFakeBoldText(true);

		obtainRewardText.setBackgroundDrawable(DrawableLoader
				.loadDrawable(this.getApplicationContext(), "state.jpg"));

		RelativeLayout.LayoutParams obtainRewardTextParams = ViewFactory2
				.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						DensityUtil.dipToPx(this.getApplicationContext(), 48));

		contentLayout.addView(obtainRewardText, obtainRewardTextParams);

		/**
		 * 已完成任务但没返回积分？
		 */

		TextView notifyText = new TextView(this);
		notifyText.setText("完成任务后不返回积分?");
		notifyText.setTextSize(18);
		// Top padding of 20 separates this heading from the image strip above it.
		notifyText.setPadding(0, 20, 0, 20);
		notifyText.setTextColor(Color.parseColor("#FFCC03"));
		notifyText.getPaint().setFakeBoldText(true);

		RelativeLayout.LayoutParams notifyTextParams = ViewFactory2
				.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

		contentLayout.addView(notifyText, notifyTextParams);

		/**
		 * 通知文字
		 */

		TextView notifyContentText = new TextView(this);

		// Each numbered item ends with "\r\n" followed by "\n", which leaves a blank line between
		// items. The five items ask the user to check the network and follow the ad's task flow.
		// They say to use the app for at least one minute and that rewards usually take up to
		// three minutes. The last item says not to install the same task app from several walls. A
		// closing paragraph asks users to report illegal apps through user feedback.
		notifyContentText
				.setText(" 1.请确保网络连接是否正常；\r\n" + "\n"
						+ " 2.是否按照广告要求的任务流程进行操作，对于部分广告需要体验或注册才能生效；\r\n"
						+ "\n"
						+ " 3.首次实际使用应用的时间不应低于1分钟，"
						+ "才能确保您返回应用时能够及时获取积分；\r\n" + "\n"
						+ " 4. 您成功完成任务后，平台系统需要一定的时间来反馈用户奖励，一般时间在3分钟以内，请您耐心等待。\r\n"
						+ "\n"
						+ " 5.请勿在几个不同的广告墙上下载安装同一个任务应用，重复安装同一个任务应用会导致您获取奖励失败。\r\n"
						+ "\n" + "        感谢您对示例平台的大力支持，如果您发现违法违规应用，"
						+ "请通过“用户反馈”功能向我们进行举报，我们将致力于为您提供更好更贴心的服务!");

		notifyContentText.setTextSize(16);
		notifyContentText.setPadding(0, 0, 0, 20);
		notifyContentText.setTextColor(Color.parseColor("#000000"));

		RelativeLayout.LayoutParams notifyContentTextParams = ViewFactory2
				.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

		contentLayout.addView(notifyContentText, notifyContentTextParams);

		// buildFooter also stores the footer in footerLayout itself. Adding it inside
		// contentLayout makes it scroll with the text instead of staying fixed on screen.
		footerLayout = buildFooter();
		contentLayout.addView(footerLayout);

	}

	/**
	 * 
	 * 页脚部分
	 * 
	 */
	private LinearLayout buildFooter() {
		// A horizontal row with the logo on the left and the instructions and feedback labels on
		// the right.
		footerLayout = new LinearLayout(this);
		footerLayout.setOrientation(LinearLayout.HORIZONTAL);

		AbsListView.LayoutParams footerLayoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT);
		footerLayout.setLayoutParams(footerLayoutParams);

		/**
		 * 页脚左侧
		 */
		LinearLayout footerLogoLayout = new LinearLayout(this);
		footerLogoLayout.setGravity(Gravity.CENTER_VERTICAL);
		footerLogoLayout.setOrientation(LinearLayout.HORIZONTAL);

		RelativeLayout.LayoutParams footerLogoLayoutParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		footerLogoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);

		footerLayout.addView(footerLogoLayout, footerLogoLayoutParams);

		ImageView logoImage = new ImageView(this);
		// The logo is fixed at 80 by 30 dp, converted to pixels, with 10 px of left padding.
		logoImage.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil
				.dipToPx(this.getApplicationContext(), 80), DensityUtil
				.dipToPx(this.getApplicationContext(), 30)));
		logoImage.setImageDrawable(DrawableLoader.loadDrawable(this,
				"logo.png"));

		logoImage.setPadding(10, 0, 0, 0);

		footerLogoLayout.addView(logoImage);

		/**
		 * 页脚右侧
		 */
		LinearLayout functionBarLayout = new LinearLayout(this);
		// Centred vertically and pushed to the right edge, with 10 px of right padding and a fixed
		// height of 25 dp.
		functionBarLayout.setGravity(Gravity.CENTER_VERTICAL
				| Gravity.RIGHT);
		functionBarLayout.setOrientation(LinearLayout.HORIZONTAL);
		functionBarLayout.setPadding(0, 0, 10, 0);

		RelativeLayout.LayoutParams functionBarParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dipToPx(this.getApplicationContext(), 25));
		functionBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);

		footerLayout.addView(functionBarLayout, functionBarParams);

		/**
		 * 赚取说明图标
		 */
		ImageView instructionsIcon = new ImageView(this);
		instructionsIcon.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		instructionsIcon.setImageDrawable(DrawableLoader.loadDrawable(this,
				"instructions.png"));

		TextView instructionsText = new TextView(this);
		// The trailing vertical bar separates this label from the feedback label after it.
		instructionsText.setText(" 赚取说明  |  ");
		instructionsText.setTextSize(14);

		// Both text labels get a fixed box of 60 by 20 dp, centred vertically in the bar.
		LinearLayout.LayoutParams instructionsTextParams = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(this.getApplicationContext(), 60),
				DensityUtil.dipToPx(this.getApplicationContext(), 20));
		instructionsTextParams.gravity = Gravity.CENTER_VERTICAL;

		functionBarLayout.addView(instructionsIcon);
		functionBarLayout.addView(instructionsText, instructionsTextParams);

		ImageView feedbackIcon = new ImageView(this);
		feedbackIcon.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		feedbackIcon.setImageDrawable(DrawableLoader.loadDrawable(this,
				"feedback.png"));
		// Adds 3 dp of left padding to separate the feedback icon from the separator text before
		// it.
		feedbackIcon.setPadding(DensityUtil.dipToPx(
				this.getApplicationContext(), 3), 0, 0, 0);

		/**
		 * 用户反馈
		 */
		TextView feedbackText = new TextView(this);
		feedbackText.setText(" 用户反馈");
		feedbackText.setTextSize(14);
		feedbackText.setFocusable(true);

		LinearLayout.LayoutParams feedbackTextParams = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(this.getApplicationContext(), 60),
				DensityUtil.dipToPx(this.getApplicationContext(), 20));
		feedbackTextParams.gravity = Gravity.CENTER_VERTICAL;

		functionBarLayout.addView(feedbackIcon);
		functionBarLayout.addView(feedbackText, feedbackTextParams);

		footerLayout.setPadding(0, 0, 0, 0);
		// Places the footer's children at the horizontal centre and the bottom of the row.
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.BOTTOM);

		return footerLayout;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, or the platform throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// buildHeader builds the whole tree, including content and footer, so rootLayout is
		// complete before it is set as the content view.
		buildHeader();
		setContentView(this.rootLayout);

	}

}
