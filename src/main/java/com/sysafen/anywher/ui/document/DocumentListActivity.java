/*
 * Shows documents in seven tabs over a ViewPager, each page a ListFragment created with a type
 * code, and opens on the tab index passed in the launch intent. Each tab uses a custom view whose
 * text color and icon switch between the normal and selected drawable arrays as tabs are selected
 * and unselected. tv_list keeps these views by tab index so that the listeners and the badge can
 * reach them. While registered with EventBus, from initView until onDestroy, the activity shows
 * the count from each DaiBanCountEvent as a badge on the first tab. A filter dialog reports its
 * criteria back through search.
 */
package com.sysafen.anywher.ui.document;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.document.adapter.ViewPagerAdapter;
import com.sysafen.anywher.ui.document.dialog.DocumentList_FilterDialog;
import com.sysafen.anywher.ui.document.event.DaiBanCountEvent;
import com.sysafen.anywher.ui.document.fragment.ListFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class DocumentListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, DocumentList_FilterDialog.OnClickListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;


    String[] datas;
    private QBadgeView badgeView;

    public final static int TYPE_COLLECT = 88;

    /**
     * Type codes handed to ListFragment.newInstance to choose the list each page shows.
     */
    public final static int TYPE_DAIBAN = 1;
    public final static int TYPE_YIBAN = 2;
    public final static int TYPE_BANJIE = 3;
    public final static int TYPE_DAIYUE = 4;
    public final static int TYPE_YIYUE = 5;
    /**
     * Both arrays are indexed by tab position, so they need one entry per title in datas (seven).
     * The last two tabs reuse the icons of tabs 3 and 4.
     */
    int[] drawables = new int[]{R.mipmap.gongwen_daiban, R.mipmap.gongwen_yiban, R.mipmap.gongwen_banjie, R.mipmap.gongwen_daiyue, R.mipmap.gongwen_yiyue, R.mipmap.gongwen_daiyue, R.mipmap.gongwen_yiyue};
    int[] selected_drawables = new int[]{R.mipmap.gongwen_daiban_se, R.mipmap.gongwen_yiban_se, R.mipmap.gongwen_banjie_se, R.mipmap.gongwen_daiyue_se, R.mipmap.gongwen_yiyue_se, R.mipmap.gongwen_daiyue_se, R.mipmap.gongwen_yiyue_se};

    private ViewPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<AppCompatTextView> tv_list = new ArrayList<>();
    private AppCompatTextView tv;
    private DocumentList_FilterDialog filterDialog;
    private String start_time, end_time, document_type, document_link;

    private static final String KEY_POSITION = "position";
    /**
     * The tab shown first; it is 0 when the intent has no KEY_POSITION extra.
     */
    private int position = 0;

    @BindView(R.id.refresh)
    public SmartRefreshLayout smartRefreshLayout;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_document_list;
    }

    public static void startActivity(Context mContext, int position) {
        Intent intent = new Intent(mContext, DocumentListActivity.class);
        intent.putExtra(KEY_POSITION, position);
        mContext.startActivity(intent);
    }

    /**
     * Same as the other overload, except that setFlags replaces all of the intent's flags with
     * type rather than adding to them.
     */
    public static void startActivity(Context mContext, int position, int type) {
        Intent intent = new Intent(mContext, DocumentListActivity.class);
        intent.putExtra(KEY_POSITION, position);
        intent.setFlags(type);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        position = getIntent().getIntExtra(KEY_POSITION, 0);
        // Registered here and unregistered in onDestroy, so count events reach onMessageEvent only
        // in between.
        EventBus.getDefault().register(this);

        datas = new String[]{"待办", "已办", "办结", "待阅", "已阅", "公文交换待阅","公文交换已阅"};
    }

    @Override
    public void initData() {

        // setupWithViewPager below rebuilds the tabs from the adapter, which is why the custom
        // views are set in a later loop, after that call.
        for (String string : datas) {
            tabLayout.addTab(tabLayout.newTab().setText(string));
        }

        // Maps tab index to list type: indexes 0 to 4 get TYPE_DAIBAN through TYPE_YIYUE, and the
        // final else also gives TYPE_YIYUE to indexes 5 and 6.
        for (int i = 0; i < datas.length; i++) {
            ListFragment list = null;
            if (i == 0) {
                list = ListFragment.newInstance(TYPE_DAIBAN);
            } else if (i == 1) {
                list = ListFragment.newInstance(TYPE_YIBAN);
            } else if (i == 2) {
                list = ListFragment.newInstance(TYPE_BANJIE);
            } else if (i == 3) {
                list = ListFragment.newInstance(TYPE_DAIYUE);
            } else {
                list = ListFragment.newInstance(TYPE_YIYUE);
            }


            fragments.add(list);
        }

        //设置Tab 点击事件
        tabLayout.addOnTabSelectedListener(this);

        // Receives the titles and fragments in the same order, so page i lines up with tab i.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), datas, fragments);

        viewPager.setAdapter(adapter);
        // Set before setupWithViewPager so that the tab row follows this starting page. ViewPager
        // clamps an out-of-range position to a valid page.
        viewPager.setCurrentItem(position);
        tabLayout.setupWithViewPager(viewPager);

        badgeView = new QBadgeView(this);
        badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.color_bg));

        // Every tab's custom view starts with its normal icon, and only the tab at position gets
        // the highlight color and selected icon. The position == 0 branch gives the same result as
        // the general case; for example, position 2 highlights only tab 2.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.item_document_list_tab);
            tv = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.item_tab_text);
            tv.setText(datas[i]);
            tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(drawables[i]), null, null, null);
            if (position == 0) {
                if (i == 0) {
                    tv.setTextColor(getResources().getColor(R.color.color_bg));
                    tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(selected_drawables[i]), null, null, null);
                }
            } else {
                if (position == i) {
                    tv.setTextColor(getResources().getColor(R.color.color_bg));
                    tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(selected_drawables[i]), null, null, null);
                }
            }
            // The index in tv_list equals the tab index, which onTabSelected, onTabUnselected and
            // the badge all rely on.
            tv_list.add(tv);
        }


        filterDialog = new DocumentList_FilterDialog(this);
        filterDialog.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DaiBanCountEvent event) {
        // Always attaches the badge to the first tab's text view, whatever page is showing.
        badgeView.bindTarget(tv_list.get(0)).setBadgeNumber(event.getDaiBanCount());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a custom view skip the restyling, but the pager is moved in either case.
        if (tab.getCustomView() != null) {
            tv_list.get(tab.getPosition()).setTextColor(getResources().getColor(R.color.color_bg));
            tv_list.get(tab.getPosition()).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(selected_drawables[tab.getPosition()]), null, null, null);
        }
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        // Restores the normal text color and the unselected icon on the tab being left.
        if (tab.getCustomView() != null) {
            tv_list.get(tab.getPosition()).setTextColor(getResources().getColor(R.color.text));
            tv_list.get(tab.getPosition()).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(drawables[tab.getPosition()]), null, null, null);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Called back by the filter dialog; it stores the four criteria in the activity's fields.
     */
    @Override
    public void search(String start_time, String end_time, String document_type, String document_link) {
        this.start_time = start_time;
        this.end_time = end_time;
        this.document_type = document_type;
        this.document_link = document_link;
    }

    /**
     * Blanks all four criteria and drops the dialog reference, so a new DocumentList_FilterDialog
     * would have to be created before filtering again.
     */
    private void resetDialog() {
        start_time = "";
        end_time = "";
        document_type = "";
        document_link = "";
        filterDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep holding the destroyed activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

}
