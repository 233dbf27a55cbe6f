/*
 * Callbacks for screen changes: one takes an on/off flag, two take nothing.
 */
package com.garletro.distributionplatform.service;

public interface ScreenListener {
	void onScreenStateChanged(boolean isScreenOn);

	void onScreenOn();

	void onScreenOff();

}
