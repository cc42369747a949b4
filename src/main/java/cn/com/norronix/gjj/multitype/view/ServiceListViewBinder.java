/*
 * Shows a ServiceModule as a titled panel over a two-column grid of its child modules, and
 * ServiceItemViewBinder draws each child. Each holder owns an adapter that is registered and
 * attached once in its constructor. Each bind recolors the title background's color layer with the
 * module's color, sets the title, swaps in the children and notifies the adapter. The holder also
 * holds a height animator that tweens the grid between 0 and its measured height, to collapse or
 * expand it.
 */
package cn.com.norronix.gjj.multitype.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.multitype.model.ServiceModule;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.tool.ScreenInfo;
import cn.dalnedex.android.library.widget.decoration.GridSpacingItemDecoration;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class ServiceListViewBinder extends ItemViewBinder<ServiceModule, ServiceListViewBinder.ViewHolder> {

    /**
     * Assigned each time a holder is created and not read anywhere else in this binder.
     */
    private Context mContext;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        mContext = inflater.getContext();
        View view = inflater.inflate(R.layout.view_service_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ServiceModule bean) {
        // The background must be a LayerDrawable or the cast throws. A null background passes the
        // cast and leaves the title's background unchanged.
        LayerDrawable drawable = (LayerDrawable) holder.titleTv.getBackground();
        if (drawable != null) {
            // bean.color is used directly as a color int, so each module can tint its own title.
            ColorDrawable layerColor = new ColorDrawable(bean.color);
            drawable.setDrawableByLayerId(R.id.color, layerColor);
        }

        holder.titleTv.setText(bean.title);
        holder.adapter.setItems(bean.child);
        // The adapter was already attached in the constructor, so setItems alone does not redraw
        // the grid. This call makes the grid rebuild from the new children.
        holder.adapter.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        RecyclerView recyclerView;

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        boolean checked = true;
        long lastCheckedTime;

        public ViewHolder(View view) {
            super(view);

            titleTv = view.findViewById(R.id.titleTv);
            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenInfo.dip2px(1), false));
            // Keeps up to 20 off-screen child cells bound before they go back to the recycled
            // pool.
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setNestedScrollingEnabled(false);

            // Registered once per holder, so every bind after that only needs to swap items.
            adapter.register(ServiceModule.class, new ServiceItemViewBinder());
            recyclerView.setAdapter(adapter);
        }

        /**
         * Captured the first time handleAnimation runs and then kept as the full height for every
         * later open and close.
         */
        private int panelHeight;
        private ValueAnimator animator;

        /**
         * Animates the grid height over 150 ms, from 0 to panelHeight when opening or from
         * panelHeight to 0 when closing. For example, with panelHeight of 400 an open runs 0→400
         * and a close runs 400→0.
         */
        private void handleAnimation(boolean open) {
            if(animator == null) {
                // This is the grid's measured height when the animator is first created. If the
                // grid has not been measured yet, it is 0, and both directions then run from 0 to
                // 0.
                panelHeight = recyclerView.getMeasuredHeight();
                animator = new ValueAnimator();
                animator.setDuration(150);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The value comes from setFloatValues, so it is a Float, and it is
                        // truncated to whole pixels as the layout height. requestLayout applies
                        // the new height.
                        recyclerView.getLayoutParams().height = ((Float) animation.getAnimatedValue()).intValue();
                        recyclerView.requestLayout();
                    }
                });
            }
            // Stops any run in progress before setting new end points. A new run always starts
            // from its fixed start value, so closing halfway through an open jumps to panelHeight
            // and then shrinks from there.
            animator.cancel();
            int start = 0,end=open?panelHeight:0;
            if(!open) {
                start = panelHeight;
            }
            animator.setFloatValues(start, end);
            animator.start();
        }
    }
}
