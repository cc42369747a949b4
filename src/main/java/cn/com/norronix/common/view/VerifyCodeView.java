/*
 * Runs a countdown on a text button: start() saves the label, disables the view and posts tick
 * once a second; each tick lowers remain and shows it, and at zero calls revert(), which cancels
 * pending ticks and restores the label and clickability.
 */
package cn.com.norronix.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：start() 开始 60 秒倒计时并禁用自身，倒计时结束或 revert() 时恢复原文字并可再次点击。
 */
public class VerifyCodeView extends AppCompatTextView {

    private static final int COUNT_DOWN_SECONDS = 60;

    private CharSequence normalText;
    private int remain;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remain--;
            if (remain > 0) {
                setText(remain + "秒后重新获取");
                postDelayed(this, 1000);
            } else {
                revert();
            }
        }
    };

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // remain stays above zero while counting, so a second start() neither restarts the count
        // nor saves the countdown label as the normal text.
        if (remain > 0) return;
        normalText = getText();
        remain = COUNT_DOWN_SECONDS;
        setEnabled(false);
        setText(remain + "秒后重新获取");
        postDelayed(tick, 1000);
    }

    public void revert() {
        removeCallbacks(tick);
        remain = 0;
        if (normalText != null) setText(normalText);
        setEnabled(true);
    }
}
