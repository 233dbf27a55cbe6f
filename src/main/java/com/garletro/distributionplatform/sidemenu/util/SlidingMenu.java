package com.garletro.distributionplatform.sidemenu.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单: a menu layout behind the activity's window content. b() (toggle) slides the content to
 * the right so the menu shows, leaving the behind offset of the content in sight, and back again;
 * the menu opens only through b(). The short method names are the ones its callers use; each says
 * what it sets.
 */
public class SlidingMenu extends FrameLayout {

	/** Menu on the left: c(LEFT). */
	public static final int LEFT = 0;
	/** a(activity, SLIDING_WINDOW): the whole window, title bar included, slides. */
	public static final int SLIDING_WINDOW = 0;
	/** a(activity, SLIDING_CONTENT): only the content view slides. */
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout behind;
	private final FrameLayout above;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;
	private float fadeDegree;
	private boolean menuShowing;

	public SlidingMenu(Activity activity) {
		super(activity);
		behind = new FrameLayout(activity);
		above = new FrameLayout(activity);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** setMode: the menu's side; LEFT (0) is the only side this menu has. */
	public void c(int mode) {
	}

	/** setSlidingEnabled: dragging the content; this menu has none, it opens only through b(). */
	public void a(boolean enabled) {
	}

	/** setTouchModeAbove: where a drag may start; this menu has no drag. */
	public void g(int touchMode) {
	}

	/** setShadowWidthRes: width of the shadow at the content's edge. */
	public void j(int dimenRes) {
		shadowWidth = getResources().getDimensionPixelSize(dimenRes);
		invalidate();
	}

	/** setShadowDrawable: the shadow at the content's edge. */
	public void i(int drawableRes) {
		shadow = getResources().getDrawable(drawableRes, null);
		invalidate();
	}

	/** setBehindOffsetRes: how much of the content stays in sight beside the open menu. */
	public void e(int dimenRes) {
		behindOffset = getResources().getDimensionPixelSize(dimenRes);
		LayoutParams params = (LayoutParams) behind.getLayoutParams();
		params.rightMargin = behindOffset;
		behind.setLayoutParams(params);
	}

	/** setFadeDegree: how far the closed menu is darkened (0 none, 1 black). */
	public void b(float degree) {
		fadeDegree = degree;
	}

	/** attachToActivity: puts this menu in the window in place of the slided content. */
	public void a(Activity activity, int slideStyle) {
		ViewGroup parent = slideStyle == SLIDING_WINDOW ? (ViewGroup) activity.getWindow().getDecorView()
				: (ViewGroup) activity.findViewById(android.R.id.content);
		View content = parent.getChildAt(0);
		// The content covers the menu when closed, so it gets the window's background.
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		content.setBackgroundResource(a.getResourceId(0, 0));
		a.recycle();
		parent.removeView(content);
		parent.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		above.addView(content);
	}

	/** setMenu: the menu's layout. */
	public void b(int layoutRes) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
	}

	/** toggle: opens the menu when closed, closes it when open. */
	public void b() {
		menuShowing = !menuShowing;
		final int openX = getWidth() - behindOffset;
		ValueAnimator animator = ValueAnimator.ofFloat(above.getTranslationX(), menuShowing ? openX : 0);
		animator.setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float x = (Float) animation.getAnimatedValue();
				above.setTranslationX(x);
				behind.setAlpha(1 - fadeDegree * (openX > 0 ? 1 - x / openX : 0));
				invalidate();
			}
		});
		animator.start();
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadow != null && shadowWidth > 0) {
			int edge = (int) above.getTranslationX();
			shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
			shadow.draw(canvas);
		}
	}
}
