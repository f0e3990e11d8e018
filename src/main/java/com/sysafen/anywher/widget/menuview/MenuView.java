/*
 * Builds a paged menu: it splits a list into pages of pageSize items, each page a grid with its
 * own GridViewAdapter over the same list, shown in a ViewPager with a row of dots for the current
 * page. setNumColumns and setPageSize take effect only on the next updateData call. curIndex
 * tracks the page on screen and is used to map a clicked grid position back to an item in the
 * list.
 */
package com.sysafen.anywher.widget.menuview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sysafen.anywher.R;
import com.sysafen.anywher.widget.HGridView;

import java.util.ArrayList;
import java.util.List;

public class MenuView extends RelativeLayout {

    /**
     * Set by the page listener when a page is selected and reset to 0 by updateData.
     */
    int curIndex = 0;
    LayoutInflater mLayoutInflater;

    //当前 View
    View view;
    //页数
    int pageCount;
    //ViewPager
    ViewPager mViewPager;
    /**
     * Kept so updateData can detach the previous listener before building new pages and dots.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    //ViewPager 页卡集合
    List<View> mPagerList;

    //dot
    LinearLayout mLlDot;

    //下面几个参数设置可通过set方法
    //数据源
    List<Model> mDatas = new ArrayList<>();
    /**
     * Defaults of 5 columns and 10 items per page give two rows per page.
     */
    int numColumns = 5;
    int pageSize = 10;
    //当前 Context
    Context mContext;
    GridViewAdapter mGridViewAdapter;

    public MenuView(Context context) {
        super(context);
        init(context);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        view = mLayoutInflater.inflate(R.layout.menu_gridview, null);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mLlDot = (LinearLayout) view.findViewById(R.id.ll_dot);
        // The inflated layout is added as this view's only child.
        addView(view);
    }

    public void updateData(ArrayList<Model> mDatas) {
        setmDatas(mDatas);
        curIndex = 0;
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        // For example, 23 items with pageSize 10 give ceil(2.3) = 3 pages; an empty list gives 0
        // pages and an empty pager.
        pageCount = (int) Math.ceil(mDatas.size() * 1.0 / pageSize);
        mPagerList = new ArrayList<>();

        for (int i = 0; i < pageCount; i++) {
            final HGridView gridView = (HGridView) mLayoutInflater.inflate(R.layout.gridview, mViewPager, false);
            gridView.setNumColumns(numColumns);
            // Each page gets its own adapter for page i; the field keeps the adapter of the last
            // page built, which is the one setMenuCount reaches.
            mGridViewAdapter = new GridViewAdapter(mContext, mDatas, i, pageSize);
            gridView.setAdapter(mGridViewAdapter);
            //添加到数据集
            mPagerList.add(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mOnItemClickListener != null) {
                        // The clicked position is offset by curIndex * pageSize to get the item's
                        // index in the whole list.
                        mOnItemClickListener.onItemClick(MenuView.this.mDatas.get(position + curIndex * pageSize));
                    }

                }
            });
        }

        mViewPager.setAdapter(new ViewPagerAdapter(mPagerList));
        // Old dots are removed on each update; with one page or none no dots and no page listener
        // are added.
        mLlDot.removeAllViews();
        if (pageCount > 1) {
            setOvalLayout();
        }
    }

    public void setMenuCount(int daibanCount, int emailCount) {
        mGridViewAdapter.setMenuCount(daibanCount, emailCount);
    }


    //set方法，设置给View相应的值
    public void setmDatas(List<Model> mDatas) {
        this.mDatas = mDatas;
    }

    OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 设置圆点
     */
    public void setOvalLayout() {
        // One dot is added per page, so dot index matches page index in the listener below.
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(mLayoutInflater.inflate(R.layout.dot, null));
        }
        // 默认显示第一页
        mLlDot.getChildAt(0).findViewById(R.id.v_dot)
                .setBackgroundResource(R.drawable.dot_selected);

        // On each page change the dot at the old curIndex is set back to normal before the new one
        // is marked, then curIndex moves to the new page.
        mPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 取消圆点选中
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);

                mLlDot.getChildAt(position).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);
                // 设置为当前页
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // addOnPageChangeListener adds to any existing listeners, which is why updateData removes
        // the stored one first.
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }


    /**
     * 自己定义一个接口，实现点击事件
     */
    public interface OnItemClickListener {
        public void onItemClick(Model m);
    }
}
