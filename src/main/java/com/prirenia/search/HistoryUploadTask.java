package com.prirenia.search;

import com.prirenia.api.StringRestApiTask;
import com.prirenia.beans.RestApiResult;

/**
 * 上传搜索历史；成功后把这些记录标为已上传。
 */
class HistoryUploadTask extends StringRestApiTask {
	final SearchResult searchResult;

	HistoryUploadTask(SearchResult searchResult, String method) {
		super(method);
		this.searchResult = searchResult;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (((RestApiResult) result).getError() == null) {
			searchResult.tracker.markSearchesShown();
		}
	}
}
