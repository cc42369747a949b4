/*
 * Lists a LoanInfo as the same contract, status, amount and term card as the plain loan list, plus
 * a zmdyTv action shown only when isDkjq() is true. Only that action is wired to a click, and it
 * passes the bound LoanInfo to the Consumer supplied to the constructor.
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

import io.reactivex.functions.Consumer;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 结清办理
 */
public class LoanSettleViewBinder extends ItemViewBinder<LoanInfo, LoanSettleViewBinder.ViewHolder> {

    Consumer<LoanInfo> listener;

    public LoanSettleViewBinder(Consumer<LoanInfo> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_loan_settle, parent, false);
        return new ViewHolder(root, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LoanInfo item) {
        holder.setValue(item);
        holder.htbhCtv.setText("合同编号：" + item.hth);
        holder.htbhCtv.setPureTextColor(R.color.colorPrimary_aux_blue);
        // Type 3 keeps the blue colour and every other status type is drawn in ignore_title.
        // Resetting to blue first is needed on each bind because holders are recycled.
        if (item.getDkztType() != 3) {
            holder.htbhCtv.setPureTextColor(R.color.ignore_title);
        }
        holder.htbhCtv.setPureText(item.getDkzt());
        holder.dkjeTv.setText("贷款金额：" + item.dkje + "元");
        holder.qzsjTv.setText("贷款期数：" + item.dkqs + " 期");
        // Visibility is set on every bind in both directions, so a recycled holder never keeps the
        // action visible for an item where isDkjq() is false.
        holder.zmdyTv.setVisibility(item.isDkjq() ? View.VISIBLE : View.GONE);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public PureRowTextView htbhCtv;
        public TextView dkjeTv;
        public TextView qzsjTv;
        public TextView zmdyTv;
        private LoanInfo value;

        public ViewHolder(View itemView, Consumer<LoanInfo> c) {
            super(itemView);
            htbhCtv = itemView.findViewById(R.id.htbhCtv);
            dkjeTv = itemView.findViewById(R.id.dkjeTv);
            qzsjTv = itemView.findViewById(R.id.qzsjTv);
            zmdyTv = itemView.findViewById(R.id.zmdyTv);
            // The listener captures the Consumer once per holder and reads value at click time, so
            // it acts on whatever LoanInfo setValue stored last.
            zmdyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Consumer.accept declares Exception, so a failure in the callback is
                        // printed and swallowed rather than crashing the click.
                        c.accept(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public void setValue(LoanInfo value) {
            this.value = value;
        }
    }
}
