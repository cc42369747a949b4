/*
 * Screen for revoking a loan record. It shows the xybh from its arguments and the stored user's
 * phone, sends a verification code to that phone, and submits grzh, xybh and the entered code
 * through RevokeLoanPresenter. Both presenters reply through the View callbacks, each of which
 * shows a toast. A successful revoke also leaves the screen and finishes an activity. The
 * arguments must carry grzh and xybh before onCreateView reads them.
 */
package cn.com.norronix.gjj.fragment.service.transact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.common.view.VerifyCodeView;
import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.presenter.overt.VerifyCodePresenter;
import cn.com.norronix.gjj.presenter.service.transact.RevokeLoanPresenter;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/service/transact/revokeLoan")
public class RevokeLoanFragment extends ToolbarFragment implements VerifyCodePresenter.View, RevokeLoanPresenter.View {
    @BindView(R.id.xybhTv)
    TextView xybhTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.verifyCodeEt)
    EditText verifyCodeEt;
    @BindView(R.id.getVerifyCodeTv)
    VerifyCodeView getVerifyCodeTv;

    RevokeLoanPresenter presenter = new RevokeLoanPresenter(this);
    VerifyCodePresenter verifyCodePresenter = new VerifyCodePresenter(this);

    /**
     * Read once when the fragment is constructed, so the phone shown and used here is whatever was
     * stored at that moment.
     */
    User user = App.simpleStore().getObject(User.class, "user");

    String grzh, xybh;
    int qyry;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_revoke_loan, container, false);
        super.bindToolbarView(view, R.string.label_revoke_loan);

        grzh = getArguments().getString("grzh");
        xybh = getArguments().getString("xybh");
        qyry = getArguments().getInt("qyry", 1);

        xybhTv.setText(getString(R.string.format_xybh, xybh));
        phoneTv.setText(getString(R.string.format_validate_idcard_phone, user.getInfo().sjhm));
        return view;
    }

    @OnClick(R.id.getVerifyCodeTv)
    public void onGetVerifyCodeClick() {
        String sjhm = user.getInfo().sjhm;
        // The stored number is checked with 11 as both bounds. If the check fails, a toast is
        // shown, no code is requested and the countdown does not start.
        if (!ValidateUtils.isValidateString(sjhm, 11, 11)) {
            ToastUtils.showLong(R.string.prompt_fail_input_phone);
            return;
        }
        verifyCodePresenter.getVerifyCode(1, sjhm);
        // The countdown starts as soon as the request is sent, without waiting for the reply.
        // onVerifyCodeResult reverts it if the request fails.
        getVerifyCodeTv.start();
    }

    @Override
    public void onVerifyCodeResult(boolean success, String msg, int type) {
        if (!success) {
            getVerifyCodeTv.revert();
        }
        ToastUtils.showLong(msg);
    }

    @OnClick(R.id.submitBtn)
    public void onSubmitClick() {
        String code = verifyCodeEt.getText().toString();
        // The entered code is checked with bounds 4 and 6 before anything is sent. If the check
        // fails, a toast is shown and the presenter is not called.
        if (!ValidateUtils.isValidateString(code, 4, 6)) {
            ToastUtils.showLong(R.string.prompt_fail_input_verify_code);
            return;
        }

        presenter.revoke(grzh, xybh, code);
    }

    @Override
    public void onRevokeResult(boolean success, String msg) {
        if (success) {
            // On success the fragment first goes back and then ActivitiesManager is asked to
            // finish an activity. The toast below shows msg whether or not the revoke succeeded.
            this.onBackPressed();
            ActivitiesManager.getInstance().finishActivity();
        }
        ToastUtils.showLong(msg);
    }
}
