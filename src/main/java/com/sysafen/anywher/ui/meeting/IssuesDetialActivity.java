/*
 * Shows one topic's detail. The id and an edit flag arrive as intent extras, which initView reads
 * before looking up the header views, tabs and pager. initData then requests the detail from
 * MeetingModel. On a non-empty result it fills the header and builds a tabbed pager from the same
 * result. The loading dialog is shown before the request and dismissed on both success and
 * failure.
 */
package com.sysafen.anywher.ui.meeting;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.adapter.issues.IssuesDetialPageAdapter;
import com.sysafen.anywher.ui.meeting.bean.issues.IssuesDiscussionDetailBean;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.ui.meeting.utils.MeetingUtils;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;

public class IssuesDetialActivity extends BaseActivity {
    /**
     * Written by startActivity and read back in initView; both sides must use these constants.
     */
    public final static String KEY_ID = "key_id";
    public final static String KEY_CAN_EDIT = "key_can_edit";
    private String mId;
    private boolean mCanEdit;
    SwipeRefreshLayout mRefreshLayout;

    TabLayout tabLayout;
    ViewPager viewPager;
    private IssuesDetialPageAdapter mPageAdapter;

    private TextView mTitleText;
    private TextView mDiscussionState;
    private TextView mMeetingType;

    public static void startActivity(Context context, String id, boolean canEdit) {
        Intent intent = new Intent(context, IssuesDetialActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_CAN_EDIT, canEdit);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBarTitle("议题明细");
        mId = getIntent().getStringExtra(KEY_ID);
        // Defaults to false when the extra is absent, so a launch without the flag is read-only.
        mCanEdit = getIntent().getBooleanExtra(KEY_CAN_EDIT, false);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        // This id comes from the xpopupext library's R class, but findViewById still looks for it
        // in this activity's own layout.
        mTitleText = (TextView) findViewById(com.lxj.xpopupext.R.id.tv_title);
        mDiscussionState = (TextView) findViewById(R.id.tv_discussion_state);
        mMeetingType = (TextView) findViewById(R.id.tv_meeting_type);
    }

    @Override
    public void initData() {
        getDiscussionDetail();
    }

    private void getDiscussionDetail() {
        // mLoadingDialog comes from BaseActivity and is shown for the duration of the request.
        mLoadingDialog.show();
        MeetingModel.getDiscussiontoDetail(mId, new XHttpCallBack<IssuesDiscussionDetailBean>() {
            @Override
            public void onSuccess(IssuesDiscussionDetailBean result, int id) {
                LogUtil.d("IssuesInfoFragment", "result" + result);
                // An empty result skips the header and pager setup but still reaches the dismiss
                // below.
                if (ValidateUtil.isNotEmpty(result)) {
                    setTitleText(result);
                    // The adapter receives the whole result, so every page shows data from the
                    // same response.
                    mPageAdapter = new IssuesDetialPageAdapter(getSupportFragmentManager(), result);
                    viewPager.setAdapter(mPageAdapter);
                    // The adapter is set first, so setupWithViewPager builds the tabs from its
                    // page titles.
                    tabLayout.setupWithViewPager(viewPager);
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                // Dismissed here as well, so a failed request does not leave the dialog up.
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Subject and state are shown as received, while the meeting type code is turned into a label
     * by MeetingUtils.getMeetingType.
     */
    public void setTitleText(IssuesDiscussionDetailBean result) {
        mTitleText.setText(result.getDiscussion().getSubject());
        mDiscussionState.setText(result.getDiscussion().getDiscussionState());
        mMeetingType.setText(MeetingUtils.getMeetingType(result.getDiscussion().getMeetingType()));
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_issuse_detial;
    }

}
