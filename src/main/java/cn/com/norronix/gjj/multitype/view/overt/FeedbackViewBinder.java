/*
 * Renders a FeedBack entry as a row showing type name, number and time; ButterKnife binds the
 * holder's views. Tapping anywhere on the row hands the currently bound FeedBack to the Consumer
 * passed to the constructor. The holder's value field is set in each bind for that purpose.
 * Exceptions thrown by the consumer are caught and printed, so a tap does not propagate them.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norronix.gjj.model.FeedBack;
import cn.com.norronix.zkgjj.R;

import io.reactivex.functions.Consumer;

import me.drakeet.multitype.ItemViewBinder;

public class FeedbackViewBinder extends ItemViewBinder<FeedBack, FeedbackViewBinder.ViewHolder> {

    Consumer<FeedBack> consumer;

    public FeedbackViewBinder(Consumer<FeedBack> consumer) {
        this.consumer = consumer;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.binder_feedback, parent, false));
        // Created once per holder; it reads holder.value at tap time, so it reports the row that
        // was bound last.
        holder.itemView.setOnClickListener(view -> {
            try {
                // Consumer.accept declares Exception, which is why the call is wrapped in
                // try/catch.
                consumer.accept(holder.value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedBack item) {
        // Set before the texts, so taps after this bind report this item.
        holder.value = item;
        holder.titleTv.setText(item.messageTypeName);
        holder.codeTv.setText(item.messageNo);
        holder.timeTv.setText(item.messageTime);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.codeTv)
        TextView codeTv;
        @BindView(R.id.timeTv)
        TextView timeTv;

        FeedBack value;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
