/*
 * Shows the current withholding setup for a loan: loan figures come from a BeforeRepay argument
 * and the deduction method and accounts from a LoanEntrust argument. Account rows appear only when
 * their account is non-empty. Tapping the change button opens a confirmation dialog. Confirming it
 * hands control to the host activity through OnLoanEntrustListener.toApplyChange. The views and
 * the click handler are wired by EntrustInfoFragment_ViewBinding.
 */
package cn.com.norronix.gjj.fragment.service.entrust;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.interf.OnLoanEntrustListener;
import cn.com.norronix.gjj.model.BeforeRepay;
import cn.com.norronix.gjj.model.LoanEntrust;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 代扣信息
 */

public class EntrustInfoFragment extends BaseFragment {

  @BindView(R.id.dkzhRtv)
  PureRowTextView dkzhRtv;
  @BindView(R.id.dkyeRtv)
  PureRowTextView dkyeRtv;
  @BindView(R.id.syqsRtv)
  PureRowTextView syqsRtv;
  @BindView(R.id.dqrqRtv)
  PureRowTextView dqrqRtv;
  @BindView(R.id.qhkeRtv)
  PureRowTextView qhkeRtv;
  @BindView(R.id.sqrxmRtv)
  PureRowTextView sqrxmRtv;
  @BindView(R.id.sqrhmRtv)
  PureRowTextView sqrhmRtv;
  @BindView(R.id.hdfsRtv)
  PureRowTextView hdfsRtv;
  @BindView(R.id.zdrzhRtv)
  PureRowTextView zdrzhRtv;
  @BindView(R.id.cdrzhRtv)
  PureRowTextView cdrzhRtv;

  BeforeRepay mBeforeRepay;

  LoanEntrust mLoanEntrust;

  /**
   * Only a host that implements OnLoanEntrustListener supplies the listener. For any other host,
   * change() would hit a null listener on confirm.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (activity instanceof OnLoanEntrustListener) {
      listener = (OnLoanEntrustListener) activity;
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_entrust_info, container, false);
    // This must precede the setText calls, because bindView is what fills the view fields.
    super.bindView(view);

    // Both parcelables must be present in the arguments. They are used without null checks.
    mBeforeRepay = getArguments().getParcelable("beforeRepay");
    mLoanEntrust = getArguments().getParcelable("loanEntrust");
    dkzhRtv.setText(mBeforeRepay.getGrzh());
    // Money rows get a 元 suffix and the term row gets 期. For example, dksyqs 120 displays "120期".
    dkyeRtv.setText(mBeforeRepay.jkje + "元");
    syqsRtv.setText(mBeforeRepay.dksyqs + "期");
    dqrqRtv.setText(mBeforeRepay.yddqrq);
    qhkeRtv.setText(mBeforeRepay.yhke + "元");
    sqrxmRtv.setText(mBeforeRepay.fkhm);
    sqrhmRtv.setText(mBeforeRepay.getZjhm());

    // Visibility depends only on whether each account string is empty. The hkrlx branch below
    // decides the text.
    zdrzhRtv.setVisibility(TextUtils.isEmpty(mLoanEntrust.getZdrzh()) ? View.GONE : View.VISIBLE);
    cdrzhRtv.setVisibility(TextUtils.isEmpty(mLoanEntrust.getCdrzh()) ? View.GONE : View.VISIBLE);

    // Any hkrlx fills the method and account rows; without one the method row is hidden and the
    // account rows' text stays unset.
    if (!TextUtils.isEmpty(mLoanEntrust.hkrlx)) {
      hdfsRtv.setText(mLoanEntrust.getHdfsCn());
      zdrzhRtv.setText(mLoanEntrust.getZdrzh());
      cdrzhRtv.setText(mLoanEntrust.getCdrzh());
    } else {
      hdfsRtv.setVisibility(View.GONE);
    }

    return view;
  }

  /**
   * Reached through the debounced click listener that the binding sets on changeTv. The negative
   * button has no callback, so only the positive choice moves on.
   */
  @OnClick(R.id.changeTv)
  public void change() {
    // Confirm before switching to the change application
    new MaterialDialog.Builder(getActivity())
        .content("委托扣划变更会导致当前正在执行的签约信息作废，确定不想按照最初签约方式扣划吗？")
        .positiveText("确定去变更")
        .negativeText("再想想")
        .onPositive((dialog, which) -> listener.toApplyChange())
        .show();
  }

  /**
   * Set in onAttach when the host activity implements OnLoanEntrustListener, and null otherwise.
   */
  OnLoanEntrustListener listener;
}
