/*
 * A dialog fragment that asks for one line of text, with a title, an optional starting value and
 * an input type. The dialog and its views are built once in onCreateDialog and cached in mDialog.
 * Values given to the setters before then are stored and applied at creation; values given
 * afterwards are also pushed straight into the existing views. The sure button passes non-empty
 * text to the OnInputListener, and only the cancel button dismisses.
 */
package cn.com.norronix.gjj.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.norronix.zkgjj.R;

public class InputFragment extends DialogFragment {
    TextView titleTv;
    EditText editText;

    AppCompatDialog mDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built only on the first call. Later calls return the same dialog, with the
        // views and text it already holds.
        if (mDialog == null) {
            mDialog = new AppCompatDialog(getActivity(), R.style.Dialog);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_frag_input, null);
            titleTv = view.findViewById(R.id.titleTv);
            editText = view.findViewById(R.id.editText);
            view.findViewById(R.id.sureTv).setOnClickListener(v -> {
                // Empty text is ignored. A non-empty value is delivered without closing the
                // dialog, so the listener decides whether to dismiss.
                if (TextUtils.isEmpty(editText.getText().toString()))
                    return;

                if (listener != null)
                    listener.onSure(editText.getText().toString());

            });
            view.findViewById(R.id.cancelTv).setOnClickListener(v -> dismiss());
            if (!TextUtils.isEmpty(title))
                titleTv.setText(title);

            // Zero means no type was set, so the layout's own input type is kept.
            if (inputType != 0)
                editText.setInputType(inputType);

            if (!TextUtils.isEmpty(value)) {
                editText.setText(value);
                // Puts the cursor after the preset text.
                editText.setSelection(value.length());
            }
            mDialog.setContentView(view);
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.alpha = 7f;
            lp.gravity = Gravity.CENTER;
            mDialog.getWindow().setAttributes(lp);

            //设置弹出软键盘
            mDialog.setOnShowListener(dialog -> {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            });
        }
        return mDialog;
    }

    private String title;

    /**
     * May be called before or after onCreateDialog. titleTv is null until then, so in that case
     * the text is only stored and applied when the dialog is built.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    private String value;

    /**
     * Follows the same pattern as setTitle, and also moves the cursor to the end of the new text.
     */
    public void setValue(String value) {
        this.value = value;

        if (editText != null) {
            editText.setText(value);
            editText.setSelection(value.length());
        }
    }

    int inputType;

    public void setInputType(int inputType) {
        this.inputType = inputType;

        if (editText != null) {
            editText.setInputType(inputType);
        }
    }

    /**
     * May stay null, in which case the sure button does nothing.
     */
    OnInputListener listener;

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public interface OnInputListener {
        void onSure(String value);
    }
}
