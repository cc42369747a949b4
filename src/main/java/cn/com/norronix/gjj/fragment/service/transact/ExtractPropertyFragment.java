/*
 * Shows a withdrawal form for the PROPERTY extract type. It loads the account summary and the bank
 * list, lets the user pick a receiving bank and, for some banks, an lhh entry from wheel pickers,
 * and submits through ExtractPresenter once VerifyCodeLayout approves. The three presenters are
 * built in the constructor and report back through the View callbacks here. The account result
 * replaces the amount ceiling and the input filter, and the bank result fills the list the bank
 * picker reads. The fields bank and bankLhh hold the current choices, which onVerify and both
 * submit paths read, so a bank must be chosen before any lhh list can load.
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
import cn.dalnedex.android.library.tool.ClipboardUtils;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.util.List;

@Route(path = "/service/transact/extractProperty")
public class ExtractPropertyFragment extends ToolbarFragment implements ExtractPresenter.View, BankPresenter.View, AccountPresenter.View, VerifyCodeLayout.VerifyParamsListener {
    /**
     * Ceiling that onVerify checks the amount against. The starting 2000 applies only until the
     * account load succeeds; onLoadResult then replaces it with the value parsed from ktje.
     */
    private Double MAX_EXTRACT_MONEY = 2000d;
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
     * Current receiving bank. It stays null until the bank picker's action sets it, and onVerify,
     * both submit paths and the lhh loader read it.
     */
    Bank bank;
    @BindView(R.id.bankNameEt)
    TextView bankNameEt;
    @BindView(R.id.bankLhhEt)
    TextView bankLhhEt;
    /**
     * Chosen lhh entry. It is reset to null whenever another bank is picked, and it is sent as an
     * empty string while null.
     */
    BankLhh bankLhh;

    @BindView(R.id.verifyCodeLayout)
    VerifyCodeLayout verifyCodeLayout;
    @BindView(R.id.submitBtn)
    TextView submitBtn;

    /**
     * Most recently built picker. The confirm and cancel buttons inside the picker layout call
     * returnData and dismiss on this field.
     */
    OptionsPickerView pickerView;
    /**
     * Lists filled by BankPresenter. Null means not loaded yet, which makes the matching click
     * handler request a load instead of opening a picker.
     */
    List<Bank> banks;
    List<BankLhh> bankLhhs;
    OptionsPickerView bankPicker, bankLhhPicker;

    BankPresenter bankPresenter;
    AccountPresenter accountPresenter;
    ExtractPresenter presenter;

    /**
     * Presenters are created before any view exists and receive this fragment as their View, so
     * their results come back to the callbacks below.
     */
    public ExtractPropertyFragment() {
        bankPresenter = new BankPresenter(this);
        accountPresenter = new AccountPresenter(this);
        presenter = new ExtractPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_extract_property, container, false);
        super.bindToolbarView(view, R.string.label_extract_property);
        // Runs on every view creation. Results arrive through the two onLoadResult overloads. The
        // same type is passed to submit below.
        accountPresenter.loadExtract(Account.ExtractType.PROPERTY);
        bankPresenter.load();

        // The callback given to set submits with the field values as they are when it runs and
        // reads bank.hsyhid, so a bank must already be chosen. Passing this as the
        // VerifyParamsListener lets the layout call onVerify and useSms.
        verifyCodeLayout.set(new VerifyCodeNewPresenter(ExtractPropertyFragment.this), new FaceValidPresenter(ExtractPropertyFragment.this), bindUntilEvent(FragmentEvent.DESTROY), response -> {
            String money = extractTv.getText().toString();
            String bankId = bankEt.getText().toString();

            presenter.submit(Account.ExtractType.PROPERTY, money, bank.hsyhid, bankId, bankLhh == null ? "" : bankLhh.lhh);
        }, this);
        return view;
    }

    /**
     * Called by VerifyCodeLayout through the listener. The button shows the plain submit label
     * when only SMS is used, and the face-check-and-submit label otherwise.
     */
    @Override
    public void useSms(boolean smsOnly) {
        submitBtn.setText(smsOnly ? "提交" : "人脸识别并提交");
    }

    /**
     * Checks run in a fixed order, amount, card number, bank, then lhh, and stop at the first
     * failure with one toast and a false result. Example: with a ceiling of 1500.5, an amount
     * whose getDecimal value is 1600 fails the first check even when the card number is valid. The
     * lhh is required only when hsyhmc contains the checked name.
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
        // Amount and card number are captured at the click, before verification, so the submit
        // sends these values even if the fields change while the verify step runs.
        String money = extractTv.getText().toString();
        String bankId = bankEt.getText().toString();
        if (onVerify()) {
            // Nothing is submitted unless the verify callback reports success.
            verifyCodeLayout.verify(response -> {
                if (response.isSuccess())
                    presenter.submit(Account.ExtractType.PROPERTY, money, bank.hsyhid, bankId, bankLhh == null ? "" : bankLhh.lhh);
            });
        }
    }

    @OnClick(R.id.bankNameEt)
    public void onBankClick() {
        // A click before the list arrives only starts a load. onLoadResult then stores the list
        // without opening the picker, so a second click is needed.
        if (banks == null) {
            bankPresenter.load();
            return;
        } else {
            // Picking a bank shows the lhh field only when hsyhmc contains the checked name,
            // matching the rule in onVerify. The previous bank's lhh list and choice are cleared.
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
        // Without a list, this requests entries for the chosen bank's hsyhid. onLoadLhhResult
        // stores them and calls this method again, and that call opens the picker.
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
                            // returnData fires the select listener above, so the text update and
                            // action run before the wheel closes.
                            pickerView.returnData();
                            pickerView.dismiss();
                        });
                        cancelTv.setOnClickListener(view -> pickerView.dismiss());
                    }).setLineSpacingMultiplier(1.4f)
                    .build();
            picker.setPicker(data);
        }
        // Hides the soft keyboard before the wheel appears.
        ClipboardUtils.hideKeyword(getActivity());
        picker.show();
    }

    @Override
    public void onLoadResult(boolean success, String message, List<Bank> banks) {
        if (success) {
            // The list is only stored here; the picker opens on the next bank click.
            this.banks = banks;
        } else
            ToastUtils.showLong(message);
    }

    @Override
    public void onLoadLhhResult(boolean success, String message, List<BankLhh> banks) {
        if (success) {
            this.bankLhhs = banks;
            // Re-entering the click handler opens the lhh picker at once, because bankLhhs is no
            // longer null.
            onBackLhhClick();
        } else
            ToastUtils.showLong(message);
    }

    @Override
    public void onSubmitResult(boolean success, String message) {
        if (success) {
            // On success, opens a SimpleCompleteFragment whose title argument is this screen's
            // label.
            SimpleCompleteFragment fragment = new SimpleCompleteFragment();
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.label_extract_property));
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
            // Example: if getDecimal(ktje, 0) yields 1500.5, the label shows 1500.5元, and
            // MoneyInputFilter is built with 1500 + 1 = 1501, because intValue drops the fraction.
            MAX_EXTRACT_MONEY = ValidateUtils.getDecimal(account.ktje, 0);
            allowExtractTv.setText(MAX_EXTRACT_MONEY+"元");

            InputFilter[] filters = {new MoneyInputFilter(MAX_EXTRACT_MONEY.intValue()+1)};
            extractTv.setFilters(filters);
        } else
            ToastUtils.showLong(message);
    }
}
