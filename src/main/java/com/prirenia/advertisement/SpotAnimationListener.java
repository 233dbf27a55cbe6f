/*
 * Keeps the spot ad's close button hidden while the entry animation plays. When the animation
 * ends, the button is made visible and slides in from one own-width to the right over 600 ms.
 */
package com.prirenia.advertisement;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class SpotAnimationListener implements Animation.AnimationListener {
	final AdSpotManager spotManager;
	
	 SpotAnimationListener(AdSpotManager spotManager)
	    {
	        this.spotManager = spotManager;
	    }

	@Override
	public void onAnimationEnd(Animation animation) {
		Animation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f );
		animation2.setDuration(600);
		spotManager.closeButtonContainer.setAnimation(animation2);
		spotManager.closeButtonContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		spotManager.closeButtonContainer.setVisibility(View.GONE);
	}

}
