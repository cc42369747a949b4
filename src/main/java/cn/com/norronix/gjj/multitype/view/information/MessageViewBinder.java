/*
 * Renders a Message row and opens it on tap. onBindViewHolder stores the message on the holder,
 * then fills the title, the formatted time, the body and the unread badge. The click listener is
 * set up once in the ViewHolder constructor and reads the holder's message field when tapped, so
 * setValue must run in each bind. Otherwise a recycled row would act on the message it showed
 * before. A tap clears the message's unread flag, then routes either to the detail fragment with
 * the message as a parcelable, or to the message's own uri when one is set.
 */
package cn.com.norronix.gjj.multitype.view.information;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.model.Message;
import cn.com.norronix.gjj.widget.BadgeImageView;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;

import com.alibaba.android.arouter.launcher.ARouter;

import me.drakeet.multitype.ItemViewBinder;

public class MessageViewBinder extends ItemViewBinder<Message, MessageViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_message, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final Message content) {
        // Stored first so that the shared click listener acts on this row's message after the view
        // is recycled.
        holder.setValue(content);
        holder.titleTv.setText(content.title);
        holder.timeTv.setText(content.getTime_MM_dd_HH_mm());
        holder.contentTv.setText(content.content);
        // The badge follows the unread flag. A tap sets the flag to false on the model, and the
        // badge changes on the next bind.
        holder.unreadIv.enableUnRead(content.unread);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        BadgeImageView unreadIv;
        TextView titleTv;
        TextView timeTv;
        TextView contentTv;

        Message message;

        public ViewHolder(final View itemView) {
            super(itemView);
            unreadIv = itemView.findViewById(R.id.unreadIv);
            titleTv = itemView.findViewById(R.id.titleTv);
            timeTv = itemView.findViewById(R.id.timeTv);
            contentTv = itemView.findViewById(R.id.contentTv);

            // Registered once per holder and reused across rebinds; it reads this.message only
            // when the row is tapped.
            itemView.setOnClickListener(v -> {
                // Changes the model object in place, so the row shows as read the next time it is
                // bound.
                this.message.unread = false;
                // A null or empty uri falls back to the detail fragment route with the whole
                // message attached. Otherwise the uri string itself is parsed and used as the
                // route.
                if (TextUtils.isEmpty(this.message.uri)) {
                    ARouter.getInstance().build(RouteUtil.builderWithFragment("/message/detail"))
                            .withParcelable("message", this.message)
                            .navigation(ActivitiesManager.getInstance().currentActivity());
                } else {
                    ARouter.getInstance().build(Uri.parse(this.message.uri))
                            .navigation(ActivitiesManager.getInstance().currentActivity());
                }
            });
        }

        public void setValue(Message message) {
            this.message = message;
        }
    }
}
