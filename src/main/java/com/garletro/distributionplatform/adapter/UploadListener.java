/*
 * Callback that DeepAdapter invokes with a row's DeepEntity when that row's enabled action button
 * is clicked.
 */
package com.garletro.distributionplatform.adapter;

import com.garletro.distributionplatform.entity.DeepEntity;

public interface UploadListener
{
	public void uploadimg(DeepEntity entity);
}
