package com.garletro.distributionplatform.util;

/**
 * 本地存储（TypeFragment 持有字段，未使用）
 */
public class LocalStore {
}
