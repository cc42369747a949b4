package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView (Bigkoo): a date and time picker. The layout's six NumberPickers
 * are year, month, day, hour, minute and second; setType hides the unused ones. The choice is kept
 * inside the range given by setRangDate, and returnData hands it to the select listener.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current = Calendar.getInstance();

    TimePickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener);
        this.listener = builder.listener;
        this.start = builder.start;
        this.end = builder.end;
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels.get(i);
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> readWheels());
        }
        setDate(builder.date == null ? Calendar.getInstance() : builder.date);
    }

    public void setDate(Calendar date) {
        Calendar chosen = Calendar.getInstance();
        chosen.setTimeInMillis(date.getTimeInMillis());
        update(chosen);
    }

    private void readWheels() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(wheels.get(0).getValue(), wheels.get(1).getValue() - 1, 1);
        int day = Math.min(wheels.get(2).getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
        chosen.set(Calendar.DAY_OF_MONTH, day);
        for (int i = 3; i < FIELDS.length; i++) {
            chosen.set(FIELDS[i], wheels.get(i).getValue());
        }
        update(chosen);
    }

    /** Keeps the chosen time inside the range and shows it on the wheels. */
    private void update(Calendar chosen) {
        if (end != null && chosen.after(end)) chosen.setTimeInMillis(end.getTimeInMillis());
        if (start != null && chosen.before(start)) chosen.setTimeInMillis(start.getTimeInMillis());
        current.setTimeInMillis(chosen.getTimeInMillis());
        int firstYear = start == null ? 1900 : start.get(Calendar.YEAR);
        int lastYear = end == null ? 2100 : Math.max(end.get(Calendar.YEAR), firstYear);
        // The month and day wheels always span the whole month and year, even in the first and
        // last year of the range, and a choice outside the range snaps to its end; the library
        // offers only the months and days inside the range.
        int[] min = {firstYear, 1, 1, 0, 0, 0};
        int[] max = {lastYear, 12, current.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels.get(i);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(current.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
    }

    public void returnData() {
        listener.onTimeSelect(current.getTime(), root);
    }

    public interface OnTimeSelectListener {

        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        final Context context;
        final OnTimeSelectListener listener;
        int layoutRes;
        CustomListener customListener;
        boolean[] type = {true, true, true, true, true, true};
        Calendar date;
        Calendar start;
        Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Which of year, month, day, hour, minute and second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** The wheels are the platform's NumberPickers, which keep their own spacing. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
