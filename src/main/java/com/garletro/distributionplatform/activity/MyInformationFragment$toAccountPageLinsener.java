/*
 * Callback the fragment invokes with true once a profile submission succeeds.
 */
package com.garletro.distributionplatform.activity;

public interface MyInformationFragment$toAccountPageLinsener {
    public void   turnto(boolean b);
}
