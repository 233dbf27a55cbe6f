/*
 * Data holder for one recommended word, with its search count and update time; SearchHistoryDao
 * reads and writes these to the recommend table.
 */
package com.prirenia.search;

public class RecommendWord {
	private String word;
	private int searchCount;
	private String updateTime;
	public String getUpdateTime() {
		return updateTime;
	}
	public void setSearchCount(int searchCount) {
		this.searchCount = searchCount;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public int getSearchCount() {
		return searchCount;
	}
	public void setWord(String word) {
		this.word = word;
	}
	public String getWord() {
		return word;
	}
	
}
