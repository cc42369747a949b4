package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

/**
 * Stand-in for ZXingScanner (mylhyl): hears a decoded code. rawResult holds the decoded text; the
 * stand-in makes no parsed result nor barcode image (both null).
 */
public interface OnScannerCompletionListener {

    void onScannerCompletion(Result rawResult, Object parsedResult, Bitmap barcode);

    /** A decoded code. */
    final class Result {
        private final String text;

        Result(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
