/*
 * Shows a three-page bottom navigation (home, service, me), with one fragment per page in a
 * ViewPager tied to a TabLayout that uses custom icon-and-text tab views. A 1-based tab number
 * picks the starting page; it comes from the router on first launch and from the "tab" extra when
 * a new intent arrives. On creation the presenter is asked for the latest app version, and its
 * result comes back through onAppVersionResult. That callback shows an update dialog when the
 * published or forced version code is above the installed one. On resume, the visible page's
 * fragment is flagged as visible to the user.
 */
package cn.com.norronix.gjj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norronix.gjj.api.tool.ZsgjjTool;
import cn.com.norronix.gjj.fragment.HomeFragment;
import cn.com.norronix.gjj.fragment.MeFragment;
import cn.com.norronix.gjj.fragment.ServiceFragment;
import cn.com.norronix.gjj.model.AppVersion;
import cn.com.norronix.gjj.presenter.MainPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.BaseActivity;
import cn.dalnedex.android.library.tool.AppUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/public/navigation")
public class MainActivity extends BaseActivity implements MainPresenter.View {

    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;

    /**
     * The tab number is 1-based, and values below 1 leave the pager where it is: tab 2 selects
     * index 1 (service), while 0 keeps the home page.
     */
    @Autowired int tab;

    MainPresenter presenter = new MainPresenter(this);

    /**
     * The array order sets the tab order; the adapter and getCurrentFragment both index it by
     * pager position.
     */
    final Fragment[] fragments = new Fragment[]{
            new HomeFragment(),
            new ServiceFragment(),
            new MeFragment()
    };

    /**
     * The dialog is built on the first qualifying version result and reused after that, so its
     * forced or optional mode is fixed by that first result.
     */
    AlertDialog versionDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        // Views must be bound and the router fields injected before tabLayout, viewPager and tab
        // are read below.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override public int getCount() {
                return fragments.length;
            }
        };
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all three fragments alive, so none is torn down
        // when the user switches away.
        viewPager.setOffscreenPageLimit(fragments.length);

        // This creates one tab per adapter page, so getTabAt(0..2) only returns tabs after this
        // call.
        tabLayout.setupWithViewPager(viewPager);

        // Home is selected first; a tab argument of 1 or more then moves the pager away from it.
        createTab(tabLayout.getTabAt(0), R.string.nav_home, R.drawable.selector_nav_home).select();
        createTab(tabLayout.getTabAt(1), R.string.nav_service, R.drawable.selector_nav_service);
        createTab(tabLayout.getTabAt(2), R.string.nav_me, R.drawable.selector_nav_me);
        if (tab >= 1) {
            viewPager.setCurrentItem(tab - 1);
        }

        presenter.loadAppVersion();
    }

    /**
     * The tab_main_bottom layout must have a TextView as its root, because it is cast here; the
     * icon goes above the text and the tab is returned so the caller can chain select().
     */
    private TabLayout.Tab createTab(TabLayout.Tab tab, @StringRes int title, @DrawableRes int icon) {
        tab.setCustomView(R.layout.tab_main_bottom);
        TextView tv = (TextView) tab.getCustomView();
        tv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        tv.setText(title);
        return tab;
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The stored intent is replaced so that getIntent reflects the latest launch; with no
        // "tab" extra the default 0 leaves the current page unchanged.
        tab = getIntent().getIntExtra("tab", 0);
        if (tab >= 1) {
            viewPager.setCurrentItem(tab - 1);
        }
    }

    @Override public void onAppVersionResult(boolean success, String message, AppVersion version) {
        if (success && version != null) {
            int appVersionCode = AppUtils.getAppVersionCode();
            // Example: installed 10, force 12 gives a forced update; installed 10, version 11,
            // force 9 gives an optional update, and version 10 shows nothing.
            boolean isForce = version.aForceVersionCode > appVersionCode;
            if (version.aVersionCode > appVersionCode || isForce) {
                if (versionDialog == null) {
                    versionDialog = ZsgjjTool.createVersionUpdateDialog(this, isForce, version);
                }
                versionDialog.show();
            }
        }
    }

    public Fragment getCurrentFragment() {
        // The check guards the array index against a negative pager position.
        if (viewPager.getCurrentItem() >= 0) {
            return fragments[viewPager.getCurrentItem()];
        }
        return null;
    }

    @Override protected void onResume() {
        super.onResume();
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            // The current page is told it is visible again whenever the activity returns to the
            // foreground.
            fragment.setUserVisibleHint(true);
        }
    }
}
