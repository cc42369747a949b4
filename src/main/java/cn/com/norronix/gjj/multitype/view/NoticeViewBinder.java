/*
 * Shows a HomeModule's menus as a notice strip that cycles through them. The ViewHolder inflates
 * view_home_notice, finds the NoticeViewFlipper and sets up its click routing and in/out
 * animations once. Each bind then loads the module's list into the flipper and starts flipping. A
 * tapped notice routes to its uri through ARouter when the uri is non-empty and passes
 * isValidMenuUrl.
 */
package cn.com.norronix.gjj.multitype.view;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import cn.com.norronix.gjj.model.Menu;
import cn.com.norronix.gjj.multitype.model.HomeModule;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.gjj.widget.NoticeViewFlipper;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.tool.ActivitiesManager;

import com.alibaba.android.arouter.launcher.ARouter;

import me.drakeet.multitype.ItemViewBinder;

public class NoticeViewBinder extends ItemViewBinder<HomeModule, NoticeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_home_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeModule bean) {
        // The items are loaded before startFlipping, so flipping runs over this module's list and
        // not an earlier one.
        holder.viewFlipper.setItems(bean.list);
        holder.viewFlipper.startFlipping();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        NoticeViewFlipper viewFlipper;

        public ViewHolder(View view) {
            super(view);
            // The listener and animations do not depend on the bound module, so they are attached
            // once per holder here rather than on each bind.
            viewFlipper = view.findViewById(R.id.noticeVf);
            viewFlipper.setOnNoticeViewFlipperListener(bean -> {
                // The flipper passes the notice's own Menu to this listener, so routing needs no
                // lookup by position.
                if (!TextUtils.isEmpty(bean.uri) && ValidateUtils.isValidMenuUrl(bean.uri)) {
                    ARouter.getInstance()
                            .build(Uri.parse(bean.uri))
                            .navigation(ActivitiesManager.getInstance().currentActivity());
                }
            });

            // The in and out animations come from the slide_up_in and slide_up_out resources and
            // apply to each change of notice.
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_up_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_up_out));
        }
    }
}
