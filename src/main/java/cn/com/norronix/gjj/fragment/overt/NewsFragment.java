/*
 * Shows news as five tabs, each a NewsPageFragment whose type is that tab's position. The titles
 * come from mTitles, and its length also sets the page count. Adding a tab therefore starts with
 * adding a title here.
 */
package cn.com.norronix.gjj.fragment.overt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/public/new")
public class NewsFragment extends ToolbarFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The position doubles as the type: 0 is the all tab and 4 is the last tab.
     */
    private final String[] mTitles = {
            "全部", "政策法规", "中心动态", "通知公告", "业内新闻"
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.frag_news, container, false);
        super.bindToolbarView(parent, R.string.label_news);
        // FragmentPagerAdapter calls getItem only when it holds no fragment for a position yet, so
        // each tab's page is created once per child fragment manager.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return NewsPageFragment.newFragment(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        return parent;
    }
}
