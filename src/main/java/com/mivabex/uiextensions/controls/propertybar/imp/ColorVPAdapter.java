/*
 * Serves a fixed list of already built views as ViewPager pages. Each page key is the view itself:
 * it is added to the container when the pager asks for the page and removed when the pager drops
 * it.
 */
package com.mivabex.uiextensions.controls.propertybar.imp;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the colour pager: the palette and the picker.
 */
public class ColorVPAdapter extends PagerAdapter {
    private final List<View> mViews;

    public ColorVPAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
