/*
 * Shows a long-duration toast with a custom view: white 21sp text with an asset icon on its left,
 * on a dark red rounded background, centered in a full-width row. The caller's gravity places the
 * toast, with no offset.
 */
package com.prirenia.util.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String message, int gravity) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        layout.setLayoutParams(layoutParams);

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(21);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setText(message);

        // Requires iv_toast.png in assets because the loaded drawable is used without a null
        // check; setCompoundDrawables needs these explicit 50x50 pixel bounds since it does not
        // size the drawable itself.
        Drawable drawable = DrawableLoader.loadDrawable(context, "iv_toast.png");
        drawable.setBounds(0, 0, 50, 50);
        textView.setCompoundDrawables(drawable, null, null, null);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#330000"));
        gradientDrawable.setCornerRadius(5);

        textView.setBackgroundDrawable(gradientDrawable);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        layout.addView(textView, layoutParams1);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(gravity, 0, 0);
        toast.setView(layout);
        toast.show();
    }


}
