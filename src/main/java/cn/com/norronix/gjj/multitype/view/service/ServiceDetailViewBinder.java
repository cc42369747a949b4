/*
 * Displays a BalanceDetailModule by unwrapping its ServiceDetailRow into two label-and-value
 * lines: title with money on top, subTitle with date below. All view updates happen in the
 * holder's setValue.
 */
package cn.com.norronix.gjj.multitype.view.service;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.multitype.model.BalanceDetailModule;
import cn.com.norronix.gjj.multitype.model.ServiceDetailRow;
import cn.com.norronix.zkgjj.R;

import me.drakeet.multitype.ItemViewBinder;

public class ServiceDetailViewBinder extends ItemViewBinder<BalanceDetailModule, ServiceDetailViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_balance_detail, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BalanceDetailModule item) {
        // Only item.row is used, and setValue dereferences it straight away.
        holder.setValue(item.row);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ServiceDetailRow value;
        public PureRowTextView topCtv;
        public PureRowTextView bottomCtv;

        public ViewHolder(View itemView) {
            super(itemView);
            topCtv = itemView.findViewById(R.id.topCtv);
            bottomCtv = itemView.findViewById(R.id.bottomCtv);

        }

        /**
         * setValue rewrites all four texts on every call, so nothing from a previously bound row
         * survives recycling.
         */
        public void setValue(ServiceDetailRow value) {
            this.value = value;
            topCtv.setText(value.title);
            topCtv.setPureText(value.money);
            bottomCtv.setText(value.subTitle);
            bottomCtv.setPureText(value.date);
        }
    }
}
