/*
 * Lists a LoanInfo as a card showing contract number, loan status, amount and number of terms.
 * Tapping the card navigates through ARouter to the loan query route, passing the loan's id and
 * using the current activity as the navigation context.
 */
package cn.com.norronix.gjj.multitype.view.service;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.model.LoanInfo;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;

import com.alibaba.android.arouter.launcher.ARouter;

import me.drakeet.multitype.ItemViewBinder;

public class LoanInfoViewBinder extends ItemViewBinder<LoanInfo, LoanInfoViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_loan_info, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LoanInfo item) {
        holder.setValue(item);
        holder.htbhCtv.setText("合同编号：" + item.hth);
        // The colour is set in two steps: blue first, then replaced by ignore_title whenever
        // getDkztType() is not 3. Only status type 3 stays blue. Setting both on every bind keeps
        // a recycled holder from carrying over the previous colour.
        holder.htbhCtv.setPureTextColor(R.color.colorPrimary_aux_blue);
        if (item.getDkztType() != 3) {
            holder.htbhCtv.setPureTextColor(R.color.ignore_title);
        }
        holder.htbhCtv.setPureText(item.getDkzt());
        // The amount is shown as given plus a unit suffix; for example, dkje 200000 is displayed
        // as 贷款金额：200000元.
        holder.dkjeTv.setText("贷款金额：" + item.dkje + "元");
        holder.qzsjTv.setText("贷款期数：" + item.dkqs + " 期");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public PureRowTextView htbhCtv;
        public TextView dkjeTv;
        public TextView qzsjTv;
        private LoanInfo value;

        public ViewHolder(View itemView) {
            super(itemView);
            htbhCtv = itemView.findViewById(R.id.htbhCtv);
            dkjeTv = itemView.findViewById(R.id.dkjeTv);
            qzsjTv = itemView.findViewById(R.id.qzsjTv);
            // The click listener is created once per holder and reads value at click time.
            // setValue in onBindViewHolder therefore has to run on every bind, or the click would
            // open the previous item's id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build(RouteUtil.builderWithFragment("/service/query/loan"))
                            .withString("id", value.id)
                            .navigation(ActivitiesManager.getInstance().currentActivity());
                }
            });
        }

        public void setValue(LoanInfo value) {
            this.value = value;
        }
    }
}
