/*
 * Caches the views of one share-detail history row so recycled rows skip repeated view lookups.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ShareDetailHistoryViewHolder {
	TextView regDateText;
	TextView userNameText;
	TextView userStateText;
	TextView creditText;
	RelativeLayout rowLayout;
	LinearLayout detailLayout;
	TextView unusedText1;
	TextView unusedText2;
}
