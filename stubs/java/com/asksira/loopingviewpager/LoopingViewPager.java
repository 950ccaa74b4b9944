/*
 * Stand-in for the LoopingViewPager library, which no registry serves: plain views with the
 * members the app calls. See README "Stand-ins".
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** A pager that turns to the next page every few seconds, and from the last back to the first. */
public class LoopingViewPager extends ViewPager {
    private static final long INTERVAL_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll = true;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void pauseAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    public void resumeAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL_MILLIS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            resumeAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
