package cn.com.norronix.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import cn.com.norronix.zkgjj.R;

/**
 * 行文本：TextView 的文字为值，pureText 为另一段文字。
 * The pure text is drawn on the side the text is not aligned to: with end/right gravity it is the
 * label on the left, otherwise it sits at the right end. viewDivide draws 1px lines at the bottom
 * (1) and/or the top (2).
 */
public class PureRowTextView extends AppCompatTextView {

    public static final int DIVIDE_BOTTOM = 1;
    public static final int DIVIDE_TOP = 2;

    private String pureText;
    private TextPaint purePaint;
    private Paint dividePaint;
    private int viewDivide;

    public PureRowTextView(Context context) {
        this(context, null);
    }

    public PureRowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        purePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        purePaint.setTextSize(getTextSize());
        dividePaint = new Paint();
        dividePaint.setColor(Color.parseColor("#E5E5E5"));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PureRowTextView);
        pureText = typedArray.getString(R.styleable.PureRowTextView_pureText);
        purePaint.setColor(typedArray.getColor(R.styleable.PureRowTextView_pureTextColor, getCurrentTextColor()));
        viewDivide = typedArray.getInt(R.styleable.PureRowTextView_viewDivide, 0);
        typedArray.recycle();
    }

    public void setPureText(String pureText) {
        this.pureText = pureText;
        requestLayout();
        invalidate();
    }

    /**
     * @param pure true drops surrounding blanks and a trailing colon, e.g. "家庭月收入：" gives "家庭月收入"
     */
    public String getPureText(boolean pure) {
        if (!pure || pureText == null) return pureText;
        return pureText.trim().replaceAll("[:：]+$", "");
    }

    public void setPureTextColor(@ColorRes int colorRes) {
        purePaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setViewDivide(int viewDivide) {
        this.viewDivide = viewDivide;
        invalidate();
    }

    /**
     * Room taken by the pure text and its gap; 0 while there is none. Called by TextView's own
     * constructor too, before the fields here are set.
     */
    private int pureSpace() {
        if (purePaint == null || TextUtils.isEmpty(pureText)) return 0;
        purePaint.setTextSize(getTextSize());
        return (int) Math.ceil(purePaint.measureText(pureText) + getTextSize() / 2);
    }

    private boolean pureOnLeft() {
        int gravity = Gravity.getAbsoluteGravity(getGravity(), getLayoutDirection());
        return (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
    }

    @Override
    public int getCompoundPaddingLeft() {
        return super.getCompoundPaddingLeft() + (pureOnLeft() ? pureSpace() : 0);
    }

    @Override
    public int getCompoundPaddingRight() {
        return super.getCompoundPaddingRight() + (pureOnLeft() ? 0 : pureSpace());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getScrollX();
        if (!TextUtils.isEmpty(pureText)) {
            float x = pureOnLeft() ? left + super.getCompoundPaddingLeft()
                    : left + getWidth() - super.getCompoundPaddingRight() - purePaint.measureText(pureText);
            Paint.FontMetrics fm = purePaint.getFontMetrics();
            float y = getScrollY() + (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f - (fm.ascent + fm.descent) / 2;
            canvas.drawText(pureText, x, y, purePaint);
        }
        if ((viewDivide & DIVIDE_BOTTOM) != 0) {
            canvas.drawRect(left, getScrollY() + getHeight() - 1, left + getWidth(), getScrollY() + getHeight(), dividePaint);
        }
        if ((viewDivide & DIVIDE_TOP) != 0) {
            canvas.drawRect(left, getScrollY(), left + getWidth(), getScrollY() + 1, dividePaint);
        }
    }
}
