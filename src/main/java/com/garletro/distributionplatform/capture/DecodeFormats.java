/*
 * Builds fixed groups of barcode formats once, in a static initializer: five retail product
 * formats, an industrial group made of those five plus four linear codes, and one-format QR Code
 * and Data Matrix groups.
 */
package com.garletro.distributionplatform.capture;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

final class DecodeFormats {

  private static final Pattern COMMA_PATTERN = Pattern.compile(",");

  static final Vector<BarcodeFormat> PRODUCT_FORMATS;
  static final Vector<BarcodeFormat> INDUSTRIAL_FORMATS;
  static final Vector<BarcodeFormat> QR_CODE_FORMATS;
  static final Vector<BarcodeFormat> DATA_MATRIX_FORMATS;

  static {
    PRODUCT_FORMATS = new Vector<BarcodeFormat>(5);
    PRODUCT_FORMATS.add(BarcodeFormat.UPC_A);
    PRODUCT_FORMATS.add(BarcodeFormat.UPC_E);
    PRODUCT_FORMATS.add(BarcodeFormat.EAN_13);
    PRODUCT_FORMATS.add(BarcodeFormat.EAN_8);
    PRODUCT_FORMATS.add(BarcodeFormat.RSS_14);

    // Capacity 9 is the five product formats plus the four added below. Because it copies
    // PRODUCT_FORMATS first, the industrial group always includes every product format.
    INDUSTRIAL_FORMATS = new Vector<BarcodeFormat>(PRODUCT_FORMATS.size() + 4);
    INDUSTRIAL_FORMATS.addAll(PRODUCT_FORMATS);
    INDUSTRIAL_FORMATS.add(BarcodeFormat.CODE_39);
    INDUSTRIAL_FORMATS.add(BarcodeFormat.CODE_93);
    INDUSTRIAL_FORMATS.add(BarcodeFormat.CODE_128);
    INDUSTRIAL_FORMATS.add(BarcodeFormat.ITF);

    QR_CODE_FORMATS = new Vector<BarcodeFormat>(1);
    QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);

    DATA_MATRIX_FORMATS = new Vector<BarcodeFormat>(1);
    DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);
  }

}
