/*
 * Exposes AdSize in this package under another name, adding no members.
 */
package com.prirenia.startmanager;

import com.prirenia.util.AdSize;

public class AdSizeManager extends AdSize {

}
