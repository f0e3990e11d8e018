/*
 * Shows the user's name and a five-tab pager of document lists, with number badges on the first
 * and fourth tabs that follow EventBus events. initViews loads the stored login info and sets the
 * tab labels in mDatas. initData reads mDatas, so it must run after initViews. It builds one list
 * page per label, binds the pager to the tabs, and gives each tab a custom view with a label and a
 * badge. The two onMessageEvent handlers then set or lower those badges, and the tab listener
 * recolors labels and moves the pager.
 */
package com.sysafen.anywher.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.ui.docexchange.fragment.DocDaiYueFragment;
import com.sysafen.anywher.ui.document.adapter.ViewPagerAdapter;
import com.sysafen.anywher.ui.document.dialog.DocumentList_FilterDialog;
import com.sysafen.anywher.ui.document.event.DaiBanCountEvent;
import com.sysafen.anywher.ui.document.fragment.ListFragment;
import com.sysafen.anywher.ui.main.event.ChangeDaiyueEvent;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocumentFragment extends BaseInitFragment implements TabLayout.OnTabSelectedListener, DocumentList_FilterDialog.OnClickListener {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.tv_username)
    TextView mUserName;
    /**
     * Pages in tab order, and the same list object is handed to the adapter, so the index here is
     * the pager position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ViewPagerAdapter mAdapter;
    String[] mDatas;
    /**
     * Kind codes passed to ListFragment.newInstance. Tab index i maps to code i + 1.
     */
    public static final int TYPE_DAIBAN = 1;
    public static final int TYPE_YIBAN = 2;
    public static final int TYPE_BANJIE = 3;
    public static final int TYPE_DAIYUE = 4;
    public static final int TYPE_YIYUE = 5;
    /**
     * Label and badge views, one per tab, read by the selection listeners and the event handlers
     * by tab position.
     */
    private List<TextView> tv_list = new ArrayList<>();
    private List<TextView> dot_list = new ArrayList<>();
    private TextView tv;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_document;
    }

    @Override
    protected void initViews(View view) {
        final LoginResult.UserInfo userInfo = (LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO);
        mDatas = new String[]{"待办", "已办", "办结", "待阅", "已阅"};
        // With no saved user info the name view keeps its layout text.
        if (ValidateUtil.isNotEmpty(userInfo)) {
                mUserName.setText(userInfo.userName);
        }
    }

    @Override
    protected void initData() {
        for (String str : mDatas) {
            mTabLayout.addTab(mTabLayout.newTab().setText(str));
        }
        for (int i = 0; i < mDatas.length; i++) {
            // mDatas has five labels, so i runs 0 to 4 and gets code i + 1. For example, i = 3
            // builds the TYPE_DAIYUE list.
            Fragment fragment = i == 0 ? ListFragment.newInstance(TYPE_DAIBAN)
                    : i == 1 ? ListFragment.newInstance(TYPE_YIBAN)
                    : i == 2 ? ListFragment.newInstance(TYPE_BANJIE)
                    : i == 3 ? ListFragment.newInstance(TYPE_DAIYUE)
                    : i == 4 ? ListFragment.newInstance(TYPE_YIYUE)
                    : i == 5 ? DocDaiYueFragment.newInstance(DocDaiYueFragment.TYPE_DAIYUE)
                    : i == 6 ? DocDaiYueFragment.newInstance(DocDaiYueFragment.TYPE_YIYUE)
                    : ListFragment.newInstance(TYPE_YIYUE);
            mFragmentList.add(fragment);
        }
        mTabLayout.addOnTabSelectedListener(this);
        mAdapter = new ViewPagerAdapter(getChildFragmentManager(), mDatas, mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter and links swipes to tab selection.
        // The custom views must therefore be attached afterwards, in the loop below.
        mTabLayout.setupWithViewPager(mViewPager);
        // tv_list and dot_list are filled in tab order, so list index i always matches tab position
        // i.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // The custom layout replaces the default tab content, so the label is set again on its
            // own text view.
            mTabLayout.getTabAt(i).setCustomView(R.layout.item_document_list_tab);
            tv = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.item_tab_text);
            TextView dot = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.item_tab_dot);
                tv.setText(mDatas[i]);
            tv_list.add(tv);
            dot_list.add(dot);
        }
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 3 holds the TYPE_DAIYUE ListFragment. It is asked to reload each time
                    // it becomes the current page, which keeps the cast valid.
                    if (position == 3) {
                        ((ListFragment) mAdapter.getItem(position)).refreshDaiYue();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int position) {

                }
            });

    }


    /**
     * Sets badge 0 from daiBanCount and badge 3 from daiYueCount. Both indexes need dot_list to be
     * filled by initData first, or get throws IndexOutOfBoundsException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DaiBanCountEvent event) {
        LogUtil.e("DocumentFragment", "" + event.daiBanCount);
        // A count of 0 or less hides the badge. INVISIBLE keeps its space so the tab layout does
        // not shift. For example, daiBanCount 4 shows "4", and 0 hides it.
        if (event.daiBanCount > 0) {
            dot_list.get(0).setVisibility(View.VISIBLE);
            dot_list.get(0).setText(String.valueOf(event.daiBanCount));
        } else {
            dot_list.get(0).setVisibility(View.INVISIBLE);
        }
        if (event.daiYueCount > 0) {
            dot_list.get(3).setVisibility(View.VISIBLE);
            dot_list.get(3).setText(String.valueOf(event.daiYueCount));
        } else {
            dot_list.get(3).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Subtracts from the number currently shown on badge 3. A hidden badge or text that is not a
     * number counts as 0. For example, "5" minus 2 shows "3", and a result of 0 or less hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeDaiyueEvent event) {
        // The badge text is the only place the remaining count is kept, so the decrement is worked
        // out from what is on screen.
        String shown = dot_list.get(3).getText().toString();
        int remaining =  (dot_list.get(3).getVisibility() == View.VISIBLE && shown.matches("\\d+") ? Integer.parseInt(shown) : 0)- event.daiyueDownCount;
        if (remaining> 0) {
            dot_list.get(3).setVisibility(View.VISIBLE);
            dot_list.get(3).setText(String.valueOf(remaining));
        } else {
            dot_list.get(3).setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
                // tv_list is indexed by tab position. The selected label takes color_bg and the
                // unselected one takes text. Tabs without a custom view are skipped.
                tv_list.get(tab.getPosition()).setTextColor(getResources().getColor(R.color.color_bg));
            }
        // Moves the pager when a tab is tapped. This keeps the tab and the page shown in step.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
                tv_list.get(tab.getPosition()).setTextColor(getResources().getColor(R.color.text));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void search(String keyword, String type, String startDate, String endDate) {

    }


}
