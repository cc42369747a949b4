/*
 * Opens a year-month-day wheel picker on the current activity and writes the chosen date into a
 * TextView: the Date goes into the view's tag and a yyyy-MM-dd string into its text. The confirm
 * and cancel buttons of the custom layout find the picker again through the caller's TimeCallBack,
 * using the view's id. The caller must therefore keep the returned picker under that id.
 */
package cn.com.norronix.gjj.tool;

import android.widget.TextView;

import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.TimeUtils;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;

/**
 * Picker初始化处理
 */
public class PickerUtils {

    public static com.bigkoo.pickerview.TimePickerView initTimePickerView_yyyy_mm_dd(TextView displayView, TimeCallBack timeCallBack) {
        //开始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the middle argument is one less than the calendar
        // month. The time-of-day fields keep the current time.
        startDate.set(2014, 1, 23);

        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        return initTimePickerView_yyyy_mm_dd(displayView, startDate, endDate, timeCallBack);
    }

    public static com.bigkoo.pickerview.TimePickerView initTimePickerView_yyyy_mm_dd(TextView displayView, Calendar start, Calendar end, TimeCallBack timeCallBack) {
        //获取当前日期
        Calendar selectedDate = Calendar.getInstance();
        TimePickerView timePickerView = new TimePickerView.Builder(ActivitiesManager.getInstance()
                .currentActivity(), (date, v) -> {//选中事件回调
            displayView.setTag(date);
            displayView.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
        }).setLayoutRes(R.layout.wheel_single_time, v -> {
            final TextView tvCancel = v.findViewById(R.id.cancelTv);
            final TextView tvSure = v.findViewById(R.id.sureTv);
            tvSure.setOnClickListener(view -> {
                // returnData makes the picker deliver the selected date to the listener above,
                // which fills the TextView; the picker is then dismissed.
                timeCallBack.getById(displayView.getId()).returnData();
                timeCallBack.getById(displayView.getId()).dismiss();
            });
            tvCancel.setOnClickListener(view -> timeCallBack.getById(displayView.getId()).dismiss());
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setDate(selectedDate)// 默认选中当前日期
                .setRangDate(start, end)//起始终止年月日设定
                .setLineSpacingMultiplier(1.4f)//设置两横线之间的间隔倍数
                .build();
        timePickerView.show();
        return timePickerView;
    }

    public interface TimeCallBack {
        TimePickerView getById(int id);
    }
}
