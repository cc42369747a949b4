/*
 * Lets the user bind a phone number, using the same input checks and presenter callbacks as the
 * new-phone screen but requesting the code with type 1. When the fromLogin argument is true, a
 * skip menu item is shown, and both skip and back go to the navigation route and finish every
 * activity tracked by ActivitiesManager. A successful binding always leaves by that same route,
 * while a failure only shows a toast.
 */
package cn.com.norronix.gjj.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 绑定手机号码
 */
@Route(path = "/user/bindPhone")
public class BindPhoneFragment extends ToolbarFragment implements VerifyCodePresenter.View, BindPhonePresenter.View {
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.verifyCodeEt)
    EditText verifyCodeEt;
    @BindView(R.id.getVerifyCodeTv)
    VerifyCodeView getVerifyCodeTv;

    VerifyCodePresenter verifyCodePresenter = new VerifyCodePresenter(this);
    BindPhonePresenter presenter = new BindPhonePresenter(this);

    /**
     * Read from the arguments in onCreateView; it decides whether the skip item is shown and how
     * back is handled.
     */
    private boolean fromLogin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_bind_phone, container, false);
        super.bindToolbarView(view, R.string.label_bind_phone);
        // If the fragment was created without an arguments bundle, getArguments() returns null and
        // this line throws; a bundle without the key gives false.
        fromLogin = getArguments().getBoolean("fromLogin", false);
        return view;
    }

    @OnClick(R.id.getVerifyCodeTv)
    public void onGetVerifyCodeClick() {
        String phone = phoneEt.getText().toString();
        // The phone must be exactly 11 characters before a code is requested.
        if (!ValidateUtils.isValidateString(phone, 11, 11)) {
            ToastUtils.showLong(R.string.prompt_fail_input_phone);
            return;
        }
        // Type 1 is passed here; the new-phone screen passes 3.
        verifyCodePresenter.getVerifyCode(1, phone);
        // The countdown starts right away and is reverted in onVerifyCodeResult if the request
        // fails.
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
        // The code must be 4 to 6 characters long; the phone is checked first, so a bad phone
        // hides any code error.
        if (!ValidateUtils.isValidateString(verifyCode, 4, 6)) {
            ToastUtils.showLong(R.string.prompt_fail_input_verify_code);
            return;
        }
        presenter.bindPhone(phone, verifyCode);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The skip item appears only for the login flow; otherwise the menu holds only what the
        // superclass adds.
        if (fromLogin) {
            inflater.inflate(R.menu.menu_skip, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.skipMenu) {
            // The navigation screen is opened first and the tracked activities are finished after
            // it; returning true marks the item as handled.
            ARouter.getInstance().build(RouteUtil.builder("/public/navigation")).navigation(getActivity());
            ActivitiesManager.getInstance().finishAllActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // From login, back does not return to the login screen; it goes on to the navigation
        // screen, the same as skip.
        if (fromLogin) {
            ARouter.getInstance().build(RouteUtil.builder("/public/navigation")).navigation(getActivity());
            ActivitiesManager.getInstance().finishAllActivity();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onVerifyCodeResult(boolean success, String message, int type) {
        // A failed request reverts the countdown so the user can try again, and the message is
        // shown in both cases.
        if (!success) {
            getVerifyCodeTv.revert();
        }
        ToastUtils.showLong(message);
    }

    @Override
    public void onBindPhoneResult(boolean success, String message) {
        // On success no toast is shown, unlike the new-phone screen; the app goes straight to
        // navigation and finishes the tracked activities.
        if (success) {
            ARouter.getInstance().build(RouteUtil.builder("/public/navigation")).navigation(getActivity());
            ActivitiesManager.getInstance().finishAllActivity();
        } else {
            ToastUtils.showLong(message);
        }
    }
}
