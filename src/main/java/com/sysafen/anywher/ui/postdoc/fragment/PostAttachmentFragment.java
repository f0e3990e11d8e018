/*
 * Lets the user pick any local file, adds each pick to a container view, and turns the picks into
 * file paths on request. A click opens a system chooser, and onActivityResult passes the picked
 * uri to AttachmentUtil.addLocalAttachment with mAttachmentView. getUpLoadAttachList later walks
 * those child views, reads each one's AttachmentBean tag and resolves its uri with UriUtil.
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
import com.sysafen.anywher.ui.docexchange.bean.AttachmentBean;
import com.sysafen.anywher.utils.AttachmentUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.UriUtil;

import java.util.ArrayList;

/**
 * 附件(菜单tab)：选择本地文件作为附件，并提供待上传附件路径列表
 */
public class PostAttachmentFragment extends BaseInitFragment {

    LinearLayout mAttachmentView;
    TextView mTvUploadAttachments;
    /**
     * This is the request code passed to startActivityForResult; onActivityResult acts only when
     * the returned code matches it.
     */
    public static final int  ACTIVITY_SELECT_ATTACHMENT = 15;
    /**
     * This list is reused: getUpLoadAttachList clears it, refills it and returns it, so a
     * reference returned earlier changes too.
     */
    private ArrayList<String> mUpLoadAttachList=new ArrayList<>();

    public static PostAttachmentFragment newInstance() {
        Bundle bundle=new Bundle();
        PostAttachmentFragment fragment = new PostAttachmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_attachment;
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
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);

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

    public ArrayList<String> getUpLoadAttachList(){
        // Returns null, not an empty list, when the view is unbound or has no children, so callers
        // must check for null.
        if(mAttachmentView!=null&&mAttachmentView.getChildCount()>0) {
            mUpLoadAttachList.clear();
            for (int i = 0; i < mAttachmentView.getChildCount(); ++i) {
                View view = mAttachmentView.getChildAt(i);
                // Relies on every child carrying an AttachmentBean tag; the paths come back in
                // child order.
                AttachmentBean attachmentBean = (AttachmentBean)view.getTag();
                Uri uri = attachmentBean.localUri;
                String path = UriUtil.getUriPath(getActivity(), uri);
                mUpLoadAttachList.add(path);
            }
            return mUpLoadAttachList;
        }
        return null;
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
