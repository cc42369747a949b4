/*
 * Shows the home screen as a pull-to-refresh list of modules loaded by a HomePresenter, which
 * reports back through the HomePresenter.View methods. onCreateView sets up the toolbar scan menu,
 * the refresh handler, the adapter's mapping from each HomeModule's type to one of four view
 * binders, and the retry action. A pull, a retry and the first loadData call all go through
 * presenter.load(). Results arrive in onLoadResult or onErrorResult, which replace the adapter
 * items or switch the status view to an error or no-network state. showProgress is overridden so
 * the refresh header and the base progress indicator are not both shown.
 */
package cn.com.norronix.gjj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.activity.MainActivity;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.multitype.model.HomeModule;
import cn.com.norronix.gjj.multitype.view.BannerViewBinder;
import cn.com.norronix.gjj.multitype.view.MainMenuViewBinder;
import cn.com.norronix.gjj.multitype.view.NoticeViewBinder;
import cn.com.norronix.gjj.multitype.view.RecommendMenuViewBinder;
import cn.com.norronix.gjj.presenter.HomePresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class HomeFragment extends ToolbarFragment implements HomePresenter.View, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.searchTv)
    TextView searchTv;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.contentView)
    PtrClassicFrameLayout ptrFl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter and presenter are created with the fragment instance, not with each view, so
     * loaded items survive a recreated view; loadData relies on this to skip reloading when the
     * adapter already has items.
     */
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    HomePresenter presenter = new HomePresenter(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home, container, false);
        super.bindToolbarView(view, R.string.nav_home);
        toolbar.inflateMenu(R.menu.menu_scan);
        toolbar.setOnMenuItemClickListener(this);

        // Keys the header's last-update time to this fragment, so the time shown is remembered
        // between pulls.
        ptrFl.setLastUpdateTimeRelateObject(this);
        ptrFl.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the whole module list; the header closes only when
                // showProgress(false, ...) arrives while it is still refreshing.
                presenter.load();
            }
        });

        // Every HomeModule goes through this one registration with four binders; the class linker
        // below picks the binder for each item from its type field.
        adapter.register(HomeModule.class)
                .to(
                        new BannerViewBinder(),
                        new MainMenuViewBinder(),
                        new NoticeViewBinder(),
                        new RecommendMenuViewBinder()
                ).withClassLinker((position, module) -> {
                    // Example: a module whose type equals TYPE_NOTICE is drawn by
                    // NoticeViewBinder; a type outside the four constants throws, so a new module
                    // type needs both a binder in the list above and a branch here.
                    if (module.type == HomeModule.TYPE_BANNER) {
                        return BannerViewBinder.class;
                    } else if (module.type == HomeModule.TYPE_MAIN_MENU) {
                        return MainMenuViewBinder.class;
                    } else if (module.type == HomeModule.TYPE_NOTICE) {
                        return NoticeViewBinder.class;
                    } else if (module.type == HomeModule.TYPE_RECOMMEND_MENU) {
                        return RecommendMenuViewBinder.class;
                    } else {
                        throw new NullPointerException("There's no such type");
                    }
                });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The status view's retry button runs the same load as a pull-to-refresh.
        multipleStatusView.setOnRetryClickListener(v -> presenter.load());
        return view;
    }

    @Override
    protected void loadData() {
        // Modules are loaded only when the list is empty, so returning to this screen keeps the
        // current items, while the message query on the next line runs every time.
        if (adapter == null || adapter.getItemCount() == 0) {
            presenter.load();
        }
        presenter.queryIm();
        MenuItem msgMenu = toolbar.getMenu().findItem(R.id.msgMenu);
        if (msgMenu != null) {
            msgMenu.getActionView();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the scan item is handled here; returning false for any other id leaves it to other
        // handlers.
        if (item.getItemId() == R.id.scanMenu) {
            // The stored user is read under the key "user" on each tap and used directly, so a
            // user object must already be in the store.
            if (App.simpleStore().getObject(User.class, "user").isLoggedIn()) {
                ARouter.getInstance()
                        .build(RouteUtil.builder("/user/scan"))
                        .navigation(getActivity());
            } else {
                // When not logged in, the dialog's positive button opens the login route and then
                // finishes every activity except MainActivity.
                new MaterialDialog.Builder(getActivity())
                        .content("该功能需要登录才能使用")
                        .positiveText("去登录")
                        .negativeText("不使用")
                        .onPositive((dialog, which) -> {
                            ARouter.getInstance()
                                    .build(RouteUtil.builderWithFragment("/public/login"))
                                    .navigation(getActivity());
                            ActivitiesManager.getInstance().finishAllActivityExceptOne(MainActivity.class);
                        })
                        .show();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean usedInflateMenu() {
        // Returns true, matching the menu inflated onto the toolbar in onCreateView.
        return true;
    }

    @Override
    protected void showProgress(boolean show, String msg) {
        // Three cases: hiding while the header is refreshing closes the header; showing while
        // refreshing does nothing; anything else uses the base indicator. For example, the first
        // load from loadData goes to super, while a pull-triggered load stays in the header.
        if (!show && ptrFl.isRefreshing()) {
            ptrFl.refreshComplete();
        } else if (show && ptrFl.isRefreshing()) {
            // pull-to-refresh already shows its own indicator
        } else {
            super.showProgress(show, msg);
        }
    }

    @Override
    public boolean canBack() {
        return false;
    }

    @Override
    public void onLoadResult(boolean ret, String msg, Items result) {
        // On success the whole item list is replaced and the content is shown; on failure the old
        // items stay in the adapter behind the error view.
        if (ret) {
            adapter.setItems(result);
            adapter.notifyDataSetChanged();
            multipleStatusView.showContent();
        } else {
            multipleStatusView.showError(msg);
        }
    }

    @Override
    public void onErrorResult(boolean networkError, String error) {
        // Network failures get the dedicated no-network state; other errors show their message
        // text.
        if (networkError) {
            multipleStatusView.showNoNetwork();
        } else {
            multipleStatusView.showError(error);
        }
    }

    @Override
    public void onImInfoResult(boolean ret, String msg, boolean hasUnRead) {
    }

    @OnClick(R.id.searchTv)
    public void onSearchClick() {
        ARouter.getInstance()
                .build(RouteUtil.builderWithFragment("/public/search"))
                .navigation(getActivity());
    }
}
