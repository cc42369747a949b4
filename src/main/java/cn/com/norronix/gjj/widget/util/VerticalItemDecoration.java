/*
 * Draws 1 px divider lines over a vertical RecyclerView: one under each visible child except the
 * last, all starting at the list's left padding, plus one along the list's bottom edge. The Paint
 * color comes either from the given color or from the theme's listDivider attribute.
 */
package cn.com.norronix.gjj.widget.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    Paint mPaint;

    public VerticalItemDecoration(@ColorInt int color) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1f);
    }

    /**
     * Takes its color from the resource the theme's listDivider attribute resolves to; if it does
     * not resolve, setColor is not called.
     */
    public VerticalItemDecoration(Context context) {
        TypedValue typedValue = new TypedValue();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1f);
        if (context.getTheme().resolveAttribute(android.R.attr.listDivider, typedValue, true)) {
            mPaint.setColor(ContextCompat.getColor(context, typedValue.resourceId));
        }
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Starting at 1 and drawing under child i-1 gives childCount-1 lines, so with 4 children
        // lines go under children 0, 1 and 2.
        for (int i = 1; i < childCount; i++) {
            View view = parent.getChildAt(i - 1);
            // Each line runs from the list's left padding to the child's measured width minus the
            // list's right padding, at the child's bottom edge.
            c.drawLine(left, view.getBottom(), view.getMeasuredWidth() - right, view.getBottom(), mPaint);
        }
        // The closing line uses height minus 1 so it stays inside the list's bounds, and it is
        // drawn even when there are no children.
        c.drawLine(left, parent.getMeasuredHeight() - 1, parent.getMeasuredWidth(), parent.getMeasuredHeight() - 1, mPaint);
    }
}
