package com.garletro.distributionplatform.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The detail screens' ScrollView; the image strip inside asks it not to intercept its drags.
 */
public class ProductScrollView extends ScrollView {

	public ProductScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
