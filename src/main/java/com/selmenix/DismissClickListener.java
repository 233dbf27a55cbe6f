/*
 * Click listener that dismisses the AlertDialog given at construction; it stores the owner, but
 * onClick uses only the dialog.
 */
package com.selmenix;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final DialogOwner owner;

    final AlertDialog dialog;

    DismissClickListener(DialogOwner owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
