/*
 * Shows a loan's borrower details from the fragment arguments and takes a verification code to
 * confirm the loan signing. onCreateView reads the arguments and fills the rows: the first dkrlb
 * entry fills the borrower rows, and a second entry fills the po rows only when the stored sign
 * type is 2. Submitting checks the code, then either verifies it through VerifyCodePresenter when
 * self is true or sends it with xybh to ConfirmLoanPresenter.agree. Results return through
 * onVerifyCodeResult and onAgreeResult, and a passed check routes to the upload screen.
 */
package cn.com.norronix.gjj.fragment.service.transact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.common.view.VerifyCodeView;
import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.model.DebitInfo;
import cn.com.norronix.gjj.model.DebitMember;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.presenter.overt.VerifyCodePresenter;
import cn.com.norronix.gjj.presenter.service.transact.ConfirmLoanPresenter;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 贷款签约确认
 */
@Route(path = "/service/transact/confirmLoan")
public class ConfirmLoanFragment extends ToolbarFragment implements VerifyCodePresenter.View, ConfirmLoanPresenter.View {
  @BindView(R.id.jkrPrtv)
  PureRowTextView jkrPrtv;
  @BindView(R.id.jkrgjjTv)
  PureRowTextView jkrgjjTv;
  @BindView(R.id.poPrtv)
  PureRowTextView poPrtv;
  @BindView(R.id.pogjjTv)
  PureRowTextView pogjjTv;
  @BindView(R.id.khyhPrtv)
  PureRowTextView khyhPrtv;
  @BindView(R.id.yhhmPrtv)
  PureRowTextView yhhmPrtv;
  @BindView(R.id.yhzhPrtv)
  PureRowTextView yhzhPrtv;
  @BindView(R.id.hthPrtv)
  PureRowTextView hthPrtv;
  @BindView(R.id.zdrPrtv)
  PureRowTextView zdrPrtv;
  @BindView(R.id.dkyePrtv)
  PureRowTextView dkyePrtv;

  @BindView(R.id.verifyCodeEt)
  InputEditText verifyCodeEt;
  @BindView(R.id.getVerifyCodeTv)
  VerifyCodeView getVerifyCodeTv;

  /**
   * Both presenters take this fragment as their View and report back through the two result
   * callbacks. They are created with the fragment object, before any view exists.
   */
  ConfirmLoanPresenter presenter = new ConfirmLoanPresenter(this);
  VerifyCodePresenter verifyCodePresenter = new VerifyCodePresenter(this);

  DebitInfo debitInfo;
  /**
   * Defaults to true when the argument is absent, and it picks which submit path runs.
   */
  boolean self;
  String xybh;

  /**
   * Saved at submit time so the check callback forwards the code that was actually verified, not
   * whatever the field holds by then.
   */
  String verifyCode;

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_confirm_loan, container, false);
    super.bindToolbarView(view, R.string.label_confirm_loan);
    // debitInfo and its dkrlb list are read without null checks, so a caller must pass a non-null
    // debitInfo argument.
    debitInfo = getArguments().getParcelable("debitInfo");
    self = getArguments().getBoolean("self", true);
    xybh = getArguments().getString("xybh");
    // Stored as a long and narrowed to int. A missing key gives 0, which leaves the po rows at
    // their layout visibility.
    int loanSignType = (int) App.simpleStore().getLong("loanSignType ", 0L);

    // An empty dkrlb list leaves the borrower rows with their layout text.
    if (debitInfo.dkrlb.size() > 0) {
      DebitMember debitMember = debitInfo.dkrlb.get(0);
      jkrPrtv.setText(debitMember.xingming + "(" + debitMember.getEncryptIdCard() + ")");
      jkrgjjTv.setText("公积金账号：" + debitMember.gjjhm);
    }
    dkyePrtv.setText(debitInfo.dkye);
    // Needs both sign type 2 and at least two entries. For example, type 2 with one entry shows no
    // po rows.
    if (loanSignType == 2 && debitInfo.dkrlb.size() > 1) {
      poPrtv.setVisibility(View.VISIBLE);
      pogjjTv.setVisibility(View.VISIBLE);
      poPrtv.setText(debitInfo.dkrlb.get(1).xingming + "(" + debitInfo.dkrlb.get(1).getEncryptIdCard() + ")");
      pogjjTv.setText("公积金账号：" + debitInfo.dkrlb.get(1).gjjhm);
    }
    return view;
  }

  @OnClick(R.id.getVerifyCodeTv)
  public void onGetVerifyCodeClick() {
    User user = App.simpleStore().getObject(User.class, "user");
    // Passes the same type value, 6, as the check in onSubmitClick, and takes the phone number
    // from the stored user's info.
    verifyCodePresenter.getVerifyCode(6, user.getInfo().sjhm);
    // The countdown starts at once, before any result arrives. onVerifyCodeResult reverts it if
    // sending fails.
    getVerifyCodeTv.start();
  }

  @OnClick(R.id.submitBtn)
  public void onSubmitClick() {
    verifyCode = verifyCodeEt.getText().toString();
    // Unless ValidateUtils accepts the input with bounds 4 and 6, a prompt is shown and nothing is
    // sent.
    if (!ValidateUtils.isValidateString(verifyCode, 4, 6)) {
      ToastUtils.showLong(R.string.prompt_fail_input_verify_code);
      return;
    }
    User user = App.simpleStore().getObject(User.class, "user");
    // With self, the code is only checked here, and a pass leads to the upload screen through
    // onVerifyCodeResult. Otherwise agree sends the code with the xybh argument directly.
    if (self) {
      verifyCodePresenter.verifyCode(6, user.getInfo().sjhm, verifyCode);
    } else {
      presenter.agree(xybh, verifyCode);
    }
  }

  @Override
  public void onVerifyCodeResult(boolean success, String message, int type) {
    // For a send result, the countdown is reverted on failure and the message is always shown. For
    // a check result, success opens the upload screen and failure shows the message. Other values
    // are ignored.
    if (type == VerifyCodePresenter.RESULT_TYPE_GET) {
      if (!success) {
        getVerifyCodeTv.revert();
      }
      ToastUtils.showLong(message);
    } else if (type == VerifyCodePresenter.RESULT_TYPE_VERIFY) {
      if (success) {
        // The hth extra comes from debitInfo.xybh, not from the xybh argument that agree uses.
        ARouter.getInstance().build(RouteUtil.builderWithFragment("/service/transact/uploadLoanData"))
            .withString("verifyCode", verifyCode)
            .withString("hth", debitInfo.xybh)
            .navigation(getActivity());
      } else {
        ToastUtils.showLong(message);
      }
    }
  }

  @Override
  public void onAgreeResult(boolean success, String message) {
    if (success) {
      // On success the screen closes, and the message is shown in both cases.
      onBackPressed();
    }
    ToastUtils.showLong(message);
  }
}
