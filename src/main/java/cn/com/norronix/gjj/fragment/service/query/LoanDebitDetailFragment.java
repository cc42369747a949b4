/*
 * Shows the monthly repayment detail list for one contract. It reuses the detail layout from
 * AbstractDetailFragment with the tab strip hidden, reads the contract key from the "hth"
 * argument, and hands every loadData request, with that key, to LoanDebitDetailPresenter.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norronix.gjj.presenter.service.query.LoanDebitDetailPresenter;
import cn.com.norronix.zkgjj.R;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 贷款--月还款明细
 */

@Route(path = "/service/query/monthDebitDetail")
public class LoanDebitDetailFragment extends AbstractDetailFragment {

    LoanDebitDetailPresenter presenter;
    String hth;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        super.bindToolbarView(view, R.string.label_loan_debit_detail);

        // LoanDebitFragment.onBalanceClick supplies "hth" from its loaded xybh; getArguments()
        // must be non-null when the view is created.
        hth = getArguments().getString("hth");
        tabLayout.setVisibility(View.GONE);
        presenter = new LoanDebitDetailPresenter(this);

        return view;
    }

    @Override
    protected void loadData(int pageType, String startDate, String endDate) {
        presenter.load(hth, pageType, startDate, endDate);
    }

    @Override
    protected int[] getTitleRes() {
        return new int[]{
                R.string.nav_all
        };
    }
}
