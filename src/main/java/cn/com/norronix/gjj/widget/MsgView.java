/*
 * An action-bar-sized button holding a BadgeImageView. Clicking it opens the message list route
 * through ARouter from the current activity, and enableUnRead forwards the unread flag to the
 * badge.
 */
package cn.com.norronix.gjj.widget;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 消息按钮
 */
public class MsgView extends LinearLayout {
    BadgeImageView imageView;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        int actionBarHeight = getResources().getDimensionPixelOffset(R.dimen.actionBarHeight);
        // Square of actionBarHeight on each side, using ActionBar layout params.
        setLayoutParams(new ActionBar.LayoutParams(actionBarHeight, actionBarHeight));

        LayoutInflater.from(context).inflate(R.layout.merge_msg, this);

        // The view with id image in merge_msg must be a BadgeImageView, or this assignment throws
        // ClassCastException.
        imageView = findViewById(R.id.image);

        setOnClickListener(v -> ARouter.getInstance().build(RouteUtil.builderWithFragment("/message/list"))
                .navigation(ActivitiesManager.getInstance().currentActivity()));
    }

    public void enableUnRead(boolean hasUnread) {
        imageView.enableUnRead(hasUnread);
    }
}
