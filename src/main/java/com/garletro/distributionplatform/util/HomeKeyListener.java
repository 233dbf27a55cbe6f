package com.garletro.distributionplatform.util;

/**
 * HomeKeyWatcher 的回调：短按 / 长按 Home 键
 */
public interface HomeKeyListener {
	void onHomePressed();

	void onHomeLongPressed();
}
