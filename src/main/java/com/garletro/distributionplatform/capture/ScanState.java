/*
 * Enumerates three scan states: PREVIEW, SUCCESS and DONE.
 */
package com.garletro.distributionplatform.capture;

enum ScanState {

  PREVIEW,

  SUCCESS,

  DONE
}
