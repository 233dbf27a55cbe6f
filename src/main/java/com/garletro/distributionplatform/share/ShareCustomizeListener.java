package com.garletro.distributionplatform.share;

import cn.sharesdk.framework.Platform;

/**
 * 分享前按平台修改分享内容的回调
 */
public interface ShareCustomizeListener {
	void onShare(Platform platform, Platform.ShareParams params);
}
