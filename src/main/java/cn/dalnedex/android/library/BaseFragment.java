/*
 * Base fragment that binds views with ButterKnife, sends progress-dialog requests to a hosting
 * BaseActivity, and delays data loading until the fragment's view exists and it is visible to the
 * user. onViewCreated and setUserVisibleHint each set one flag and call lazyLoad, which runs
 * loadData only when both flags are set. onDestroyView clears both flags and unbinds views. The
 * two onAttach callbacks route into onAttachContext, chosen by API level so that it is called
 * once.
 */
package cn.dalnedex.android.library;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.ClipboardUtils;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements IBaseView {
    /**
     * Set only when a subclass calls bindView, so it stays null otherwise, which is why
     * onDestroyView checks it.
     */
    Unbinder unbinder;

    private boolean isViewCreated;
    private boolean isUIVisible;

    protected void bindView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onPause() {
        super.onPause();
        ClipboardUtils.hideKeyword(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flags means a recreated view must again be created and visible before
        // loadData runs.
        isViewCreated = false;
        isUIVisible = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public boolean onBackPressed() {
        ActivitiesManager.getInstance().finishActivity(getActivity());// 退出
        // Returns false after finishing the host activity through ActivitiesManager.
        return false;
    }

    @Override
    public void showProgress(boolean modal) {
        showProgress(modal, "请稍候...");
    }

    @Override
    public void setProgressCancelable(boolean progressCancelable) {
        FragmentActivity activity = getActivity();
        // If the host is not a BaseActivity, progress calls do nothing.
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).setProgressCancelable(progressCancelable);
        }
    }

    protected void showProgress(boolean modal, String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).showProgress(modal, message);
        }
    }

    @Override
    public void showProgress(String message) {
        showProgress(true, message);
    }

    @Override
    public Activity context() {
        return getActivity();
    }

    @Override
    public String string(@StringRes int id) {
        return getString(id);
    }

    @Override
    public String[] array(@ArrayRes int id) {
        return getResources().getStringArray(id);
    }

    public void startFragment(BaseFragment fragment) {
        FragmentActivity activity = getActivity();
        // Inside a SimpleActivity the fragment is shown there. Otherwise a new SimpleActivity is
        // started from the fragment's class and arguments, so the passed instance itself is not
        // reused.
        if (activity instanceof SimpleActivity) {
            ((SimpleActivity) activity).startFragment(fragment);
        } else {
            SimpleActivity.newInstance(getContext(), fragment.getClass(), fragment.getArguments());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private void lazyLoad(){
        // Example: a pager page made visible before its view exists gets setUserVisibleHint(true),
        // which only sets isUIVisible. onViewCreated then sets isViewCreated, and loading happens
        // at that point.
        if(isViewCreated && isUIVisible) {
            loadData();
            // With the default true, isViewCreated stays set, so each later visibility hint loads
            // again. Returning false loads once per view.
            if (!forceRefresh()) {
                isViewCreated = false;
            }
            // Cleared so that a repeated load needs a fresh visible hint.
            isUIVisible = false;
        }
    }

    @Override
    @Deprecated
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachContext(context);
    }

    //低于api23时由此回调onAttachContext
    @Override
    @Deprecated
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23 and above, onAttach(Context) already forwards the call, so this guard prevents
        // a second onAttachContext call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            onAttachContext(activity);
        }
    }

    protected void onAttachContext(Context context) {

    }

    protected boolean forceRefresh() {
        return true;
    }
    protected void loadData() {
    }
}
