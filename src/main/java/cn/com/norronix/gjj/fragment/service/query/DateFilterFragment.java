/*
 * Lets the user pick a start and end date, either from 3, 6 or 12 month presets or from date
 * pickers. It returns the range to the caller as a QueryDate extra named "queryDate" with
 * RESULT_OK. The two fields take no keyboard input, so their text comes only from a preset or a
 * picker. Confirming checks that both dates are present and correctly ordered before it closes the
 * screen.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.gjj.tool.PickerUtils;
import cn.com.norronix.gjj.tool.QueryDate;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.TimeUtils;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/service/query/dateFilter")
public class DateFilterFragment extends ToolbarFragment {

    @BindView(R.id.startTimeEt)
    InputEditText startTimeEt;

    @BindView(R.id.endTimeEt)
    InputEditText endTimeEt;

    /**
     * Built lazily on first tap and reused after that.
     */
    TimePickerView startPv, endPv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_date_filter, container, false);
        super.bindToolbarView(view, R.string.label_date_filter);
        // A null key listener stops keyboard typing while keeping the click handlers that open the
        // pickers.
        startTimeEt.setKeyListener(null);
        endTimeEt.setKeyListener(null);
        return view;
    }

    @OnClick({R.id.time1Tv, R.id.time2Tv, R.id.time3Tv})
    public void onTimeClick(View view) {
        // Any view other than the first two buttons falls to the 12-month preset.
        QueryDate date = null;
        if (view.getId() == R.id.time1Tv)
            date = QueryDate.recentlyMonthDayByToday(3);
        else if (view.getId() == R.id.time2Tv)
            date = QueryDate.recentlyMonthDayByToday(6);
        else
            date = QueryDate.recentlyMonthDayByToday(12);
        startTimeEt.setText(date.start);
        endTimeEt.setText(date.end);
    }

    @OnClick(R.id.startTimeEt)
    public void onStartClick() {
        // The first tap only builds the picker through PickerUtils. Later taps preset it from the
        // Date held in the field's tag, when one is present, and then show it.
        if (startPv == null) {
            startPv = PickerUtils.initTimePickerView_yyyy_mm_dd(startTimeEt, picker -> startPv);
        } else {
            Date date = (Date) startTimeEt.getTag();
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                startPv.setDate(calendar);
            }
            startPv.show();
        }
    }

    @OnClick(R.id.endTimeEt)
    public void onEndClick() {
        // Same lazy build and tag restore as onStartClick, applied to the end field.
        if (endPv == null) {
            endPv = PickerUtils.initTimePickerView_yyyy_mm_dd(endTimeEt, picker -> endPv);
        } else {
            Date date = (Date) endTimeEt.getTag();
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                endPv.setDate(calendar);
            }
            endPv.show();
        }
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        String start = startTimeEt.getText().toString();
        String end = endTimeEt.getText().toString();
        // The checks run in order: empty start, empty end, then an end date earlier than the start
        // date. The same date in both fields passes, because only a strictly smaller end is
        // refused.
        if (TextUtils.isEmpty(start)) {
            ToastUtils.showLong("请输入开始时间");
            return;
        } else if (TextUtils.isEmpty(end)) {
            ToastUtils.showLong("请选择结束时间");
            return;
        } else if (TimeUtils.string2Millis(end, "yyyy-MM-dd") < TimeUtils.string2Millis(start, "yyyy-MM-dd")) {
            ToastUtils.showLong("结束时间不能小于开始时间");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("queryDate", new QueryDate(start, end));
        // The result is set on the host activity before going back, so the screen that opened it
        // with REQUEST_DATE_FILTER receives the range.
        getActivity().setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }


}
