/*
 * Makes an edit field read-only on demand by taking away its KeyListener and keeping it in
 * keyListener, and makes it editable again by putting that same listener back.
 */
package cn.com.norronix.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.KeyListener;
import android.util.AttributeSet;

/**
 * 输入框：setListenerKey(false) 不再接收按键输入（只读），true 恢复输入。
 */
public class InputEditText extends AppCompatEditText {

    /**
     * The key listener put aside while the field is read-only.
     */
    private KeyListener keyListener;

    public InputEditText(Context context) {
        this(context, null);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListenerKey(boolean listenerKey) {
        // A listener is stashed only while the field still has one, so a repeated false call
        // cannot replace the saved listener with null.
        if (!listenerKey && getKeyListener() != null) {
            keyListener = getKeyListener();
            setKeyListener(null);
        } else if (listenerKey && getKeyListener() == null && keyListener != null) {
            setKeyListener(keyListener);
            keyListener = null;
        }
    }
}
