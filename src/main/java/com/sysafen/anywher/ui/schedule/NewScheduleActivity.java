/*
 * Shows a four-tab schedule screen. initView sets up the title bar and fills the shared fragments
 * list. initData then hands that same list to a PageAdapter, links the ViewPager to the TabLayout,
 * and makes the title bar's right text open EditScheduleActivity in new-schedule mode. Tab labels
 * come from the adapter's titles array and are matched to the fragments list by index, so both
 * must stay in the same order.
 */
package com.sysafen.anywher.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.schedule.fragment.DraftsListFragment;
import com.sysafen.anywher.ui.schedule.fragment.LeaderScheduleListFragment;
import com.sysafen.anywher.ui.schedule.fragment.OpenScheduleFragment;
import com.sysafen.anywher.ui.schedule.fragment.PersonScheduleFragment;

import java.util.ArrayList;
import java.util.List;

public class NewScheduleActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Filled in initView and read by PageAdapter through the same reference, so pages exist only
     * after initView has added them.
     */
    List<Fragment> fragments = new ArrayList<>();


    /**
     * A plain launch with no extras; the screen takes no input.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewScheduleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_schedule;
    }

    @Override
    public void initView() {
        setTitleBarTitle("日程安排");

        titleBarView.getTitleRightTextView().setTextColor(Color.parseColor("#666666"));
        titleBarView.getTitleRightTextView().setText("添加");
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);

        // The order here is the tab order: index 0 pairs with titles[0], and so on for all four.
        fragments.add(PersonScheduleFragment.newInstance());
        fragments.add(DraftsListFragment.newInstance());
        fragments.add(OpenScheduleFragment.newInstance());
        fragments.add(LeaderScheduleListFragment.newInstance());
    }

    @Override
    public void initData() {
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // A limit of 3 keeps the three pages around the current one alive, so with four tabs no
        // fragment is torn down when switching.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);

        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes TYPE_NEW with a null third argument, so no existing schedule is handed
                // over.
                EditScheduleActivity.startActivity(v.getContext(), EditScheduleActivity.TYPE_NEW, null);
            }
        });

    }

    class PageAdapter extends FragmentPagerAdapter {
        String[] titles = new String[]{"个人日程","草稿箱","公开日程","领导日程"};
        List<Fragment> fragments;

        private PageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // The count comes from titles, not fragments, so fragments needs at least four entries
            // or getItem throws IndexOutOfBoundsException.
            return titles.length;
        }



        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Keeps FragmentPagerAdapter's default behaviour, which detaches the fragment rather
            // than removing it.
            super.destroyItem(container, position, object);
        }

    }
}
