/*
 * Lets the user choose a date range and request a personal deposit proof document for it, then
 * opens the preview URL that comes back. At creation both fields hold a 24-month window. Three
 * shortcut buttons can reset them to 3, 6 or 12 months, or the user can pick dates from lazily
 * built pickers bounded by that 24-month window. Confirm checks the range before calling the
 * presenter, which replies through onLoadResult.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.gjj.presenter.service.query.ElectronicCredentialsPresenter;
import cn.com.norronix.gjj.tool.PickerUtils;
import cn.com.norronix.gjj.tool.QueryDate;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.TimeUtils;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/service/deposit/proof")
public class DepositProofFragment extends ToolbarFragment implements ElectronicCredentialsPresenter.View {

    @BindView(R.id.startTimeEt)
    InputEditText startTimeEt;
    @BindView(R.id.endTimeEt)
    InputEditText endTimeEt;
    /**
     * Built on the first tap of the matching field and reused after that; null until then.
     */
    TimePickerView startPv;
    TimePickerView endPv;

    ElectronicCredentialsPresenter presenter = new ElectronicCredentialsPresenter(this);
    /**
     * Default 24-month range; its start and end times also bound both pickers, and the shortcut
     * buttons leave this field unchanged.
     */
    QueryDate qd = QueryDate.recentlyMonthDayByToday(24);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.frag_date_filter, container, false);
        super.bindToolbarView(parentView, "个人缴存证明打印");

        // Dropping the key listener stops typing into the fields, so dates come only from the
        // pickers or the shortcut buttons.
        startTimeEt.setKeyListener(null);
        endTimeEt.setKeyListener(null);
        startTimeEt.setText(qd.start);
        endTimeEt.setText(qd.end);

        return parentView;
    }

    @OnClick({R.id.time1Tv, R.id.time2Tv, R.id.time3Tv})
    public void onTimeClick(View view) {
        // A local with the field's name, so the picker bounds keep the 24-month window whichever
        // shortcut is tapped; any id other than time1Tv or time2Tv gets the 12-month range.
        QueryDate qd;
        if (view.getId() == R.id.time1Tv) {
            qd = QueryDate.recentlyMonthDayByToday(3);
        } else if (view.getId() == R.id.time2Tv) {
            qd = QueryDate.recentlyMonthDayByToday(6);
        } else {
            qd = QueryDate.recentlyMonthDayByToday(12);
        }

        startTimeEt.setText(qd.start);
        endTimeEt.setText(qd.end);
    }

    @OnClick(R.id.startTimeEt)
    public void onStartClick() {
        if (startPv == null) {
            // On the first tap the picker is built here, with the field and the 24-month window as
            // bounds; the else branch, not this one, calls show().
            startPv = PickerUtils.initTimePickerView_yyyy_mm_dd(startTimeEt, qd.getStartTime(), qd.getEndTime(), v -> startPv);
        } else {
            // The field's tag is cast to Date; when set, the picker reopens on that date,
            // otherwise it keeps the date it last had.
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
        if (endPv == null) {
            // Same lazy build as the start picker, tied to the end field and the same 24-month
            // bounds.
            endPv = PickerUtils.initTimePickerView_yyyy_mm_dd(endTimeEt, qd.getStartTime(), qd.getEndTime(), v -> endPv);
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
        // Checks run in order and stop at the first failure: start present, end present, end not
        // before start, span not over 24 months.
        String start = startTimeEt.getText().toString();
        String end = endTimeEt.getText().toString();
        if (TextUtils.isEmpty(start)) {
            ToastUtils.showLong("请输入开始时间");
        } else if (TextUtils.isEmpty(end)) {
            ToastUtils.showLong("请选择结束时间");
        } else if (TimeUtils.string2Millis(end, "yyyy-MM-dd") < TimeUtils.string2Millis(start, "yyyy-MM-dd")) {
            ToastUtils.showLong("结束时间不能小于开始时间");
        } else if ((TimeUtils.getMonthSpace(TimeUtils.string2Date(end, "yyyy-MM-dd"), TimeUtils.string2Date(start, "yyyy-MM-dd"))) > 24) {
            ToastUtils.showLong("查询周期不能超过24月");
        } else {
            // Reached only with both dates present, ordered and within 24 months; the fixed "2" is
            // the presenter's first argument.
            presenter.load("2", start, end);
        }
    }

    @Override
    public void onLoadResult(boolean success, String errorMsg, String previewUrl) {
        if (success) {
            if (!TextUtils.isEmpty(previewUrl)) {
                ARouter.getInstance()
                        .build(RouteUtil.builder("/public/filePre"))
                        .withString("previewName", "个人缴存证明打印.pdf")
                        .withString("previewUrl", previewUrl)
                        .navigation(getActivity());
            } else {
                ToastUtils.showLong("暂无数据");
            }
        } else {
            ToastUtils.showLong(errorMsg);
        }
    }
}
