/*
 * Keeps at most one small floating search window in static state and adds it to, or removes it
 * from, the system WindowManager. The public createSmallWindow has to run first, because it stores
 * the activity that the parameterless overload, getWindowManager and removeSearchWindow all use.
 * The first lookup of the WindowManager also starts FloatWindowService. removeSearchWindow removes
 * the view and stops that service. Layout params are built once and kept after removal, so the
 * window reuses them on later calls.
 */
package com.prirenia.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.prirenia.beans.SearchScope;

public class FloatWindowManager {
	/**
	 * Small search floating window instance.
	 */
	private static FloatWindowSmallView smallWindow = null;

	/**
	 * The layout params of the small window.
	 */
	private static LayoutParams smallWindowParams;

	/**
	 * The manager instance of WindowManager.
	 */
	protected static WindowManager mWindowManager = null;
	
	/**
	 * Activity from the latest public createSmallWindow call; it supplies the application context
	 * and starts and stops the service.
	 */
	protected static Activity mActivity;
	
	/**
	 * Scope from the latest public createSmallWindow call; before any call it is PAN_CUR_WIN.
	 */
	protected static SearchScope mSearchScope = SearchScope.PAN_CUR_WIN;

	/**
	 * Re-adds the window with the saved params; it relies on an earlier public createSmallWindow
	 * call having set mActivity and smallWindowParams.
	 */
	protected static void createSmallWindow() {
		if (smallWindow == null){
			WindowManager windowManager = getWindowManager();
			smallWindow = new FloatWindowSmallView(mActivity.getApplicationContext());
			smallWindow.setParams(smallWindowParams);
			windowManager.addView(smallWindow, smallWindowParams);
		}
	}
	
	/**
	 * Create a small search floating window at the desired position.
	 */
	public static void createSmallWindow(Activity activity,int x,int y, SearchScope searchScope) {
		mSearchScope = searchScope;
		mActivity = activity;

		WindowManager windowManager = getWindowManager();
		if (smallWindow == null){
			smallWindow = new FloatWindowSmallView(mActivity.getApplicationContext());
			
			// Params are created only the first time, so x and y passed on later calls are ignored
			// once the params object exists.
			if (smallWindowParams == null){
				smallWindowParams = new LayoutParams();
				smallWindowParams.type = LayoutParams.TYPE_PHONE;
				smallWindowParams.format = PixelFormat.RGBA_8888;
				smallWindowParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
						| LayoutParams.FLAG_NOT_FOCUSABLE;
				smallWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
				// Width and height come from FloatWindowSmallView's static size fields, not from
				// the caller.
				smallWindowParams.width = FloatWindowSmallView.viewWidth;
				smallWindowParams.height = FloatWindowSmallView.viewHeight;
				smallWindowParams.x = x;
				smallWindowParams.y = y;
			}
			
			smallWindow.setParams(smallWindowParams);
			windowManager.addView(smallWindow, smallWindowParams);
		}
	}

	
	/**
	 * return a WindowManager for system use
	 */
	private static WindowManager getWindowManager() {
		// The manager is cached after the first lookup; removeSmallWindow clears the cache, so the
		// next lookup starts the service again.
		if (mWindowManager == null) {
			mWindowManager = (WindowManager) mActivity.getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			
			// 启动后台服务
			Intent intent_service = new Intent(mActivity,
					FloatWindowService.class);
			mActivity.startService(intent_service);
		}
		return mWindowManager;
	}

	/**
	 * Check if the float windows is showing.
	 */
	protected static boolean isWindowShowing() {
		// Showing means only that a window object is held; createSmallWindow sets it and
		// removeSmallWindow clears it.
		return smallWindow != null;
	}
	
	
	/**
	 * close the search window and stop the background service.
	 */
	public static void removeSearchWindow() {
		// The view is removed before the service is stopped; both depend on mActivity from an
		// earlier createSmallWindow call.
		removeSmallWindow();
		// 停止后台服务
		Intent intent_service = new Intent(mActivity, FloatWindowService.class);
		mActivity.stopService(intent_service);
	}


	/**
	 * Remove the floating window from the screen.
	 */
	protected static void removeSmallWindow() {

		if (mWindowManager != null){
			if (smallWindow != null) {
				mWindowManager.removeView(smallWindow);
				smallWindow = null;
			}
		
			// Clearing the cached manager makes the next getWindowManager call fetch it again and
			// start FloatWindowService again.
			mWindowManager = null;
		}
	}
	
	
}
