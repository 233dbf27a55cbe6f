/*
 * Builds a Drawable from a file in the app's assets and returns null when the asset cannot be
 * opened or read; the static AssetManager is refreshed from the given context on every call.
 */
package com.prirenia.util.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class DrawableLoader {
    private static AssetManager assets;

    public static Drawable loadDrawable(Context context, String name) {
        assets = context.getAssets();
        InputStream inputStream = null;
        Drawable drawable = null;
        try {
            inputStream = assets.open(name);
            drawable = Drawable.createFromResourceStream(
                    context.getResources(),
                    null,
                    inputStream,
                    "src",
                    null
            );
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
