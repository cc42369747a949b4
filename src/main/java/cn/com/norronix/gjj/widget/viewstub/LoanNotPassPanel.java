/*
 * Shows why a loan agreement application was not approved and lets the user start it again.
 * setValue fills a title and a reason from formatted string resources. The submit button opens the
 * agreement route again with againAgree set to true, then finishes an activity.
 */
package cn.com.norronix.gjj.widget.viewstub;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.norronix.gjj.model.DebitInfo;
import cn.com.norronix.gjj.presenter.service.transact.LoanAgreementPresenter;
import cn.com.norronix.gjj.widget.viewstub.callback.OnViewSetValueListener;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;

import com.alibaba.android.arouter.launcher.ARouter;

public class LoanNotPassPanel extends LinearLayout implements OnViewSetValueListener<DebitInfo, LoanAgreementPresenter> {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.reasonTv)
    TextView reasonTv;

    public LoanNotPassPanel(Context context) {
        this(context, null);
    }

    public LoanNotPassPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.merge_loan_not_pass, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setValue(DebitInfo info) {
        titleTv.setText(getResources().getString(R.string.format_apply_not_pass, info.xybh));
        // The formatted reason goes through Html.fromHtml, so any markup in the string resource or
        // in spyj is shown as styled text.
        reasonTv.setText(Html.fromHtml(getResources().getString(R.string.format_apply_reason, info.spyj)));
    }

    @OnClick(R.id.submitBtn)
    public void onSubmitClick() {
        // currentActivity() is read before finishActivity runs, so navigation starts from the
        // activity that is still on screen.
        ARouter.getInstance()
                .build(RouteUtil.builderWithFragment("/service/transact/loanAgreement"))
                .withBoolean("againAgree", true)
                .navigation(ActivitiesManager.getInstance().currentActivity());
        ActivitiesManager.getInstance().finishActivity();
    }

    @Override
    public void setPresenter(LoanAgreementPresenter presenter) {

    }
}
