/*
 * Renders a MoreItem as a single TextView built in code: the item's picture above its name,
 * centred, with fixed colour, text size, padding and a clickable white background. The styling is
 * applied once in the ViewHolder constructor; each bind only swaps the top drawable and the text.
 * A tap on the view passes the currently bound item to the optional listener from the constructor.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.multitype.model.MoreItem;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.tool.ScreenInfo;

import me.drakeet.multitype.ItemViewBinder;

public class MoreViewBinder extends ItemViewBinder<MoreItem, MoreViewBinder.ViewHolder> {


    onMoreSendListener listener;

    public MoreViewBinder(onMoreSendListener listener) {

        this.listener = listener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // No layout is inflated and no layout params are set; all of the view's styling is done in
        // the ViewHolder constructor.
        ViewHolder holder = new ViewHolder(new TextView(parent.getContext()));
        // Registered once per holder. It reads holder.value at tap time, so it sends the item
        // bound last.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemSend(holder.value);
            }
        });
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MoreItem moreItem) {
        holder.value = moreItem;
        // picture is a drawable resource id placed in the top slot; a value of 0 leaves the item
        // with text only.
        holder.itemView.setCompoundDrawablesWithIntrinsicBounds(0, moreItem.picture, 0, 0);
        holder.itemView.setText(moreItem.name);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hides RecyclerView.ViewHolder.itemView behind a field of type TextView that refers to
         * the same view, so the binder can call TextView setters without casting.
         */
        TextView itemView;
        MoreItem value;

        public ViewHolder(View view) {
            super(view);
            this.itemView = (TextView) view;

            itemView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.subtitle));
            // The h4 dimension is read as pixels, so COMPLEX_UNIT_PX stops it from being scaled a
            // second time.
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimensionPixelSize(R.dimen.h4));
            // The same 20 dp value, converted by ScreenInfo.dip2px, is used for both top and
            // bottom padding.
            int dimens = ScreenInfo.dip2px(20);
            itemView.setPadding(0, dimens, 0, dimens);
            itemView.setCompoundDrawablePadding(ScreenInfo.dip2px(10));
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackgroundResource(R.drawable.select_white_click);
        }
    }

    public interface onMoreSendListener {
        void onItemSend(MoreItem moreItem);
    }

}
