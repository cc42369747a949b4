/*
 * Renders a date header for a Category whose title holds a yyyy-MM-dd date string. The bind parses
 * that title and measures the whole days between it and now. It shows a relative label for a span
 * of zero or one, and the title text for any other span.
 */
package cn.com.norronix.gjj.multitype.view.information;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.multitype.model.Category;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.tool.TimeUtils;

import java.util.Date;

import me.drakeet.multitype.ItemViewBinder;

public class TimeViewBinder extends ItemViewBinder<Category, TimeViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Category category) {
        // span in days (one day = 86400000 ms)
        long span = TimeUtils.getTimeSpan(TimeUtils.string2Date(category.getTitle().toString(), "yyyy-MM-dd"), new Date(), 86400000);
        // A span of 0 selects the today label and a span of 1 the yesterday label; any other span,
        // such as 5, shows the title unchanged.
        if (span == 0) {
            holder.titleTv.setText("今天");
        } else if (span == 1) {
            holder.titleTv.setText("昨天");
        } else {
            holder.titleTv.setText(category.getTitle().toString());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.titleTv);
        }
    }
}
