/*
 * Shows the details of a loan agreement. setValue copies DebitInfo fields into eight text rows
 * bound from the merged layout. The borrower row is built from the dkrlb member list, with one
 * line per member that gives the name and the value of getEncryptIdCard.
 */
package cn.com.norronix.gjj.widget.viewstub;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.model.DebitInfo;
import cn.com.norronix.gjj.model.DebitMember;
import cn.com.norronix.gjj.presenter.service.transact.LoanAgreementPresenter;
import cn.com.norronix.gjj.widget.viewstub.callback.OnViewSetValueListener;
import cn.com.norronix.zkgjj.R;

public class LoanDebitPanel
        extends LinearLayout
        implements OnViewSetValueListener<DebitInfo, LoanAgreementPresenter> {

    @BindView(R.id.xybhCtv)
    PureRowTextView xybhCtv;
    @BindView(R.id.statusCtv)
    PureRowTextView statusCtv;
    @BindView(R.id.hkrCtv)
    PureRowTextView hkrCtv;
    @BindView(R.id.hdzhCtv)
    PureRowTextView hdzhCtv;
    @BindView(R.id.kssjCtv)
    PureRowTextView kssjCtv;
    @BindView(R.id.jssjCtv)
    PureRowTextView jssjCtv;
    @BindView(R.id.dkrCtv)
    PureRowTextView dkrCtv;
    @BindView(R.id.hdbxCtv)
    PureRowTextView hdbxCtv;


    public LoanDebitPanel(Context context) {
        this(context, null);
    }

    public LoanDebitPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.merge_loan_debit, this);
        // Binding after inflation lets ButterKnife find the eight rows among the merged children.
        ButterKnife.bind(this);
    }

    @Override
    public void setValue(DebitInfo info) {
        xybhCtv.setText(info.xybh);
        statusCtv.setText(info.zt);
        StringBuilder sb = new StringBuilder();
        // With a null or empty member list, the borrower row is left untouched and keeps whatever
        // text it had before.
        if (info.dkrlb != null && !info.dkrlb.isEmpty()) {
            int size = info.dkrlb.size();
            for (int i = 0; i < size; i++) {
                DebitMember each = info.dkrlb.get(i);
                // The separator goes before every member after the first. Two members A and B give
                // "A(idA)", then a line break with the separator, then "B(idB)". A third member
                // gets the same separator again.
                if (i != 0)
                    sb.append("\n及配偶  ");
                sb.append(each.xingming + "(" + each.getEncryptIdCard() + ")");
            }
            hkrCtv.setText(sb.toString());
        }
        hdzhCtv.setText(info.hdzh);
        kssjCtv.setText(info.kssj);
        jssjCtv.setText(info.jssj);
        dkrCtv.setText(info.dkr);
        hdbxCtv.setText(info.hdbx);
    }

    @Override
    public void setPresenter(LoanAgreementPresenter presenter) {

    }
}
