/*
 * Fills three row views inflated into this LinearLayout with loan-member data passed to setValue.
 * The constructor inflates the layout into this view and looks up the rows, so setValue works only
 * after construction.
 */
package cn.com.norronix.gjj.widget.service;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;

/**
 * 贷款成员信息
 */

public class DebitMemberView extends LinearLayout {
    PureRowTextView dkhksxCtv;
    PureRowTextView dkhkrCtv;
    PureRowTextView dkgxCtv;

    public DebitMemberView(Context context) {
        this(context, null);
    }

    public DebitMemberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.merge_debit_member, this);
        dkhksxCtv = findViewById(R.id.dkhksxCtv);
        dkhkrCtv = findViewById(R.id.dkhkrCtv);
        dkgxCtv = findViewById(R.id.dkgxCtv);
    }

    public void setValue(String dkhksx, String dkhkrMc, String dkhkrZjhm, String dkgx) {
        dkhksxCtv.setText(dkhksx);
        // The second row joins name and id number with full-width parentheses, e.g. "A（123）"; a
        // null part prints as "null".
        dkhkrCtv.setText(dkhkrMc + "（" + dkhkrZjhm + "）");
        dkgxCtv.setText(dkgx);
    }
}
