/*
 * Renders a loan reservation slot with its title, time text, remaining count and a status button.
 * The status button's label and background both come from the item's status index. The labels are
 * loaded from a string array resource when a holder is created. They are kept on the binder next
 * to a fixed array of three background drawables, and the same index reads both arrays. Only the
 * status button is clickable: it reports the currently bound reservation to the listener from the
 * constructor, and a null listener makes taps do nothing.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.model.LoanReservation;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.tool.StringUtils;

import me.drakeet.multitype.ItemViewBinder;

public class LoanReservationViewBinder extends ItemViewBinder<LoanReservation, LoanReservationViewBinder.ViewHolder> {

    Context mContext;
    String[] array;
    /**
     * Backgrounds are listed in status order, matching by position the entries of the status
     * string array that is loaded below.
     */
    int[] selectReses = new int[]{R.drawable.select_reservation_full, R.drawable.select_reservation_allow, R.drawable.select_reservation_cancel};
    private OnLoanReservationClickLisenter lisenter;


    public LoanReservationViewBinder(OnLoanReservationClickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        mContext = inflater.getContext();
        View root = inflater.inflate(R.layout.view_loan_reservation, parent, false);
        // Reloaded for every new holder from the same resource; binds use whichever copy was
        // loaded last.
        array = mContext.getResources().getStringArray(R.array.loan_reservation_statusArray);
        ViewHolder viewHolder = new ViewHolder(root);
        // The listener reads viewHolder.value at tap time, so it reports the reservation from the
        // most recent bind.
        viewHolder.statusTv.setOnClickListener(clicked -> {
            if (this.lisenter != null) {
                this.lisenter.onItemClick(viewHolder.value);
            }
        });
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LoanReservation content) {
        holder.setValue(content);
        holder.titleTv.setText(content.getTitle());
        holder.dateTv.setText(content.sjd);
        holder.syyyhTv.setText("剩余预约号：" + content.syyyh);
        // The same status picks both the text and the background through
        // StringUtils.getArrayIndex, with 0 as the extra argument. For example, status 1 gives the
        // second label and select_reservation_allow.
        holder.statusTv.setText(StringUtils.getArrayIndex(array, content.getStatus(), 0));
        holder.statusTv.setBackgroundResource(StringUtils.getArrayIndex(selectReses, content.getStatus(), 0));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView dateTv;
        TextView syyyhTv;
        TextView statusTv;

        public LoanReservation value;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.titleTv);
            dateTv = itemView.findViewById(R.id.dateTv);
            syyyhTv = itemView.findViewById(R.id.syyyhTv);
            statusTv = itemView.findViewById(R.id.statusTv);
        }

        public void setValue(LoanReservation value) {
            this.value = value;
        }
    }

    public interface OnLoanReservationClickLisenter {
        void onItemClick(LoanReservation item);
    }
}
