/*
 * Listener for an animation on the screen ad. While the animation runs, the close button container
 * stays hidden. When the animation ends, the container slides in from the right over 600 ms and
 * becomes visible.
 */
package com.prirenia.advertisement;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class AdScreenSlideAnimationListener implements Animation.AnimationListener{

	final AdScreenManager screenManager;
	AdScreenSlideAnimationListener(AdScreenManager screenManager){
		this.screenManager = screenManager;
		
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		// 设置滑出位置的效果
        TranslateAnimation screenAnimationNew = new TranslateAnimation(
        		TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
        		TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
        		TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
        		TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        screenAnimationNew.setDuration(600);// 设置持续时间
        // 设置动画开始的动画
        this.screenManager.closeButtonContainer.setAnimation(screenAnimationNew);
        // Made visible right after the animation is attached, so the container appears as it
        // slides.
        this.screenManager.closeButtonContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.screenManager.closeButtonContainer.setVisibility(View.GONE);
	}

}
