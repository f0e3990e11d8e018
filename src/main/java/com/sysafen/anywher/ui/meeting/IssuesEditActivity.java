/*
 * Opens a topic form for adding or editing, started for a result with a title and an optional
 * bean. The exact title string picks the flow: the add title loads a blank form and the edit title
 * loads the topic with the bean's id. Both flows put the returned IssuesDetialBean into an
 * IssuesEditPageAdapter shown in tabs, with the loading dialog around the request. title and
 * dataBean are static, so every instance shares them.
 */
package com.sysafen.anywher.ui.meeting;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.adapter.issues.IssuesEditPageAdapter;
import com.sysafen.anywher.ui.meeting.bean.issues.IssuesDetialBean;
import com.sysafen.anywher.ui.meeting.bean.issues.IssuesManageBean;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;

public class IssuesEditActivity extends BaseActivity {
    private final static String KEY_TITLE = "title";
    private final static String KEY_DATA = "data";
    /**
     * Static, so these values outlive the activity and are shared by every instance; dataBean is
     * overwritten only when an intent carries data.
     */
    private static String title = "";
    private static IssuesManageBean dataBean;
    TabLayout tabLayout;
    ViewPager viewPager;
    IssuesEditPageAdapter mPageAdapter;

    public static void startActivity(Activity activity, String title, IssuesManageBean beans) {
        Intent intent = new Intent(activity, IssuesEditActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DATA, beans);
        // Request code 1 is what the calling activity's onActivityResult will see.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra(KEY_TITLE);
        setTitleBarTitle(title);
        // startActivity always puts both extras, so getExtras is non-null for launches made
        // through it, and get returns null when no bean was passed.
        if (ValidateUtil.isNotEmpty(getIntent().getExtras().get(KEY_DATA))) {
            dataBean = (IssuesManageBean) getIntent().getExtras().get(KEY_DATA);
        }
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
    }

    @Override
    public void initData() {
        // Exact string match: any other title starts neither request and the pager stays empty.
        if (title.equals("添加议题")) {
            AddDiscussion();
        } else if (title.equals("编辑议题")) {
            // The edit flow needs a bean, because it reads dataBean.id.
            EditDiscussion(dataBean.id);
        }
    }

    private void AddDiscussion() {
        // Shown before the request and dismissed in both callbacks.
        mLoadingDialog.show();
        MeetingModel.getDiscussionToAdd(new XHttpCallBack<IssuesDetialBean>() {
            @Override
            public void onSuccess(IssuesDetialBean result, int id) {
                if (ValidateUtil.isNotEmpty(result)) {
                    LogUtil.d("AddIssuesInfoFragment", "result" + result);
                    // The add and edit flows build the pager the same way, differing only in the
                    // request that supplies the bean.
                    mPageAdapter = new IssuesEditPageAdapter(getSupportFragmentManager(), result);
                    viewPager.setAdapter(mPageAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                mLoadingDialog.dismiss();
            }
        });
    }

    private void EditDiscussion(String id) {
        mLoadingDialog.show();
        // Same flow as AddDiscussion, but the server is asked for the existing topic with this id.
        MeetingModel.getDiscussionToEdit(id, new XHttpCallBack<IssuesDetialBean>() {
            @Override
            public void onSuccess(IssuesDetialBean result, int requestId) {
                if (ValidateUtil.isNotEmpty(result)) {
                    LogUtil.d("AddIssuesInfoFragment", "result" + result);
                    mPageAdapter = new IssuesEditPageAdapter(getSupportFragmentManager(), result);
                    viewPager.setAdapter(mPageAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                }
                // Dismissed whether or not the result was empty.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_issues;
    }
}
