/*
 * Supplies a menu action view by inflating R.layout.merge_msg with no parent, so the view is not
 * attached and root layout parameters are not applied.
 */
package cn.com.norronix.gjj.widget.provider;

import android.content.Context;
import android.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.norronix.zkgjj.R;

public class MessageActionProvider extends ActionProvider {
    Context context;

    public MessageActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        return LayoutInflater.from(context).inflate(R.layout.merge_msg, null);
    }
}
