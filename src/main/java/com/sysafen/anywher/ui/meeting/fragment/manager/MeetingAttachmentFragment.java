/*
 * Lists a meeting's attachments and lets the user add and download them. The meeting id and an
 * edit flag come from the arguments. initData hides the add button when the flag is false and
 * loads the list only when the id is non-empty. A RefreshMeetingAttachmentEvent clears the list
 * and reloads it. Adding opens a file picker whose result is uploaded against the same id, and
 * tapping a row downloads that entry of mData once permission is granted.
 */
package com.sysafen.anywher.ui.meeting.fragment.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.app.AppWorks;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.adapter.manager.ManagerAttachFileAdapter;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingAttachmentBean;
import com.sysafen.anywher.ui.meeting.event.RefreshMeetingAttachmentEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.MyFileUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;
import com.sysafen.anywher.widget.dialog.DownLoadDialog;
import com.sysafen.anywher.widget.dialog.UpLoadDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会议附件
 */
public class MeetingAttachmentFragment extends BaseInitFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv_file)
    ListView listView;
    @BindView(R.id.emptyview)
    EmptyView mEmptyView;
    @BindView(R.id.bt_add)
    ImageView btAdd;
    private ManagerAttachFileAdapter mAdapter;
    /**
     * Request code that onActivityResult matches to recognise the file picker's result.
     */
    private final int SELECT_FILE = 1;

    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "id";
    private static final String KEY_CHECK = "check";
    /**
     * Meeting id from the arguments; when it is empty, initData sends no request.
     */
    private String mId = "";
    /**
     * When false, the add button is hidden.
     */
    private boolean mCheck = false;

    /**
     * Replaced by each successful reply. onItemClick indexes into it, so it must match the order
     * of the adapter's items.
     */
    private List<MeetingAttachmentBean.DataBean> mData = new ArrayList<>();

    public static MeetingAttachmentFragment newInstance(int type, String id, boolean check) {
        Bundle args = new Bundle();
        MeetingAttachmentFragment fragment = new MeetingAttachmentFragment();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_ID, id);
        args.putBoolean(KEY_CHECK, check);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        mId = getArguments().getString(KEY_ID);
        mCheck = getArguments().getBoolean(KEY_CHECK);
    }

    @Override
    protected void initData() {
        listView.setOnItemClickListener(this);
        mAdapter = new ManagerAttachFileAdapter(getContext(), mData);
        listView.setAdapter(mAdapter);
        if (!mCheck) {
            btAdd.setVisibility(View.GONE);
        }
        if (ValidateUtil.isNotEmpty(mId)) {
            getAttachFileList(mId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMeetingAttachmentEvent event) {
        LogUtil.e("MeetingAttachmentFragment", "in RefreshMeetingAttachmentEvent");
        // Clears first so that the reloaded list replaces the old entries.
        mAdapter.cleanData();
        getAttachFileList(mId);
    }

    /**
     * 获取附件列表
     */
    private void getAttachFileList(String id) {
        MeetingModel.getAttachList(id, new XHttpCallBack<MeetingAttachmentBean>() {
            @Override
            public void onSuccess(MeetingAttachmentBean result, int requestId) {
                // A null reply or an empty data list shows the empty view and leaves mData as it
                // was.
                if (ValidateUtil.isNotEmpty(result) && ValidateUtil.isNotEmpty(result.data)) {
                    mData = result.data;
                    mAdapter.setData(mData);
                    mEmptyView.success();
                } else {
                    mEmptyView.empty();
                }
            }

            @Override
            public void onFailure() {
                mEmptyView.empty();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meeting_manager_edit_attachment;
    }

    @OnClick({R.id.bt_add})
    public void click(View view) {
        if (view.getId() == R.id.bt_add) {
            // Opens a file picker for this fragment with SELECT_FILE, so the chosen file comes
            // back through onActivityResult.
            AppWorks.FragmentStartFileManager(this, SELECT_FILE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                Uri uri = data.getData();
                // Resolves the picked content Uri to a filesystem path before building the File.
                File file = new File(MyFileUtils.getPath(getContext(), uri));
                // Uploads against the current meeting id with the category string hy_meeting,
                // showing an upload dialog.
                MeetingModel.uploadFile(this, new UpLoadDialog(getContext()), mId, file, "hy_meeting");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The download runs only inside the innermost onGranted. If either permission request is
        // denied, nothing happens and no message is shown.
        this.requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
            @Override
            public void onGranted() {
                MeetingAttachmentFragment.this.requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
                    @Override
                    public void onGranted() {
                        // A new dialog is created for each tap, so isShowing is false and the
                        // dialog is always shown before downloadFile receives it.
                        DownLoadDialog dialog = new DownLoadDialog(getContext());
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                        // Receives the whole list and the tapped position, so position must index
                        // mData in the order the adapter shows it.
                        MeetingModel.downloadFile(dialog, mData, position);
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            }

            @Override
            public void onDenied() {

            }
        });
    }
}
