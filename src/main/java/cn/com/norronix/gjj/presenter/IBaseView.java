package cn.com.norronix.gjj.presenter;

/**
 * view
 */
public interface IBaseView extends cn.dalnedex.android.library.presenter.IBaseView {
}
