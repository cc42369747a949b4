/*
 * Shows each ServiceModule in search results as a single-TextView row, and a tap navigates to its
 * uri through ARouter. onBindViewHolder stores the module on the holder. The click listener,
 * installed once in the holder constructor, reads that field at tap time, so it follows whichever
 * item the recycled row currently shows.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.multitype.model.ServiceModule;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.tool.ActivitiesManager;

import com.alibaba.android.arouter.launcher.ARouter;

import me.drakeet.multitype.ItemViewBinder;

public class SearchMenuViewBinder extends ItemViewBinder<ServiceModule, SearchMenuViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root = inflater.inflate(R.layout.view_search_menu, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ServiceModule value) {
        holder.value = value;
        holder.titleTv.setText(value.title);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        /**
         * Written by onBindViewHolder and read by the click listener.
         */
        protected ServiceModule value;

        public ViewHolder(View root) {
            super(root);
            // The root of view_search_menu must itself be a TextView; otherwise this cast throws
            // ClassCastException.
            titleTv = (TextView) root;
            titleTv.setOnClickListener(view -> {
                // A null or empty uri makes the tap do nothing.
                if (TextUtils.isEmpty(value.uri))
                    return;
                // Only uris that pass ValidateUtils.isValidMenuUrl are routed, and others are
                // ignored. Navigation starts from the activity that ActivitiesManager reports as
                // current.
                if (ValidateUtils.isValidMenuUrl(value.uri)) {
                    ARouter.getInstance()
                            .build(Uri.parse(value.uri))
                            .navigation(ActivitiesManager.getInstance().currentActivity());
                }
            });
        }
    }
}
