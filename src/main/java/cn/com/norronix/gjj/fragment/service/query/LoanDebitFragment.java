/*
 * Displays a loan's monthly repayment information. The presenter is created in the constructor,
 * and loading starts from onCreateView. The result comes back through onLoadResult, which switches
 * MultipleStatusView between the loading, empty, error and content states and fills the rows.
 * Tapping the dkye row opens the monthly repayment detail screen and passes the loaded xybh as
 * "hth".
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.model.DebitInfo;
import cn.com.norronix.gjj.model.DebitMember;
import cn.com.norronix.gjj.presenter.service.query.LoanDebitPresenter;
import cn.com.norronix.gjj.widget.service.DebitMemberView;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 贷款--月还款信息
 */
@Route(path = "/service/query/monthDebit")
public class LoanDebitFragment extends ToolbarFragment implements LoanDebitPresenter.View {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.xybhCtv)
    PureRowTextView xybhCtv;
    @BindView(R.id.statusCtv)
    PureRowTextView statusCtv;
    @BindView(R.id.hkrCtv)
    PureRowTextView hkrCtv;
    @BindView(R.id.hdzhCtv)
    PureRowTextView hdzhCtv;
    @BindView(R.id.kssjCtv)
    PureRowTextView kssjCtv;
    @BindView(R.id.jssjCtv)
    PureRowTextView jssjCtv;
    @BindView(R.id.dkrCtv)
    PureRowTextView dkrCtv;
    @BindView(R.id.hdbxCtv)
    PureRowTextView hdbxCtv;
    @BindView(R.id.dkyeCtv)
    PureRowTextView dkyeCtv;
    @BindView(R.id.debitMemberView)
    DebitMemberView debitMemberView;
    @BindView(R.id.debitMember2View)
    DebitMemberView debitMember2View;

    LoanDebitPresenter presenter;
    /**
     * Holds the last successful non-null result; onBalanceClick reads xybh from it.
     */
    DebitInfo debitInfo;

    /**
     * The presenter exists before any view is created, so it is ready as soon as onCreateView
     * calls load.
     */
    public LoanDebitFragment() {
        presenter = new LoanDebitPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_loan_debit, container, false);
        super.bindToolbarView(view, R.string.label_loan_debit);
        // Loading starts on every view creation, so a rebuilt view reloads the data.
        presenter.load();
        return view;
    }

    @Override
    public void showProgress(boolean isLoading) {
        // Only the true case is handled; the loading state ends when onLoadResult replaces it with
        // empty, content or error.
        if (isLoading)
            multipleStatusView.showLoading();
    }

    @Override
    public void onLoadResult(boolean success, String msg, DebitInfo info) {
        if (success) {

            // A successful call with no info counts as empty, and debitInfo keeps whatever it held
            // before.
            if (info == null) {
                multipleStatusView.showEmpty();
                return;
            }
            debitInfo = info;
            multipleStatusView.showContent();

            xybhCtv.setText(info.xybh);
            statusCtv.setText(info.zt);
            hdzhCtv.setText(info.hdzh);
            kssjCtv.setText(info.kssj);
            jssjCtv.setText(info.jssj);
            dkrCtv.setText(info.dkr);
            dkyeCtv.setText(info.dkye);
            hdbxCtv.setText(info.hdbx);

            // The borrower list fills at most two member views. One member shows only
            // debitMemberView, two or more show both, and members past index 1 are not displayed.
            // These views are only ever made visible here, never hidden.
            if (info.dkrlb != null && info.dkrlb.size() > 0) {
                DebitMember member = info.dkrlb.get(0);
                debitMemberView.setValue(member.level, member.xingming, member.getEncryptIdCard(), member.dkgx);
                debitMemberView.setVisibility(View.VISIBLE);
            }

            if (info.dkrlb != null && info.dkrlb.size() > 1) {
                DebitMember member = info.dkrlb.get(1);
                debitMember2View.setValue(member.level, member.xingming, member.getEncryptIdCard(), member.dkgx);
                debitMember2View.setVisibility(View.VISIBLE);
            }

            hkrCtv.setText(info.hkr);

        } else {
            // On failure no row is changed; only the error state with msg is shown.
            multipleStatusView.showError(msg);
        }
    }

    @OnClick(R.id.dkyeCtv)
    public void onBalanceClick() {
        ARouter.getInstance()
                .build(RouteUtil.builderWithFragment("/service/query/monthDebitDetail"))
                .withString("hth", debitInfo.xybh)
                .navigation(getActivity());
    }
}
