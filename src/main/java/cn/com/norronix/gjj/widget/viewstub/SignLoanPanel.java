/*
 * Lets the user choose between two signing options, where each of the two buttons stores its
 * choice and asks the presenter to sign. The presenter comes from setPresenter and must be set
 * before any button is clicked, because the click handler calls it directly.
 */
package cn.com.norronix.gjj.widget.viewstub;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.model.DebitInfo;
import cn.com.norronix.gjj.presenter.service.transact.LoanAgreementPresenter;
import cn.com.norronix.gjj.widget.viewstub.callback.OnViewSetValueListener;
import cn.com.norronix.zkgjj.R;

public class SignLoanPanel extends LinearLayout implements OnViewSetValueListener<DebitInfo, LoanAgreementPresenter> {

    private LoanAgreementPresenter presenter;

    public SignLoanPanel(Context context) {
        this(context, null);
    }

    public SignLoanPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.merge_sign_loan, this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.oneBtn, R.id.doubleBtn})
    public void onOneClick(View v) {
        // oneBtn stores 1 and any other bound button, here doubleBtn, stores 2. The value is
        // written before sign is called, so it is already stored when sign runs.
        App.simpleStore().set(false, "loanSignType ", v.getId() == R.id.oneBtn ? 1 : 2);
        presenter.sign(true);
    }

    @Override
    public void setPresenter(LoanAgreementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setValue(DebitInfo info) {

    }
}
