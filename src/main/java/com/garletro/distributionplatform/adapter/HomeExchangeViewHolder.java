/*
 * Caches an exchange row's two text views for view recycling.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.TextView;

class HomeExchangeViewHolder {

	TextView usernameText;
	TextView detailText;

}
