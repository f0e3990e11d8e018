/*
 * Shows a document's attachment list, lets the user download and open an attachment, and uploads a
 * picked file as a new attachment. Arguments from newInstance supply the document, its type and a
 * detail bean whose result gives the ID used to fetch attachments and the form data ID used by the
 * adapter and uploads. getDocFJ fills mAttachments and the adapter; a row click builds a download
 * URL from that list, and openFile downloads it under a permission check, then opens and may tag
 * it. A successful upload posts RefreshAttachmentInfoEvent, whose handler here clears the adapter
 * and fetches again.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.DocumentListActivity;
import com.sysafen.anywher.ui.document.adapter.AttachMentAdapter;
import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentFJ;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.bean.UploadAddAttachFileResult;
import com.sysafen.anywher.ui.document.event.RefreshAttachmentInfoEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.AttachmentUtil;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.OpenFileUtil;
import com.sysafen.anywher.utils.SaveDocTagUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.UriUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AttachmentInfoFragment extends BaseInitFragment implements AdapterView.OnItemClickListener {
    /**
     * Argument keys written by newInstance and read back in initViews.
     */
    static final String KEY_TYPE = "key_type";

    static final String KEY_DOCUMENT = "key_document";
    static final String DOC_BD = "doc_bd";
    /**
     * Request code linking addAttach's chooser to the branch in onActivityResult.
     */
    public static final int ACTIVITY_SELECT_ATTACHMENT = 15;

    /**
     * Row clicks index into this list by position, so it has to hold the same items in the same
     * order as the adapter; each successful getDocFJ replaces it.
     */
    List<DocumentFJ.Attachment> mAttachments = new ArrayList<>();

    /**
     * Last clicked attachment, set in onItemClick before the download starts.
     */
    private DocumentFJ.Attachment mAttachment;

    AttachMentAdapter mAttachMentAdapter = null;
    ListView mListView;
    /**
     * Used only in the tagging step after a download, through its PROCESS_ID.
     */
    DocumentList mDocument;
    DocumentBD mDocumentBD;
    /**
     * Doc type from the arguments; passed to the adapter and compared with DocumentListActivity
     * constants before tagging.
     */
    int mDocType;

    private ImageView mIvAdd;

    /**
     * Created in initViews, so it is bound to the looper of the thread running initViews;
     * getDocFJ's failure path posts the count update through it.
     */
    private Handler mHandler;

    /**
     * docBD needs a non-null result field, because initData reads both its id and its formDataId.
     */
    public static AttachmentInfoFragment newInstance(DocumentList document, int docType, DocumentBD docBD) {
        Bundle arguments = new Bundle();
        AttachmentInfoFragment fragment = new AttachmentInfoFragment();
        arguments.putSerializable(KEY_DOCUMENT, document);
        arguments.putInt(KEY_TYPE, docType);
        arguments.putSerializable(DOC_BD, docBD);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attachment_info;
    }

    @Override
    protected void initViews(View rootView) {
        mHandler = new Handler();
        mDocument = (DocumentList) getArguments().getSerializable(KEY_DOCUMENT);
        mDocumentBD = (DocumentBD) getArguments().getSerializable(DOC_BD);
        mDocType = getArguments().getInt(KEY_TYPE);
        mListView = rootView.findViewById(R.id.list_view);
        // tv_num and tv_file_location are declared further down in the class.
        tv_num = rootView.findViewById(R.id.tv_num);
        tv_file_location = rootView.findViewById(R.id.tv_file_location);
        mIvAdd = rootView.findViewById(R.id.iv_add);
    }

    @Override
    protected void initData() {
        // The add button is hidden, and nothing here wires it to addAttach.
        mIvAdd.setVisibility(View.GONE);
        // The adapter gets the form data ID and doc type along with the activity.
        mAttachMentAdapter = new AttachMentAdapter(getActivity(), mDocumentBD.result.formDataId, mDocType);
        mListView.setAdapter(mAttachMentAdapter);
        // Attachments are fetched by the detail result ID, while uploads use the form data ID.
        getDocFJ(mDocumentBD.result.id);
        mListView.setOnItemClickListener(this);
        // Shows where downloads are saved, using the same "ATTACHMENT" directory type that
        // onItemClick passes to openFile.
        tv_file_location.setText("文件下载位置：" + FileUtil.getWordPath(getActivity(), "ATTACHMENT"));
    }


    /**
     * Opens a system chooser for any openable file type; the pick returns through onActivityResult
     * with ACTIVITY_SELECT_ATTACHMENT, and if no app handles GET_CONTENT a short toast is shown
     * instead.
     */
    public void addAttach() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "选择文件"),
                    ACTIVITY_SELECT_ATTACHMENT);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(),
                    "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the adapter first so old rows disappear while getDocFJ reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAttachmentInfoEvent event) {
        mAttachMentAdapter.cleanData();
        getDocFJ(mDocumentBD.result.id);
    }

    /**
     * 上传附件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("AttachmentInfoFragment", "in onActivityResult uri ");
        // Other request codes are ignored; a null intent returns early, as happens when the picker
        // closes without a choice.
        if (requestCode == ACTIVITY_SELECT_ATTACHMENT) {
            if (data == null) {
                return;
            }

            Uri uri = data.getData();
            // The picked item is added to the local list here, before and regardless of the
            // upload's outcome.
            mAttachments = AttachmentUtil.addAttachmentInfo(getActivity(), uri, mAttachments);
            // The content URI is resolved to a file path; the upload below runs only when that
            // path names an existing file, and otherwise nothing is uploaded and no message is
            // shown.
            String path = UriUtil.getUriPath(getActivity(), uri);
            File file = new File(path);
            LogUtil.d("AttachmentInfoFragment", "file.getName() " + file.getName());
            if (file.exists()) {
                // This popup covers the screen until the upload callback dismisses it, on success
                // or failure; the upload sends the file with the form data ID.
                final LoadingPopupView loadingPopupView = DialogUtil.showXLoadingDialog(getActivity());
                loadingPopupView.show();
                //文件上传
                DocumentModel.uploadAddAttachFile(file, mDocumentBD.result.formDataId, new XHttpCallBack<ApiResponseBase<UploadAddAttachFileResult>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<UploadAddAttachFileResult> result, int id) {
                        loadingPopupView.dismiss();
                        if (ValidateUtil.isNotEmpty(result)) {
                            // Only code "0000" counts as success: it shows a toast and posts
                            // RefreshAttachmentInfoEvent, whose handler in this class clears and
                            // refetches the list, while other codes only dismiss the popup.
                            if ("0000".equals(result.code)) {
                                ToastUtil.showShort("附件上传成功！");
                                EventBus.getDefault().post(new RefreshAttachmentInfoEvent());
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Failure only dismisses the popup; no message is shown.
                        loadingPopupView.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Count label shown in parentheses, e.g. three attachments give "(3)"; a non-"true" status or
     * a failed request gives "(0)".
     */
    TextView tv_num;
    TextView tv_file_location;

    /**
     * 获取附件
     *
     * @param id 公文详情
     */
    public void getDocFJ(String id) {
        // The response arrives as raw JSON text, so the status can be checked before the full Gson
        // parse.
        DocumentModel.queryEdocDetailFJ(id, new XHttpCallBack<String>() {
            @Override
            public void onSuccess(String json, int id) {
                JSONObject obj = null;
                try {
                    //将字符串转化为json对象
                    obj = new JSONObject(json);
                    // A missing or null status leaves both the list and the count unchanged.
                    if (!obj.isNull("status")) {
                        String status = obj.getString("status");
                        if (status.equals("true")) {
                            // The full parse runs only for status "true"; its result list replaces
                            // mAttachments and is handed to the adapter, keeping row positions and
                            // list indexes in step.
                            DocumentFJ documentFj = new Gson().fromJson(json, DocumentFJ.class);
                            mAttachments = documentFj.result;
                            mAttachMentAdapter.update(mAttachments);
                            tv_num.setText("(" + mAttachments.size() + ")");
                        } else {
                            tv_num.setText("(0)");
                        }
                    }
                } catch (Exception e) {
                    // Any parse or view exception is only logged, and the list keeps its previous
                    // contents.
                    LogUtil.d(e.getMessage());
                }
            }

            @Override
            public void onFailure() {
                // Posted through mHandler so the label update runs on the looper the handler was
                // created on.
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        tv_num.setText("(0)");
                    }
                });

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes mAttachments directly, which relies on the adapter showing that
        // same list in the same order.
        mAttachment = mAttachments.get(position);
        // Built from the attachment's url_head, uid, uuid and url_type: e.g. head h, uid 1, uuid 2
        // and type t give base + "/cfileSer/h?uid=1&id=2&type=t"; the values are joined without
        // URL encoding.
        final String downloadUrl = IPConfig.getBaseUrl() + "/cfileSer/" + mAttachment.url_head + "?uid=" +
                mAttachment.uid + "&id=" + mAttachment.uuid + "&type=" + mAttachment.url_type;
        LogUtil.d("AttachmentInfoFragment", "attachment" + mAttachment);
        String fileName = mAttachment.name;
        // Names longer than 80 characters keep only their first 80, e.g. a 100-character name
        // keeps characters 0 to 79; mime_type is passed as file_type and appended later by
        // localFileName.
        if (fileName.length() > 80) {
            fileName = fileName.substring(0, 80);
        }
        openFile(downloadUrl, fileName, mAttachment.mime_type, "ATTACHMENT", mAttachment);
    }

    /**
     * @param file_type   文件后缀
     * @param type        下载目录类型
     */
    public void openFile(final String downloadUrl, final String fileName, String file_type, final String type, final DocumentFJ.Attachment attachment) {
        // Target directory for the given type; it is created below if missing, before any
        // permission check.
        final String fileLocal = FileUtil.getWordPath(getActivity(), type);
        // The local name is the file name, a dot and the type, with slashes replaced, e.g. a/b and
        // pdf give a_b.pdf.
        final String localName = localFileName(fileName, file_type);
        LogUtil.e("AttachmentInfoFragment", "fileLocal " + fileLocal);
        // inProgress shows this dialog if it is not already showing; onError and onResponse
        // dismiss it.
        final ProgressDialog progressDialog = DialogUtil.showProgressDialog(getActivity(), "下载中...");
        final File file = new File(fileLocal);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The download starts only after read/write permissions are granted; a denial shows a
        // toast and leaves the progress dialog as it is.
        requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
            @Override
            public void onGranted() {
                // FileCallBack writes the response into fileLocal under localName and reports
                // progress, errors and the finished file through the callbacks below.
                OpenFileUtil.downloadFile(downloadUrl, new FileCallBack(fileLocal, localName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("AttachmentInfoFragment", "Exception" + e);
                        ToastUtils.show("下载失败...请重试!");
                        // The dismiss is wrapped in try so an exception from a dialog whose window
                        // is already gone is caught and only printed.
                        try {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        LogUtil.e("AttachmentInfoFragment", "inProgress progress" + progress);
                        // UI updates are skipped once the activity is gone or finishing; progress
                        // arrives as a fraction from 0 to 1, so 0.42 becomes 42.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // The progress is set on every callback, and the dialog is shown
                            // when it first arrives.
                            progressDialog.setProgress((int) (progress * 100));
                            if (!progressDialog.isShowing()) {
                                progressDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        LogUtil.e("AttachmentInfoFragment", "onResponse  22233333");
                        // Opens the saved file first, then tags it, then dismisses the dialog.
                        OpenFileUtil.openFile(getActivity(), file, type, 1, "");
                        // Tagging runs only when the doc type equals TYPE_DAIBAN and differs from
                        // TYPE_COLLECT, and only with a non-empty mDocument; it links the process
                        // ID to the saved file, its directory type and the attachment.
                        if (mDocType == DocumentListActivity.TYPE_DAIBAN && mDocType != DocumentListActivity.TYPE_COLLECT) {
                            //保存文件标记
                            if (ValidateUtil.isNotEmpty(mDocument)) {
                                SaveDocTagUtil.saveDocTag(mDocument.PROCESS_ID, file, type, attachment);
                            }
                        }
                        // Dismissed last, after opening and tagging.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onDenied() {
                ToastUtils.show("当前操作需要该权限，还请打开允许相关权限！");
            }
        });

    }

    /**
     * Slashes and backslashes become underscores, so the file stays inside the download directory,
     * e.g. a/b with pdf gives a_b.pdf; a result of exactly "." or ".." has its dots turned into
     * underscores, so it never names the current or parent directory.
     */
    private static String localFileName(String fileName, String fileType) {
        String name = (fileName + "." + fileType).replace('/', '_').replace('\\', '_');
        if (".".equals(name) || "..".equals(name)) {
            name = name.replace('.', '_');
        }
        return name;
    }
}
