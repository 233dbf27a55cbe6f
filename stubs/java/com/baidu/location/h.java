package com.baidu.location;

/**
 * Stand-in for Baidu location's listener type (obfuscated BDLocationListener).
 */
public interface h {
}
