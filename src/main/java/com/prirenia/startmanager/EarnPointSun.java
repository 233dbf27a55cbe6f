/*
 * Exposes PointManager here, passing the context straight to its constructor.
 */
package com.prirenia.startmanager;

import android.content.Context;

import com.prirenia.view.PointManager;

public class EarnPointSun extends PointManager {

	public EarnPointSun(Context context) {
		super(context);
	}

}
