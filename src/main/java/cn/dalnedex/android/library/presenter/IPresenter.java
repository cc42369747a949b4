package cn.dalnedex.android.library.presenter;

import android.os.Handler;
import android.os.Looper;

public class IPresenter<V extends IBaseView> {
    private final V view;

    public IPresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /**
     * Runs the callback on the main thread after delayMillis, also when it is 0: the caller
     * always gets its result later, never during the call.
     */
    protected void testLaterRun(long delayMillis, TestCallBack callBack) {
        new Handler(Looper.getMainLooper()).postDelayed(callBack::test, delayMillis);
    }

    public interface TestCallBack {
        void test();
    }
}
