// Stand-in for com.duolingo.open.rtlviewpager.RtlViewPager: in a right-to-left layout the pages run
// from right to left, while positions seen by the app (adapter, current item, listeners) stay in
// the adapter's order.
package com.duolingo.open.rtlviewpager;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class RtlViewPager extends ViewPager {
    private final Map<OnPageChangeListener, OnPageChangeListener> listeners = new HashMap<>();

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int flip(int position) {
        return getAdapter() instanceof ReversedAdapter ? getAdapter().getCount() - 1 - position : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The direction is read once, from the resources' configuration, when the adapter is set.
        // A later layout-direction change does not reorder pages, unlike the library, which
        // follows the view's own layout direction.
        boolean rtl = adapter != null && getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // getAdapter is not overridden, so in right-to-left it returns the wrapping
        // ReversedAdapter, not the adapter given here. The library returns the app's adapter.
        super.setAdapter(rtl ? new ReversedAdapter(adapter) : adapter);
        if (rtl) super.setCurrentItem(adapter.getCount() - 1, false);
    }

    @Override
    public int getCurrentItem() {
        return flip(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(flip(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(flip(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        OnPageChangeListener reversed = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Between two pages, the right-hand one comes first in the adapter's order.
                if (positionOffset > 0 && getAdapter() instanceof ReversedAdapter) {
                    listener.onPageScrolled(flip(position + 1), 1 - positionOffset, getWidth() - positionOffsetPixels);
                } else {
                    listener.onPageScrolled(flip(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(flip(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        listeners.put(listener, reversed);
        super.addOnPageChangeListener(reversed);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        OnPageChangeListener reversed = listeners.remove(listener);
        if (reversed != null) super.removeOnPageChangeListener(reversed);
    }

    // The app's adapter with its positions counted from the end.
    private static class ReversedAdapter extends PagerAdapter {
        private final PagerAdapter adapter;

        ReversedAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        private int flip(int position) {
            return adapter.getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, flip(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, flip(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, flip(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = adapter.getItemPosition(object);
            return position >= 0 ? flip(position) : position;
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }
}
