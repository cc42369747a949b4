/*
 * Renders each RepayForms.RepayForm as a row of three TextViews. The holder's fields are filled by
 * ButterKnife in its constructor, so they are already set when onBindViewHolder writes qs, bj and
 * lx into them.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norronix.gjj.api.type.RepayForms;
import cn.com.norronix.zkgjj.R;

import me.drakeet.multitype.ItemViewBinder;

public class RepayFormViewBinder extends ItemViewBinder<RepayForms.RepayForm, RepayFormViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root = inflater.inflate(R.layout.item_repay_form, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RepayForms.RepayForm content) {
        // bj and lx get the 万元 unit appended by string concatenation; for example, a bj of 30
        // displays as "30万元". qs is set without a unit.
        holder.bjTv.setText(content.bj + "万元");
        holder.qsTv.setText(content.qs);
        holder.lxTv.setText(content.lx + "万元");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.qsTv)
        TextView qsTv;
        @BindView(R.id.bjTv)
        TextView bjTv;
        @BindView(R.id.lxTv)
        TextView lxTv;

        ViewHolder(View root) {
            super(root);
            // Must run after super(root); it fills the three @BindView fields through
            // RepayFormViewBinder$ViewHolder_ViewBinding, and without it they stay null when
            // onBindViewHolder uses them.
            ButterKnife.bind(this, root);
        }
    }
}
