/*
 * Shows the detail list for one loan. It is built on AbstractDetailFragment with the tab strip
 * hidden, reads the loan key from the "stateid" argument, and forwards each loadData call,
 * together with that key, to LoanDetailPresenter.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norronix.gjj.presenter.service.query.LoanDetailPresenter;
import cn.com.norronix.zkgjj.R;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 贷款--贷款明细
 */
@Route(path = "/service/query/loanDetail")
public class LoanDetailFragment extends AbstractDetailFragment {

    LoanDetailPresenter presenter;
    String stateid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        super.bindToolbarView(view, R.string.label_loan_detail);

        tabLayout.setVisibility(View.GONE);
        // LoanFragment.onBalanceClick passes the id of its loaded loan under this key.
        stateid = getArguments().getString("stateid");
        presenter = new LoanDetailPresenter(this);
        return view;
    }

    @Override
    protected void loadData(int pageType, String startDate, String endDate) {
        // stateid goes first; the page type and date range pass through unchanged.
        presenter.load(stateid, pageType, startDate, endDate);
    }

    @Override
    protected int[] getTitleRes() {
        return new int[]{
                R.string.nav_all
        };
    }
}
