/*
 * Lets the user pick any local file into a container view and holds an upload routine for those
 * files. A click opens a system chooser, and onActivityResult passes the picked uri to
 * AttachmentUtil.addLocalAttachment with mAttachmentView. upLoadFile walks the container's
 * children in order, resolves each child's AttachmentBean uri to a path, and sends that file to a
 * URL built from IPConfig's base URL and the given processId.
 */
package com.sysafen.anywher.ui.postdoc.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.ui.docexchange.bean.AttachmentBean;
import com.sysafen.anywher.utils.AttachmentUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.UriUtil;

import java.io.File;
import java.io.IOException;

/**
 * @Description: 关联文档(菜单tab)
 */
public class PostRelateDocFragment extends BaseInitFragment {
    LinearLayout mAttachmentView;
    TextView mTvUploadAttachments;

    /**
     * onActivityResult acts only when the returned request code equals this value.
     */
    public static final int ACTIVITY_SELECT_ATTACHMENT = 15;

    public static PostRelateDocFragment newInstance() {
        Bundle bundle = new Bundle();
        PostRelateDocFragment fragment = new PostRelateDocFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_relate_doc;
    }

    @Override
    protected void initViews(View rootView) {
        mAttachmentView = (LinearLayout) rootView.findViewById(R.id.ll_attachment_view);
        mTvUploadAttachments = (TextView) rootView.findViewById(R.id.tv_upload_attachments);
    }

    @Override
    protected void initData() {
        //选择文件
        mTvUploadAttachments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts any MIME type, limited to content that can be opened as a stream.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                try {
                    startActivityForResult(Intent.createChooser(intent, "选择文件"),
                            ACTIVITY_SELECT_ATTACHMENT);
                } catch (ActivityNotFoundException ex) {
                    // Without an app to handle the chooser, the user gets a toast instead of a
                    // crash.
                    Toast.makeText(getActivity(), "Please install a File Manager.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends one upload per child, in child order; it does nothing when the view is unbound or
     * empty.
     */
    private void upLoadFile(final String processId) {
        if(mAttachmentView!=null&&mAttachmentView.getChildCount()>0) {
            for (int i = 0; i < mAttachmentView.getChildCount(); ++i) {
                View view = mAttachmentView.getChildAt(i);
                AttachmentBean attachmentBean = (AttachmentBean)view.getTag();
                Uri uri = attachmentBean.localUri;
                LogUtil.e("HdDocumentPostDetailActivity", "uri " + uri);
                // processId is concatenated into the query string as given, so every file in this
                // call goes to the same endpoint.
                String requestUrl = IPConfig.getBaseUrl() + "/exedoc/mvc/attach/upload?biz=ex&processid=" + processId + "&bizclass=exdefault&creatorid=";
                String filePath = UriUtil.getUriPath(getActivity(), uri);
                LogUtil.e("HdDocumentPostDetailActivity", "filePath " + filePath);
                File file = new File(filePath);
                try {
                    // The response body is read into a String and only logged; no result goes back
                    // to the caller.
                    String string = NetworkUtil.uploadDocFile(requestUrl, null, file).body().string();
                    LogUtil.e("HdDocumentPostDetailActivity", "response " + string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("DocRegistrationFragment", "onActivityResult");
        if (requestCode == ACTIVITY_SELECT_ATTACHMENT) {
            // A pick that returns no Intent, such as a cancelled one, adds nothing.
            if (data == null) return;
            Uri uri = data.getData();
            LogUtil.d("HdDocRegistrationFragment", "onActivityResult uri " + uri);
            AttachmentUtil.addLocalAttachment(getActivity(), uri, mAttachmentView);
        }
    }
}
