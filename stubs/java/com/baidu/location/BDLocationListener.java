package com.baidu.location;

/**
 * Stand-in for Baidu location's listener type (BDLocationListener).
 */
public interface BDLocationListener {
}
