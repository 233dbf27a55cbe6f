package com.garletro.distributionplatform.capture;

import com.a.a.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

final class DecodeFormats {

  private static final Pattern COMMA_PATTERN = Pattern.compile(",");

  static final Vector<BarcodeFormat> PRODUCT_FORMATS;
  static final Vector<BarcodeFormat> INDUSTRIAL_FORMATS;
  static final Vector<BarcodeFormat> QR_CODE_FORMATS;
  static final Vector<BarcodeFormat> DATA_MATRIX_FORMATS;

  static {
    // The capacity of 5 matches the five product formats added below.
    PRODUCT_FORMATS = new Vector<BarcodeFormat>(5);
    PRODUCT_FORMATS.add(BarcodeFormat.d);
    PRODUCT_FORMATS.add(BarcodeFormat.c);
    PRODUCT_FORMATS.add(BarcodeFormat.f);
    PRODUCT_FORMATS.add(BarcodeFormat.e);
    PRODUCT_FORMATS.add(BarcodeFormat.m);

    // The product formats plus four more, so the capacity is exactly 9.
    INDUSTRIAL_FORMATS = new Vector<BarcodeFormat>(PRODUCT_FORMATS.size() + 4);
    INDUSTRIAL_FORMATS.addAll(PRODUCT_FORMATS);
    INDUSTRIAL_FORMATS.add(BarcodeFormat.i);
    INDUSTRIAL_FORMATS.add(BarcodeFormat.j);
    INDUSTRIAL_FORMATS.add(BarcodeFormat.h);
    INDUSTRIAL_FORMATS.add(BarcodeFormat.l);

    QR_CODE_FORMATS = new Vector<BarcodeFormat>(1);
    QR_CODE_FORMATS.add(BarcodeFormat.a);

    DATA_MATRIX_FORMATS = new Vector<BarcodeFormat>(1);
    DATA_MATRIX_FORMATS.add(BarcodeFormat.b);
  }

}
