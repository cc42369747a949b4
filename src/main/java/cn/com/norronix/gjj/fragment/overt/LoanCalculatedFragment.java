/*
 * Hosts two calculator forms, loan and repayment, as tabs over a ViewPager. Both form fragments
 * are created once with this fragment and handed out by position from a fixed array. Their tab
 * titles come from a parallel array of the same length. On resume, the form at the current pager
 * position is told it is visible to the user.
 */
package cn.com.norronix.gjj.fragment.overt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.norronix.gjj.fragment.overt.calculate.LoanFormFragment;
import cn.com.norronix.gjj.fragment.overt.calculate.RepayFormFragment;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/user/service/loanCalculated")
public class LoanCalculatedFragment extends ToolbarFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Indexes line up with titles: position 0 is the loan form and position 1 is the repayment
     * form.
     */
    final Fragment[] fragments = {new LoanFormFragment(), new RepayFormFragment()};
    final String[] titles = {"贷款试算", "还款试算"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.frag_loan_calculated, container, false);
        super.bindToolbarView(parent, R.string.label_loan_calculated);
        // getItem returns the already-built instance for a position rather than making a new one.
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count, here 2, keeps both forms alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.length);
        tabLayout.setupWithViewPager(viewPager);
        return parent;
    }

    public Fragment getCurrentFragment() {
        if (viewPager.getCurrentItem() >= 0)
            return fragments[viewPager.getCurrentItem()];
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment fragment = getCurrentFragment();
        // With tab 1 selected, the repayment form gets the visible hint when this screen resumes.
        if (fragment != null)
            fragment.setUserVisibleHint(true);
    }
}
