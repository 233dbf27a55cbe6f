/*
 * Runs barcode decoding on its own looper thread. The constructor turns the requested formats, an
 * optional character set and a result-point callback into decoding hints. run() then builds a
 * DecodeHandler from those hints on this thread. getHandler() waits on a one-shot latch until
 * run() has built that handler, so the thread must be started before the handler is requested.
 */
package com.garletro.distributionplatform.capture;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.garletro.distributionplatform.activity.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {

  private final CaptureActivity activity;
  private final Hashtable<DecodeHintType, Object> hints;
  private Handler handler;
  private final CountDownLatch handlerLatch;

  DecodeThread(CaptureActivity activity,
               Vector<BarcodeFormat> decodeFormats,
               String characterSet,
               ResultPointCallback resultPointCallback) {

    this.activity = activity;
    handlerLatch = new CountDownLatch(1);

    hints = new Hashtable<DecodeHintType, Object>(3);

    // No formats given: decode everything known
    if (decodeFormats == null || decodeFormats.isEmpty()) {
        // Builds a fresh vector so the shared static groups are never changed. It covers all nine
        // industrial formats plus QR Code and Data Matrix.
        decodeFormats = new Vector<BarcodeFormat>();
        decodeFormats.addAll(DecodeFormats.INDUSTRIAL_FORMATS);
        decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
        decodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);

    }
    hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);


    if (characterSet != null) {
      hints.put(DecodeHintType.CHARACTER_SET, characterSet);
    }

    hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
  }


  Handler getHandler() {
    try {
      // Blocks the caller until run() counts the latch down. After that, every call returns at
      // once.
      handlerLatch.await();
    } catch (InterruptedException ie) {
    }
    return handler;
  }

  @Override
  public void run() {
    // prepare() must come before the handler is created, so that the handler binds to this
    // thread's message queue. countDown() releases waiting callers before loop() blocks for good.
    Looper.prepare();
    handler = new DecodeHandler(activity, hints);
    handlerLatch.countDown();
    Looper.loop();
  }

}
