/*
 * Lets the user pick a file of the .doc or .docx MIME types into a container view and reports the
 * path of the first pick. A click builds a content request filtered to supportedMimeTypes, in a
 * form that depends on the Android version, and opens it through a chooser. onActivityResult hands
 * the picked uri to AttachmentUtil.addLocalText with mAttachmentView. getTextFilePath later reads
 * the first child's AttachmentBean tag and resolves its uri to a path.
 */
package com.sysafen.anywher.ui.postdoc.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.ui.docexchange.bean.AttachmentBean;
import com.sysafen.anywher.utils.AttachmentUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.UriUtil;

/**
 * @Description: 正文信息(菜单tab)
 */
public class PostTextInfoFragment extends BaseInitFragment {
    LinearLayout mAttachmentView;
    TextView mTvUploadAttachments;
    private final String[][] supportedExtensionMimeTypes = {{".doc", "application/msword"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"}};
    /**
     * The trailing comma is legal and adds no element, so this array has length 2.
     */
    private String[] supportedMimeTypes = {"application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",};

    public static final int ACTIVITY_SELECT_ATTACHMENT = 15;

    public static PostTextInfoFragment newInstance() {
        Bundle bundle = new Bundle();
        PostTextInfoFragment fragment = new PostTextInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_text_info;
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
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String mimeType = supportedMimeTypes.length == 1 ?
                            supportedMimeTypes[0] :
                            "*/*";
                    intent.setType(mimeType);
                    if (supportedMimeTypes.length > 0) {
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, supportedMimeTypes);
                    }
                } else {
                    // Older versions get no EXTRA_MIME_TYPES, so the types are joined into one
                    // type string instead: two entries give
                    // application/msword|application/vnd...document once the trailing | is cut.
                    String mimeTypes = "";
                    for (String mimeType : supportedMimeTypes) {
                        mimeTypes += mimeType + "|";
                    }
                    // Drops the last |; this needs at least one entry, or the end index would be
                    // -1.
                    mimeTypes = mimeTypes.substring(0, mimeTypes.length() - 1);
                    intent.setType(mimeTypes);
                }
                try {
                    startActivityForResult(Intent.createChooser(intent, "选择文件"),
                            ACTIVITY_SELECT_ATTACHMENT);
                } catch (ActivityNotFoundException ex) {
                    // Reached when no app can handle the chooser intent; the user gets a toast and
                    // the click does not crash.
                    Toast.makeText(getActivity(), "Please install a File Manager.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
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
            AttachmentUtil.addLocalText(getActivity(), uri, mAttachmentView);
        }
    }

    /**
     * Returns null when the view is unbound or has no children; otherwise it returns only the
     * first child's path, and later picks stay visible but are never returned.
     */
    public String getTextFilePath() {
        if(mAttachmentView!=null&&mAttachmentView.getChildCount()>0) {
            //控制可选文件格式，选完之后当做只选一个文件处理，始终取第一个文件
            if (mAttachmentView.getChildCount() > 0) {
                View view = mAttachmentView.getChildAt(0);
                AttachmentBean attachmentBean = (AttachmentBean) view.getTag();
                Uri uri = attachmentBean.localUri;
                String path = UriUtil.getUriPath(getActivity(), uri);
                LogUtil.e("HdDocumentPostDetailActivity", "filePath " + path);
                return path;
            }
        }
        return null;
    }

}
