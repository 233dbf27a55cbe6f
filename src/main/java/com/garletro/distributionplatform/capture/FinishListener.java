package com.garletro.distributionplatform.capture;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the given activity when a dialog is clicked or cancelled, or when run.
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener,
    Runnable {
  private final Activity activityToFinish;

  public FinishListener(Activity activityToFinish) {
    this.activityToFinish = activityToFinish;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    // Clicking any button and cancelling both finish the activity.
    run();
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    run();
  }

  @Override
  public void run() {
    activityToFinish.finish();
  }

}
