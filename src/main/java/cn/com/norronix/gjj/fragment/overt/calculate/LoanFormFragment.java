/*
 * Collects loan inputs, checks them in a fixed order and sends them to LoanCalculatedPresenter,
 * then shows the returned results or an error toast. Three fields are filled from option pickers:
 * the picked item's name is shown as text and its code is stored as the view tag. onSubmitClick
 * reads those tags rather than the text. Picking code "1" in sfcjrEt reveals the four cjr input
 * fields. againBtn clears the inputs in allViews, and each submit clears resultViews first.
 */
package cn.com.norronix.gjj.fragment.overt.calculate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.gjj.data.EnumData;
import cn.com.norronix.gjj.data.EnumHouseNumber;
import cn.com.norronix.gjj.data.EnumNoOrYes;
import cn.com.norronix.gjj.presenter.overt.LoanCalculatedPresenter;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.BaseFragment;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.tool.ClipboardUtils;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.bigkoo.pickerview.OptionsPickerView;

import java.math.BigDecimal;

public class LoanFormFragment extends BaseFragment implements IBaseView {

    /**
     * Bound fields are package-visible so LoanFormFragment_ViewBinding, in the same package, can
     * assign and clear them.
     */
    @BindView(R.id.zjhmEt)
    InputEditText zjhmEt;
    @BindView(R.id.sflxjcEt)
    InputEditText sflxjcEt;
    @BindView(R.id.fwzjEt)
    InputEditText fwzjEt;
    @BindView(R.id.fwtsEt)
    InputEditText fwtsEt;
    @BindView(R.id.fwqxEt)
    InputEditText fwqxEt;
    @BindView(R.id.sfcjrEt)
    InputEditText sfcjrEt;
    @BindView(R.id.cjrzjhmEt)
    InputEditText cjrzjhmEt;
    @BindView(R.id.cjrbdjfEt)
    InputEditText cjrbdjfEt;
    @BindView(R.id.cjrjfjsEt)
    InputEditText cjrjfjsEt;
    @BindView(R.id.cjrzhyeEt)
    InputEditText cjrzhyeEt;

    @BindView(R.id.dkjeEt)
    InputEditText dkjeEt;
    @BindView(R.id.dklxEt)
    InputEditText dklxEt;
    @BindView(R.id.yhkeEt)
    InputEditText yhkeEt;
    @BindView(R.id.dkqxEt)
    InputEditText dkqxEt;

    /**
     * The order here fixes the array order. onAgainClick clears these seven and leaves zjhmEt,
     * cjrzjhmEt and sflxjcEt untouched.
     */
    @BindViews({R.id.fwzjEt, R.id.fwtsEt, R.id.fwqxEt, R.id.sfcjrEt, R.id.cjrbdjfEt, R.id.cjrjfjsEt, R.id.cjrzhyeEt})
    TextView[] allViews;
    @BindViews({R.id.dkjeEt, R.id.dklxEt, R.id.yhkeEt, R.id.dkqxEt})
    TextView[] resultViews;

    OptionsPickerView sflxjcOpv;
    OptionsPickerView sfcjrOpv;
    OptionsPickerView cjrbdOpv;
    OptionsPickerView fwtsOpv;
    /**
     * Holds the most recently built picker, and the sure and cancel buttons in its custom layout
     * act on whatever this field holds when clicked.
     */
    OptionsPickerView pickerView;

