/*
 * A plain LinearLayout whose whole content is the view_loan_entrust layout, inflated into itself
 * in the constructor; it adds no behaviour or state of its own.
 */
package cn.com.norronix.gjj.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.com.norronix.zkgjj.R;

public class LoanEntrustView extends LinearLayout {
    public LoanEntrustView(Context context) {
        this(context, null);
    }

    public LoanEntrustView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_loan_entrust, this);


    }
}
