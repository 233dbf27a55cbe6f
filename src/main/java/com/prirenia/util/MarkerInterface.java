package com.prirenia.util;

/**
 * AdManager.end 的参数类型（标记接口）。
 */
public interface MarkerInterface {
}
