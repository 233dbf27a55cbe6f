/*
 * WebViewClient that shows the page loading state on the SearchResult toolbar. When a load starts,
 * it shows the loading layout and swaps the reload icon. When a page finishes, it hides the layout
 * and picks the back and forward icons from the WebView history. A load error blanks the page and
 * shows the error view in place of the web container.
 */
package com.prirenia.search;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirenia.util.view.DrawableLoader;

class PageStateWebClient extends WebViewClient {
	final SearchResult searchResult;
	PageStateWebClient(SearchResult mainView){
		this.searchResult = mainView;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		this.searchResult.loadingLayout.setVisibility(View.GONE);
		// Image 1 marks a move that is possible and image 2 one that is not, judged from history
		// once the page has finished.
		if(this.searchResult.webView.canGoBack()){
			this.searchResult.goBackButton.setImageDrawable(DrawableLoader.loadDrawable(this.searchResult.getApplicationContext(), "btn_GoBack1.png"));
	    	
		}
		else {
			this.searchResult.goBackButton.setImageDrawable(DrawableLoader.loadDrawable(this.searchResult.getApplicationContext(), "btn_GoBack2.png"));
		}
		
		if(this.searchResult.webView.canGoForward()){
			this.searchResult.forwardButton.setImageDrawable(DrawableLoader.loadDrawable(this.searchResult.getApplicationContext(), "btn_Forward1.png"));
	    	
		}
		else {
			this.searchResult.forwardButton.setImageDrawable(DrawableLoader.loadDrawable(this.searchResult.getApplicationContext(), "btn_Forward2.png"));
		}
		// The reload icon goes back to its first image here; onPageStarted sets the second image
		// while loading.
		this.searchResult.reloadButton.setImageDrawable(DrawableLoader.loadDrawable(this.searchResult.getApplicationContext(), "btn_Reload1.png"));
		super.onPageFinished(view, url);
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The reload icon changes before the loading layout is shown, so both reflect the new load
		// together.
		this.searchResult.reloadButton.setImageDrawable(DrawableLoader.loadDrawable(this.searchResult.getApplicationContext(), "btn_reload2.png"));
		this.searchResult.loadingLayout.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Loading empty HTML replaces the failed page's content before the web container is hidden
		// and the error view is shown.
		this.searchResult.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		this.searchResult.webContainer.setVisibility(View.GONE);
		this.searchResult.errorView.setVisibility(View.VISIBLE);
	}

}
