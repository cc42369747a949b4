/*
 * Shows one loan's summary. The presenter is built in the constructor. onCreateView inflates the
 * layout and loads the loan named by the "id" argument, and the outcome arrives in onLoadResult or
 * onErrorResult, which drive MultipleStatusView and fill the rows with units appended. The balance
 * row opens the loan detail list, and the historyMenu item opens the loan history screen.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.model.LoanInfo;
import cn.com.norronix.gjj.presenter.service.query.LoanPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 贷款
 */
@Route(path = "/service/query/loan")
public class LoanFragment extends ToolbarFragment implements LoanPresenter.View {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.nameCtv)
    PureRowTextView nameCtv;
    @BindView(R.id.htbhCtv)
    PureRowTextView htbhCtv;
    @BindView(R.id.dkztCtv)
    PureRowTextView dkztCtv;
    @BindView(R.id.hkfsCtv)
    PureRowTextView hkfsCtv;
    @BindView(R.id.dkjeCtv)
    PureRowTextView dkjeCtv;
    @BindView(R.id.dkqsCtv)
    PureRowTextView dkqsCtv;
    @BindView(R.id.dkllCtv)
    PureRowTextView dkllCtv;
    @BindView(R.id.fkrqCtv)
    PureRowTextView fkrqCtv;
    @BindView(R.id.dqrqCtv)
    PureRowTextView dqrqCtv;
    @BindView(R.id.balanceCtv)
    PureRowTextView balanceCtv;
    @BindView(R.id.qhkeCtv)
    PureRowTextView qhkeCtv;
    @BindView(R.id.ydhkrCtv)
    PureRowTextView ydhkrCtv;
    @BindView(R.id.hkyhkCtv)
    PureRowTextView hkyhkCtv;

    LoanInfo mLoanInfo;
    LoanPresenter presenter;

    public LoanFragment() {
        presenter = new LoanPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_loan, container, false);
        super.bindToolbarView(view, R.string.label_loan);
        // getArguments() must carry an "id" entry before the view is created; the value goes
        // straight to LoanPresenter.load.
        String id = getArguments().getString("id");
        presenter.load(id);
        return view;
    }

    /**
     * Opens the loan detail, passing this loan's id as "stateid". mLoanInfo is set only by a
     * successful non-empty load; before that the tap does nothing.
     */
    @OnClick(R.id.balanceCtv)
    public void onBalanceClick() {
        if (mLoanInfo == null) return;
        ARouter.getInstance()
                .build(RouteUtil.builderWithFragment("/service/query/loanDetail"))
                .withString("stateid", mLoanInfo.id)
                .navigation(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only delegates to super; no items are added here.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // historyMenu is consumed here by navigating to the loan history route and returning true;
        // every other item goes to super.
        if (item.getItemId() == R.id.historyMenu) {
            ARouter.getInstance()
                    .build(RouteUtil.builderWithFragment("/service/query/loanHistory"))
                    .navigation(getActivity());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onLoadResult(boolean success, String msg, LoanInfo info) {
        if (success) {
            // Success with no info shows the empty state and leaves mLoanInfo unchanged, so the
            // balance row still opens whichever loan was last loaded, or does nothing.
            if (info == null) {
                multipleStatusView.showEmpty();
                return;
            }
            mLoanInfo = info;

            multipleStatusView.showContent();
            // The name row receives two values: xingming through setPureText and the getZjhm()
            // result through setText.
            nameCtv.setPureText(info.xingming);
            nameCtv.setText(info.getZjhm());
            htbhCtv.setText(info.hth);
            dkztCtv.setText(info.getDkzt());
            hkfsCtv.setText(info.getHkfs());
            // Amounts, counts, rates and the day are shown with a unit appended by string
            // concatenation; for example, a dkje of 300000 becomes "300000元" and a dkll of 3.25
            // becomes "3.25%".
            dkjeCtv.setText(info.dkje + "元");
            dkqsCtv.setText(info.dkqs + "期");
            dkllCtv.setText(info.dkll + "%");
            fkrqCtv.setText(info.fdrq);
            dqrqCtv.setText(info.dqrq);
            balanceCtv.setText(info.dkye + "元");
            qhkeCtv.setText(info.qhke + "元");
            ydhkrCtv.setText(info.ydhkr + "日");
            hkyhkCtv.setText(info.hkyhk);
        } else {
            multipleStatusView.showError(msg);
        }
    }

    @Override
    public void onErrorResult(boolean networkError, String msg) {
        // Network failures get the no-network state, and other failures show msg in the error
        // state.
        if (networkError)
            multipleStatusView.showNoNetwork();
        else
            multipleStatusView.showError(msg);
    }
}
