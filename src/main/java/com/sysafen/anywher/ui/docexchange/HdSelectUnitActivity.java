/*
 * Lets the user pick several organization units across the pages of HdSelectUnitPageAdapter and
 * hands the result back on the event bus. Choices arrive while the screen is in use through
 * UnitCheckedChangeEvent and are kept in two sets, one of names and one of ids. When done is
 * pressed, the checked nodes of the fragments at positions 1 and 2 are merged in. A
 * SelectUninEvent is then posted carrying both sets, a main-or-copy flag taken from mSelectType,
 * and the caller's mFromType, and the screen closes.
 */
package com.sysafen.anywher.ui.docexchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.docexchange.adapter.HdSelectUnitPageAdapter;
import com.sysafen.anywher.ui.docexchange.event.SelectUninEvent;
import com.sysafen.anywher.ui.docexchange.event.UnitCheckedChangeEvent;
import com.sysafen.anywher.ui.document.bean.WorkGroupBean;
import com.sysafen.anywher.ui.document.fragment.DocumentActorGroupFragment;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.texy.treeview.TreeNode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HdSelectUnitActivity extends BaseActivity {

    public static final String KEY_TYPE = "key_type";
    public static final String KEY_FROM_TYPE = "key_from_type";
    // 代表的是选择主送单位
    public static final int TYPE_MAIN_UNIT = 1;
    // 代表选择抄送单位
    public static final int TYPE_COPY_UNIT = 2;
    // 判别是否是从发文界面跳转过来的
    public static final int TYPE_FROM_DISPATCH = 0;
    // 判别是否是从详情页跳转过来的
    public static final int TYPE_FROM_DETIAL = 1;
    // 判别是否是从重新分发跳转过来
    public static final int TYPE_FROM_REISSUE = 2;

    /**
     * Read from KEY_TYPE with a default of 0. That default equals TYPE_REISSUE, so a launch
     * without the extra is handled as a reissue.
     */
    private int mSelectType;
    private int mFromType;

    /**
     * Because these are sets, duplicates collapse. Two units with the same name but different ids
     * give one name entry and two id entries, so the two sizes can differ.
     */
    private Set<String> mNameSet = new HashSet<>();
    private Set<String> mIdSet = new HashSet<>();

    /**
     * Has the same value as the KEY_TYPE default. In the done handler it posts the same false flag
     * as TYPE_COPY_UNIT.
     */
    public static final int TYPE_REISSUE = 0;
    HdSelectUnitPageAdapter mPageAdapter;

    /**
     * fromType is passed unchanged into the posted SelectUninEvent. selectType is not passed on;
     * it only decides the event's boolean.
     */
    public static void startActivity(Context context, int selectType,int fromType){
        Intent intent = new Intent(context, HdSelectUnitActivity.class);
        intent.putExtra(KEY_TYPE, selectType);
        intent.putExtra(KEY_FROM_TYPE, fromType);
        context.startActivity(intent);
    }


    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public void initView() {
        setTitleBarTitle("组织机构");
        mSelectType = getIntent().getIntExtra(KEY_TYPE,0);
        mFromType = getIntent().getIntExtra(KEY_FROM_TYPE, 0);
        mViewPager = findViewById(R.id.viewpager);
        mTabLayout = findViewById(R.id.tabLayout);
        mPageAdapter = new HdSelectUnitPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        // Keeps up to two neighbouring pages alive, so the fragments at positions 1 and 2 still
        // exist when the done handler reads them.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRightTextView().setText("完成");
        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("HdSelectUnitActivity", "mNameSet "+ mNameSet);
                LogUtil.e("HdSelectUnitActivity", "mIdSet "+ mIdSet);
                // 获取第二个fragment，记录里面选中的数据
                DocumentActorGroupFragment fragment  =  (DocumentActorGroupFragment)mPageAdapter.getFragment(1);
                // A node from this fragment is merged only if its ORGAN_ID is non-empty and not
                // already in mIdSet, and its name is added only together with a new id. Example:
                // ids {a} from events plus checked nodes a and b give ids {a, b}.
                List<TreeNode> checkData = fragment.getCheckData();
                if (checkData != null) {
                    for (TreeNode node: checkData) {
                        WorkGroupBean bean = (WorkGroupBean)node.getValue();
                        if(ValidateUtil.isNotEmpty(bean.ORGAN_ID) && !mIdSet.contains(bean.ORGAN_ID)){
                            mIdSet.add(bean.ORGAN_ID);
                            mNameSet.add(bean.ORGAN_NAME);
                        }
                    }
                }
                // 获取第三个fragment，记录里面选中的数据
                fragment = (DocumentActorGroupFragment)mPageAdapter.getFragment(2);
                checkData = fragment.getCheckData();
                if (checkData != null) {
                    for (TreeNode node: checkData) {
                        WorkGroupBean bean = (WorkGroupBean)node.getValue();
                        if(ValidateUtil.isNotEmpty(bean.ORGAN_ID) && !mIdSet.contains(bean.ORGAN_ID)){
                            mIdSet.add(bean.ORGAN_ID);
                            mNameSet.add(bean.ORGAN_NAME);
                        }
                    }
                }
                // Nothing is posted when no names were gathered, but the screen still closes.
                // TYPE_MAIN_UNIT posts true, TYPE_COPY_UNIT and TYPE_REISSUE post false, and any
                // other select type posts nothing.
                if (mNameSet.size() != 0) {
                    if (mSelectType == TYPE_MAIN_UNIT) {
                        EventBus.getDefault().post(new SelectUninEvent(mNameSet,mIdSet, true, mFromType));
                    } else if (mSelectType == TYPE_COPY_UNIT) {
                        EventBus.getDefault().post(new SelectUninEvent(mNameSet,mIdSet, false, mFromType));
                    } else if (mSelectType == TYPE_REISSUE) {
                        EventBus.getDefault().post(new SelectUninEvent(mNameSet,mIdSet, false, mFromType));
                    }
                }
                finish();
            }
        });

    }

    
    @Override
    public void initData() {
        LogUtil.e("HdSelectUnitActivity", "initData");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so check changes reach the sets only
        // while this screen exists.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnitCheckedChangeEvent event) {

        // Adds or removes the unit by name and id as its check state changes. Removal is by value,
        // so unchecking a unit that was never added leaves both sets unchanged.
        if (event.isCheck) {
            mNameSet.add(event.unitName);
            mIdSet.add(event.organId);
        } else {
            mNameSet.remove(event.unitName);
            mIdSet.remove(event.organId);
        }
        LogUtil.d("SelectUnitActivity", "mNameSet" + mNameSet.toString());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_mechanism;
    }
}
