/*
 * Click handler for the second button of the showExit dialog; it does the same as the OK handler,
 * closing the dialog and emptying the new-number field so the rejected number is dropped.
 */
package com.garletro.distributionplatform.activity;

import android.app.AlertDialog;
import android.view.View;

class ExitDialogSecondListener implements View.OnClickListener{
    private final AlertDialog dialog ;
    final UNBindSafeNumberActivity activity ;

    ExitDialogSecondListener(UNBindSafeNumberActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog= dialog ;
    }



    @Override
    public void onClick(View v) {

        dialog.dismiss();
        if(activity.safe_number != null ){
            activity.new_bind_number.setText("");
        }
    }
}
