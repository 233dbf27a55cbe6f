/*
 * Captures display width, height and density once at construction and looks up the status bar
 * height by reflection on the platform's internal dimension class. The getters return these cached
 * values, so a rotation after construction is not reflected.
 */
package com.prirenia.util.view;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class ScreenInfo {
    private DisplayMetrics metrics;
    private int screenWidth;
    private int screenHeight;
    private Context context;
    private int densityDpi;
    /**
     * Static, so every new instance overwrites the value seen by all instances.
     */
    private static int statusBarHeight;

    public ScreenInfo(Context context) {
        this.context = context;
        initMetrics();
        statusBarHeight = getStatusBarHeight();

    }

    private void initMetrics() {
        metrics = new DisplayMetrics();
        metrics = context.getResources().getDisplayMetrics();
        densityDpi = metrics.densityDpi;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        metrics = null;
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds the resource id of the dimension, which is then converted to pixels;
            // any failure along the way leaves the result at 0.
            Integer x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

}
