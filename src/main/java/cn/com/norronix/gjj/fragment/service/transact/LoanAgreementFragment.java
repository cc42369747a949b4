package cn.com.norronix.gjj.fragment.service.transact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.model.DebitInfo;
import cn.com.norronix.gjj.presenter.service.query.LoanDebitPresenter;
import cn.com.norronix.gjj.presenter.service.transact.LoanAgreementPresenter;
import cn.com.norronix.gjj.widget.viewstub.callback.OnViewSetValueListener;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.ToastUtils;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/service/transact/loanAgreement")
public class LoanAgreementFragment extends ToolbarFragment implements LoanAgreementPresenter.View, LoanDebitPresenter.View {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    /**
     * Set only when the loaded agreement has status 1. It decides whether the revoke menu is
     * inflated.
     */
    private boolean showRevokeMenu;
    DebitInfo debitInfo;
    LoanAgreementPresenter presenter = new LoanAgreementPresenter(this);
    LoanDebitPresenter loanDebitPresent = new LoanDebitPresenter(this);
    private boolean againAgree;

    boolean isLoad;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_loan_agreement, container, false);
        super.bindToolbarView(view, R.string.label_loan_agreement);
        isLoad = true;
        // Arguments must be present. With againAgree set, the sign layout is inflated directly and
        // no debit info is loaded.
        againAgree = getArguments().getBoolean("againAgree", false);
        if (againAgree) {
            viewStub.setLayoutResource(R.layout.vs_sign_loan);
            ((OnViewSetValueListener) viewStub.inflate()).setPresenter(presenter);
        } else {
            multipleStatusView.showLoading();
            loanDebitPresent.load();
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The revoke item exists only after onLoadResult() sees status 1 and invalidates the menu.
        if (showRevokeMenu)
            inflater.inflate(R.menu.menu_revoke, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.revokeMenu) {
            // debitInfo is non-null here because the menu only appears after a status-1 load. qyry
            // is 2 when dkrlb has more than one entry, otherwise 1. For example, 3 entries give 2,
            // and null or 1 entry gives 1.
            ARouter.getInstance()
                    .build(RouteUtil.builderWithFragment("/service/transact/revokeLoan"))
                    .withString("grzh", debitInfo.grzh)
                    .withString("xybh", debitInfo.xybh)
                    .withInt("qyry", debitInfo.dkrlb == null ? 1 : debitInfo.dkrlb.size() > 1 ? 2 : 1)
                    .navigation(getActivity());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSignResult(boolean status, String message, boolean self, DebitInfo info) {
        if (status) {
            // No info means there is no entrusted loan. When the current user is not self, an
            // existing debitInfo is required before continuing.
            if (info == null || (debitInfo == null && !self)) {
                ToastUtils.showLong(info == null ? "当前无贷款委托" : "存在贷款委托，需主贷人完成资料上传");
            } else {
                // Navigates from the current activity, so it still works when this fragment is
                // finishing.
                ARouter.getInstance()
                        .build(RouteUtil.builderWithFragment("/service/transact/confirmLoan"))
                        .withParcelable("debitInfo", info)
                        .withBoolean("self", self)
                        .withString("xybh", debitInfo == null ? null : debitInfo.xybh)
                        .navigation(ActivitiesManager.getInstance().currentActivity());
                // When not self, a sign type of 2 is stored and this page is closed.
                if (!self) {
                    App.simpleStore().set(false, "loanSignType ", 2);
                    onBackPressed();
                }
            }
        } else {
            // The error appears in the status view only when not self; otherwise it is a toast.
            if (!self)
                multipleStatusView.showError(message);
            else ToastUtils.showLong(message);
        }
    }

    @Override
    public void onLoadResult(boolean status, String message, DebitInfo debitInfo) {
        isLoad = false;
        if (status) {
            this.debitInfo = debitInfo;
            multipleStatusView.showContent();
            // Maps the status to a layout: null means sign, 0 not passed, 1 debit (with the revoke
            // menu), 2 auditing, and anything else shows the empty state.
            if (debitInfo == null)
                viewStub.setLayoutResource(R.layout.vs_sign_loan);
            else if (debitInfo.getStatus() == 0)
                viewStub.setLayoutResource(R.layout.vs_loan_not_pass);
            else if (debitInfo.getStatus() == 1) {
                viewStub.setLayoutResource(R.layout.vs_loan_debit);
                showRevokeMenu = true;
                getActivity().invalidateOptionsMenu();
            } else if (debitInfo.getStatus() == 2)
                viewStub.setLayoutResource(R.layout.vs_loan_auditing);
            else multipleStatusView.showEmpty();

            // A layout resource of 0 means none was chosen, and ViewStub.inflate() would throw. A
            // ViewStub also inflates only once, so this runs once per view. Each chosen layout's
            // root must implement OnViewSetValueListener.
            if (viewStub.getLayoutResource() != 0) {
                OnViewSetValueListener listener = (OnViewSetValueListener) viewStub.inflate();
                listener.setValue(debitInfo);
                listener.setPresenter(presenter);
            }
        } else multipleStatusView.showError(message);
    }
}
