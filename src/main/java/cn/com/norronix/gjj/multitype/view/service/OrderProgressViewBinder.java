/*
 * Draws one step of an order-progress timeline: title and status on the top row, date and remark
 * on the bottom row. item.progress selects both the status icon and the status text colour, and
 * the connecting line is hidden on the last step.
 */
package cn.com.norronix.gjj.multitype.view.service;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.model.OrderProgress;
import cn.com.norronix.zkgjj.R;

import me.drakeet.multitype.ItemViewBinder;

public class OrderProgressViewBinder extends ItemViewBinder<OrderProgress, OrderProgressViewBinder.ViewHolder> {

    /**
     * imgRes and colorRes are indexed in parallel by item.progress, so entry i of each belongs to
     * the same stage. Only 0, 1 and 2 are valid; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    final int[] imgRes = new int[]{R.drawable.progress_todo,
            R.drawable.progress_ing,
            R.drawable.progress_complete};

    final int[] colorRes = new int[]{R.color.ignore_title,
            R.color.colorPrimary_aux_blue,
            R.color.colorAccent};

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_order_progress, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderProgress item) {
        holder.topCtv.setText(item.title);
        holder.topCtv.setPureText(item.status);
        holder.bottomCtv.setText(item.date);
        holder.bottomCtv.setPureText(item.remark);
        // Hiding the line on lastItem stops the timeline at the final step. It is set both ways
        // because holders are recycled.
        holder.lineView.setVisibility(item.lastItem ? View.GONE : View.VISIBLE);

        // For example, progress 1 gives the status text colorPrimary_aux_blue and the icon
        // progress_ing.
        holder.topCtv.setPureTextColor(colorRes[item.progress]);
        holder.statusIv.setImageResource(imgRes[item.progress]);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        PureRowTextView topCtv;
        PureRowTextView bottomCtv;
        View lineView;
        ImageView statusIv;

        public ViewHolder(View itemView) {
            super(itemView);
            topCtv = itemView.findViewById(R.id.topCtv);
            bottomCtv = itemView.findViewById(R.id.bottomCtv);
            lineView = itemView.findViewById(R.id.lineView);
            statusIv = itemView.findViewById(R.id.statusIv);
        }
    }
}
