package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView (Bigkoo): inflates the caller's layout, hands it to the
 * CustomListener and shows it as a dialog at the bottom of the screen. The layout's NumberPickers,
 * in layout order, are the wheels.
 */
public abstract class BasePickerView {

    protected final View root;
    protected final List<NumberPicker> wheels = new ArrayList<>();
    private final Dialog dialog;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener) {
        // The builder's layoutRes stays 0 unless setLayoutRes is called, so inflating then fails;
        // the library falls back to a layout of its own.
        root = LayoutInflater.from(context).inflate(layoutRes, new FrameLayout(context), false);
        collectWheels(root);
        if (customListener != null) customListener.customLayout(root);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void collectWheels(View view) {
        if (view instanceof NumberPicker) {
            NumberPicker wheel = (NumberPicker) view;
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels.add(wheel);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i));
            }
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
