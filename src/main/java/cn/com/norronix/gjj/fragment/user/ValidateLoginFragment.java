/*
 * Shows an identity check that comes before setting a password, in one of two modes chosen by the
 * tag on facePageTv: face recognition (tag null, the start state) or SMS code (tag set).
 * Requesting an SMS code and starting face recognition both first validate the ID card, name and
 * phone lengths, then go through ValidateLoginPresenter.validateInfo, and onValidateResult acts on
 * the outcome by option. On the SMS path, the code check result comes back in onVerifyCodeResult.
 * On the face path, a BizNo posted on the RxBus finishes the flow. Both paths end at
 * /public/setPassword with the idCard, name and phone fields captured in onSubmitClick.
 */
package cn.com.norronix.gjj.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.com.norronix.common.view.VerifyCodeView;
import cn.com.norronix.gjj.model.BizNo;
import cn.com.norronix.gjj.presenter.overt.FaceValidPresenter;
import cn.com.norronix.gjj.presenter.overt.VerifyCodePresenter;
import cn.com.norronix.gjj.presenter.user.ValidateLoginPresenter;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ObjectUtils;
import cn.dalnedex.android.library.tool.RxBus;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/public/validateLogin")
public class ValidateLoginFragment extends ToolbarFragment implements VerifyCodePresenter.View, ValidateLoginPresenter.IView {

