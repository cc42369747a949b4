/*
 * Shows a Category's title as one bottom-aligned TextView built in code, using full width, the
 * subtitle color and the h4 text size. onCreateViewHolder builds and styles the view once per
 * holder, and onBindViewHolder only sets the text.
 */
package cn.com.norronix.gjj.multitype.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.multitype.model.Category;
import cn.com.norronix.zkgjj.R;

import me.drakeet.multitype.ItemViewBinder;

public class BottomExplainViewBinder extends ItemViewBinder<Category, BottomExplainViewBinder.ViewHolder> {

    /**
     * Set again each time a holder is created, and read only while that holder is being styled.
     */
    Context mContext;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        mContext = inflater.getContext();
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.subtitle));
        // The dimension is already resolved to pixels, so COMPLEX_UNIT_PX keeps it from being
        // scaled a second time as sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.h4));

        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.bothSideSpacing);
        // The bottom padding is three times the other sides. For example, a bothSideSpacing of 10
        // px gives padding of 10, 10, 10 and 30.
        tv.setPadding(padding, padding, padding, padding * 3);
        tv.setGravity(Gravity.BOTTOM);
        return new ViewHolder(tv);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Category bean) {
        holder.tv.setText(bean.getTitle());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The only view passed in here is the TextView built in onCreateViewHolder, so the
            // cast holds.
            this.tv = (TextView) itemView;
        }
    }
}
