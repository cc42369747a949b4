package cn.com.norronix.gjj.presenter;

/**
 * view with error handler
 */
public interface IErrorView extends cn.dalnedex.android.library.presenter.IBaseView {

    /**
     * HomePresenter passes whether the error was a network error as the first flag.
     */
    void onErrorResult(boolean success, String msg);
}
