/*
 * Shows each News in search results as a one-line title row that reuses the search-menu layout. A
 * tap opens the News uri on the "/public/web" route through ARouter, passing it as the url extra
 * along with a fixed removeCls string. The holder keeps the bound News, and the click listener set
 * in its constructor reads it when tapped.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.model.News;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;

import com.alibaba.android.arouter.launcher.ARouter;

import me.drakeet.multitype.ItemViewBinder;

public class SearchNewsViewBinder extends ItemViewBinder<News, SearchNewsViewBinder.ViewHolder> {

    public SearchNewsViewBinder() {
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the same layout as SearchMenuViewBinder, so its root is cast to TextView in the
        // holder.
        final View root = inflater.inflate(R.layout.view_search_menu, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull News content) {
        holder.value = content;
        holder.titleTv.setText(content.title);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        /**
         * Replaced on every bind; the click lambda reads it when tapped, not when the holder is
         * created.
         */
        News value;

        public ViewHolder(View root) {
            super(root);
            titleTv = (TextView) root;
            // The uri goes into the url extra unchanged, and the route path comes from
            // RouteUtil.builder. The activity that ActivitiesManager reports as current starts the
            // navigation.
            root.setOnClickListener(view ->
                    ARouter.getInstance()
                            .build(RouteUtil.builder("/public/web"))
                            .withString("url", value.uri)
                            .withString("removeCls", "ctitle,headblank")
                            .navigation(ActivitiesManager.getInstance().currentActivity()));
        }
    }
}
