/*
 * Chrome client that keeps a reference to the bridge and overrides no callbacks.
 */
package com.prirenia.advertisement;

import android.webkit.WebChromeClient;

class AdWebChromeClient extends WebChromeClient{

	final AdJsBridge bridge;
	AdWebChromeClient(AdJsBridge bridge){
		super();
		this.bridge = bridge;
	}
	
}
