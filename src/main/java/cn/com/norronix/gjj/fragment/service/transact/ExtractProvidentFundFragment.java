/*
 * Shows the withdrawal form for the PROVIDENT_FUND extract type. It loads the account summary and
 * banks, lets the user choose a receiving bank and, where needed, an lhh entry from wheel pickers,
 * and submits through ExtractPresenter after VerifyCodeLayout approves. Presenters made in the
 * constructor answer through the View callbacks below. The account result sets the amount ceiling
 * and the input filter, and the bank result supplies the bank picker's list. The chosen bank and
 * bankLhh are shared by onVerify and both submit paths, and the lhh list can load only after a
 * bank is picked.
 */
package cn.com.norronix.gjj.fragment.service.transact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.com.norronix.gjj.tool.MoneyInputFilter;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.gjj.widget.VerifyCodeLayout;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.util.List;

@Route(path = "/service/transact/extractProvidentFund")
public class ExtractProvidentFundFragment extends ToolbarFragment implements ExtractPresenter.View, BankPresenter.View, AccountPresenter.View, VerifyCodeLayout.VerifyParamsListener {
    /**
     * Amount ceiling for onVerify. It is 1000 only until the account load succeeds and replaces it
     * with the value parsed from ktje.
     */
    private Double MAX_EXTRACT_MONEY = 1000d;

    @BindView(R.id.nameTv)
    TextView nameEt;
    @BindView(R.id.idcardTv)
    TextView idcardTv;
    @BindView(R.id.accountTv)
    TextView accountTv;
    @BindView(R.id.allowExtractTv)
    TextView allowExtractTv;
    @BindView(R.id.extractTv)
    EditText extractTv;
    @BindView(R.id.bankEt)
    EditText bankEt;
    /**
     * Receiving bank chosen in the picker, null until then. It supplies hsyhid for the lhh load
     * and for submit.
     */
    Bank bank;
    @BindView(R.id.bankNameEt)
    TextView bankNameEt;
    @BindView(R.id.bankLhhEt)
    TextView bankLhhEt;
    /**
     * Selected lhh entry. Picking a new bank clears it, and a null entry is submitted as an empty
     * string.
     */
    BankLhh bankLhh;
    @BindView(R.id.verifyCodeLayout)
    VerifyCodeLayout verifyCodeLayout;
    @BindView(R.id.submitBtn)
    TextView submitBtn;

    /**
     * Last picker built by initPickerView. The confirm and cancel buttons in the wheel layout act
     * on this field.
     */
    OptionsPickerView pickerView;
    /**
     * Null until BankPresenter delivers a list. While null, the click handler asks for a load
     * instead of showing a picker.
     */
    List<Bank> banks;
    List<BankLhh> bankLhhs;
    OptionsPickerView bankPicker, bankLhhPicker;

    BankPresenter bankPresenter;
    AccountPresenter accountPresenter;
    ExtractPresenter presenter;

    /**
     * The presenters get this fragment as their View at construction, before onCreateView runs.
     */
    public ExtractProvidentFundFragment() {
        bankPresenter = new BankPresenter(this);
        accountPresenter = new AccountPresenter(this);
        presenter = new ExtractPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_extract_provident_fund, container, false);
        super.bindToolbarView(view, R.string.label_extract_provident_fund);
        // The account and bank list load on each view creation. The type here is the same code
        // passed to submit.
        accountPresenter.loadExtract(Account.ExtractType.PROVIDENT_FUND);
        bankPresenter.load();

