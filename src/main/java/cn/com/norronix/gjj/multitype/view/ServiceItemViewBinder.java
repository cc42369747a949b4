/*
 * Binds one ServiceModule into a cell inflated from item_service_menu, setting its title and an
 * optional icon. The click listener is attached once in the ViewHolder constructor. It reads the
 * module stored through setValue, so a recycled holder always routes to the module it shows now.
 * Routing goes through ARouter only when that module's uri is non-empty and passes isValidMenuUrl.
 */
package cn.com.norronix.gjj.multitype.view;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norronix.gjj.multitype.model.ServiceModule;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.tool.ActivitiesManager;

import com.alibaba.android.arouter.launcher.ARouter;

import me.drakeet.multitype.ItemViewBinder;

public class ServiceItemViewBinder extends ItemViewBinder<ServiceModule, ServiceItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_service_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ServiceModule bean) {
        holder.titleTv.setText(bean.title);
        // This must run on every bind. Otherwise a recycled cell would open the uri of the module
        // it showed before.
        holder.setValue(bean);
        // icon is a drawable resource id, and 0 or less means no icon. In that case the image is
        // cleared so a recycled cell does not keep the previous icon.
        if (bean.icon > 0) {
            holder.iconIv.setImageResource(bean.icon);
        } else {
            holder.iconIv.setImageDrawable(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconIv;
        public TextView titleTv;
        /**
         * Null until the first bind, and after that always the module most recently bound to this
         * holder.
         */
        private ServiceModule value;

        public ViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.iconIv);
            titleTv = itemView.findViewById(R.id.titleTv);
            itemView.setOnClickListener(v -> {
                // The uri is read from value when the tap happens, not when the listener is
                // created.
                if (!TextUtils.isEmpty(value.uri) && ValidateUtils.isValidMenuUrl(value.uri)) {
                    ARouter.getInstance()
                            .build(Uri.parse(value.uri))
                            .navigation(ActivitiesManager.getInstance().currentActivity());
                }
            });
        }

        public void setValue(ServiceModule bean) {
            value = bean;
        }
    }
}
