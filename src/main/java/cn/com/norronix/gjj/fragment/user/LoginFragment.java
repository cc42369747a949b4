/*
 * Login form that takes an ID-card account and a password, with links to register and to reset a
 * forgotten password. When a saved user exists, the account field is filled in and focus moves to
 * the password field. A login click checks both lengths and then hands the work to the enclosing
 * LoginNewFragment, which it finds when attached to its context. A flagged password opens a dialog
 * that leads to changing the password; any other success goes to that fragment's gotoSurePage.
 * onLoginSuccess sends the user to phone binding or to the navigation screen, and onSelectLogin
 * passes the chosen account index back to the enclosing fragment.
 */
package cn.com.norronix.gjj.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.presenter.user.LoginPresenter;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class LoginFragment extends ToolbarFragment implements LoginPresenter.LoginCallBack {
    /**
     * Loaded from the store in onCreateView and may be null; onSelectLogin writes selectAccount on
     * it, so a saved user is needed there.
     */
    User user;
    /**
     * Set only when the host's current fragment is a LoginNewFragment; onLoginClick and
     * onSelectLogin both dereference it, so they depend on that host.
     */
    LoginNewFragment fragment;
    @BindView(R.id.accountEt)
    EditText accountEt;
    @BindView(R.id.passwordEt)
    EditText passwordEt;

    @Override
    protected void onAttachContext(Context context) {
        if (SimpleActivity.getFragment(context) instanceof LoginNewFragment) {
            this.fragment = (LoginNewFragment) SimpleActivity.getFragment(context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_login, container, false);
        super.bindToolbarView(view, R.string.label_login);
        user = App.simpleStore().getObject(User.class, "user");
        if (null != user) {
            // A saved user's ID card fills the account field, and focus moves to the password so
            // the user only has to type that.
            accountEt.setText(user.idCard);
            passwordEt.requestFocus();
        }
        return view;
    }

    @OnClick(R.id.btnLogin)
    public void onLoginClick() {
        String account = accountEt.getText().toString();
        String password = passwordEt.getText().toString();
        // The account must be exactly 18 characters and the password 8 to 16; both lengths are
        // checked on the untrimmed text, but trimmed values are sent.
        if (!ValidateUtils.isValidateString(account, 18, 18)) {
            ToastUtils.showLong(R.string.prompt_fail_input_idcard);
            return;
        }
        if (!ValidateUtils.isValidateString(password, 8, 16)) {
            ToastUtils.showLong(R.string.prompt_fail_input_password);
            return;
        }
        fragment.get().preLogin(account.trim(), password.trim(), response -> {
            if (response.isSuccess()) {
                // A password flagged by the server opens a dialog with the server's message; the
                // positive button opens the change-password flow, filled in from the response's ID
                // card, mobile and name.
                if (response.result.isIllegalPsw) {
                    AlertDialog dialog = new AlertDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setMessage(response.getMsg())
                            .setPositiveButton("前往修改密码", (dialogInterface, i) -> {
                                ARouter.getInstance()
                                        .build(RouteUtil.builderWithFragment("/public/validateLogin"))
                                        .withInt("validateType", ValidateLoginFragment.ValidateType.TYPE_VALIDATE_FORGET)
                                        .withString("title", "修改密码")
                                        .withString("idcard", response.result.idCard)
                                        .withString("mobile", response.result.mobile)
                                        .withString("name", response.result.getRealName())
                                        .navigation(getContext());
                            })
                            .setNegativeButton("知道了", (dialogInterface, i) -> dialogInterface.dismiss())
                            .create();
                    dialog.show();
                    // The button colour is set after show() because AlertDialog.getButton returns
                    // null until the dialog has been created.
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.subtitle));
                } else {
                    // A password that passes goes on to the confirmation step, together with the
                    // trimmed password.
                    fragment.gotoSurePage(response.result, password.trim());
                }
            } else {
                ToastUtils.showLong(response.getMsg());
            }
        });
    }

    @OnClick(R.id.btnRegister)
    public void onRegisterClick() {
        ARouter.getInstance().build(RouteUtil.builderWithFragment("/public/validateLogin"))
                .withInt("validateType", ValidateLoginFragment.ValidateType.TYPE_VALIDATE_REGISTER)
                .navigation(getActivity());
    }

    @OnClick(R.id.btnForgetPSW)
    public void onForgetPasswordClick() {
        ARouter.getInstance().build(RouteUtil.builderWithFragment("/public/validateLogin"))
                .withInt("validateType", ValidateLoginFragment.ValidateType.TYPE_VALIDATE_FORGET)
                .navigation(getActivity());
    }

    @OnCheckedChanged(R.id.visibleCB)
    public void onPasswordVisibleClick(boolean checked) {
        passwordEt.setInputType(checked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Changing the input type moves the cursor, so the selection is put back at the end of the
        // text.
        passwordEt.setSelection(passwordEt.getText().length());
    }

    @Override
    public void onLoginSuccess(Response<User> response) {
        if (response.isSuccess()) {
            // An empty or null phone number sends the user to phone binding with fromLogin set,
            // which turns on the skip menu and the changed back handling on that screen.
            if (TextUtils.isEmpty(response.result.getInfo().sjhm)) {
                ARouter.getInstance()
                        .build(RouteUtil.builderWithFragment("/user/bindPhone"))
                        .withBoolean("fromLogin", true)
                        .navigation(getActivity()); // 跳转至手机绑定界面
                // Finishing the tracked activities after navigating leaves the new screen at the
                // root of the stack.
                ActivitiesManager.getInstance().finishAllActivity();
            } else {
                // 跳转至首界面
                ARouter.getInstance().build(RouteUtil.builder("/public/navigation")).navigation(getActivity());
                ActivitiesManager.getInstance().finishAllActivity();
            }
        } else {
            ToastUtils.showLong(response.getMsg());
        }
    }

    public void onSelectLogin(CharSequence[] arrays) {
        new AlertDialog.Builder(getContext())
                .setTitle("登录账户选择")
                .setItems(arrays, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // The list index is stored on the saved user as the chosen account before
                    // selectLogin runs with this fragment as its callback.
                    user.selectAccount = i;
                    fragment.get().selectLogin(user, LoginFragment.this);
                })
                .create()
                .show();
    }
}
