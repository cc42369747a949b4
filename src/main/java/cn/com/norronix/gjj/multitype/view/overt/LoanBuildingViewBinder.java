/*
 * Renders a LoanBuilding entry with its title and two labelled fields, and opens a detail screen
 * on tap. The click listener is set once in the ViewHolder constructor and reads the holder's
 * value field when tapped. setValue refreshes that field in each bind, so the detail route
 * receives the building last bound to that row, as a parcelable. The yszh line is filled but then
 * hidden, so only the title and the kfs line show.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.model.LoanBuilding;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;

import com.alibaba.android.arouter.launcher.ARouter;

import me.drakeet.multitype.ItemViewBinder;

public class LoanBuildingViewBinder extends ItemViewBinder<LoanBuilding, LoanBuildingViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_loan_building, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LoanBuilding content) {
        // Must run on each bind so the constructor's click listener sends this building, not one
        // from an earlier bind.
        holder.setValue(content);
        holder.titleTv.setText(content.title);
        // The label is joined to the raw value by string concatenation, so a null kfs shows the
        // label followed by the text null.
        holder.kfsTv.setText("开发商：" + content.kfs);
        holder.yszhTv.setText("商品房预售证号：" + content.yszh);
        // Hidden on every bind, whatever its value.
        holder.yszhTv.setVisibility(View.GONE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LoanBuilding value;
        TextView titleTv;
        TextView kfsTv;
        TextView yszhTv;

        public ViewHolder(final View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.titleTv);
            kfsTv = itemView.findViewById(R.id.kfsTv);
            yszhTv = itemView.findViewById(R.id.yszhTv);

            // Reads value when clicked, not when the listener is created, because the holder is
            // created before any item is bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build(RouteUtil.builderWithFragment("/public/service/loanBuildingDetail"))
                            .withParcelable("loanBuilding", value)
                            .navigation(ActivitiesManager.getInstance().currentActivity());
                }
            });
        }

        public void setValue(LoanBuilding loanBuilding) {
            this.value = loanBuilding;
        }
    }
}
