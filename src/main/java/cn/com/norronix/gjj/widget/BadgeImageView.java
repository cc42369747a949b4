/*
 * An ImageView that can draw a filled red circle near its top-left or top-right corner while an
 * unread flag is on. The constructor reads the dot side from the BadgeImageView_dotPosition
 * attribute and grows the padding on that side, top and bottom so the dot has room. onDraw then
 * places the circle relative to that padding. Callers switch the dot with enableUnRead, which
 * stores the flag and invalidates so onDraw runs again.
 */
package cn.com.norronix.gjj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.com.norronix.zkgjj.R;

/**
 * 边上有点的 ImageView
 */
public class BadgeImageView extends AppCompatImageView {


    /**
     * 标志位置
     */
    private int dotPosition;

    /**
     * 标志大小
     */
    private int dotSize;
    /**
     * 是否显示标志
     */
    private boolean unRead;
    /**
     * Shared by every onDraw call; anti-aliased red with Paint's default fill style.
     */
    private Paint paint;

    public BadgeImageView(Context context) {
        this(context, null);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0 puts the dot on the left, and any other value puts it on the right. When unset it
        // defaults to 1, the right.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BadgeImageView);
        dotPosition = typedArray.getInt(R.styleable.BadgeImageView_dotPosition, 1);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);

        // Used both as the circle's radius and as the minimum padding reserved on the dot's side
        // and on top and bottom.
        dotSize = getResources().getDimensionPixelSize(R.dimen.commonSpacing4);
        if (dotPosition == 0) {
            setLeftDotPadding();
        } else {
            setRightDotPadding();
        }
    }


    /**
     * Raises left and top padding to at least dotSize and sets bottom equal to the new top. For
     * example, dotSize 8 with left 2 and top 12 gives left 8, top 12, bottom 12.
     */
    private void setLeftDotPadding() {
        int left = getPaddingLeft() < dotSize ? dotSize : getPaddingLeft();
        int top = getPaddingTop() < dotSize ? dotSize : getPaddingTop();
        setPadding(left, top, getPaddingRight(), top);
    }

    /**
     * Same as setLeftDotPadding, but for the right edge; left padding is kept as it is.
     */
    private void setRightDotPadding() {
        int right = getPaddingRight() < dotSize ? dotSize : getPaddingRight();
        int top = getPaddingTop() < dotSize ? dotSize : getPaddingTop();
        setPadding(getPaddingLeft(), top, right, top);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!unRead) {
            return;
        }
        float cx = 0;
        float cy = 0;
        // dotSize / 5 is integer division, so a 10 px dot shifts the centre by 2 px, and a dot
        // under 5 px gets no shift.
        if (dotPosition == 0) {
            cx = getPaddingLeft() + dotSize / 5;
            // When top padding is larger than the dot, the centre height is measured up from the
            // bottom by the drawable's intrinsic height; otherwise it sits at the top padding
            // edge. For example, dotSize 10 and paddingTop 10 is not larger, so cy = 10 + 2 = 12.
            cy = getPaddingTop() > dotSize ? getHeight() - getDrawable().getIntrinsicHeight() + dotSize / 5
                    : getPaddingTop() + dotSize / 5;
        } else {
            cx = getWidth() - getPaddingRight();
            cy = getPaddingTop() > dotSize ? getHeight() - getDrawable().getIntrinsicHeight()
                    : getPaddingTop();
        }
        canvas.drawCircle(cx, cy, dotSize, paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stores the flag and calls invalidate so the dot appears or disappears on the next draw.
     */
    public void enableUnRead(boolean hasUnread) {
        this.unRead = hasUnread;
        invalidate();
    }
}
