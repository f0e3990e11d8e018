/*
 * Lets the user pick collection units from three tree tabs (personal work groups, public units and
 * own units) and returns the pick through the EventBus. On confirm, checked tree nodes are read
 * from each tab in that order, and their ids and names are gathered into two parallel lists with
 * duplicate ids dropped. Both lists are joined by StringUtils.listToString into a
 * SelectCollectUnitEvent, and the screen finishes. The adapter keeps references to the tab
 * fragments so the click handler can reach them.
 */
package com.sysafen.anywher.ui.opinioncollect;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.document.bean.WorkGroupBean;
import com.sysafen.anywher.ui.meeting.selector.bean.MeetingWoDeDanWei;
import com.sysafen.anywher.ui.opinioncollect.event.SelectCollectUnitEvent;
import com.sysafen.anywher.ui.opinioncollect.fragment.MyUnitFragment;
import com.sysafen.anywher.ui.opinioncollect.fragment.OpinionPersonWorkTeamFragment;
import com.sysafen.anywher.ui.opinioncollect.fragment.PublicUnitFragment;
import com.sysafen.anywher.utils.StringUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;

import org.greenrobot.eventbus.EventBus;

public class SelectCollectUnitActivity extends BaseActivity {
    /**
     * Selected unit ids, kept in step with checkNameList so that index i in both lists describes
     * the same unit.
     */
    private List<String> checkDataList = new ArrayList<>();
    private List<String> checkNameList = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SelectCollectUnitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_collect_unit;
    }

    @Override
    public void initView() {
        setTitleBarTitle("选择征集单位");
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.viewpager);
    }

    @Override
    public void initData() {
        mAdapter = new SelectCollectUnitTabAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        //标题右边展示确定按钮
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRightTextView().setText("确定");

        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared on every confirm so a second tap rebuilds the selection instead of
                // appending to the previous one.
                checkDataList.clear();
                checkNameList.clear();
                // Nodes from the first two tabs hold WorkGroupBean values, so the cast depends on
                // those fragments building their trees with that type.
                List<TreeNode> personalGroupNodes = mAdapter.getOpinionPersonWorkTeamFragment().getCheckData();
                if (personalGroupNodes != null) {
                    for (TreeNode data : personalGroupNodes) {
                        WorkGroupBean group = (WorkGroupBean) data.getValue();
                        // An id is added only once and only when it passes isNotEmpty, and its
                        // name is added in the same step so the lists stay aligned. If tabs share
                        // an id, the earlier tab's name wins: personal group "10" named "Finance"
                        // plus public "10" and "20" give ids [10, 20], with "Finance" for 10.
                        if (ValidateUtil.isNotEmpty(group.ORGAN_ID) && !checkDataList.contains(group.ORGAN_ID)) {
                            checkDataList.add(group.ORGAN_ID);
                            checkNameList.add(group.ORGAN_NAME);
                        }
                    }
                }
                PublicUnitFragment publicUnitFragment = mAdapter.getPublicUnitFragment();
                // The fragment may be null if its tab was never created, in which case this tab
                // contributes nothing.
                if (ValidateUtil.isNotEmpty(publicUnitFragment)) {
                    List<TreeNode> publicUnitNodes = publicUnitFragment.getCheckData();
                    if (publicUnitNodes != null) {
                        for (TreeNode data : publicUnitNodes) {
                            WorkGroupBean group = (WorkGroupBean) data.getValue();
                            if (ValidateUtil.isNotEmpty(group.ORGAN_ID) && !checkDataList.contains(group.ORGAN_ID)) {
                                checkDataList.add(group.ORGAN_ID);
                                checkNameList.add(group.ORGAN_NAME);
                            }
                        }
                    }
                }
                MyUnitFragment myUnitFragment = mAdapter.getMyUnitFragment();
                if (ValidateUtil.isNotEmpty(myUnitFragment)) {
                    List<TreeNode> myUnitNodes = myUnitFragment.getCheckData();
                    if (myUnitNodes != null) {
                        for (TreeNode data : myUnitNodes) {
                            // Own-unit nodes carry a different bean with organId and organName, so
                            // this loop casts to RowsBean instead.
                            MeetingWoDeDanWei.MapBean.RootRecordBean.RowsBean unit = (MeetingWoDeDanWei.MapBean.RootRecordBean.RowsBean) data.getValue();
                            if (ValidateUtil.isNotEmpty(unit.organId) && !checkDataList.contains(unit.organId)) {
                                checkDataList.add(unit.organId);
                                checkNameList.add(unit.organName);
                            }
                        }
                    }
                }
                // Both lists are joined in the same order, so ids and names line up position by
                // position in the posted event.
                EventBus.getDefault().post(new SelectCollectUnitEvent(StringUtils.listToString(checkDataList),StringUtils.listToString(checkNameList)));
                // Finishing right after the post means the result reaches only the subscribers
                // registered at this moment.
                finish();
            }
        });
    }

    SelectCollectUnitTabAdapter mAdapter;

    TabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * Each fragment field is assigned inside instantiateItem, which also covers fragments restored
     * by the fragment manager. The getters return null for a tab that has not yet been created.
     */
    static class SelectCollectUnitTabAdapter extends FragmentPagerAdapter {
        private String[] titles = new String[]{"个人工作组", "公共单位", "我的单位"};

        OpinionPersonWorkTeamFragment mOpinionPersonWorkTeamFragment;
        PublicUnitFragment mPublicUnitFragment;
        MyUnitFragment mMyUnitFragment;

        public SelectCollectUnitTabAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        public OpinionPersonWorkTeamFragment getOpinionPersonWorkTeamFragment() {
            return mOpinionPersonWorkTeamFragment;
        }

        public PublicUnitFragment getPublicUnitFragment() {
            return mPublicUnitFragment;
        }

        public MyUnitFragment getMyUnitFragment() {
            return mMyUnitFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof OpinionPersonWorkTeamFragment) {
                mOpinionPersonWorkTeamFragment = (OpinionPersonWorkTeamFragment) item;
            } else if (item instanceof PublicUnitFragment) {
                mPublicUnitFragment = (PublicUnitFragment) item;
            } else if (item instanceof MyUnitFragment) {
                mMyUnitFragment = (MyUnitFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a fresh fragment and overwrites the field; FragmentPagerAdapter
            // calls this only when the manager holds no fragment for the position.
            if (position == 0) {
                mOpinionPersonWorkTeamFragment = OpinionPersonWorkTeamFragment.newInstance();
                return mOpinionPersonWorkTeamFragment;
            } else if (position == 1) {
                mPublicUnitFragment = PublicUnitFragment.newInstance();
                return mPublicUnitFragment;
            } else if (position == 2) {
                mMyUnitFragment = MyUnitFragment.newInstance();
                return mMyUnitFragment;
            }
            // getCount is 3, so positions past 2 do not reach here in normal pager use.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Title order matches getItem: 0 personal groups, 1 public units, 2 own units.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
