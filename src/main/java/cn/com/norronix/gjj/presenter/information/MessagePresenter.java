package cn.com.norronix.gjj.presenter.information;

import cn.com.norronix.gjj.model.Message;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import java.util.List;

/**
 * messages
 */

public class MessagePresenter extends IPresenter<MessagePresenter.View> {

    /**
     * Callback that receives the loaded message list.
     */
    public interface View extends IBaseView {
        void onLoadResult(List<Message> list);
    }

    public MessagePresenter(MessagePresenter.View view) {
        super(view);
    }

    public void load() {

    }
}
