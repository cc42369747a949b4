/*
 * A panel that verifies the current user either by face or by SMS code, using identity data read
 * from User at construction. set must be called first: it stores the two presenters and the
 * listener. It also subscribes to BizNo events on the RxBus, storing each value in key and
 * reporting success to the function passed to set. The facePageTv button toggles between the two
 * modes. In SMS mode getVerifyCodeClick requests a code and verify checks it; in face mode verify
 * opens a face URL, and completion arrives later as a BizNo event.
 */
package cn.com.norronix.gjj.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.common.view.VerifyCodeView;
import cn.com.norronix.gjj.api.type.ApiFunction;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.model.BizNo;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.presenter.overt.FaceValidPresenter;
import cn.com.norronix.gjj.presenter.overt.VerifyCodeNewPresenter;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.ObjectUtils;
import cn.dalnedex.android.library.tool.RxBus;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class VerifyCodeLayout extends RelativeLayout {

    @BindView(R.id.idcardEt)
    TextView idcardEt;
    @BindView(R.id.nameEt)
    TextView nameEt;
    @BindView(R.id.phoneEt)
    TextView phoneEt;

    /**
     * Views shown in face mode.
     */
    @BindViews({R.id.idcardEt, R.id.nameEt})
    View[] infoViews;

    /**
     * Views shown in SMS mode; infoViews and phoneViews are always given opposite visibility.
     */
    @BindViews({R.id.phoneEt, R.id.verifyCodeEt, R.id.getVerifyCodeTv})
    View[] phoneViews;

    @BindView(R.id.verifyCodeEt)
    InputEditText verifyCodeEt;
    @BindView(R.id.getVerifyCodeTv)
    VerifyCodeView getVerifyCodeTv;

    @BindView(R.id.facePageTv)
    TextView facePageTv;

    public VerifyCodeLayout(Context context) {
        this(context, null);
    }

    public VerifyCodeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.merge_verify_code, this));

        // These fields, not the text views, supply the values checked and sent to the presenters.
        idCard = User.get().idCard;
        name = User.get().getRealName();
        phone = User.get().mobile;
        // With a stored phone, the panel starts in face mode: it shows the identity fields through
        // ObjectUtils.getEncryptStr and hides the SMS views. Without a phone, the XML visibility
        // is left unchanged.
        if (!TextUtils.isEmpty(phone)) {
            idcardEt.setText(ObjectUtils.getEncryptStr(idCard, 3, 7));
            nameEt.setText(ObjectUtils.getEncryptStr(name, 1, 10));
            phoneEt.setText(ObjectUtils.getEncryptStr(phone, 3, 7));
            ButterKnife.apply(infoViews, (view, index) -> view.setVisibility(VISIBLE));
            ButterKnife.apply(phoneViews, (view, index) -> view.setVisibility(GONE));
        }
    }

    VerifyCodeNewPresenter verifyCodePresenter;
    FaceValidPresenter faceValidPresenter;
    VerifyParamsListener listener;
    /**
     * False means face mode; onFacePageClick flips it.
     */
    public boolean useSms;

    public void set(VerifyCodeNewPresenter verifyCodePresenter,
                    FaceValidPresenter faceValidPresenter,
                    LifecycleTransformer<BizNo> lifecycle,
                    final ApiFunction<Boolean> function,
                    VerifyParamsListener listener) {
        this.verifyCodePresenter = verifyCodePresenter;
        this.faceValidPresenter = faceValidPresenter;
        this.listener = listener;

        // compose(lifecycle) ends the subscription at the lifecycle event that the transformer is
        // bound to, and events are handled on the main thread.
        RxBus.singleton().toObservable(BizNo.class)
                .compose(lifecycle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bizNo -> {
                    key = bizNo.value;
                    function.onResult(new Response<>(Response.STATE_SUCCESS, true));
                });
    }

    /**
     * The two options onValidateResult accepts; any other value does nothing there.
     */
    final int OPTION_FACE = 2;
    final int OPTION_CODE = 1;

    String phone;
    String key;

    /**
     * In SMS mode, checks the typed code with isValidateString(code, 4, 6) and toasts if that
     * fails; otherwise it asks the presenter to verify the code against phone. Only a successful
     * verification calls function; a failure just toasts the message. In face mode function is not
     * called here.
     */
    public void verify(ApiFunction<Boolean> function) {
        if (useSms) {
            String verifyCode = verifyCodeEt.getText().toString();
            if (!ValidateUtils.isValidateString(verifyCode, 4, 6)) {
                ToastUtils.showLong(R.string.prompt_fail_input_verify_code);
            } else {
                verifyCodePresenter.verifyCode(7, phone, verifyCode, r -> {
                    if (r.isSuccess()) {
                        function.onResult(new Response<>(Response.STATE_SUCCESS, true));
                    } else {
                        ToastUtils.showLong(r.getMsg());
                    }
                });
            }
        } else {
            onValidateResult(OPTION_FACE);
        }
    }

    /**
     * Checks idCard, name and phone in that order with isValidateString, for lengths 18, 2 to 10
     * and 11. The first failure toasts its prompt, and a code is requested only when all three
     * pass.
     */
    @OnClick(R.id.getVerifyCodeTv)
    public void getVerifyCodeClick() {
        if (!ValidateUtils.isValidateString(idCard, 18, 18)) {
            ToastUtils.showLong(R.string.prompt_fail_input_idcard);
        } else if (!ValidateUtils.isValidateString(name, 2, 10)) {
            ToastUtils.showLong(R.string.prompt_fail_input_name);
        } else if (!ValidateUtils.isValidateString(phone, 11, 11)) {
            ToastUtils.showLong(R.string.prompt_fail_input_phone);
        } else {
            onValidateResult(OPTION_CODE);
        }
    }

    String idCard;
    String name;

    @OnClick(R.id.facePageTv)
    public void onFacePageClick(View view) {
        // The view's tag records the mode: null means face mode, so the first click switches to
        // SMS. The label names the mode that the next click would switch to.
        if (view.getTag() == null) {
            //短信验证
            ButterKnife.apply(infoViews, (v, index) -> v.setVisibility(GONE));
            ButterKnife.apply(phoneViews, (v, index) -> v.setVisibility(VISIBLE));
            view.setTag(true);
            useSms = true;
            facePageTv.setText("使用人脸验证");
        } else {
            ButterKnife.apply(infoViews, (v, index) -> v.setVisibility(VISIBLE));
            ButterKnife.apply(phoneViews, (v, index) -> v.setVisibility(GONE));
            view.setTag(null);
            useSms = false;
            facePageTv.setText("使用短信验证");
        }

        // The listener is told the new mode after every toggle.
        if (listener != null) {
            listener.useSms(useSms);
        }
    }

    public void onValidateResult(int option) {
        if (option == OPTION_CODE) {
            // The countdown starts as soon as the request is sent and is reverted only if the
            // response fails. The response message is toasted either way.
            verifyCodePresenter.getVerifyCode(7, idCard, phone, r -> {
                if (!r.isSuccess()) {
                    getVerifyCodeTv.revert();
                }
                ToastUtils.showLong(r.getMsg());
            });
            getVerifyCodeTv.start();
        } else if (option == OPTION_FACE) {
            // The URL passed in is the app scheme used to return from face verification. On
            // success, the returned url is opened in the in-app web page.
            faceValidPresenter.generateFaceUrl(idCard, name,
                    "ep-zkgjj://public/appEntry?source=register&",
                    (success, message, url) -> {
                        if (success) {
                            // Navigation starts from the current activity held by
                            // ActivitiesManager, not from this view's context.
                            ARouter.getInstance().build("/public/web")
                                    .withString("url", url)
                                    .navigation(ActivitiesManager.getInstance().currentActivity());
                        } else
                            ToastUtils.showLong(message);
                    });
        }
    }

    /**
     * useSms is called by onFacePageClick with the newly chosen mode.
     */
    public interface VerifyParamsListener {
        boolean onVerify();

        void useSms(boolean sms);
    }
}
