package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView (Bigkoo): lets the caller wire its own views (cancel, sure) in the
 * layout given to setLayoutRes; it is called once, when the picker is built.
 */
public interface CustomListener {

    void customLayout(View v);
}
