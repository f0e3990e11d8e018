/*
 * Detail screen for one solicitation, shown as tabs built by OpinionCollectDetialTabAdapter from
 * the bean and two flags passed in the intent. The isOpinion flag also picks the title, and
 * isQuery is only passed on to the adapter. The screen subscribes to HandleDocEvent on the
 * EventBus from initData until onDestroy and closes itself when one arrives.
 */
package com.sysafen.anywher.ui.opinioncollect;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.opinioncollect.adapter.OpinionCollectDetialTabAdapter;
import com.sysafen.anywher.ui.opinioncollect.bean.OpinionCollectBean;
import com.sysafen.anywher.ui.opinioncollect.event.HandleDocEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OpinionCollectDetialActivity extends BaseActivity {
    public static final String KEY_IS_OPINION = "KEY_IS_OPINION";
    public static final String KEY_DATA = "KEY_DATA";
    public static final String KEY_IS_QUERY = "KEY_IS_QUERY";

    /**
     * Callers of this overload send no KEY_IS_QUERY, so initView reads it as false.
     */
    public static void startActivity(Context context, OpinionCollectBean data, boolean isOpinion) {
        Intent intent = new Intent(context, OpinionCollectDetialActivity.class);
        intent.putExtra(KEY_DATA, data);
        intent.putExtra(KEY_IS_OPINION, isOpinion);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, OpinionCollectBean data, boolean isOpinion,boolean isQuery) {
        Intent intent = new Intent(context, OpinionCollectDetialActivity.class);
        intent.putExtra(KEY_DATA, data);
        intent.putExtra(KEY_IS_OPINION, isOpinion);
        intent.putExtra(KEY_IS_QUERY, isQuery);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.opinion_collect_detial;
    }

    @Override
    public void initView() {
        // The bean travels as a Serializable extra, so OpinionCollectBean must be Serializable for
        // the cast to succeed.
        mData = (OpinionCollectBean) getIntent().getSerializableExtra(KEY_DATA);
        mIsOpinion = getIntent().getBooleanExtra(KEY_IS_OPINION, false);
        mIsQuery = getIntent().getBooleanExtra(KEY_IS_QUERY, false);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.viewpager);
        if (mIsOpinion) {
            setTitleBarTitle("意见征集详情");
        } else {
            setTitleBarTitle("被征集列表详情");
        }
    }

    @Override
    public void initData() {
        // Registration here is paired with unregister in onDestroy; without that pairing, EventBus
        // would keep a reference to a destroyed activity.
        EventBus.getDefault().register(this);
        mAdapter = new OpinionCollectDetialTabAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, mData, mIsOpinion,mIsQuery);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Subscribe
    public void onMessageEvent(HandleDocEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    boolean mIsOpinion;
    boolean mIsQuery;
    OpinionCollectBean mData;
    OpinionCollectDetialTabAdapter mAdapter;

    TabLayout mTabLayout;
    ViewPager mViewPager;
}
