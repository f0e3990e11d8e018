/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each page's key object is the view
 * itself, so isViewFromObject compares identity and instantiateItem and destroyItem add and remove
 * that same view from the container.
 */
package com.sysafen.anywher.widget.menuview;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{



    private List<View> mViewList;
    public ViewPagerAdapter(List<View> views){
        mViewList=views;
    }
    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed but kept in the list, so it can be added again when the page comes
        // back.
        container.removeView(mViewList.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        if (mViewList==null){
            return 0;
        }else {
            return mViewList.size();
        }

    }

}
