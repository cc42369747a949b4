/*
 * Shows a BuildingModule in a BuildingView built in code rather than inflated. The view is sized
 * to full width and content height, stacked vertically, with a bottom stroke background. Taps on a
 * row inside the view go to the listener given to the constructor, together with the module
 * currently bound to that holder. The holder learns that module through setValue in each bind, and
 * a null listener makes taps do nothing.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.norronix.gjj.multitype.model.BuildingModule;
import cn.com.norronix.gjj.multitype.model.BuildingRow;
import cn.com.norronix.gjj.widget.overt.BuildingView;
import cn.com.norronix.zkgjj.R;

import me.drakeet.multitype.ItemViewBinder;

public class BuildingViewBinder extends ItemViewBinder<BuildingModule, BuildingViewBinder.ViewHolder> {
    OnBuildingViewClickListener listener;

    public BuildingViewBinder(OnBuildingViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // No layout file or parent is used here, so width, height, orientation and background are
        // all set explicitly below.
        BuildingView itemView = new BuildingView(inflater.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setBackgroundResource(R.drawable.layer_stroke_bottom);

        ViewHolder viewHolder = new ViewHolder(itemView);

        // Attached once per holder. viewHolder.value is read at tap time, so the row is reported
        // with the module bound last.
        viewHolder.item.setOnBuildingRowClickListener(row -> {
            if (this.listener != null) {
                this.listener.onItemClick(row, viewHolder.value);
            }
        });

        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BuildingModule item) {
        // Stored so that row taps on this holder report this module, not one from an earlier bind.
        holder.setValue(item);
        holder.item.setValue(item.title, item.buildingRows);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        BuildingView item;
        BuildingModule value;

        public ViewHolder(View itemView) {
            super(itemView);
            this.item = (BuildingView) itemView;
        }

        public void setValue(BuildingModule value) {
            this.value = value;
        }
    }

    /**
     * Callback for a tapped building row; item is the module whose rows the view was showing.
     */
    public interface OnBuildingViewClickListener {
        void onItemClick(BuildingRow row, BuildingModule item);
    }
}
