package cn.com.norronix.gjj.fragment.service.transact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.gjj.api.type.Bank;
import cn.com.norronix.gjj.api.type.BankLhh;
import cn.com.norronix.gjj.fragment.overt.SimpleCompleteFragment;
import cn.com.norronix.gjj.model.Account;
import cn.com.norronix.gjj.presenter.overt.FaceValidPresenter;
import cn.com.norronix.gjj.presenter.overt.VerifyCodeNewPresenter;
import cn.com.norronix.gjj.presenter.service.query.AccountPresenter;
import cn.com.norronix.gjj.presenter.service.query.BankPresenter;
import cn.com.norronix.gjj.presenter.service.transact.ExtractPresenter;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.gjj.widget.VerifyCodeLayout;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ClipboardUtils;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Describe: 退休提取<br/>
 */

@Route(path = "/service/transact/extractRetirement")
public class ExtractRetirementFragment extends ToolbarFragment
        implements BankPresenter.View, ExtractPresenter.View, AccountPresenter.View, VerifyCodeLayout.VerifyParamsListener {

    /**
     * View fields are filled by the generated ExtractRetirementFragment_ViewBinding. They are null
     * before binding and after unbind().
     */
    @BindView(R.id.nameTv)
    TextView nameEt;
    @BindView(R.id.idcardTv)
    TextView idcardTv;
    @BindView(R.id.accountTv)
    TextView accountTv;
    @BindView(R.id.extractTv)
    EditText extractTv;
    @BindView(R.id.bankEt)
    TextView bankEt;
    @BindView(R.id.bankNameEt)
    TextView bankNameEt;
    @BindView(R.id.bankLhhEt)
    TextView bankLhhEt;
    @BindView(R.id.verifyCodeLayout)
    VerifyCodeLayout verifyCodeLayout;
    @BindView(R.id.submitBtn)
    Button submitBtn;

    BankPresenter bankPresenter = new BankPresenter(this);
    AccountPresenter accountPresenter = new AccountPresenter(this);
    ExtractPresenter presenter = new ExtractPresenter(this);

    OptionsPickerView pickerView;
    OptionsPickerView bankPicker;
    OptionsPickerView bankLhhPicker;

    List<Bank> banks;
    List<BankLhh> bankLhhs;
    Bank bank;
    BankLhh bankLhh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_extract_retirement, container, false);
        super.bindToolbarView(view, R.string.label_extract_retirement);
        // The same type is passed to submit() below, so the two calls must be changed
        // together.
        accountPresenter.loadExtract(Account.ExtractType.RETIREMENT);
        bankPresenter.load();

        // The verification callbacks stop at DESTROY. The dialog still rereads the amount and card
        // fields when verification completes.
        verifyCodeLayout.set(new VerifyCodeNewPresenter(this), new FaceValidPresenter(this), bindUntilEvent(FragmentEvent.DESTROY),
                response -> {
                    String extract = extractTv.getText().toString();
                    String bankNo = bankEt.getText().toString();
                    new MaterialDialog.Builder(getActivity())
                            .content("提取后您当前账户会被注销")
                            .positiveText("提取").negativeText("暂不提取")
                            .onPositive((dialog, which) -> {
                                // Submits only on a successful verification. When no branch is
                                // chosen, the code sends an empty branch number rather than null.
                                if (response.isSuccess())
                                    presenter.submit(Account.ExtractType.RETIREMENT, extract, bank.hsyhid, bankNo, bankLhh == null ? "" : bankLhh.lhh);
                            }).show();
                }, this);
        return view;
    }

    /**
     * Called by VerifyCodeLayout to say whether SMS or face verification is in use. The button
     * label follows that choice.
     */
    @Override
    public void useSms(boolean smsOnly) {
        submitBtn.setText(smsOnly ? "提交" : "人脸识别并提交");
    }

    /**
     * Checks run in order and only the first failure is shown. The amount is checked with bounds 1
     * and 10, and the card number with bounds 2 and 30.
     */
    @Override
    public boolean onVerify() {
        String extract = extractTv.getText().toString();
        String bankNo = bankEt.getText().toString();
        if (!ValidateUtils.isValidateString(extract, 1, 10)) {
            ToastUtils.showLong("请输入正确的金额");
            return false;
        }
        if (!ValidateUtils.isValidateString(bankNo, 2, 30)) {
            ToastUtils.showLong("请输入正确的银行卡号");
            return false;
        }
        if (bank == null) {
            ToastUtils.showLong("请选择收款银行");
            return false;
        }
        // A branch number is required only for banks whose name contains 中国银行, the same test that
        // shows bankLhhEt.
        if (bank.hsyhmc.contains("中国银行") && bankLhh == null) {
            ToastUtils.showLong("请选择联行号");
            return false;
        }
        return true;
    }

    @OnClick(R.id.submitBtn)
    public void onSubmitClick() {
        // Both texts are read at tap time. The confirmation and the verification that follows
        // submit these values even if the fields change meanwhile.
        String extract = extractTv.getText().toString();
        String bankNo = bankEt.getText().toString();
        if (onVerify()) {
            new MaterialDialog.Builder(getActivity())
                    .content("提取后您当前账户会被注销")
                    .positiveText("提取").negativeText("暂不提取")
                    .onPositive((dialog, which) -> verifyCodeLayout.verify(
                            response -> {
                                if (response.isSuccess())
                                    presenter.submit(Account.ExtractType.RETIREMENT, extract, bank.hsyhid, bankNo, bankLhh == null ? "" : bankLhh.lhh);
                            })
                    ).show();
        }
    }

    @OnClick(R.id.bankNameEt)
    public void onBankClick() {
        // If the bank list never loaded, or its load failed, a tap retries the load instead of
        // opening the picker. The user must tap again once it arrives.
        if (banks == null) {
            bankPresenter.load();
            return;
        }
        initPickerView(bankPicker, bankNameEt, banks, p -> {
            bank = (Bank) p;
            // The previous bank's branch list and branch are cleared.
            bankLhhs = null;
            bankLhh = null;
            bankLhhEt.setText("");
            // The branch row is shown or hidden from the bank name, the same rule onVerify()
            // applies.
            bankLhhEt.setVisibility(bank.hsyhmc.contains("中国银行") ? View.VISIBLE : View.GONE);
            bankNameEt.setText(bank.getPickerViewText());
        });
    }

    @OnClick(R.id.bankLhhEt)
    void onBackLhhClick() {
        // This needs bank to be already chosen, since the branch list is fetched for bank.hsyhid.
        // onLoadLhhResult() calls back in here to open the picker after loading.
        if (bankLhhs == null) {
            bankPresenter.loadLhh(bank.hsyhid);
            return;
        }
        initPickerView(bankLhhPicker, bankLhhEt, bankLhhs, p -> {
            bankLhh = (BankLhh) p;
            bankLhhEt.setText(bankLhh.getPickerViewText());
        });
    }

    /**
     * When pickerView is null, this builds a single-column picker over list and stores it in
     * this.pickerView. The chosen item is written to textView before consumer runs.
     */
    private void initPickerView(OptionsPickerView pickerView, TextView textView, List<? extends IPickerViewData> list, Consumer<IPickerViewData> consumer) {
        if (pickerView == null) {
            this.pickerView = new OptionsPickerView.Builder(getActivity(), (options1, option2, options3, v) -> {
                IPickerViewData data = list.get(options1);
                textView.setText(data.getPickerViewText());
                // Exceptions from consumer are printed and swallowed, so a failing selection
                // handler does not crash the picker callback.
                try {
                    consumer.accept(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).setLayoutRes(R.layout.wheel_single_date, v -> {
                TextView cancelTv = v.findViewById(R.id.cancelTv);
                TextView sureTv = v.findViewById(R.id.sureTv);
                sureTv.setOnClickListener(view -> {
                    // returnData() must come before dismiss() so the selection reaches the
                    // callback before the picker closes.
                    this.pickerView.returnData();
                    this.pickerView.dismiss();
                });
                cancelTv.setOnClickListener(view -> this.pickerView.dismiss());
            }).setLineSpacingMultiplier(1.4f).build();
            this.pickerView.setPicker(list);
            pickerView = this.pickerView;
        }
        // Hides the soft keyboard so it does not cover the picker.
        ClipboardUtils.hideKeyword(getActivity());
        pickerView.show();
    }

    @Override
    public void onLoadResult(boolean status, String message, List<Bank> list) {
        if (status) {
            // On failure, banks stays null, which makes the next bank tap retry the load.
            banks = list;
        } else ToastUtils.showLong(message);
    }

    @Override
    public void onLoadLhhResult(boolean status, String message, List<BankLhh> list) {
        if (status) {
            bankLhhs = list;
            onBackLhhClick();
        } else ToastUtils.showLong(message);
    }

    @Override
    public void onSubmitResult(boolean status, String message) {
        if (status) {
            SimpleCompleteFragment fragment = new SimpleCompleteFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.label_extract_retirement));
            // loginOut true is handed to the completion page, matching the warning that the
            // account is closed after extraction.
            bundle.putBoolean("loginOut", true);
            fragment.setArguments(bundle);
            startFragment(fragment);
        } else ToastUtils.showLong(message);
    }

    @Override
    public void onLoadResult(boolean status, String message, Account account) {
        if (status) {
            nameEt.setText(account.xingming);
            idcardTv.setText(account.getZjhm());
            accountTv.setText(account.zhye + "元");
            extractTv.setText(account.ktje);
        } else ToastUtils.showLong(message);
    }
}