    @BindView(R.id.idCardEt)
    InputEditText idCardEt;
    @BindView(R.id.nameEt)
    InputEditText nameEt;
    @BindView(R.id.phoneEt)
    InputEditText phoneEt;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.verifyCodeEt)
    InputEditText verifyCodeEt;
    @BindView(R.id.getVerifyCodeTv)
    VerifyCodeView getVerifyCodeTv;

    @BindView(R.id.facePageTv)
    TextView facePageTv;
    @BindView(R.id.submitBtn)
    TextView submitBtn;


    /**
     * The code input and its countdown button, shown together in SMS mode and hidden together in
     * face mode by onFacePageClick.
     */
    @BindViews({R.id.verifyCodeEt, R.id.getVerifyCodeTv})
    View[] phoneViews;

    /**
     * Snapshot of the inputs taken in onSubmitClick; the asynchronous verify-code result and the
     * BizNo subscription read these later, so they stay null until a submit has run.
     */
    String idCard;
    String phone;
    String verifyCode;

    @Autowired
    public String idcard;
    /**
     * Also overwritten with the typed name in onSubmitClick, so later navigations send the input
     * value rather than the route argument.
     */
    @Autowired
    public String name;
    @Autowired
    public String mobile;
    @Autowired
    public String title;

    /**
     * Only TYPE_VALIDATE_REGISTER is tested; every other value, including the default 0, takes the
     * forget-password title, the forget set-password types and code type 2.
     */
    @Autowired
    int validateType;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_validate_login, container, false);
        // Must run before the title choice and the idcard check below, since both read the
        // injected arguments.
        ARouter.getInstance().inject(this);
        // Title precedence is an explicit title, then the register text for type 1, then the
        // forget-password text; for example, an empty title with validateType 0 gives the
        // forget-password string.
        super.bindToolbarView(view, !TextUtils.isEmpty(title) ? title : validateType == ValidateType.TYPE_VALIDATE_REGISTER ? getString(R.string.register) : getString(R.string.forget_password));

        // Values still go into the hidden inputs because both click handlers read the ID card,
        // name and phone from them.
        if (!TextUtils.isEmpty(idcard)) { //输入框已经写完默认信息无法输入
            idCardEt.setText(idcard);
            idCardEt.setVisibility(View.GONE);
            nameEt.setText(name);
            nameEt.setVisibility(View.GONE);
            phoneEt.setText(mobile);
            phoneEt.setVisibility(View.GONE);
            // Shows a masked form of the mobile in place of the hidden phone input.
            phoneTv.setText(ObjectUtils.getEncryptStr(mobile, 3, 7));
            phoneTv.setVisibility(View.VISIBLE);
        }

        // Ends at fragment DESTROY and delivers on the main thread because it navigates; each
        // BizNo finishes the face path with the event's value as key plus the fields stored by the
        // last onSubmitClick.
        RxBus.singleton().toObservable(BizNo.class).compose(super.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(biz -> {
                    ARouter.getInstance().build(RouteUtil.builderWithFragment("/public/setPassword"))
                            .withInt("type", validateType == ValidateType.TYPE_VALIDATE_REGISTER ? SetPasswordFragment.SetType.TYPE_REGISTER_FACE : SetPasswordFragment.SetType.TYPE_FORGET_FACE)
                            .withString("key", biz.value)
                            .withString("idCard", idCard)
                            .withString("name", name)
                            .withString("phone", phone)
                            .navigation(getActivity());
                });

        return view;
    }

    @OnClick(R.id.getVerifyCodeTv)
    public void getVerifyCodeClick() {
        // These locals shadow the fields, so requesting a code leaves the idCard, name and phone
        // fields unchanged.
        final String idCard = idCardEt.getText().toString();
        final String name = nameEt.getText().toString();
        final String phone = phoneEt.getText().toString();

        // Length rules are ID card exactly 18, name 2 to 10 and phone exactly 11; the first
        // failure shows its toast and stops.
        if (!ValidateUtils.isValidateString(idCard, 18, 18)) {
            ToastUtils.showLong(R.string.prompt_fail_input_idcard);
            return;
        }

        if (!ValidateUtils.isValidateString(name, 2, 10)) {
            ToastUtils.showLong(R.string.prompt_fail_input_name);
            return;
        }

        if (!ValidateUtils.isValidateString(phone, 11, 11)) {
            ToastUtils.showLong(R.string.prompt_fail_input_phone);
            return;
        }

        // Identity is checked before any code is sent; onValidateResult with OPTION_CODE then
        // makes the request.
        presenter.validateInfo(validateType, OPTION_CODE, idCard, name, phone);
    }

    /**
     * Distinct option flags passed to validateInfo and compared in onValidateResult to pick the
     * next step.
     */
    final int OPTION_FACE = 0x2;
    final int OPTION_CODE = 0x1;


    @OnClick(R.id.facePageTv)
    public void onFacePageClick(View view) {

        // A null tag means face mode, which is also the start state since a view tag begins as
        // null; this branch switches to SMS mode.
        if (view.getTag() == null) {

            ButterKnife.apply(phoneViews, (view1, index) -> view1.setVisibility(View.VISIBLE));

            view.setTag(true);

            submitBtn.setText("确认");
            facePageTv.setText("使用人脸验证");
        } else {

            // Returns to face mode; clearing the tag makes onSubmitClick take the face branch
            // again.
            ButterKnife.apply(phoneViews, (view1, index) -> view1.setVisibility(View.GONE));

            view.setTag(null);

            submitBtn.setText("开始人脸识别");
            facePageTv.setText("使用短信验证");
        }

    }


    @Override
    public void onVerifyCodeResult(boolean success, String data, int option) {

        if (option == VerifyCodePresenter.RESULT_TYPE_GET) { //获取验证码的结果
            if (!success) {
                // Resets the countdown started in onValidateResult so the user can request again.
                getVerifyCodeTv.revert();
            }
            ToastUtils.showLong(data);

        } else if (option == VerifyCodePresenter.RESULT_TYPE_VERIFY) { //校验验证码的结果
            if (success) {
                // The entered code is passed on as the key, with the SMS set-password type chosen
                // by validateType.
                ARouter.getInstance().build(RouteUtil.builderWithFragment("/public/setPassword"))
                        .withInt("type", validateType == ValidateType.TYPE_VALIDATE_REGISTER ? SetPasswordFragment.SetType.TYPE_REGISTER_SMS : SetPasswordFragment.SetType.TYPE_FORGET_SMS)
                        .withString("key", verifyCode)
                        .withString("idCard", idCard)
                        .withString("name", name)
                        .withString("phone", phone)
                        .navigation(getActivity());
            } else {
                ToastUtils.showLong(data);
            }
        }
    }

    @OnClick(R.id.submitBtn)
    public void onSubmitClick() {

        // Stored in fields rather than locals because the callbacks that finish either path read
        // them later.
        idCard = idCardEt.getText().toString();
        name = nameEt.getText().toString();
        phone = phoneEt.getText().toString();
        verifyCode = verifyCodeEt.getText().toString();

        if (!ValidateUtils.isValidateString(idCard, 18, 18)) {
            ToastUtils.showLong(R.string.prompt_fail_input_idcard);
            return;
        }

        if (!ValidateUtils.isValidateString(name, 2, 10)) {
            ToastUtils.showLong(R.string.prompt_fail_input_name);
            return;
        }

        if (!ValidateUtils.isValidateString(phone, 11, 11)) {
            ToastUtils.showLong(R.string.prompt_fail_input_phone);
            return;
        }

        if (facePageTv.getTag() == null) { //人脸识别

            // No code is needed in face mode since the code views are hidden; identity is
            // validated first.
            presenter.validateInfo(validateType, OPTION_FACE, idCard, name, phone);

        } else {
            // Codes of 4 to 6 characters are accepted.
            if (!ValidateUtils.isValidateString(verifyCode, 4, 6)) {
                ToastUtils.showLong(R.string.prompt_fail_input_verify_code);
                return;
            }

            // Code type is 7 for registration and 2 otherwise, the same mapping used when the code
            // is requested in onValidateResult.
            verifyCodePresenter.verifyCode(validateType == ValidateType.TYPE_VALIDATE_REGISTER ? 7 : 2, phone, verifyCode);
        }
    }

    @Override
    public void onValidateResult(boolean success, String data, int option, String idCard, String name, String phone) {

        if (success) {
            if (option == OPTION_CODE) {
                verifyCodePresenter.getVerifyCode(validateType == ValidateType.TYPE_VALIDATE_REGISTER ? 7 : 2, idCard, phone);
                // The countdown starts as soon as the request is sent, not on its result; a failed
                // request reverts it.
                getVerifyCodeTv.start();
            } else if (option == OPTION_FACE) {
                // Uses the ID card and name handed back in the callback plus a fixed app-scheme
                // return address, then opens the returned URL in the /public/web route or toasts
                // the error message.
                faceValidPresenter.generateFaceUrl(idCard,
                        name,
                        "ep-zkgjj://public/appEntry?source=register&",
                        (success1, msg, data1) -> {

                            if (success1) {
                                ARouter.getInstance().build("/public/web")
                                        .withString("url", data1)
                                        .navigation(getActivity());
                            } else {
                                ToastUtils.showLong(msg);
                            }
                        });

            }
        } else {
            ToastUtils.showLong(data);
        }

    }

    /**
     * Annotation type used only as a holder for the validateType int constants.
     */
    public @interface ValidateType {

        /**
         * 登陆界面验证
         */
        int TYPE_VALIDATE_LOGIN = 0;
        /**
         * 注册界面验证
         */
        int TYPE_VALIDATE_REGISTER = 1;
        /**
         * 忘记密码验证
         */
        int TYPE_VALIDATE_FORGET = 2;
    }

    /**
     * Presenters are built with this fragment as their view when the fragment is constructed,
     * before any view is inflated.
     */
    VerifyCodePresenter verifyCodePresenter = new VerifyCodePresenter(this);
    ValidateLoginPresenter presenter = new ValidateLoginPresenter(this);
    FaceValidPresenter faceValidPresenter = new FaceValidPresenter(this);

}
