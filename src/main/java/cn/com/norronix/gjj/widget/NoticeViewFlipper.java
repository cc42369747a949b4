/*
 * A ViewFlipper whose pages are built from a list of Menu items, each page showing the item's
 * title. Every page carries its Menu as its tag and sends its clicks to this view. This view then
 * passes the tagged Menu to the registered OnNoticeViewFlipperListener.
 */
package cn.com.norronix.gjj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.norronix.gjj.model.Menu;
import cn.com.norronix.zkgjj.R;

import java.util.List;

public class NoticeViewFlipper extends ViewFlipper implements View.OnClickListener {

    public NoticeViewFlipper(Context context) {
        this(context, null);
    }

    public NoticeViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<Menu> items) {
        this.items = items;

        // Old pages are removed first, so each call replaces the pages rather than adding to them.
        // An empty list leaves no pages, and a null list throws at the loop.
        removeAllViews();
        for (Menu item : items) {
            // Inflated with no parent, so the root's XML layout params are not applied; addView
            // gives it default ones instead.
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.view_flipper_item_notice, null);
            ((TextView) view.findViewById(R.id.titleTv)).setText(item.title);

            view.setTag(item);
            view.setOnClickListener(this);

            addView(view);
        }
    }

    List<Menu> items;

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a listener is set.
        if (listener != null) {
            listener.onClick((Menu) view.getTag());
        }
    }

    OnNoticeViewFlipperListener listener;

    public void setOnNoticeViewFlipperListener(OnNoticeViewFlipperListener listener) {
        this.listener = listener;
    }

    public interface OnNoticeViewFlipperListener {
        void onClick(Menu menu);
    }
}
