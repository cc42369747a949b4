/*
 * Renders a service hall's queue status. An enabled hall shows its title with waiting and
 * completed counts; a disabled hall shows a grayed title and a notice. The context used for
 * colours is captured in onCreateViewHolder, and binds depend on it. RecyclerView creates a holder
 * before it binds one, so the context is set before the first bind. Both branches set every field,
 * so a recycled row never keeps the other state's text or colour.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.model.HallBusy;
import cn.com.norronix.zkgjj.R;

import me.drakeet.multitype.ItemViewBinder;

public class HallBusyViewBinder extends ItemViewBinder<HallBusy, HallBusyViewBinder.ViewHolder> {

    Context mContext;

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Stored on the binder and shared by all of its holders; each new holder overwrites it
        // with the inflater's context.
        mContext = inflater.getContext();
        View root = inflater.inflate(R.layout.view_hall_busy, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final HallBusy busy) {
        holder.titleCtv.setText(busy.title);
        // Enabled halls show counts, e.g. wait 5 gives "当前等待：5人", and no notice. Disabled halls
        // gray the title, show a notice as pure text and blank both counters.
        if (busy.isEnable()) {
            holder.titleCtv.setTextColor(ContextCompat.getColor(mContext, R.color.title));
            // Null clears any notice left behind by a disabled hall that was bound to this view
            // earlier.
            holder.titleCtv.setPureText(null);
            holder.waitTv.setText("当前等待：" + busy.wait + "人");
            holder.completeTv.setText("当前办结：" + busy.complete + "人");
        } else {
            holder.titleCtv.setTextColor(ContextCompat.getColor(mContext, R.color.ignore_title));
            holder.titleCtv.setPureText("暂未开通叫号功能");
            // Empty strings clear counts left behind by an enabled hall.
            holder.waitTv.setText("");
            holder.completeTv.setText("");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        PureRowTextView titleCtv;
        TextView waitTv;
        TextView completeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleCtv = itemView.findViewById(R.id.titleCtv);
            waitTv = itemView.findViewById(R.id.waitTv);
            completeTv = itemView.findViewById(R.id.completeTv);
        }
    }
}