        // The callback registered here submits from the current field values and reads
        // bank.hsyhid, so a bank must be picked by then. this is also passed as the
        // VerifyParamsListener, which gives the layout onVerify and useSms.
        verifyCodeLayout.set(new VerifyCodeNewPresenter(ExtractProvidentFundFragment.this), new FaceValidPresenter(ExtractProvidentFundFragment.this), bindUntilEvent(FragmentEvent.DESTROY), response -> {
            String money = extractTv.getText().toString();
            String bankId = bankEt.getText().toString();

            presenter.submit(Account.ExtractType.PROVIDENT_FUND, money, bank.hsyhid, bankId, bankLhh == null ? "" : bankLhh.lhh);
        }, this);
        return view;
    }

    /**
     * The layout calls this to choose the label: plain submit for SMS only, face check and submit
     * otherwise.
     */
    @Override
    public void useSms(boolean smsOnly) {
        submitBtn.setText(smsOnly ? "提交" : "人脸识别并提交");
    }

    /**
     * Each check runs only if the previous one passed, and the first failure shows its toast and
     * returns false. Example: after the account sets the ceiling to 800, an amount whose
     * getDecimal value is 900 fails the first check. The lhh check applies only to banks whose
     * hsyhmc contains the checked name.
     */
    @Override
    public boolean onVerify() {
        String money = extractTv.getText().toString();
        String bankId = bankEt.getText().toString();
        if (!ValidateUtils.isValidateString(money, 1, 10) || ValidateUtils.getDecimal(money, 100000) > MAX_EXTRACT_MONEY) {
            ToastUtils.showLong("请输入正确的金额");
        } else if (!ValidateUtils.isValidateString(bankId, 2, 30)) {
            ToastUtils.showLong("请输入正确的银行卡号");
        } else if (bank == null) {
            ToastUtils.showLong("请选择收款银行");
        } else if (bank.hsyhmc.contains("中国银行") && bankLhh == null) {
            ToastUtils.showLong("请选择联行号");
        } else
            return true;
        return false;
    }

    @OnClick(R.id.submitBtn)
    public void onSubmitClick() {
        // The values are taken at click time and sent unchanged after verification succeeds.
        String money = extractTv.getText().toString();
        String bankId = bankEt.getText().toString();
        if (onVerify()) {
            // The submit runs only inside the verify callback, and only for a successful response.
            verifyCodeLayout.verify(response -> {
                if (response.isSuccess())
                    presenter.submit(Account.ExtractType.PROVIDENT_FUND, money, bank.hsyhid, bankId, bankLhh == null ? "" : bankLhh.lhh);
            });
        }
    }

    @OnClick(R.id.bankNameEt)
    public void onBankClick() {
        // Before the list exists, this click only starts a load, and onLoadResult does not open
        // the picker, so the user must click again.
        if (banks == null) {
            bankPresenter.load();
            return;
        } else {
            // The lhh field becomes visible only for banks whose hsyhmc contains the checked name.
            // The same rule gates the lhh check in onVerify. The previous bank's lhh list and
            // choice are cleared.
            initPickerView(bankPicker, bankNameEt, banks, data -> {
                bank = (Bank) data;
                bankLhhs = null;
                bankLhh = null;
                bankLhhEt.setText("");
                bankLhhEt.setVisibility(bank.hsyhmc.contains("中国银行") ? View.VISIBLE : View.GONE);
                bankNameEt.setText(bank.getPickerViewText());
            });
        }
    }

    @OnClick(R.id.bankLhhEt)
    void onBackLhhClick() {
        // With no list yet, this loads the chosen bank's entries by hsyhid. onLoadLhhResult then
        // stores them and calls back here, and this time the picker opens.
        if (bankLhhs == null) {
            bankPresenter.loadLhh(bank.hsyhid);
            return;
        } else {
            initPickerView(bankLhhPicker, bankLhhEt, bankLhhs, data -> {
                bankLhh = (BankLhh) data;
                bankLhhEt.setText(bankLhh.getPickerViewText());
            });
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void initPickerView(OptionsPickerView picker, TextView inputWidget, List<? extends IPickerViewData> data, Consumer<IPickerViewData> action) {
        if (picker == null) {
            picker = pickerView = new OptionsPickerView.Builder(getActivity(), (options1, option2, options3, v) -> {
                IPickerViewData item = data.get(options1);
                inputWidget.setText(item.getPickerViewText());
                try {
                    action.accept(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            })
                    .setLayoutRes(R.layout.wheel_single_date, v -> {
                        TextView cancelTv = v.findViewById(R.id.cancelTv);
                        TextView sureTv = v.findViewById(R.id.sureTv);

                        sureTv.setOnClickListener(view -> {
                            // returnData runs the select listener, so the text and action are
                            // applied before dismiss.
                            pickerView.returnData();
                            pickerView.dismiss();
                        });
                        cancelTv.setOnClickListener(view -> pickerView.dismiss());
                    }).setLineSpacingMultiplier(1.4f)
                    .build();
            picker.setPicker(data);
        }
        picker.show();
    }

    @Override
    public void onLoadResult(boolean success, String message, List<Bank> banks) {
        // The list is only kept here; the next bank click opens the picker.
        if (success) {
            this.banks = banks;
        } else
            ToastUtils.showLong(message);
    }

    @Override
    public void onLoadLhhResult(boolean success, String message, List<BankLhh> banks) {
        if (success) {
            this.bankLhhs = banks;
            // With bankLhhs set, calling the click handler again shows the lhh picker straight
            // away.
            onBackLhhClick();
        } else
            ToastUtils.showLong(message);
    }

    @Override
    public void onSubmitResult(boolean success, String message) {
        if (success) {
            // On success, starts a SimpleCompleteFragment titled with this screen's label.
            SimpleCompleteFragment fragment = new SimpleCompleteFragment();
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.label_extract_provident_fund));
            fragment.setArguments(args);
            startFragment(fragment);
        } else
            ToastUtils.showLong(message);
    }

    @Override
    public void onLoadResult(boolean success, String message, Account account) {
        if (success) {
            nameEt.setText(account.xingming);
            idcardTv.setText(account.getZjhm());
            accountTv.setText(account.zhye + "元");
            // Example: if getDecimal(ktje, 0) gives 800.75, the label reads 800.75元, and the
            // filter gets 800 + 1 = 801, because intValue drops the fraction.
            MAX_EXTRACT_MONEY = ValidateUtils.getDecimal(account.ktje, 0);
            allowExtractTv.setText(MAX_EXTRACT_MONEY +"元");

            InputFilter[] filters = {new MoneyInputFilter(MAX_EXTRACT_MONEY.intValue()+1)};
            extractTv.setFilters(filters);
        } else
            ToastUtils.showLong(message);
    }
}
