/*
 * Screen for choosing SMS notifications with two checkboxes. On creation it shows HTML-formatted
 * explanation text and asks SubscribeSmsPresenter to load the current settings, which onLoanResult
 * copies into the boxes. The user requests a code to the stored user's phone and enters it. Submit
 * then sends both checkbox states with the code, and a successful subscribe leaves the screen.
 */
package cn.com.norronix.gjj.fragment.service.transact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.common.view.VerifyCodeView;
import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.presenter.overt.VerifyCodePresenter;
import cn.com.norronix.gjj.presenter.service.transact.SubscribeSmsPresenter;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/service/transact/subscribeSms")
public class SubscribeSmsFragment extends ToolbarFragment implements VerifyCodePresenter.View, SubscribeSmsPresenter.View {
    @BindView(R.id.explainTv)
    TextView explainTv;
    @BindView(R.id.payCb)
    CheckBox payCb;
    @BindView(R.id.loanCb)
    CheckBox loanCb;
    @BindView(R.id.verifyCodeEt)
    InputEditText verifyCodeEt;
    @BindView(R.id.getVerifyCodeTv)
    VerifyCodeView getVerifyCodeTv;

    VerifyCodePresenter verifyCodePresenter = new VerifyCodePresenter(this);
    SubscribeSmsPresenter presenter = new SubscribeSmsPresenter(this);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_subscribe_sms, container, false);
        super.bindToolbarView(view, R.string.label_subscribe_sms);
        // Binding must happen before explainTv and the checkboxes are used below, because those
        // fields stay null until then.
        ButterKnife.bind(this, view);

        // Html.fromHtml turns markup in the string resource into styled text.
        explainTv.setText(Html.fromHtml(getString(R.string.txt_explain_subscribe_sms)));
        // Only the load request starts here. The checkboxes keep their layout state until
        // onLoanResult reports success.
        presenter.load();
        return view;
    }

    @OnClick(R.id.submitBtn)
    public void onSubmitClick() {
        String code = verifyCodeEt.getText().toString();
        if (!ValidateUtils.isValidateString(code, 4, 6)) {
            ToastUtils.showLong(R.string.prompt_fail_input_verify_code);
            return;
        }
        presenter.subscribe(payCb.isChecked(), loanCb.isChecked(), code);
    }

    @OnClick(R.id.getVerifyCodeTv)
    public void onGetVerifyCodeClick() {
        // The user is read at click time. Unlike the revoke screen, the phone number is not
        // length-checked before the request.
        User user = App.simpleStore().getObject(User.class, "user");
        verifyCodePresenter.getVerifyCode(1, user.getInfo().sjhm);
        // The countdown starts before the reply arrives and is reverted in onVerifyCodeResult if
        // the request fails.
        getVerifyCodeTv.start();
    }

    @Override
    public void onVerifyCodeResult(boolean success, String msg, int type) {
        if (!success) {
            getVerifyCodeTv.revert();
        }
        ToastUtils.showLong(msg);
    }

    @Override
    public void onLoanResult(boolean success, String msg, boolean zfsxcb, boolean dksxcb) {
        // On failure the boxes keep their current state and msg is not shown.
        if (success) {
            payCb.setChecked(zfsxcb);
            loanCb.setChecked(dksxcb);
        }
    }

    @Override
    public void onSubscribeResult(boolean success, String msg) {
        if (success) {
            onBackPressed();
        }
        ToastUtils.showLong(msg);
    }
}
