/*
 * Shows one account's details and, when the balance row is tapped, opens the account-detail
 * screen. The presenter starts loading as soon as the view is created. It answers through
 * onLoadResult, which fills the rows, shows an empty state, or shows an error with the given
 * message. The view fields are bound by AccountFragment_ViewBinding.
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
import cn.com.norronix.gjj.model.Account;
import cn.com.norronix.gjj.presenter.service.query.AccountPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/service/query/account")
public class AccountFragment extends ToolbarFragment implements AccountPresenter.View {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.nameCtv)
    PureRowTextView nameCtv;

    @BindView(R.id.accountCtv)
    PureRowTextView accountCtv;

    @BindView(R.id.statusCtv)
    PureRowTextView statusCtv;

    @BindView(R.id.companyNumCtv)
    PureRowTextView companyNumCtv;

    @BindView(R.id.companyNameCtv)
    PureRowTextView companyNameCtv;

    @BindView(R.id.balanceCtv)
    PureRowTextView balanceCtv;

    @BindView(R.id.dwyjcCtv)
    PureRowTextView dwyjcCtv;

    @BindView(R.id.gryjcCtv)
    PureRowTextView gryjcCtv;

    @BindView(R.id.jcjsCtv)
    PureRowTextView jcjsCtv;

    @BindView(R.id.yjyeCtv)
    PureRowTextView yjyeCtv;

    @BindView(R.id.jznyCtv)
    PureRowTextView jznyCtv;

    /**
     * Created with this fragment as its view, so results come back through onLoadResult.
     */
    AccountPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_account, container, false);
        super.bindToolbarView(view, R.string.label_account);
        presenter = new AccountPresenter(this);
        // Loading starts before the view is returned, so onLoadResult needs the bound rows to be
        // ready by the time it is called.
        presenter.load();
        return view;
    }


    /**
     * Navigates with the fragment route builder and no arguments.
     */
    @OnClick(R.id.balanceCtv)
    public void onBalanceClick() {
        ARouter.getInstance()
                .build(RouteUtil.builderWithFragment("/service/query/accountDetail"))
                .navigation(getActivity());
    }

    /**
     * Success with a null account counts as empty, not as an error; only a failure shows msg.
     */
    @Override
    public void onLoadResult(boolean success, String msg, Account account) {
        if (success) {
            if (account == null) {
                multipleStatusView.showEmpty();
                return;
            }
            // For this row the label carries xingming and the value text carries getZjhm().
            nameCtv.setPureText(account.xingming);
            nameCtv.setText(account.getZjhm());
            accountCtv.setText(account.zgzh);
            statusCtv.setText(account.getStatus());
            companyNumCtv.setText(account.dwzh);
            companyNameCtv.setText(account.dwmc);
            // Amount rows append the "元" unit to the raw field value without any number
            // formatting.
            balanceCtv.setText(account.zhye + "元");
            // The two contribution rows put the rate, with a "%" suffix, into the formatted label
            // and put the amount in the value text.
            dwyjcCtv.setPureText(getString(R.string.format_txt_dwyjc, account.dwjcbl + "%"));
            dwyjcCtv.setText(account.dwyjs + "元");
            gryjcCtv.setPureText(getString(R.string.format_txt_gryjc, account.grjcbl + "%"));
            gryjcCtv.setText(account.gryjs + "元");
            jcjsCtv.setText(account.jcjs + "元");
            yjyeCtv.setText(account.yjye + "元");
            jznyCtv.setText(account.grjzny);
            return;
        }
        multipleStatusView.showError(msg);
    }


}
