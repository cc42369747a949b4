/*
 * Static helpers that act on a view found by id under a root view. type sets a field's text
 * directly, click performs a click and then awaits, text reads a field as a string, pick opens a
 * field's picker dialog, sets its wheels and confirms it, and toast waits until the latest toast
 * has exactly the given text.
 */
package cn.com.norronix.gjj.overt;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.com.norronix.gjj.Screens;
import cn.com.norronix.zkgjj.R;


import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the public-service tests share: typing, picking in the options picker, the latest toast. */
final class Ui {

    /**
     * Not meant to be created; all members are static.
     */
    private Ui() {
    }

    /**
     * Sets the text in one call without key events; text-change listeners on the field still see
     * the change.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // The condition holds at once; the await only gives the click's follow-up work a moment.
        Screens.await("the click", 1000, () -> true);
    }

    /** Taps the field, sets the picker's wheels to the indexes and confirms. */
    static void pick(View root, int id, int... indexes) {
        click(root, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth first in view order, so indexes[i] goes to the i-th
        // NumberPicker found. Wheels past the given indexes keep their values, and more indexes
        // than wheels throws.
        wheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < indexes.length; i++) {
            // NumberPicker.setValue does not call the value-change listener, so only confirming
            // reads the choice.
            wheels.get(i).setValue(indexes[i]);
        }
        dialog.findViewById(R.id.sureTv).performClick();
    }

    /**
     * Recurses through every ViewGroup and stops at each NumberPicker, without looking inside it.
     */
    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until a toast with this text shows. */
    static void toast(String text) {
        // String.valueOf turns "no toast yet" into "null", so equals never throws. The description
        // records the latest toast when the wait begins, not when it times out.
        Screens.await("toast " + text + " (last: " + ShadowToast.getTextOfLatestToast() + ")", 10000, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
