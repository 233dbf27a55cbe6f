/*
 * Holder for one search history row: id, search text, frequency state and last-use timestamp.
 * SearchHistoryDao fills it from the search table, and SearchHistoryAdapter shows its text.
 */
package com.prirenia.search;

public class SearchRecord {
	private int recordId;
    private String searchInfo;
    private int frequency;
    private String lastTime;
    private boolean enabled = true;
	public int getFrequency() {
		return frequency;
	}
	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}
	public void setSearchInfo(String searchInfo) {
		this.searchInfo = searchInfo;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public String getLastTime() {
		return lastTime;
	}
	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}
	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}
	public String getSearchInfo() {
		return searchInfo;
	}
}
