/*
 * Shows one message passed in the fragment arguments under the key "message". The title is always
 * set, while the content (rendered as HTML) and the creation time are set only when they are
 * non-empty. Opening the screen cancels all of the app's shown notifications. It then asks
 * MessageDetailPresenter to load the same message by its id, and the result callback does not
 * touch the view.
 */
package cn.com.norronix.gjj.fragment.information;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.norronix.gjj.model.Message;
import cn.com.norronix.gjj.presenter.information.MessageDetailPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/message/detail")
public class MessageDetailFragment extends ToolbarFragment implements MessageDetailPresenter.View {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.timeTv)
    TextView timeTv;

    Message message;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.frag_message_detail, container, false);
        // The @BindView fields are first read after this call, so it has to stay ahead of any use
        // of titleTv, contentTv or timeTv.
        super.bindToolbarView(parent, R.string.label_message);
        // Both getArguments() and the "message" parcelable must be present; without them the next
        // line throws on message.title.
        message = getArguments().getParcelable("message");
        titleTv.setText(message.title);
        if (!TextUtils.isEmpty(message.content))
            contentTv.setText(Html.fromHtml(message.content));
        if (!TextUtils.isEmpty(message.createTime))
            timeTv.setText(message.createTime);
        ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The id is sent as text, so id 42 becomes "42". A new presenter is made each time the
        // view is created.
        new MessageDetailPresenter(this).load(String.valueOf(message.id));
        return parent;
    }

    @Override
    public void onLoadResult(boolean success, String msg, Message message) {
        // The kept copy is now read; this screen already shows the message it was given.
    }
}
