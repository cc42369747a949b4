/*
 * Renders a HomeModule as a titled panel with a two-column grid of recommended menus. The
 * ViewHolder inflates view_home_recommend, recolors the title background's color layer with
 * colorAccent and sets up the grid once. Each bind sets the title and registers a
 * CommonViewProvider on the holder's own adapter, which creates a HomeRecommendView for each Menu.
 * It then loads the module's list and attaches the adapter again. Tapping a cell routes to that
 * Menu's uri through ARouter when the uri is non-empty and valid.
 */
package cn.com.norronix.gjj.multitype.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.model.Menu;
import cn.com.norronix.gjj.multitype.model.HomeModule;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.gjj.widget.HomeRecommendView;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.multitype.CommonViewProvider;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.widget.decoration.GridSpacingItemDecoration;

import com.alibaba.android.arouter.launcher.ARouter;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class RecommendMenuViewBinder extends ItemViewBinder<HomeModule, RecommendMenuViewBinder.ViewHolder> {

    /**
     * Set by onCreateViewHolder. The provider uses it to build cells, and since a holder is
     * created before it is bound, the field is set before any cell is built.
     */
    private Context mContext;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        mContext = inflater.getContext();
        View view = inflater.inflate(R.layout.view_home_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeModule bean) {
        // Any title text left from an earlier bind on a recycled holder is replaced.
        holder.titleTv.setText(bean.title);

        // A new provider is registered for Menu on every bind, and each one creates a full-width
        // HomeRecommendView per cell.
        CommonViewProvider viewProvider = new CommonViewProvider<Menu>() {
            @Override
            public View instantingGenerics() {

                HomeRecommendView recommendView = new HomeRecommendView(RecommendMenuViewBinder.this.mContext);
                recommendView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return recommendView;
            }
        };
        // The cast depends on every cell being the HomeRecommendView that instantingGenerics
        // created.
        viewProvider.setOnItemClickListener(view -> {
            Menu menu = ((HomeRecommendView) view).getValue();
            if (!TextUtils.isEmpty(menu.uri) && ValidateUtils.isValidMenuUrl(menu.uri)) {
                ARouter.getInstance()
                        .build(Uri.parse(menu.uri))
                        .navigation(ActivitiesManager.getInstance().currentActivity());
            }
        });
        // The steps run in order: register the view type, set the items, then attach. Attaching
        // again makes the grid rebuild from the new items.
        holder.adapter.register(Menu.class, viewProvider);
        holder.adapter.setItems(bean.list);
        holder.recyclerView.setAdapter(holder.adapter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        RecyclerView recyclerView;
        /**
         * Each holder has its own adapter, refilled and reattached on each bind, so every grid keeps
         * its own module's menus.
         */
        MultiTypeAdapter adapter = new MultiTypeAdapter();


        public ViewHolder(View view) {
            super(view);
            titleTv = view.findViewById(R.id.titleTv);
            // The background must be a LayerDrawable or this cast throws a ClassCastException. A
            // null background passes the cast and is skipped below.
            LayerDrawable drawable = (LayerDrawable) titleTv.getBackground();
            if (drawable != null) {
                ColorDrawable layerColor = new ColorDrawable(ContextCompat.getColor(titleTv.getContext(),
                        R.color.colorAccent));
                // Replaces the layer whose id is color with a plain colorAccent drawable, leaving
                // the other layers as they are.
                drawable.setDrawableByLayerId(R.id.color, layerColor);
            }

            recyclerView = view.findViewById(R.id.recyclerView);
            // Uses two columns, and the spacing decoration is built with the same span count of 2.
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
            // Marks the grid as one whose size does not change when the adapter's contents change,
            // so RecyclerView does not run a full relayout for item updates.
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 1, false));
            recyclerView.setNestedScrollingEnabled(false);


        }
    }
}
