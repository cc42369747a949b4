package cn.com.norronix.gjj.presenter.information;

import cn.com.norronix.gjj.model.Message;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

/**
 * message detail
 */

public class MessageDetailPresenter extends IPresenter<MessagePresenter.View> {

    /**
     * Callback shape for a single loaded message.
     */
    public interface View extends IBaseView {
        void onLoadResult(boolean success, String msg, Message message);
    }

    public MessageDetailPresenter(MessagePresenter.View view) {
        super(view);
    }

    public void load(String id) {
    }
}
