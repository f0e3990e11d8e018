/*
 * Shows the attachments of one issue discussion as a list and opens an attachment by downloading
 * it when tapped. The discussion bean arrives through the fragment arguments built by newInstance
 * and is read back in initViews. initData then fetches the attachment list by the bean's id and
 * fills the adapter. A tap builds a download URL and a local file name, checks that the file would
 * land inside the attachment folder, then downloads it and opens the saved file.
 */
package com.sysafen.anywher.ui.meeting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.bean.issues.IssuesAttachment;
import com.sysafen.anywher.ui.meeting.bean.issues.IssuesDiscussionDetailBean;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.MyFileUtils;
import com.sysafen.anywher.utils.ToastUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 议题附件
 */
public class IssuesAttachmentFragment extends BaseInitFragment {

    /**
     * Bundle key shared by newInstance (write) and initViews (read); both must use the same
     * string.
     */
    private static final String KEY_DATA = "initData";
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private IssuesDiscussionDetailBean initData;
    CommonBaseAdapter mAdapter;

    /**
     * The bean is put into the Bundle as Serializable, so it must implement Serializable to
     * survive fragment recreation.
     */
    public static IssuesAttachmentFragment newInstance(IssuesDiscussionDetailBean issuesDetial) {
        Bundle bundle = new Bundle();
        IssuesAttachmentFragment fragment = new IssuesAttachmentFragment();
        bundle.putSerializable(KEY_DATA, issuesDetial);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_issues_attachment;
    }


    /**
     * Reads the discussion bean from the arguments and attaches a plain vertical list with the
     * inner adapter, before initData uses either one.
     */
    @Override
    protected void initViews(View view) {
        if (getArguments() != null)
            initData = (IssuesDiscussionDetailBean) getArguments().getSerializable(KEY_DATA);
        mAdapter = new AttachmentAdapter(getActivity(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * The list request goes out first and the click listener is set after it, on the adapter that
     * initViews created.
     */
    @Override
    protected void initData() {
        getAttachList();


        mAdapter.setOnItemClickListener(new OnItemClickListener<IssuesAttachment>() {
            @Override
            public void onItemClick(ViewHolder holder, IssuesAttachment data, int position) {
                String url = IPConfig.getBaseUrl() + data.downUrl;
                // Builds the name from the name and type fields joined by a dot, e.g. attachName
                // "plan" and attachType "pdf" give "plan.pdf".
                String fileName = data.attachName + "." + data.attachType;
                String filePath = FileUtil.getAttachmentFilePath(getActivity()) + fileName;
                File file = new File(filePath);
                // A name such as "../x.pdf" resolves outside the attachment folder and is refused
                // with a toast before any network call.
                if (!isInsideFolder(new File(FileUtil.getAttachmentFilePath(getActivity())), file)) {
                    ToastUtils.show("下载失败：文件名无效");
                    return;
                }
                // Always downloads, replacing a file on disk under the same name, which may belong
                // to another issue or be cut off. Opens the saved file only when the download
                // succeeds.
                NetworkUtil.downloadFile(url, new FileCallBack(FileUtil.getAttachmentFilePath(getActivity()), fileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("下载失败：" + e.getMessage());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        MyFileUtils.openFile(getContext(), response);
                    }
                });
            }
        });
    }

    /**
     * Compares canonical paths so that "..", "." and symbolic links are resolved before the prefix
     * test. The trailing separator keeps a sibling folder from passing: base "/d/att/" does not
     * match "/d/attx/f", which a bare "/d/att" prefix would. A failure to resolve either path
     * counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Requests the attachments for the discussion id and, on success, replaces the adapter's whole
     * list with the returned data. A failure leaves the current list unchanged.
     */
    public void getAttachList() {
        MeetingModel.getAttachList(initData.getId(), new XHttpCallBack<ApiResponseBase<List<IssuesAttachment>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<IssuesAttachment>> value, int id) {
                mAdapter.setNewData(value.data);
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * List without load-more (isOpenLoadMore is false) showing each attachment's name, size and type.
     */
    class AttachmentAdapter extends CommonBaseAdapter<IssuesAttachment> {

        public AttachmentAdapter(Context context, boolean isOpenLoadMore) {
            super(context, isOpenLoadMore);
        }

        /**
         * Each text is set straight from the bean fields, so the size shows exactly as the server
         * sent it.
         */
        @Override
        protected void convert(ViewHolder holder, IssuesAttachment data) {
            holder.setText(R.id.tv_file_name, data.attachName);
            holder.setText(R.id.tv_size, data.attachSize);
            holder.setText(R.id.tv_type, data.attachType);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_issues_attachment;
        }

    }
}
