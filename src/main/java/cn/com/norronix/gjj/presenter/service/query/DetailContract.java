/*
 * Shared contract for the detail-list presenters, which all report a BalanceDetailBlock to this
 * View. The three type constants are string resource ids.
 */
package cn.com.norronix.gjj.presenter.service.query;

import cn.com.norronix.gjj.multitype.model.BalanceDetailBlock;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.presenter.IBaseView;

public interface DetailContract {

    int TYPE_ALL = R.string.nav_all;
    int TYPE_INCOME = R.string.nav_income;
    int TYPE_EXPENDITURE = R.string.nav_expenditure;

    interface View extends IBaseView {

        void onLoadResult(BalanceDetailBlock result);
    }
}
