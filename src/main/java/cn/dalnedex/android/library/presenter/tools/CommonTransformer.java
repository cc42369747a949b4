package cn.dalnedex.android.library.presenter.tools;

import cn.dalnedex.android.library.presenter.IBaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes on io, delivers on the main thread, ends with the view's lifecycle and, when asked,
 * shows the view's progress from subscription until the stream ends. Errors pass through.
 */
public class CommonTransformer<T> implements ObservableTransformer<T, T> {
    private final IBaseView view;
    private final boolean showProgress;
    private final boolean lockProgress;

    public CommonTransformer(IBaseView view) {
        this(view, false, false);
    }

    public CommonTransformer(IBaseView view, boolean showProgress) {
        this(view, showProgress, false);
    }

    /**
     * @param lockProgress the progress cannot be cancelled by the user while the request runs
     */
    public CommonTransformer(IBaseView view, boolean showProgress, boolean lockProgress) {
        this.view = view;
        this.showProgress = showProgress;
        this.lockProgress = lockProgress;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<T>bindToLifecycle());
        if (!showProgress) {
            return observable;
        }
        return observable.doOnSubscribe(d -> {
            view.showProgress(true);
            if (lockProgress) {
                view.setProgressCancelable(false);
            }
        }).doFinally(() -> view.showProgress(false));
    }
}
