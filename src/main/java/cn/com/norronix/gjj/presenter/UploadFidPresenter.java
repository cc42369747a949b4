package cn.com.norronix.gjj.presenter;

import cn.com.norronix.gjj.model.FileBean;
import cn.dalnedex.android.library.presenter.IPresenter;

public class UploadFidPresenter extends IPresenter<UploadFidPresenter.View> {

    /**
     * Callback for an upload result; action is meant to be echoed back to the caller.
     */
    public interface View extends cn.dalnedex.android.library.presenter.IBaseView {
        void onUploadResult(boolean success, String msg, int action, FileBean file);
    }

    public UploadFidPresenter(View view) {
        super(view);
    }

    public void upload(int action, String path) {
        getView().showProgress(true);
        path.lastIndexOf(".");
    }
}
