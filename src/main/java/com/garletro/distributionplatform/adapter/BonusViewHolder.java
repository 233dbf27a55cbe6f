/*
 * Caches the views of one bonus-rule row so recycled rows reuse them.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class BonusViewHolder {

	TextView indexText;
	TextView memoText;
	TextView creditText;
	LinearLayout dividerLayout;
	LinearLayout itemLayout;
	TextView menuText;
}
