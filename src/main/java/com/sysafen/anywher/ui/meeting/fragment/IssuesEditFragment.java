/*
 * Hosts the issue detail edit form. It reads the issue bean from the arguments and hands it,
 * together with the host activity, to the form in initViews. The host must therefore be an
 * IssuesEditActivity.
 */
package com.sysafen.anywher.ui.meeting.fragment;

import android.os.Bundle;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.ui.meeting.IssuesEditActivity;
import com.sysafen.anywher.ui.meeting.bean.issues.IssuesDetialBean;
import com.sysafen.anywher.widget.IssuesEditDetialForm;

/**
 * 议题详情编辑
 */
public class IssuesEditFragment extends BaseInitFragment {

    private static final String KEY_DATA = "initData";
    private IssuesDetialBean initData;
    private IssuesEditDetialForm issuesEditDetialForm;

    public static IssuesEditFragment newInstance(IssuesDetialBean issuesDetial) {
        Bundle bundle = new Bundle();
        IssuesEditFragment fragment = new IssuesEditFragment();
        bundle.putSerializable(KEY_DATA, issuesDetial);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_issues_info;
    }


    @Override
    protected void initViews(View view) {
        if (getArguments() != null)
            initData = (IssuesDetialBean) getArguments().getSerializable(KEY_DATA);
        issuesEditDetialForm = view.findViewById(R.id.add_issues_detial_form);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        issuesEditDetialForm.setData((IssuesEditActivity) getActivity(), initData);
    }

    /**
     * All setup happens in initViews, so there is nothing left to load here.
     */
    @Override
    protected void initData() {
    }


}
