/*
 * Formats a count as a two-decimal string with a B, K, M or G suffix, chosen by thresholds in
 * powers of one thousand.
 */
package com.garletro.distributionplatform.util;

import java.text.DecimalFormat;

public class UnitFormatter {
    public static String formatCount(long count) {
        String retVal = null;
        // "#.00" always prints two decimals but may leave out the integer digit, so 0 gives
        // ".00B", and rounding turns 999999 into "1000.00K".
        DecimalFormat decimal = new DecimalFormat("#.00");
        if (count < 1000) {
            retVal =  String.valueOf(decimal.format((double) count)) + "B";
        }
        else if(count < 1000000) {
            retVal = String.valueOf(decimal.format(count / 1000.0)) + "K";
        }
        else if(count < 1000000000) {
            retVal = String.valueOf(decimal.format(count / 1000000.0)) + "M";
        }
        else {
            retVal = String.valueOf(decimal.format(count / 1000000000.0)) + "G";
        }

        return retVal;
    }
}
