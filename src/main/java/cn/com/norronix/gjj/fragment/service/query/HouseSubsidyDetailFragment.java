/*
 * Tabbed housing-subsidy detail list built on AbstractDetailFragment, which passes in the selected
 * tab and date range. This class adds the account number from its arguments and maps each tab to a
 * presenter query.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norronix.gjj.presenter.service.query.HouseSubsidyDetailPresenter;
import cn.com.norronix.zkgjj.R;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/service/query/houseSubsidyDetail")
public class HouseSubsidyDetailFragment extends AbstractDetailFragment {

    HouseSubsidyDetailPresenter presenter;
    String zgzh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = super.onCreateView(inflater, container, savedInstanceState);
        super.bindToolbarView(parentView, R.string.label_house_subsidy_detail);
        presenter = new HouseSubsidyDetailPresenter(this);
        // HouseSubsidyFragment passes this under the key zgzh; null when the argument is absent.
        zgzh = getArguments().getString("zgzh");

        return parentView;
    }

    @Override
    protected void loadData(int selectTabRes, String start, String end) {
        // Each tab's resource id maps to the presenter's second argument: all gives 0, income
        // gives 2, expenditure gives 1, and any other id sends no request.
        if (getTitleRes()[0] == selectTabRes) {
            presenter.load(selectTabRes, 0, zgzh, start, end);
        } else if (getTitleRes()[1] == selectTabRes) {
            presenter.load(selectTabRes, 2, zgzh, start, end);
        } else if (getTitleRes()[2] == selectTabRes) {
            presenter.load(selectTabRes, 1, zgzh, start, end);
        }
    }

    @Override
    protected int[] getTitleRes() {
        // loadData reads this array by position, so reordering it changes which query each tab
        // sends.
        return new int[] {R.string.nav_all, R.string.nav_income, R.string.nav_expenditure};
    }

}
