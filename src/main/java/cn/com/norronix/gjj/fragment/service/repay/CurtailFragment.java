/*
 * Lets the user pick a date and type an amount, asks the host's OnBeforeRepayListener for the
 * resulting figures, and lists them as FormItem rows. Choosing a date and editing the amount both
 * lead to planResult. planResult clears plan and calls listener.getCurtailResult, passing this as
 * the callback. onFormItemResult then sets plan from the reply and merges any params it returns
 * into the inherited params map. While plan is false, pass() asks for the figures again and
 * returns false. Once plan is true, pass() writes the date and amount into params.
 */
package cn.com.norronix.gjj.fragment.service.repay;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.data.EnumData;
import cn.com.norronix.gjj.fragment.extract.AbstarctParamFragment;
import cn.com.norronix.gjj.interf.OnBeforeRepayListener;
import cn.com.norronix.gjj.multitype.model.FormItem;
import cn.com.norronix.gjj.multitype.view.overt.FormItemViewBinder;
import cn.com.norronix.gjj.tool.PickerUtils;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.tool.ClipboardUtils;
import cn.dalnedex.android.library.tool.TimeUtils;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

/*
 *  部分提前还款
 */
public class CurtailFragment extends AbstarctParamFragment implements OnBeforeRepayListener.OnFormItemCallBack {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tqhkrqEt)
    PureRowTextView tqhkrqEt;
    @BindView(R.id.bfhkjeEt)
    InputEditText bfhkjeEt;
    /**
     * Shows the figures from onFormItemResult. FormItem is the one type registered on it, in
     * onCreateView.
     */
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    String ydhkr;//预定还款日,默认显示的还款日期
    /**
     * Becomes true only in onFormItemResult with a successful state, and is cleared by each
     * request in planResult.
     */
    boolean plan = false;
    /**
     * Stays null unless the host is a SimpleActivity whose current fragment implements
     * OnBeforeRepayListener. planResult sends its requests here.
     */
    OnBeforeRepayListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SimpleActivity) {
            SimpleActivity simpleActivity = (SimpleActivity) activity;
            if (simpleActivity.getCurrentFragment() instanceof OnBeforeRepayListener) {
                listener = (OnBeforeRepayListener) simpleActivity.getCurrentFragment();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_before_repay_curtail, container, false);
        bindView(root);
        // ydhkr is a day-of-month number taken from the "ydhkr" argument. It later becomes the day
        // the date picker opens on.
        ydhkr = getArguments().getString("ydhkr");
        Calendar calendar = Calendar.getInstance();
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        int day = ValidateUtils.getNumber(ydhkr, 0);
        // Caps the day at the length of the current month. For example, 31 in a 30-day month
        // becomes "30", so the picker's starting date stays inside the month.
        if (day > maxDay) ydhkr = maxDay + "";
        adapter.register(FormItem.class, new FormItemViewBinder());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // The amount field fires planResult only after 600 ms pass with no further edit, so typing
        // "1500" sends one request instead of four. observeOn brings the result back to the main
        // thread, because debounce emits on another scheduler. bindToLifecycle ends the stream
        // with the fragment.
        RxTextView.textChanges(bfhkjeEt).debounce(600, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((o) -> planResult());
        return root;
    }

    @OnClick(R.id.tqhkrqEt)
    void onFkrqClick() {
        ClipboardUtils.hideKeyword(getActivity());
        // The picker is built on the first click and reused after that.
        if (timePv == null) {
            //默认显示的出账年月+还款日
            String currentMonth = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMM");
            Calendar currentDate = Calendar.getInstance();
            int currentDay = currentDate.get(Calendar.DATE);
            // 可选的最早日期为明天
            currentDate.add(Calendar.DATE, 1);

            Calendar initCalendar = Calendar.getInstance();
            String year = currentMonth.substring(0, 4);
            String month = currentMonth.substring(4, 6);
            // Calendar months count from 0, but "MM" counts from 1. Take MM "03" with ydhkr "15".
            // If today is the 10th, 10 < 15, so the month index is 3 - 1 = 2 (March). If today is
            // the 20th, the index is 3 (April). In both cases the day set is ydhkr - 1, which is
            // 14.
            initCalendar.set(ValidateUtils.getNumber(year, 0), ValidateUtils.getNumber(month, 0) - (currentDay >= ValidateUtils.getNumber(ydhkr, 0) ? 0 : 1),
                    ValidateUtils.getNumber(ydhkr, 0) - 1);
            // The earliest date the picker offers is currentDate (tomorrow), and it starts at
            // initCalendar. After a pick, figures are requested only if the row shows text.
            timePv = PickerUtils.initTimePickerView_yyyy_mm_dd(tqhkrqEt, currentDate, initCalendar, (d) -> {
                if (!TextUtils.isEmpty(tqhkrqEt.getText().toString())) planResult();
                return timePv;
            });
        } else {
            // On later clicks the picker starts at the Date stored in the row's tag, so it reopens
            // on the last choice.
            Date date = (Date) tqhkrqEt.getTag();
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                timePv.setDate(calendar);
            }
            timePv.show();
        }
    }

    public void planResult() {
        Date tqhkrqDate = (Date) tqhkrqEt.getTag();
        String bfhkje = bfhkjeEt.getText().toString();
        // Nothing is requested until both a date and an amount exist. The result arrives in
        // onFormItemResult; until then pass() refuses.
        if (tqhkrqDate != null && !TextUtils.isEmpty(bfhkje)) {
            plan = false;
            listener.getCurtailResult(tqhkrqDate, bfhkje, this);
        }
    }

    @Override
    public boolean pass() {
        // Figures that are missing or stale block the step. It asks for them again, so a later
        // pass() can succeed once onFormItemResult sets plan.
        if (!plan) {
            ToastUtils.showLong("计算中……");
            planResult();
            return false;
        }
        Date tqhkrqDate = (Date) tqhkrqEt.getTag();
        String bfhkje = bfhkjeEt.getText().toString();
        if (tqhkrqDate == null) ToastUtils.showLong("请选择提前还款日期");
        else if (TextUtils.isEmpty(bfhkje)) ToastUtils.showLong("请输入部分还款金额");
        else {
            // The date is stored as text in "yyyy-MM-dd" form.
            params.put("tqhkrq", TimeUtils.date2String(tqhkrqDate, "yyyy-MM-dd"));
            params.put("bfhkje", bfhkje);
            // bfhklx keeps whatever value onFormItemResult merged into params.
            params.put("bfhklx", params.get("bfhklx"));
            return true;
        }
        return false;
    }

    /**
     * The picker's select listener reads this field when a choice is made, not when the picker is
     * built. That way the one picker always reports to the callback from the latest initPickerView
     * call.
     */
    EnumData.PCallBack mCallBack;

    OptionsPickerView pickerView;

    private void initPickerView(EnumData.PCallBack callBack, List<EnumData.Model> models) {
        ClipboardUtils.hideKeyword(getActivity());
        mCallBack = callBack;
        if (pickerView == null) {
            // The options picker is built once. Later calls only replace its data and show it
            // again.
            pickerView = new OptionsPickerView.Builder(getContext(), (options1, options2, options3, v) -> {
                mCallBack.onResult(options1);
            })
                    .setLayoutRes(R.layout.wheel_single_data, v -> {
                        TextView cancelTv = v.findViewById(R.id.cancelTv);
                        TextView sureTv = v.findViewById(R.id.sureTv);
                        // Confirm passes the current selection to the select listener through
                        // returnData, then closes. Cancel only closes.
                        sureTv.setOnClickListener(w -> {
                            pickerView.returnData();
                            pickerView.dismiss();
                        });
                        cancelTv.setOnClickListener(w -> pickerView.dismiss());
                    })
                    .setLineSpacingMultiplier(1.4f)
                    .build();
        }
        ClipboardUtils.hideKeyword(getActivity());
        pickerView.setPicker(models);
        pickerView.show();
    }

    /**
     * Created in onFkrqClick on the first click of the date row.
     */
    TimePickerView timePv;

    @Override
    public void onFormItemResult(boolean state, String message, List<FormItem> data, Map<String, String> params) {
        // plan follows the reply either way. A failed reply keeps pass() blocked and shows the
        // message instead of replacing the rows.
        this.plan = state;
        if (state) {
            // The params argument hides the inherited field, so this.params is needed to merge
            // into the map that pass() fills.
            if (params != null) this.params.putAll(params);
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        } else ToastUtils.showLong(message);
    }
}
