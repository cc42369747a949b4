/*
 * Shows the result held in the "loanEntrust" argument. isSuccess() picks the icon and title, and
 * wtchywzt picks the wording of the message. The remark row is hidden when there is no remark. The
 * button routes through the host's OnLoanEntrustListener, or goes back, depending on status and
 * success.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.gjj.interf.OnLoanEntrustListener;
import cn.com.norronix.gjj.model.LoanEntrust;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.BaseFragment;

public class EntrustResultFragment extends BaseFragment {

    @BindView(R.id.jgIv)
    ImageView jgIv;
    @BindView(R.id.jgTv)
    TextView jgTv;
    @BindView(R.id.msTv)
    TextView msTv;
    @BindView(R.id.jgsmLl)
    LinearLayout jgsmLl;
    @BindView(R.id.jgsmTv)
    TextView jgsmTv;
    /**
     * Set only when the host activity implements the interface; the button handler relies on it
     * for two of its three branches.
     */
    OnLoanEntrustListener listener;
    LoanEntrust mLoanEntrust;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnLoanEntrustListener) {
            listener = ((OnLoanEntrustListener) activity);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.frag_entrust_result, container, false);
        super.bindView(layout);
        // Must be present, since it is dereferenced right away.
        mLoanEntrust = getArguments().getParcelable("loanEntrust");
        jgIv.setImageResource(mLoanEntrust.isSuccess() ? R.drawable.icon_success : R.drawable.icon_error);
        jgTv.setText("申请" + (mLoanEntrust.isSuccess() ? "成功" : "失败"));
        // wtchywzt 4 (a reviewed change) picks the first verb and any other value picks the second;
        // on failure an extra character marks the review as not passed.
        msTv.setText("您提交的贷款委托" + (mLoanEntrust.wtchywzt == 4 ? "变更" : "撤销") + "审核" + (mLoanEntrust.isSuccess() ? "" : "未") + "通过");
        // A null or empty remark hides the whole row, not just its text.
        if (!TextUtils.isEmpty(mLoanEntrust.remark)) {
            jgsmTv.setText(mLoanEntrust.remark);
        } else {
            jgsmLl.setVisibility(View.GONE);
        }
        return layout;
    }


    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        // Example routes: status 5 and successful opens the operation screen; status 4 or 5 and
        // failed goes back; anything else, including status 4 and successful, opens the info
        // screen.
        if (mLoanEntrust.wtchywzt == 5 && mLoanEntrust.isSuccess()) {
            listener.excFrag(EntrustOperatFragment.class);
        } else if (!mLoanEntrust.isSuccess() && (mLoanEntrust.wtchywzt == 4 || mLoanEntrust.wtchywzt == 5)) {
            onBackPressed();
        } else {
            listener.excFrag(EntrustInfoFragment.class);
        }
    }

}
