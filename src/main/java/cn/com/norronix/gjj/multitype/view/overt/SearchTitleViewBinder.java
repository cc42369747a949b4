/*
 * Renders each Category in search results as a header row that shows only its title, with no click
 * handling.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.multitype.model.Category;
import cn.com.norronix.zkgjj.R;

import me.drakeet.multitype.ItemViewBinder;

public class SearchTitleViewBinder extends ItemViewBinder<Category, SearchTitleViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root = inflater.inflate(R.layout.view_search_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Category category) {
        // The title is read through the getTitle accessor, not a field.
        holder.titleTv.setText(category.getTitle());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;

        public ViewHolder(View root) {
            super(root);
            // The root of view_search_title must itself be a TextView; otherwise this cast throws
            // ClassCastException.
            titleTv = (TextView) root;
        }
    }
}
