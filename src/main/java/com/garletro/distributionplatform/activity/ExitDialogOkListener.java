/*
 * Click handler for the OK button of the showExit dialog: it closes the dialog and empties the
 * new-number field, so a rejected number has to be typed again.
 */
package com.garletro.distributionplatform.activity;

import android.app.AlertDialog;
import android.view.View;

class ExitDialogOkListener implements View.OnClickListener{
    private final AlertDialog dialog ;
    final UNBindSafeNumberActivity activity ;
    ExitDialogOkListener(UNBindSafeNumberActivity activity ,final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog ;
    }



    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if(activity.safe_number != null ){
            activity.new_bind_number.setText("");
        }
    }
}
