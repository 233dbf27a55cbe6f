/*
 * Exposes FloatWindowManager in this package under another name, adding nothing.
 */
package com.prirenia.startmanager;

import com.prirenia.search.FloatWindowManager;

public class MyWindowManager extends FloatWindowManager {

}
