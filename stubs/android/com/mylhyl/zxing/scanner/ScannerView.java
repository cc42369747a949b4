package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/**
 * Stand-in for ZXingScanner (mylhyl): the camera is a device, so this is a plain dark view that
 * scans between onResume and onPause. handleDecode is what the camera's decoder would call: while
 * scanning it hands the decoded text to the completion listener.
 */
public class ScannerView extends FrameLayout {

    private OnScannerCompletionListener listener;
    private boolean scanning;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        scanning = true;
    }

    public void onPause() {
        scanning = false;
    }

    /** Delivers a decoded text; false when not scanning or nobody listens. */
    public boolean handleDecode(String text) {
        if (!scanning || listener == null) return false;
        listener.onScannerCompletion(new Result(text, null, null, BarcodeFormat.QR_CODE), null, null);
        return true;
    }
}
