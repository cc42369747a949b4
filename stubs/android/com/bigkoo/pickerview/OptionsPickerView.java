package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Stand-in for Android-PickerView (Bigkoo): a one or two column options picker. The first
 * NumberPicker of the layout shows the items, the second one (shown only with child lists) the
 * children of the chosen item; returnData hands the chosen indexes to the select listener.
 */
public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<? extends IPickerViewData> items;
    private List<? extends List<? extends IPickerViewData>> children;

    OptionsPickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener);
        this.listener = builder.listener;
        wheels.get(0).setOnValueChangedListener((picker, oldValue, newValue) -> {
            if (children != null) fill(wheels.get(1), children.get(newValue));
        });
    }

    public void setPicker(List<? extends IPickerViewData> items) {
        setPicker(items, null);
    }

    public void setPicker(List<? extends IPickerViewData> items, List<? extends List<? extends IPickerViewData>> children) {
        this.items = items;
        this.children = children;
        fill(wheels.get(0), items);
        if (wheels.size() > 1) {
            wheels.get(1).setVisibility(children == null ? View.GONE : View.VISIBLE);
            fill(wheels.get(1), children == null || children.isEmpty() ? null : children.get(0));
        }
    }

    private static void fill(NumberPicker wheel, List<? extends IPickerViewData> list) {
        int size = list == null ? 0 : list.size();
        String[] texts = new String[Math.max(size, 1)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            String text = list.get(i).getPickerViewText();
            texts[i] = text == null ? "" : text;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    public void returnData() {
        if (items == null || items.isEmpty()) return;
        int option1 = wheels.get(0).getValue();
        int option2 = children == null ? 0 : Math.max(0, Math.min(wheels.get(1).getValue(), children.get(option1).size() - 1));
        // The third option is always 0 in this stub, which fills only two columns, while the
        // library can fill a third column of options.
        listener.onOptionsSelect(option1, option2, 0, root);
    }

    public interface OnOptionsSelectListener {

        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        int layoutRes;
        CustomListener customListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** The wheels are the platform's NumberPickers, which keep their own spacing. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
