/*
 * Looks up one kept message in the local store by id, marks it read, writes the array back and
 * reports it to the View. Everything runs synchronously on the calling thread.
 */
package cn.com.norronix.gjj.presenter.information;

import cn.com.norronix.gjj.model.Message;
import cn.dalnedex.android.library.BaseApplication;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

/**
 * message detail
 */

public class MessageDetailPresenter extends IPresenter<MessageDetailPresenter.View> {

    public interface View extends IBaseView {
        void onLoadResult(boolean success, String msg, Message message);
    }

    public MessageDetailPresenter(MessageDetailPresenter.View view) {
        super(view);
    }

    /**
     * The kept message with this id, marked read in the store.
     */
    public void load(String id) {
        Message[] kept = BaseApplication.simpleStore().get(Message[].class, "messages");
        Message found = null;
        // The ids are compared as strings, so a numeric id 42 matches "42". The loop does not stop
        // at a match, so if ids repeat, the last match wins.
        for (Message message : kept != null ? kept : new Message[0])
            if (String.valueOf(message.id).equals(id)) found = message;
        if (found != null) found.unread = false;
        // Because found is an element of kept, clearing its unread flag changes the array that is
        // written back here. The write happens even when nothing matched.
        BaseApplication.simpleStore().set(true, "messages", kept);
        getView().onLoadResult(found != null, found != null ? "" : "消息不存在", found);
    }
}
