package cn.com.norronix.gjj.service;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.com.norronix.gjj.Screens;
import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;

import gjjserver.State;


import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** What the service-area tests share: tapping a shown text, the picker dialog, ledger rows, a generated PDF's text. */
final class Ui {

    private Ui() {
    }

    /** Taps a view, then lets the main looper run (ButterKnife ignores a tap until the previous one has settled). */
    static void tap(View v) {
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown texts under the view, with the labels of row views (PureRowTextView's pure text). */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof PureRowTextView && ((PureRowTextView) view).getPureText(false) != null) {
            out.add(((PureRowTextView) view).getPureText(false));
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Taps the clickable view that holds the shown text (a list cell, a row). */
    static void click(View root, String text) {
        View v = Screens.find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** In the open date picker: moves the year wheel by years, then taps 确定. */
    static void pickDate(int years) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        NumberPicker year = wheels.get(0);
        int old = year.getValue();
        year.setValue(old + years);
        Shadows.shadowOf(year).getOnValueChangeListener().onValueChange(year, old, old + years);
        tap(dialog.findViewById(R.id.sureTv));
    }

    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            wheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A ledger row dated daysAgo before today. */
    static State.LedgerRow row(int daysAgo, double fse, String ywzy) {
        State.LedgerRow r = new State.LedgerRow();
        r.fse = fse;
        r.ywzy = ywzy;
        r.grzhye = "1000.00";
        r.ywrq = LocalDate.now().minusDays(daysAgo).toString();
        return r;
    }

    /** The text shown by a PDF the server wrote (its UCS-2 hex strings), one line each. */
    static String pdfText(byte[] pdf) {
        StringBuilder out = new StringBuilder();
        Matcher m = Pattern.compile("<([0-9A-F]+)>").matcher(new String(pdf, StandardCharsets.US_ASCII));
        while (m.find()) {
            for (int i = 0; i < m.group(1).length(); i += 4) {
                out.append((char) Integer.parseInt(m.group(1).substring(i, i + 4), 16));
            }
            out.append('\n');
        }
        return out.toString();
    }
}
