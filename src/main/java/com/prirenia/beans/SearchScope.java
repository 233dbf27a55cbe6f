package com.prirenia.beans;

/**
 * 悬浮搜索窗的搜索范围。
 */
public enum SearchScope {
    PAN_CUR_WIN
}
