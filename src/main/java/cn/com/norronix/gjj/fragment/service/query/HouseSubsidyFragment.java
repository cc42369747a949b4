/*
 * Loads a housing subsidy account when the view is created and fills a set of labelled rows with
 * it. The presenter replies through onLoadResult, which keeps the loaded record. A tap on the
 * balance row then opens the detail screen for that record's account number. An empty or failed
 * load switches the status view instead.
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
import cn.com.norronix.gjj.model.HouseSubsidy;
import cn.com.norronix.gjj.presenter.service.query.HouseSubsidyPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/service/query/houseSubsidy")
public class HouseSubsidyFragment extends ToolbarFragment implements HouseSubsidyPresenter.View {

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
    @BindView(R.id.zqrqCtv)
    PureRowTextView zqrqCtv;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * Created in onCreateView, so it exists only once a view has been made.
     */
    HouseSubsidyPresenter presenter;
    /**
     * Set only by a successful load that has data; onBalanceClick depends on it.
     */
    HouseSubsidy houseSubsidy;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.frag_house_subsidy, container, false);
        super.bindToolbarView(parentView, R.string.label_house_subsidy);
        presenter = new HouseSubsidyPresenter(this);
        // Loading starts once per view creation; this class offers no retry.
        presenter.load();

        return parentView;
    }

    @OnClick(R.id.balanceCtv)
    public void onBalanceClick() {
        // houseSubsidy is assigned only after a successful, non-null load. Before that the tap
        // does nothing.
        if (houseSubsidy == null) return;
        // The detail route gets the account number under the key zgzh, which
        // HouseSubsidyDetailFragment reads back.
        ARouter.getInstance()
                .build(RouteUtil.builderWithFragment("/service/query/houseSubsidyDetail"))
                .withString("zgzh", houseSubsidy.zgzh)
                .navigation(getActivity());
    }

    @Override
    public void onLoadResult(boolean success, String errorMsg, HouseSubsidy houseSubsidy) {
        if (success) {
            // Success without a record shows the empty state and leaves the rows and any stored
            // record as they were.
            if (houseSubsidy == null) {
                multipleStatusView.showEmpty();
                return;
            }

            this.houseSubsidy = houseSubsidy;

            // The name row uses the name as its label and the ID number from getZjhm as its value.
            nameCtv.setPureText(houseSubsidy.xingming);
            nameCtv.setText(houseSubsidy.getZjhm());
            accountCtv.setText(houseSubsidy.zgzh);
            statusCtv.setText(houseSubsidy.zhzk);
            companyNumCtv.setText(houseSubsidy.dwzh);
            companyNameCtv.setText(houseSubsidy.dwmc);

            // Amounts get a 元 suffix and rates a % suffix by string concatenation, so a null field
            // shows as the text null followed by the suffix.
            balanceCtv.setText(houseSubsidy.zhye + "元");
            // Each contribution row fills a format string with its rate for the label and shows
            // its amount as the value.
            dwyjcCtv.setPureText(getString(R.string.format_txt_dwyjc, houseSubsidy.dwjcbl + "%"));
            dwyjcCtv.setText(houseSubsidy.dwyjs + "元");
            gryjcCtv.setPureText(getString(R.string.format_txt_gryjc, houseSubsidy.grjcbl + "%"));
            gryjcCtv.setText(houseSubsidy.gryjs + "元");
            jcjsCtv.setText(houseSubsidy.jcjs + "元");
            zqrqCtv.setText(houseSubsidy.zqrq);
        } else {
            // Failure keeps any record loaded earlier, so a balance tap still navigates with it.
            multipleStatusView.showError(errorMsg);
        }
    }
}
