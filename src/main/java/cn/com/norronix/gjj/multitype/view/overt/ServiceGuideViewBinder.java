/*
 * Renders each ServiceGuide as a row with a title and a description. A tap opens its url on the
 * "/public/web" route through ARouter, with the same url and removeCls extras that
 * SearchNewsViewBinder uses. onBindViewHolder passes the guide to the holder through setValue
 * before setting the texts, and the click listener set in the holder constructor reads that value
 * at tap time.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.multitype.model.ServiceGuide;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;

import com.alibaba.android.arouter.launcher.ARouter;

import me.drakeet.multitype.ItemViewBinder;

public class ServiceGuideViewBinder extends ItemViewBinder<ServiceGuide, ServiceGuideViewBinder.ViewHolder> {


    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root = inflater.inflate(R.layout.view_service_guide, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ServiceGuide content) {
        // Stored first so that a tap opens the guide this recycled row currently shows, not an
        // earlier one.
        holder.setValue(content);
        holder.titleTv.setText(content.title);
        holder.descTv.setText(content.desc);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView descTv;
        ServiceGuide value;

        public ViewHolder(View root) {
            super(root);
            titleTv = root.findViewById(R.id.titleTv);
            descTv = root.findViewById(R.id.descTv);
            // Attached once per holder; value.url is read when the row is tapped, and navigation
            // starts from the activity that ActivitiesManager reports as current.
            root.setOnClickListener(view ->
            ARouter.getInstance()
                    .build(RouteUtil.builder("/public/web"))
                    .withString("url", value.url)
                    .withString("removeCls", "ctitle,headblank")
                    .navigation(ActivitiesManager.getInstance().currentActivity()));

        }

        /**
         * Called from onBindViewHolder on every bind, replacing the guide the click listener will
         * open.
         */
        public void setValue(ServiceGuide value) {
            this.value = value;
        }
    }
}
