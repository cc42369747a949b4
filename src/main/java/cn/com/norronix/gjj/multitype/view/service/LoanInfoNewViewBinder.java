/*
 * Shows a LoanInfoNew as a tappable row with its application number, repayment type and
 * application date. Tapping the row passes the bound item to the Consumer supplied to the
 * constructor.
 */
package cn.com.norronix.gjj.multitype.view.service;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.model.LoanInfoNew;
import cn.com.norronix.zkgjj.R;

import io.reactivex.functions.Consumer;

import me.drakeet.multitype.ItemViewBinder;

public class LoanInfoNewViewBinder extends ItemViewBinder<LoanInfoNew, LoanInfoNewViewBinder.ViewHolder> {

    Consumer<LoanInfoNew> listener;

    public LoanInfoNewViewBinder(Consumer<LoanInfoNew> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_loan_progress, parent, false);
        ViewHolder holder = new ViewHolder(root);
        // The listener is attached once per holder and reads holder.value at click time, so it
        // always acts on the item bound most recently. Consumer.accept declares Exception, which
        // is why any failure is printed and swallowed.
        root.setOnClickListener(v -> {
            try {
                listener.accept(holder.value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LoanInfoNew item) {
        // value has to be assigned here, because the click listener set in onCreateViewHolder
        // reads it.
        holder.value = item;
        holder.titleTv.setText(holder.value.sqbh);
        // 贷款还款类型
        holder.subTitleTv.setText(holder.value.getDkhkfsCn());
        // 申请日期
        holder.timeTv.setText(holder.value.sqrq);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public LoanInfoNew value;
        public TextView titleTv;
        public TextView subTitleTv;
        public TextView timeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.titleTv);
            subTitleTv = itemView.findViewById(R.id.subTitleTv);
            timeTv = itemView.findViewById(R.id.timeTv);
        }
    }
}
