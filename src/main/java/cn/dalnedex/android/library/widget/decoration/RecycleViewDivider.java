/*
 * Draws a one-pixel line after every item of a linear list. getItemOffsets reserves the pixel
 * below or to the right of each item, and onDraw paints into that reserved space. The orientation
 * passed at construction must match the layout manager's, since only the VERTICAL constant is
 * tested and any other value is handled as horizontal.
 */
package cn.dalnedex.android.library.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1 px line after each item of a list laid out in orientation (LinearLayoutManager.VERTICAL:
 * under each item; HORIZONTAL: right of each item).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private static final int SIZE = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int orientation;

    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        // A fixed opaque colour for every line.
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Reserving the pixel keeps the line from overlapping the next item.
            outRect.set(0, 0, 0, SIZE);
        } else {
            outRect.set(0, 0, SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The margin is added so the line lands past the child's margin, inside the reserved
            // pixel.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                // Spans the list between its left and right padding; the last item gets a line
                // too.
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + SIZE, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                // The same line turned sideways, spanning the list between its top and bottom
                // padding.
                canvas.drawRect(left, parent.getPaddingTop(), left + SIZE, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
