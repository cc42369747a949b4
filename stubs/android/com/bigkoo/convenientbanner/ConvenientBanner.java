package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

/**
 * Stand-in for ConvenientBanner (Bigkoo): a ViewPager of pages made by the given holders, which
 * turns to the next page (wrapping round) every given interval while it is on screen, and reports
 * taps on a page by its position.
 */
public class ConvenientBanner extends FrameLayout {

    private final ViewPager pager;
    private OnItemClickListener onItemClickListener;
    private long turningMillis;
    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, turningMillis);
        }
    };

    /**
     * Only a Context constructor is given, so unlike the library's banner this one cannot be
     * inflated from a layout file, which needs a constructor taking an AttributeSet.
     */
    public ConvenientBanner(Context context) {
        super(context);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * setPages, startTurning and setOnItemClickListener return nothing in this stub, whereas the
     * library's return the banner so that calls can be chained.
     */
    public <T> void setPages(final CBViewHolderCreator creator, final List<T> data) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data == null ? 0 : data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<T> holder = creator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, data.get(position));
                page.setOnClickListener(v -> {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void startTurning(long turningMillis) {
        this.turningMillis = turningMillis;
        removeCallbacks(turner);
        postDelayed(turner, turningMillis);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turningMillis > 0) startTurning(turningMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turner);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
