/*
 * Shows an issue-management screen: a TabLayout over a ViewPager whose pages come from
 * IssuesManagePageAdapter, plus a right-hand title-bar text that opens IssuesEditActivity.
 * initView looks up the views, turns the right title text on and connects the pager to the tabs.
 * initData then sets the title and attaches the click listener that starts the editor. The
 * screen's layout is supplied to the base class through getContentLayoutId.
 */
package com.sysafen.anywher.ui.meeting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.meeting.adapter.issues.IssuesManagePageAdapter;
import com.sysafen.anywher.utils.ToastUtil;

/**
 * <p>
 * 议题管理
 */
public class IssuesManageActivity extends BaseActivity {


    /**
     * Builds an explicit intent with no extras, so this screen takes no launch arguments.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, IssuesManageActivity.class);
        context.startActivity(intent);
    }


    TabLayout tabLayout;

    ViewPager viewPager;
    SwipeRefreshLayout mRefreshLayout;

    IssuesManagePageAdapter mPageAdapter;

    public final static int KEY_ALL = 1;
    public final static int KEY_UNFINISH = 2;
    public final static int KEY_COMPLETED = 3;
    public final static int KEY_NOT_DISCUSS = 4;


    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.refresh);
        titleBarView.getTitleRightTextView().setText("添加");
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);

        mPageAdapter = new IssuesManagePageAdapter(getSupportFragmentManager());
        // A limit of 3 keeps up to three pages on each side of the current one created, so nearby
        // tabs are not rebuilt when the user switches between them.
        viewPager.setOffscreenPageLimit(3);//预加载page
        viewPager.setAdapter(mPageAdapter);
        // Tab labels are read from the adapter's page titles, which is why the adapter is set on
        // the pager before this call.
        tabLayout.setupWithViewPager(viewPager);//窗口数据变化 tab变化
    }

    @Override
    public void initData() {
        setTitleBarTitle("议题管理");
        // Attached to the same right title text view that initView labelled and made visible.
        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IssuesEditActivity.startActivity(IssuesManageActivity.this, "添加议题", null);
            }
        });
    }

    @OnClick(R.id.tv_title_right)
    public void clickRight() {
        ToastUtil.showShort("aaa");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; data is dereferenced without a null
        // check, so such a result must carry an Intent, and a missing "success" extra reads as
        // false.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                boolean isSuccess = data.getBooleanExtra("success", false);
                if (isSuccess) {
                }
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_issuse_manage;
    }
}
