/*
 * Lets the user enter a password twice and submit it through SetPasswordPresenter, together with
 * the type, identity data and key passed in as route arguments. Arguments are injected in
 * onCreateView, and the submit handler validates locally before it calls presenter.setPassword.
 * The presenter reports back through onSetResult, which closes the flow on success.
 */
package cn.com.norronix.gjj.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.com.norronix.gjj.presenter.user.SetPasswordPresenter;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 设置新密码
 */
@Route(path = "/public/setPassword")
public class SetPasswordFragment extends ToolbarFragment implements SetPasswordPresenter.View {

    /**
     * Expected to hold a SetType constant, and passed unchanged to setPassword along with key.
     */
    @Autowired
    int type;        //设置类别，见 SetType
    @Autowired
    String key; //验证凭证

    @Autowired
    String idCard;    //身份证
    @Autowired
    String name;    //姓名
    @Autowired
    String phone; //手机号码

    /**
     * Created in the constructor, so it exists before any view does; it receives this fragment as
     * its View.
     */
    SetPasswordPresenter presenter;

    @BindView(R.id.passwordEt)
    EditText passwordEt;

    @BindView(R.id.newPasswordEt)
    EditText newPasswordEt;

    /**
     * Members of an annotation type are implicitly public static final, so SetType only serves as
     * a named holder for the four int values.
     */
    public @interface SetType {
        int TYPE_REGISTER_SMS = 1;
        int TYPE_REGISTER_FACE = 2;
        int TYPE_FORGET_SMS = 3;
        int TYPE_FORGET_FACE = 4;
    }


    public SetPasswordFragment() {
        presenter = new SetPasswordPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_set_password, container, false);
        super.bindToolbarView(view, R.string.label_set_password);
        // type, key, idCard, name and phone are filled only here, so they keep their defaults
        // until onCreateView runs.
        ARouter.getInstance().inject(this);
        return view;
    }

    @OnClick(R.id.submitBtn)
    public void onBindingClick() {
        String password = passwordEt.getText().toString();
        String newPassword = newPasswordEt.getText().toString();
        // Both fields are checked with bounds 8 and 16 before the equality test, so an entry of
        // the wrong size shows the input-password prompt even when the two fields match.
        if (!ValidateUtils.isValidateString(password, 8, 16) || !ValidateUtils.isValidateString(newPassword, 8, 16)) {
            ToastUtils.showLong(R.string.prompt_fail_input_password);
        } else if (!password.equals(newPassword)) {
            ToastUtils.showLong(R.string.prompt_fail_input_config_password);
        } else {
            // Equality is tested on the untrimmed text but the trimmed password is sent, so if
            // both fields hold the same text with trailing spaces and pass validation, the text
            // without those spaces is submitted.
            presenter.setPassword(type, idCard, name, phone, password.trim(), key);
        }
    }

    @OnCheckedChanged(R.id.passwordCb)
    public void onPasswordVisibleClick(boolean checked) {
        passwordEt.setInputType(checked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Puts the cursor after the last character once the input type has changed.
        passwordEt.setSelection(passwordEt.getText().length());
    }

    @OnCheckedChanged(R.id.newPasswordCb)
    public void onNewPasswordVisibleClick(boolean checked) {
        newPasswordEt.setInputType(checked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPasswordEt.setSelection(newPasswordEt.getText().length());
    }

    @Override
    public void onSetResult(boolean success, String msg) {
        // On success the ValidateLoginFragment screen is finished through finishInCls and this
        // screen is popped; the toast with msg is shown whether or not the call succeeded.
        if (success) {
            SimpleActivity.finishInCls(ValidateLoginFragment.class);
            onBackPressed();
        }
        ToastUtils.showLong(msg);
    }
}
