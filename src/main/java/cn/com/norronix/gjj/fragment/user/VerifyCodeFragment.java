/*
 * Verifies a user whose ID card, name and phone arrive as route arguments, by face recognition
 * (facePageTv tag null) or SMS code (tag set). The identity is not typed in here; requesting a
 * code checks the injected values and calls onValidateResult directly, with no validation
 * presenter. The final result goes to the host fragment's OnVerifyInfoListener, found in
 * onAttachContext. That listener's onSubmit gets "1" with the typed code on the SMS path, or "2"
 * with a BizNo value from the RxBus on the face path.
 */
package cn.com.norronix.gjj.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import cn.com.norronix.gjj.interf.OnVerifyInfoListener;
import cn.com.norronix.gjj.model.BizNo;
import cn.com.norronix.gjj.presenter.overt.FaceValidPresenter;
import cn.com.norronix.gjj.presenter.overt.VerifyCodePresenter;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ObjectUtils;
import cn.dalnedex.android.library.tool.RxBus;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/public/verifyCode")
public class VerifyCodeFragment extends ToolbarFragment implements VerifyCodePresenter.View {


    @BindView(R.id.idcardEt)
    TextView idcardEt;
    @BindView(R.id.nameEt)
    TextView nameEt;
    @BindView(R.id.phoneEt)
    TextView phoneEt;
    @BindView(R.id.verifyCodeEt)
    InputEditText verifyCodeEt;
    @BindView(R.id.getVerifyCodeTv)
    VerifyCodeView getVerifyCodeTv;

    @BindView(R.id.facePageTv)
    TextView facePageTv;
    @BindView(R.id.submitBtn)
    TextView submitBtn;

    /**
     * Masked identity lines, shown in face mode and hidden in SMS mode, opposite to phoneViews.
     */
    @BindViews({R.id.idcardEt, R.id.nameEt})
    View[] infoViews;

    @BindViews({R.id.phoneEt, R.id.verifyCodeEt, R.id.getVerifyCodeTv})
    View[] phoneViews;

    @Autowired
    String idCard;
    @Autowired
    String name;
    @Autowired
    String phone;
    @Autowired
    String title;


    /**
     * Host fragment that receives the final verification; it stays null when the host does not
     * implement OnVerifyInfoListener.
     */
    OnVerifyInfoListener presenter;
    String verifyCode;

    @Override
    protected void onAttachContext(Context context) {
        if (SimpleActivity.getFragment(context) instanceof OnVerifyInfoListener) {
            presenter = (OnVerifyInfoListener) SimpleActivity.getFragment(context);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_verify_code, container, false);
        ARouter.getInstance().inject(this);
        // Falls back to a fixed verify title when none is passed.
        super.bindToolbarView(view, TextUtils.isEmpty(title) ? "验证" : title);

        // With a phone present, the screen starts in face mode, showing the masked ID card, name
        // and phone with the SMS views hidden.
        if (!TextUtils.isEmpty(phone)) {
            idcardEt.setText(ObjectUtils.getEncryptStr(idCard, 3, 7));
            nameEt.setText(ObjectUtils.getEncryptStr(name, 1, 10));
            phoneEt.setText(ObjectUtils.getEncryptStr(phone, 3, 7));
            ButterKnife.apply(infoViews, (view1, index) -> view1.setVisibility(View.VISIBLE));
            ButterKnife.apply(phoneViews, (view1, index) -> view1.setVisibility(View.GONE));
        }

        // Ends at DESTROY_VIEW, so each onCreateView holds its own subscription rather than adding
        // one on top of a previous view's.
        RxBus.singleton().toObservable(BizNo.class).compose(super.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(biz -> {
            presenter.onSubmit("2", biz.value);
        });

        return view;
    }

    @OnClick(R.id.getVerifyCodeTv)
    public void getVerifyCodeClick() {
        // Checks the injected fields, not typed input, with the same length rules: ID card 18,
        // name 2 to 10, phone 11.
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

        // Goes straight to sending the code without a separate identity check.
        onValidateResult(OPTION_CODE);
    }

    final int OPTION_FACE = 0x2;
    final int OPTION_CODE = 0x1;


    @OnClick(R.id.facePageTv)
    public void onFacePageClick(View view) {
        // Switching to SMS also shows the masked phone line, since phoneEt belongs to phoneViews.
        if (view.getTag() == null) { //使用短信验证

            ButterKnife.apply(infoViews, (view1, index) -> view1.setVisibility(View.GONE));
            ButterKnife.apply(phoneViews, (view1, index) -> view1.setVisibility(View.VISIBLE));

            view.setTag(true);

            submitBtn.setText("确认");
            facePageTv.setText("使用人脸验证");
        } else {
            ButterKnife.apply(infoViews, (view1, index) -> view1.setVisibility(View.VISIBLE));
            ButterKnife.apply(phoneViews, (view1, index) -> view1.setVisibility(View.GONE));

            view.setTag(null);

            submitBtn.setText("开始人脸识别");
            facePageTv.setText("使用短信验证");
        }
    }

    @OnClick(R.id.submitBtn)
    public void onSubmitClick() {


        // The face path starts without rechecking the injected fields.
        if (facePageTv.getTag() == null) {
            onValidateResult(OPTION_FACE);
        } else {

            verifyCode = verifyCodeEt.getText().toString();

            if (!ValidateUtils.isValidateString(verifyCode, 4, 6)) {
                ToastUtils.showLong(R.string.prompt_fail_input_verify_code);
                return;
            }

            // "1" marks the SMS path; the face path sends "2" from the BizNo subscription.
            presenter.onSubmit("1", verifyCode);
        }
    }


    @Override
    public void onVerifyCodeResult(boolean success, String data, int option) {

        // Only code-request results are handled here; the typed code goes to the host through
        // onSubmit.
        if (option == VerifyCodePresenter.RESULT_TYPE_GET) { //获取验证码的结果
            if (!success) {
                getVerifyCodeTv.revert();
            }
            ToastUtils.showLong(data);
        }
    }

    VerifyCodePresenter verifyCodePresenter = new VerifyCodePresenter(this);
    FaceValidPresenter faceValidPresenter = new FaceValidPresenter(this);

    public void onValidateResult(int option) {

        if (option == OPTION_CODE) {

            // Code type is fixed at 7 here; the countdown starts at once, and a failed request
            // reverts it.
            verifyCodePresenter.getVerifyCode(7, idCard, phone);
            getVerifyCodeTv.start();

        } else if (option == OPTION_FACE) {
            // Same face flow as ValidateLoginFragment: a fixed app-scheme return address, then the
            // returned URL opens in /public/web, or the message is toasted.
            faceValidPresenter.generateFaceUrl(idCard,
                    name,
                    "ep-zkgjj://public/appEntry?source=register&",
                    (success, msg, data) -> {
                        if (success) {
                            ARouter.getInstance().build("/public/web")
                                    .withString("url", data)
                                    .navigation(getActivity());
                        } else {
                            ToastUtils.showLong(msg);
                        }
                    });
        }
    }
}
