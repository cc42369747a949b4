/*
 * Account-detail screen with three tabs (all, income, expenditure) on top of
 * AbstractDetailFragment, which sends each tab's load to AccountDetailPresenter. The presenter is
 * created after the base view is set up, and it reports back through onLoadResult.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norronix.gjj.presenter.service.query.AccountDetailPresenter;
import cn.com.norronix.zkgjj.R;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/service/query/accountDetail")
public class AccountDetailFragment extends AbstractDetailFragment {

    AccountDetailPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        super.bindToolbarView(view, R.string.label_account_detail);
        presenter = new AccountDetailPresenter(this);
        return view;
    }


    @Override
    protected void loadData(int pageType, String start, String end) {
        // Maps the tab's title id to the presenter's type code: all gives 0, income gives 2 and
        // expenditure gives 1. A pageType matching no title loads nothing.
        if (getTitleRes()[0] == pageType)
            presenter.load(pageType, 0, start, end);
        else if (getTitleRes()[1] == pageType)
            presenter.load(pageType, 2, start, end);
        else if (getTitleRes()[2] == pageType)
            presenter.load(pageType, 1, start, end);
    }

    @Override
    protected int[] getTitleRes() {
        // The order of this array sets both the tab order and the loadData mapping above.
        return new int[]{R.string.nav_all, R.string.nav_income, R.string.nav_expenditure};
    }
}
