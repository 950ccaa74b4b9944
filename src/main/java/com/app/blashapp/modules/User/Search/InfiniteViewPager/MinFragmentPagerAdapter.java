package com.app.blashapp.modules.User.Search.InfiniteViewPager;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A {@link FragmentPagerAdapter} that wraps another one and pads it when it has fewer than four
 * items: a single item is shown four times, two or three items are repeated twice.
 */
public class MinFragmentPagerAdapter extends FragmentPagerAdapter {

    public MinFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private FragmentPagerAdapter adapter;

    public void setAdapter(FragmentPagerAdapter adapter1) {
        adapter = adapter1;
    }

    @Override
    public int getCount() {
        // setAdapter must be called before the pager asks for a count, because adapter starts out
        // null.
        int count = adapter.getCount();
        if (count == 1) {
            return 4;
        } else if (count == 2 || count == 3) {
            // Two or three items are shown twice over, so three items give six pages. Zero or four
            // and more items pass through unchanged.
            return count * 2;
        } else {
            return count;
        }
    }

    @Override
    public Fragment getItem(int position) {
        int count = adapter.getCount();
        if (count == 1) {
            // All four padded pages ask the wrapped adapter for its only item.
            return adapter.getItem(0);
        } else if (count == 2 || count == 3) {
            // Pages wrap round the real items: with three items, page 4 shows item 1.
            return adapter.getItem(position % count);
        } else {
            return adapter.getItem(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

}
