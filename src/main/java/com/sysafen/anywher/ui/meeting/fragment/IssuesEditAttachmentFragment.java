/*
 * Lets the user view and add attachments of an issue discussion. The issue bean comes in through
 * the arguments, and its discussion id drives both the list request and the upload. Tapping the
 * add button opens a file picker under SELECT_FILE. The picked file is then uploaded with this
 * fragment passed to MeetingModel.uploadFile. UpLoadDoneCallBack reloads the list after an upload
 * reports done, clearing the accumulated data first.
 */
package com.sysafen.anywher.ui.meeting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.app.AppWorks;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.adapter.issues.AttachmentAdapter;
import com.sysafen.anywher.ui.meeting.bean.issues.IssuesDetialBean;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingAttachmentBean;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.MyFileUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.dialog.UpLoadDialog;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 议题附件编辑
 */
public class IssuesEditAttachmentFragment extends BaseInitFragment {
    private static final String KEY_DATA = "initData";
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    CommonBaseAdapter mAdapter;
    /**
     * Request code sent to the file picker; onActivityResult acts only on results that carry this
     * code.
     */
    private final int SELECT_FILE = 1;
    private IssuesDetialBean initData;
    /**
     * Accumulates fetched attachments across requests, so it must be cleared before each reload to
     * avoid duplicate rows.
     */
    private List<MeetingAttachmentBean.DataBean> mDatas = new ArrayList<>();

    public static IssuesEditAttachmentFragment newInstance(IssuesDetialBean issuesDetial) {
        Bundle bundle = new Bundle();
        IssuesEditAttachmentFragment fragment = new IssuesEditAttachmentFragment();
        bundle.putSerializable(KEY_DATA, issuesDetial);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_issues_attachment;
    }


    @Override
    protected void initViews(View view) {
        if (getArguments() != null)
            initData = (IssuesDetialBean) getArguments().getSerializable(KEY_DATA);
        mAdapter = new AttachmentAdapter(getActivity(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * Needs initData from the arguments; the discussion id comes from the nested discussion
     * object.
     */
    @Override
    protected void initData() {
        getAttachFileList(initData.getDiscussion().getId());
    }

    /**
     * Does nothing when isDone is false. Clearing mDatas before the new request keeps the
     * refetched rows from being appended to the old ones.
     */
    public void UpLoadDoneCallBack(boolean isDone) {
        if (isDone) {
            mDatas.clear();
            getAttachFileList(initData.getDiscussion().getId());
        }
    }

    private void getAttachFileList(String id) {
        MeetingModel.getAttachList(id, new XHttpCallBack<MeetingAttachmentBean>() {
            @Override
            public void onSuccess(MeetingAttachmentBean value, int id) {
                // Appends the response to mDatas. An empty response skips setNewData, so the
                // adapter is not given the list in that case.
                mDatas.addAll(value.getData());
                if (value.getData().size() != 0) {
                    mAdapter.setNewData(mDatas);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @OnClick({R.id.iv_add, R.id.tv_save})
    public void click(View view) {
        // tv_save is also bound to this method but matches no case, so a save tap does nothing
        // here.
        switch (view.getId()) {
            case R.id.iv_add:
                AppWorks.FragmentStartFileManager(this, SELECT_FILE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on the picker's own request code, a successful result, and an Intent that
        // carries a Uri.
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK && ValidateUtil.isNotEmpty(data) && ValidateUtil.isNotEmpty(data.getData())) {
            Uri uri = data.getData();
            // The Uri is turned into a filesystem path by MyFileUtils.getPath before it is wrapped
            // as a File.
            File file = new File(MyFileUtils.getPath(getContext(), uri));
            // Uploads under the discussion id with the literal "hy_discussion" and a new
            // UpLoadDialog, passing this fragment as the first argument.
            MeetingModel.uploadFile(this, new UpLoadDialog(getContext()), initData.getDiscussion().getId(), file, "hy_discussion");
        }
    }
}
