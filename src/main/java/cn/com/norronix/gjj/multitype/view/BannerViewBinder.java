/*
 * Binds a HomeModule to an image banner built in code. onCreateViewHolder creates a
 * ConvenientBanner that spans the full width, uses a screen-relative height and turns pages on its
 * own. onBindViewHolder gives the module's menu list to that banner, and BannerViewHolderCreator
 * supplies one image holder per page, which loads each Menu's picture with Glide. The mList field
 * is state shared between binding and clicking. Each bind replaces it, and the click listener
 * reads it when tapped to find the Menu at the tapped position and route to its uri through
 * ARouter.
 */
package cn.com.norronix.gjj.multitype.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.norronix.gjj.model.Menu;
import cn.com.norronix.gjj.multitype.model.HomeModule;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.ScreenInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class BannerViewBinder extends ItemViewBinder<HomeModule, BannerViewBinder.ViewHolder> {

    /**
     * Holds the Menus from the most recent bind. It belongs to the binder rather than to a holder,
     * so every bind overwrites it and every banner's click listener indexes into this same list.
     */
    List<Menu> mList = new ArrayList<>();

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Context context = inflater.getContext();
        ConvenientBanner convenientBanner = new ConvenientBanner(context);
        convenientBanner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenInfo.getPercentHeightSize(260)));
        // Starts automatic page turning with a 3000 ms interval.
        convenientBanner.startTurning(3000);

        convenientBanner.setOnItemClickListener(position -> {
            // Before the first bind, or when the bound list is null or empty, a tap does nothing.
            if (mList != null && !mList.isEmpty()) {
                Menu bean = mList.get(position);
                // Routing happens only for a non-empty uri that isValidMenuUrl accepts. The route
                // opens from whatever activity ActivitiesManager reports as current at the time of
                // the tap.
                if (!TextUtils.isEmpty(bean.uri) && ValidateUtils.isValidMenuUrl(bean.uri)) {
                    ARouter.getInstance()
                            .build(Uri.parse(bean.uri))
                            .navigation(ActivitiesManager.getInstance().currentActivity());
                }
            }
        });
        return new ViewHolder(convenientBanner);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeModule bean) {
        // The shared list is replaced before setPages, so the pages shown and the list the click
        // listener indexes into come from the same module.
        mList = bean.list;
        ((ConvenientBanner) holder.itemView).setPages(new BannerViewHolderCreator(), mList);
    }

    /**
     * The banner calls createHolder for its pages. Each call returns a new LocalImageHolderView,
     * so every holder keeps its own ImageView.
     */
    static class BannerViewHolderCreator implements CBViewHolderCreator {

        public class LocalImageHolderView implements Holder<Menu> {
            /**
             * createView sets this field and UpdateUI draws into it, so createView must run before
             * UpdateUI on the same holder.
             */
            private ImageView image;

            @Override
            public View createView(Context context) {
                image = new ImageView(context);
                // The page size is 750 percent-width units by 260 percent-height units. The height
                // matches the 260 given to the banner itself in onCreateViewHolder.
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(ScreenInfo.getPercentWidthSize(750),
                                ScreenInfo.getPercentHeightSize(260));
                image.setLayoutParams(params);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return image;
            }

            @Override
            public void UpdateUI(Context context, int position, Menu data) {
                // Loads the Menu's picture. If loading fails, default_pic is shown in its place.
                Glide.with(context)
                        .load(data.picture)
                        .error(R.drawable.default_pic)
                        .into(image);
            }
        }

        @Override
        public LocalImageHolderView createHolder() {
            return new LocalImageHolderView();
        }
    }

    /**
     * Wraps the banner without extra fields, and itemView is the ConvenientBanner itself.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