    LoanCalculatedPresenter presenter = new LoanCalculatedPresenter(this);
    EnumNoOrYes noOrYes = new EnumNoOrYes();
    EnumHouseNumber houseNumber = new EnumHouseNumber();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_loan_from, container, false);
        super.bindView(view);
        return view;
    }

    @OnClick(R.id.sfcjrEt)
    public void onSfcjrClick(final TextView textView) {
        initPickerView(sfcjrOpv, textView, noOrYes, modes -> {
            textView.setText(modes[0].name);
            textView.setTag(modes[0].code);

            // Only code "1" counts as yes. Any other code hides the four cjr fields, but their
            // values stay and are still passed on submit.
            boolean sfcjr = "1".equals(modes[0].code);
            cjrzjhmEt.setVisibility(sfcjr ? View.VISIBLE : View.GONE);
            cjrbdjfEt.setVisibility(sfcjr ? View.VISIBLE : View.GONE);
            cjrjfjsEt.setVisibility(sfcjr ? View.VISIBLE : View.GONE);
            cjrzhyeEt.setVisibility(sfcjr ? View.VISIBLE : View.GONE);
        });
    }

    @OnClick(R.id.fwtsEt)
    void onFwtsClick(final TextView textView) {
        initPickerView(fwtsOpv, textView, houseNumber, modes -> {
            textView.setText(modes[0].name);
            textView.setTag(modes[0].code);
        });
    }

    @OnClick(R.id.cjrbdjfEt)
    public void onCjrbdjfClick(final TextView textView) {
        initPickerView(cjrbdOpv, textView, noOrYes, modes -> {
            textView.setText(modes[0].name);
            textView.setTag(modes[0].code);
        });
    }

    @OnClick(R.id.submitBtn)
    public void onSubmitClick() {
        // Results are cleared before validation, so a rejected submit shows empty results instead
        // of the previous calculation.
        ButterKnife.apply(resultViews, (textView, index) -> {
            textView.setText("");
            textView.setTag(null);
        });

        String zjhm = zjhmEt.getText().toString();
        String fwzj = fwzjEt.getText().toString();
        // Picker-backed fields are read from tags. A tag never set, or cleared by againBtn, is
        // null and fails the isEmpty checks below.
        String fwts = (String) fwtsEt.getTag();
        String fwqx = fwqxEt.getText().toString();
        String sfcjr = (String) sfcjrEt.getTag();
        String cjrzjhm = cjrzjhmEt.getText().toString();
        String cjrbdjf = (String) cjrbdjfEt.getTag();
        String cjrjfjs = cjrjfjsEt.getText().toString();
        String cjrzhye = cjrzhyeEt.getText().toString();

        // the house price is entered in units of ten thousand yuan
        if (TextUtils.isEmpty(zjhm)) {
            // Checks run in order and only the first failing one shows its toast, and the
            // presenter is called only in the final branch, when all checks pass.
            ToastUtils.showLong("请输入主借人证件账号");
        } else if (TextUtils.isEmpty(fwzj)) {
            ToastUtils.showLong("请输入房屋总价");
        } else if (ValidateUtils.getFloat(fwzj, 0) < 1.5 || ValidateUtils.getFloat(fwzj, 0) > 1000) {
            // Bounds are inclusive, so 1.4 is rejected and 1.5 accepted.
            ToastUtils.showLong("房屋总价应在一万五千元与一千万元之间");
        } else if (TextUtils.isEmpty(fwts)) {
            ToastUtils.showLong("请选择房屋套数");
        } else if (!TextUtils.isEmpty(fwqx) && (ValidateUtils.getNumber(fwqx, 0) % 12 != 0
                || ValidateUtils.getNumber(fwqx, 0) < 0 || ValidateUtils.getNumber(fwqx, 0) > 360)) {
            // The term is optional, but when given it must be a multiple of 12 within 0 to 360. So
            // 240 passes, 250 fails because 250 % 12 = 10, and 372 fails the upper bound.
            ToastUtils.showLong("贷款期限应在0~360之间，且为12的整数倍");
        } else if (TextUtils.isEmpty(sfcjr)) {
            ToastUtils.showLong("请选择是否有从借人");
        } else if ("1".equals(sfcjr) && TextUtils.isEmpty(cjrzjhm)) {
            ToastUtils.showLong("请输入从借人证件号码");
        } else if ("1".equals(sfcjr) && TextUtils.isEmpty(cjrbdjf)) {
            ToastUtils.showLong("请选择从借人是否本地缴存");
        } else if ("1".equals(sfcjr) && !"1".equals(cjrbdjf) && (TextUtils.isEmpty(cjrjfjs) || TextUtils.isEmpty(cjrzhye))) {
            // Reached only with sfcjr "1" and cjrbdjf not "1", and then cjrjfjs and cjrzhye are
            // both required. With cjrbdjf "1" they may stay empty.
            ToastUtils.showLong("请完善从借人相关数据");
        } else {
            // The price is converted to yuan as a plain decimal string. For example, 120 becomes
            // "1200000.0" and 1000 "10000000.0".
            presenter.loanForm(zjhm, new BigDecimal(ValidateUtils.getFloat(fwzj, 0).toString()).multiply(BigDecimal.valueOf(10000)).toPlainString(), fwts, fwqx, sfcjr, cjrzjhm, cjrbdjf, cjrjfjs, cjrzhye, (success, msg, form) -> {
                // The callback receives a success flag, a message shown on failure, and a form
                // whose values are shown with 元 or 期 appended.
                if (success) {
                    // Only the exact string "是" counts as yes. Any other value, including null,
                    // gives the red 未连续6个月缴存 text.
                    boolean isYf = "是".equals(form.zjrIslxjc);

                    sflxjcEt.setText(isYf ? "连续6个月缴存" : "未连续6个月缴存");
                    sflxjcEt.setTextColor(ContextCompat.getColor(getContext(), isYf ? R.color.title : R.color.red));

                    dkjeEt.setText(form.loanAmount + "元");
                    dklxEt.setText(form.lxhj + "元");
                    yhkeEt.setText(form.yhke + "元");
                    dkqxEt.setText(form.dkqx + "期");
                } else {
                    ToastUtils.showLong(msg);
                }
            });
        }
    }

    @OnClick(R.id.againBtn)
    public void onAgainClick() {
        // Clears text and tags, so the three picker fields must be picked again before the next
        // submit. The result views and the cjr field visibility are not reset.
        ButterKnife.apply(allViews, (textView, index) -> {
            textView.setText("");
            textView.setTag(null);
        });
    }

    /**
     * Builds a picker only when view is null, fills it from enumData's list and child list, and
     * shows it. On confirm, the chosen option1 and option2 pair is looked up in enumData, its name
     * is written to textView, and callBack, if given, receives the model.
     */
    private void initPickerView(OptionsPickerView view, TextView textView, EnumData enumData, EnumData.CallBack callBack) {
        if (view == null) {
            view = pickerView = new OptionsPickerView.Builder(getActivity(), (option1, option2, option3, v) -> {
                EnumData.Model modes = enumData.get(option1, option2);
                textView.setText(modes.name);

                if (callBack != null)
                    callBack.onResult(modes);
            }).setLayoutRes(R.layout.wheel_single_date, v1 -> {
                TextView cancelTv = v1.findViewById(R.id.cancelTv);
                v1.findViewById(R.id.sureTv).setOnClickListener(p -> {
                    // returnData delivers the current wheel selection to the select listener above
                    // before the dialog closes.
                    pickerView.returnData();
                    pickerView.dismiss();
                });
                cancelTv.setOnClickListener(p -> pickerView.dismiss());

            }).setLineSpacingMultiplier(1.4f).build();
            view.setPicker(enumData.getList(), enumData.getChildList());
        }
        ClipboardUtils.hideKeyword(getActivity());
        view.show();
    }
}
