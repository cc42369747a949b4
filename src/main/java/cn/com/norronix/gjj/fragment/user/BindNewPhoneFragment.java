/*
 * Lets the user bind a new phone number. The fragment checks the phone and the code locally, then
 * asks VerifyCodePresenter to send a code and BindPhonePresenter to do the binding, and both
 * presenters report back through the View callbacks below. The countdown view starts as soon as a
 * code is requested and is reverted if the request fails. A successful binding closes the screen.
 */
package cn.com.norronix.gjj.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.common.view.VerifyCodeView;
import cn.com.norronix.gjj.presenter.overt.VerifyCodePresenter;
import cn.com.norronix.gjj.presenter.user.BindPhonePresenter;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 绑定新手机号码
 */
@Route(path = "/user/bindNewPhone")
public class BindNewPhoneFragment extends ToolbarFragment implements VerifyCodePresenter.View, BindPhonePresenter.View {
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.verifyCodeEt)
    EditText verifyCodeEt;
    @BindView(R.id.getVerifyCodeTv)
    VerifyCodeView getVerifyCodeTv;

    /**
     * Both presenters are built at field initialisation with this fragment as their view, so their
     * results come back to onVerifyCodeResult and onBindPhoneResult.
     */
    VerifyCodePresenter verifyCodePresenter = new VerifyCodePresenter(this);
    BindPhonePresenter presenter = new BindPhonePresenter(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_bind_new_phone, container, false);
        super.bindToolbarView(view, R.string.label_new_phone);
        return view;
    }

    @OnClick(R.id.getVerifyCodeTv)
    public void onGetVerifyCodeClick() {
        String phone = phoneEt.getText().toString();
        // The phone must be exactly 11 characters; for example, 10 typed digits show a toast, and
        // no request is sent.
        if (!ValidateUtils.isValidateString(phone, 11, 11)) {
            ToastUtils.showLong(R.string.prompt_fail_input_phone);
            return;
        }
        // Type 3 is passed here, while BindPhoneFragment passes 1 for its own code request.
        verifyCodePresenter.getVerifyCode(3, phone);
        // The countdown starts before the result arrives; onVerifyCodeResult reverts it if the
        // request fails.
        getVerifyCodeTv.start();
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        String phone = phoneEt.getText().toString();
        String verifyCode = verifyCodeEt.getText().toString();
        if (!ValidateUtils.isValidateString(phone, 11, 11)) {
            ToastUtils.showLong(R.string.prompt_fail_input_phone);
            return;
        }
        // The code must be 4 to 6 characters, both ends included; the phone is checked first, so
        // only one toast appears.
        if (!ValidateUtils.isValidateString(verifyCode, 4, 6)) {
            ToastUtils.showLong(R.string.prompt_fail_input_verify_code);
            return;
        }
        presenter.bindPhone(phone, verifyCode);
    }

    @Override
    public void onVerifyCodeResult(boolean success, String message, int type) {
        if (!success) {
            // Reverting the countdown lets the user ask for a code again at once; the message is
            // shown as a toast whether or not the request succeeded.
            getVerifyCodeTv.revert();
        }
        ToastUtils.showLong(message);
    }

    @Override
    public void onBindPhoneResult(boolean success, String message) {
        if (success) {
            // A successful binding leaves the screen through the back handling, and the message
            // toast is still shown afterwards.
            onBackPressed();
        }
        ToastUtils.showLong(message);
    }
}
