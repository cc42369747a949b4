package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * Stand-in for ZXingScanner (mylhyl): hears a decoded code. rawResult holds the decoded text; the
 * stand-in makes no parsed result nor barcode image (both null).
 */
public interface OnScannerCompletionListener {

    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
