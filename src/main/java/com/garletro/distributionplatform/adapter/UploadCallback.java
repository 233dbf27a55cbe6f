/*
 * Called by the row click listeners with the weixinEntity of the row whose button was clicked.
 */
package com.garletro.distributionplatform.adapter;

import com.garletro.distributionplatform.entity.weixinEntity;

public interface UploadCallback {
	void uploadimg(weixinEntity item);
}
