/*
 * An ImageView that clips its content to a rounded rectangle with 8-pixel corner radii and sets
 * bitmap filtering and antialiasing flags on the canvas before drawing.
 */
package com.prirenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecyclingImageView extends ImageView {
    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
                Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        canvas.setDrawFilter(pfd);
        canvas.drawColor(Color.TRANSPARENT);

        // Clip the image to rounded corners
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // The clip is rebuilt from the view's current width and height on every draw, so it
        // follows layout changes.
        RectF rect = new RectF(0, 0, w, h);

        float rx = 8;
        float ry = 8;
        path.addRoundRect(rect, rx, ry, Path.Direction.CW);
        canvas.clipPath(path);
        // Exceptions from the normal ImageView drawing are printed and swallowed, so that frame
        // may be left partly drawn instead of crashing.
        try {
            super.onDraw(canvas);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
