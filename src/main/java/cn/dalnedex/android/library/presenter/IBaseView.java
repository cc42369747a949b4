package cn.dalnedex.android.library.presenter;

import android.app.Activity;
import android.support.annotation.ArrayRes;
import android.support.annotation.StringRes;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * What a presenter may ask of its screen: progress, resources, the host activity and the
 * lifecycle binding (given by RxAppCompatActivity and RxFragment).
 */
public interface IBaseView {

    /**
     * true shows the progress dialog, false hides it.
     */
    void showProgress(boolean show);

    void showProgress(String message);

    /**
     * Applies to the dialog now showing; hiding it makes the next one cancelable again.
     */
    void setProgressCancelable(boolean cancelable);

    Activity context();

    String string(@StringRes int id);

    String[] array(@ArrayRes int id);

    <T> LifecycleTransformer<T> bindToLifecycle();
}
