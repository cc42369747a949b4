/*
 * Shows a balance-detail screen with one ViewPager page per title resource that a subclass
 * supplies, and keeps the query date range shared by all pages. Each page is a DetailPageFragment
 * keyed by its title resource id, and that same id is the pageType passed to loadData. Subclasses
 * call setData (here through onLoadResult) with the loaded rows. setData updates the count prompt
 * and re-posts the rows on RxBus as a BalanceDetailInfoEvent. A BalanceDetailDateEvent with
 * REQUEST_AGAIN, or a confirmed date filter, triggers a reload with the current range.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.multitype.event.BalanceDetailDateEvent;
import cn.com.norronix.gjj.multitype.event.BalanceDetailInfoEvent;
import cn.com.norronix.gjj.multitype.model.BalanceDetailBlock;
import cn.com.norronix.gjj.presenter.service.query.DetailContract;
import cn.com.norronix.gjj.tool.QueryDate;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.RxBus;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.drakeet.multitype.Items;

/**
 * Receives BalanceDetailDateEvent from RxBus through accept, after onCreateView subscribes it.
 */
public abstract class AbstractDetailFragment extends ToolbarFragment implements DetailContract.View, Consumer<BalanceDetailDateEvent> {

    public TabLayout tabLayout;

    public ViewPager viewPager;

    /**
     * Current query range, replaced by the date filter result; it starts as the same six-month
     * preset the filter screen's second button produces.
     */
    private QueryDate date = QueryDate.recentlyMonthDayByToday(6);

    private static final int REQUEST_DATE_FILTER = 1001;

    private TextView promptTv;

    /**
     * One-based page number read from the "tab" argument; page index is tab - 1.
     */
    int tab;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.frag_query_detail, container, false);
        tabLayout = mContentView.findViewById(R.id.tabLayout);
        viewPager = mContentView.findViewById(R.id.viewPager);
        promptTv = mContentView.findViewById(R.id.promptTv);
        // Integer.valueOf throws NumberFormatException if the argument is not a number.
        tab = Integer.valueOf(getArguments().getString("tab", "0"));
        // The subscription is composed with bindToLifecycle() so it follows this fragment's
        // lifecycle; events arrive in accept.
        RxBus.singleton()
                .toObservable()
                .ofType(BalanceDetailDateEvent.class)
                .compose(bindToLifecycle())
                .subscribe(this);
        int[] titleRes = getTitleRes();
        Fragment[] fragments = getFragments();
        // The fragments array is built from getTitleRes() just like titleRes, so both arrays have
        // the same length and getItem(position) stays in range for every position below
        // getCount().
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return titleRes.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getResources().getString(titleRes[position]);
            }
        });
        // The limit equals the page count, so every page stays alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(titleRes.length);
        // For example, tab 2 selects index 1, the second title.
        viewPager.setCurrentItem(tab - 1);
        tabLayout.setupWithViewPager(viewPager);
        return mContentView;
    }


    /**
     * page title
     */
    protected abstract int[] getTitleRes();

    protected abstract void loadData(int pageType, String start, String end);

    /**
     * The prompt shows the number of content rows, or "0" when contents is null or empty; the same
     * rows are then posted on RxBus unchanged.
     */
    protected void setData(int type, Items headers, Items contents, int status, String msg) {
        String count = "0";
        if (contents != null && !contents.isEmpty())
            count = contents.size() + "";
        promptTv.setText(getString(R.string.format_last_detail, count));
        RxBus.singleton().post(new BalanceDetailInfoEvent(type, headers, contents, status, msg));
    }

    @Override
    public void accept(@NonNull BalanceDetailDateEvent event) throws Exception {
        // Any other requestType is ignored; the reload uses the shared range, not a range from the
        // event.
        if (event.requestType == BalanceDetailDateEvent.REQUEST_AGAIN) {
            loadData(event.pageType, date.start, date.end);
        }
    }

    /**
     * Keys each page by its title resource id, in title order.
     */
    private Fragment[] getFragments() {
        Fragment[] fragments = new Fragment[getTitleRes().length];
        int temp = 0;
        for (int key : getTitleRes()) {
            fragments[temp] = DetailPageFragment.newFragment(key);
            temp++;
        }
        return fragments;
    }

    @Override
    public void onLoadResult(BalanceDetailBlock block) {
        setData(block.type, block.headers, block.contentes, block.status, block.msg);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filterMenu) {
            ARouter.getInstance()
                    .build(RouteUtil.builderWithFragment("/service/query/dateFilter"))
                    .navigation(getActivity(), REQUEST_DATE_FILTER);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DATE_FILTER && resultCode == Activity.RESULT_OK) {
            // The extra is the QueryDate that DateFilterFragment puts under "queryDate"; only the
            // visible page is reloaded right away.
            date = data.getParcelableExtra("queryDate");
            loadData(getTitleRes()[viewPager.getCurrentItem()], date.start, date.end);
        }
    }

    @Override
    public boolean canBack() {
        return true;
    }

}
