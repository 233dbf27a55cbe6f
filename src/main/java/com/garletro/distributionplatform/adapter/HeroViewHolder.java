/*
 * Caches a hero row's three text views between getView calls.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.TextView;

class HeroViewHolder {
	TextView idText;
	TextView nameText;
	TextView creditText;
}
