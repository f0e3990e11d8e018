/*
 * Shows the read-only detail form for one issue discussion. initViews reads the bean from the
 * arguments and finds the form, and initData passes the bean to that form.
 */
package com.sysafen.anywher.ui.meeting.fragment;

import android.os.Bundle;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.ui.meeting.bean.issues.IssuesDiscussionDetailBean;
import com.sysafen.anywher.widget.IssuesSeeDetialForm;

/**
 * 议题详情
 */
public class IssuesInfoFragment extends BaseInitFragment {

    private static final String KEY_DATA = "initData";
    private IssuesDiscussionDetailBean initData;
    private IssuesSeeDetialForm mForm;

    public static IssuesInfoFragment newInstance(IssuesDiscussionDetailBean issuesDetial) {
        Bundle bundle = new Bundle();
        IssuesInfoFragment fragment = new IssuesInfoFragment();
        bundle.putSerializable(KEY_DATA, issuesDetial);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_issues_info;
    }


    @Override
    protected void initViews(View view) {
        if (getArguments() != null)
            initData = (IssuesDiscussionDetailBean) getArguments().getSerializable(KEY_DATA);
        mForm = view.findViewById(R.id.detial_form);
    }

    /**
     * mForm is looked up in initViews, so this needs initViews to have run first; if the arguments
     * were absent, the form receives null.
     */
    @Override
    protected void initData() {
        mForm.setData(initData);

    }


}
