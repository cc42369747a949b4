/*
 * Renders a HomeModule's menus as a four-column grid inside the home list. onCreateViewHolder
 * builds a white RecyclerView with a four-span GridLayoutManager and turns off its nested
 * scrolling. onBindViewHolder registers a CommonViewProvider that creates a padded HomeMenuView
 * for each Menu, loads the module's list into the binder's single adapter and attaches that
 * adapter to the holder's RecyclerView. Tapping a cell reads its Menu back from the HomeMenuView
 * and routes to the Menu's uri through ARouter when that uri is non-empty and valid.
 */
package cn.com.norronix.gjj.multitype.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norronix.gjj.model.Menu;
import cn.com.norronix.gjj.multitype.model.HomeModule;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.gjj.widget.HomeMenuView;
import cn.dalnedex.android.library.multitype.CommonViewProvider;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.ScreenInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import cn.com.norronix.zkgjj.R;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class MainMenuViewBinder extends ItemViewBinder<HomeModule, MainMenuViewBinder.ViewHolder> {

    /**
     * One adapter is shared by every holder of this binder. Each bind registers Menu on it again
     * and replaces its items.
     */
    MultiTypeAdapter adapter = new MultiTypeAdapter();

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Context context = inflater.getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // With nested scrolling off, the grid does not scroll on its own inside the outer list,
        // and its wrap_content height shows every row.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // setElevation exists only from API 21 onward. Older devices skip it and draw no shadow.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置recyclerview的深度
            recyclerView.setElevation(context.getResources().getDimensionPixelSize(R.dimen.common_elevation));
        }
        return new ViewHolder(recyclerView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeModule bean) {
        // A new provider is built on every bind and registered for Menu on the shared adapter.
        CommonViewProvider viewProvider = new CommonViewProvider<Menu>() {
            @Override
            public View instantingGenerics() {

                HomeMenuView homeMenuView = new HomeMenuView(getContext());
                homeMenuView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Adds 30 percent-height units of padding above and below each menu cell, with
                // none on the sides.
                homeMenuView.setPadding(0, ScreenInfo.getPercentHeightSize(30), 0, ScreenInfo.getPercentHeightSize(30));
                return homeMenuView;
            }
        };
        viewProvider.setOnItemClickListener(new CommonViewProvider.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {

                // The cast depends on every cell coming from instantingGenerics, which always
                // creates a HomeMenuView.
                Menu menu = ((HomeMenuView) view).getValue();
                if (!TextUtils.isEmpty(menu.uri) && ValidateUtils.isValidMenuUrl(menu.uri)) {
                        ARouter.getInstance()
                                .build(Uri.parse(menu.uri))
                                .navigation(ActivitiesManager.getInstance().currentActivity());
                }
            }
        });
        adapter.register(Menu.class, viewProvider);
        // Items are set before the adapter is attached, so the grid's first layout already uses
        // this module's list.
        adapter.setItems(bean.list);
        ((RecyclerView) holder.itemView).setAdapter(adapter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(RecyclerView itemView) {
            super(itemView);
        }
    }
}
