/*
 * Filters the messages kept in the local store down to those whose author equals the stored user's
 * idCard. It makes no network call and reports the result synchronously.
 */
package cn.com.norronix.gjj.presenter.information;

import android.text.TextUtils;

import cn.com.norronix.gjj.model.Message;
import cn.com.norronix.gjj.model.User;
import cn.dalnedex.android.library.BaseApplication;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * messages
 */

public class MessagePresenter extends IPresenter<MessagePresenter.View> {

    public interface View extends IBaseView {
        void onLoadResult(List<Message> list);
    }

    public MessagePresenter(MessagePresenter.View view) {
        super(view);
    }

    /**
     * The messages PushReceiver kept for the logged-in person, newest first.
     */
    public void load() {
        User user = BaseApplication.simpleStore().getObject(User.class, "user");
        Message[] kept = BaseApplication.simpleStore().get(Message[].class, "messages");
        List<Message> list = new ArrayList<>();
        // A missing array is treated as empty, giving an empty list. The matches keep their stored
        // order. TextUtils.equals counts two nulls as equal, so a null author matches a null
        // idCard.
        for (Message message : kept != null ? kept : new Message[0])
            if (TextUtils.equals(message.author, user.idCard)) list.add(message);
        getView().onLoadResult(list);
    }
}
