/*
 * Click listener bound to one weixinEntity. Each click hands the entity to the adapter's
 * uploadCallback, read at click time. WeixinAdapter attaches it to rows whose state is "2".
 */
package com.garletro.distributionplatform.adapter;

import android.view.View;

import com.garletro.distributionplatform.entity.weixinEntity;

class RetryUploadClickListener implements View.OnClickListener {

	final WeixinAdapter adapter;
	private final weixinEntity entity;

	RetryUploadClickListener(WeixinAdapter adapter, weixinEntity entity) { 
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		adapter.uploadCallback.uploadimg(entity);
	}
}
