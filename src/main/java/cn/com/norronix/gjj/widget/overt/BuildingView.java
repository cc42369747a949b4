/*
 * Collapsible panel: a clickable title row over a hidden vertical list of rows built from
 * BuildingRow data. setValue fills the title and rebuilds the list, always starting collapsed.
 * Tapping the title toggles the list by animating its height between zero and a cached panel
 * height, debounced to 300 ms. Only location and telephone rows forward taps to the
 * OnBuildingRowClickListener set by setOnBuildingRowClickListener.
 */
package cn.com.norronix.gjj.widget.overt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.multitype.model.BuildingRow;
import cn.com.norronix.zkgjj.R;

import java.util.List;

public class BuildingView extends LinearLayout implements View.OnClickListener {
    /**
     * Field initializers run after the LinearLayout constructor, so getResources and getContext
     * are already usable here.
     */
    int bothSideSpacing = getResources().getDimensionPixelOffset(R.dimen.bothSideSpacing);
    TextView titleTv = new TextView(getContext());
    LinearLayout layout;
    OnBuildingRowClickListener listener;
    /**
     * Time of the last accepted title tap, used to ignore taps within 300 ms.
     */
    long lastCheckedTime;
    boolean open = false;


    public BuildingView(Context context) {
        this(context, null);
    }

    public BuildingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.h4));
        titleTv.setBackgroundResource(R.drawable.layer_stroke_bottom);
        titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
        titleTv.setGravity(Gravity.CENTER_VERTICAL);
        titleTv.setPadding(bothSideSpacing, bothSideSpacing, bothSideSpacing, bothSideSpacing);
        titleTv.setOnClickListener(this);
        titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_shrink_arrow, 0);


        addView(titleTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setValue(String title, List<BuildingRow> buildingRows) {
        titleTv.setText(title);
        // Each call replaces the previous row list and resets to the closed state, so the view can
        // be reused with new data.
        open = false;
        if (layout != null) removeView(layout);
        layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int size = buildingRows.size();
        for (int i = 0; i < size; i++) {
            final BuildingRow buildingRow = buildingRows.get(i);
            PureRowTextView rowTextView = new PureRowTextView(getContext());

            // Every row but the last gets a bottom divider; with 3 rows, rows 0 and 1 get one.
            if (i < size - 1) rowTextView.setViewDivide(PureRowTextView.DIVIDE_BOTTOM);
            rowTextView.setText(buildingRow.title);
            rowTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.h5));
            rowTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.subtitle));
            rowTextView.setGravity(Gravity.CENTER_VERTICAL);
            // Vertical padding is two thirds of the side spacing with integer division, e.g. 31 px
            // gives 20 px.
            rowTextView.setPadding(bothSideSpacing, bothSideSpacing * 2 / 3, bothSideSpacing, bothSideSpacing * 2 / 3);
            rowTextView.setCompoundDrawablePadding(bothSideSpacing);
            // A type outside the icons array yields 0, which leaves the start drawable empty
            // instead of throwing.
            int icon = buildingRow.type < BuildingRow.icons.length && buildingRow.type >= 0 ? BuildingRow.icons[buildingRow.type] : 0;
            int right;
            // only phone and location rows are clickable
            if (buildingRow.type == BuildingRow.TYPE_LOCATION || buildingRow.type == BuildingRow.TYPE_TELPHONE) {
                right = R.drawable.vec_right;
                rowTextView.setOnClickListener((v) -> {
                    if (listener != null) listener.onRowClick(buildingRow);
                });
            } else {
                right = 0;
            }

            rowTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, right, 0);


            layout.addView(rowTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // The list is added after the title and hidden, matching open = false.
        layout.setVisibility(GONE);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    }

    public void setOnBuildingRowClickListener(OnBuildingRowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps less than 300 ms after the last accepted one are ignored, so rapid taps cannot flip
        // the state mid-animation.
        if (System.currentTimeMillis()-lastCheckedTime>300) {
            handleAnimation(!open);
            lastCheckedTime=System.currentTimeMillis();
        }
    }

    public interface OnBuildingRowClickListener {
        void onRowClick(BuildingRow buildingRow);
    }

    private ValueAnimator animator;
    private int panelHeight;

    private void handleAnimation(boolean open) {
        // The field is flipped here while the argument picks the direction; onClick passes !open,
        // so both agree.
        this.open = !this.open;
        // The animator and the panel height are set up on the first toggle, and again whenever the
        // stored height is 0; the update listener writes the animated float, truncated to int,
        // into the list's layout height.
        if (animator == null || panelHeight == 0) {
            panelHeight = layout.getLayoutParams().height;
            animator = new ValueAnimator();
            animator.setDuration(150);
            animator.addUpdateListener((animation) -> {
                layout.getLayoutParams().height = ((Float) animation.getAnimatedValue()).intValue();
                layout.requestLayout();
            });
        }
        // Stops any running animation so the new start and end values take over at once.
        animator.cancel();
        int startY = open ? 0 : panelHeight,
                endY = open ? panelHeight : 0;

        // Visibility is only changed when expanding; collapsing just drives the height to 0.
        if (open && layout.getVisibility() != VISIBLE) layout.setVisibility(VISIBLE);
        // Skips starting an animation when start and end are equal.
        if (startY!=endY) {
            animator.setFloatValues(startY, endY);
            animator.start();
        }

        // Marks the title selected while open, so its state-dependent arrow drawable can follow.
        titleTv.setSelected(open);
    }
}
