package cn.dalnedex.android.library;

import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public abstract class ToolbarFragment extends BaseFragment {
    protected Toolbar toolbar;

    protected void bindToolbarView(View view, @StringRes int title) {
        bindToolbarView(view, getString(title));
    }

    /**
     * Binds the fragment's views (ButterKnife) and sets up the toolbar (R.id.toolbar) found in
     * view: the title; unless usedInflateMenu, the toolbar becomes the action bar and the
     * fragment's options menu goes into it; when canBack, a back button calls onBackPressed.
     */
    protected void bindToolbarView(View view, String title) {
        bindView(view);
        toolbar = view.findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle(title);
        FragmentActivity activity = getActivity();
        if (!usedInflateMenu() && activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
            setHasOptionsMenu(true);
        }
        if (canBack()) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * true: the fragment inflates its menus into the toolbar itself (toolbar.inflateMenu).
     */
    public boolean usedInflateMenu() {
        return false;
    }

    public boolean canBack() {
        return true;
    }
}
