/*
 * Shows a document's body file name and its edit history, and downloads and opens either one on
 * tap. initData reads the arguments, asks for the body details keyed by the DocumentBD id, and
 * loads the history keyed by the document's process id, the DocumentBD id, or, for the collect
 * type, the stored process id; a RefreshTextInfoEvent reloads the history by the same rule.
 * Tapping the info row opens the current body as WORD, tapping a history row opens that version as
 * HISTORY. Both go through openFile, which picks a cache folder, checks the path, asks for storage
 * permissions and downloads or reuses the file.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.DocumentListActivity;
import com.sysafen.anywher.ui.document.adapter.DocumentEditAdapter;
import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.bean.DocumentZW;
import com.sysafen.anywher.ui.document.bean.DocumentZWHistory;
import com.sysafen.anywher.ui.document.event.RefreshTextInfoEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.OpenFileUtil;
import com.sysafen.anywher.utils.SaveDocTagUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TextInfoFragment extends BaseInitFragment implements View.OnClickListener ,AdapterView.OnItemClickListener{
    static final String KEY_DOCUMENT = "key_document";
    static final String KEY_TYPE = "key_type";
    static final String  KEY_PROCESS_ID= "key_process_id";
    static final String DOC_BD = "doc_bd";
    ListView mListView;
    AppCompatTextView doc_name;
    /**
     * Backs the history adapter; it is replaced by each successful history reply, and onItemClick
     * indexes it by row position, so it must hold the list the adapter shows.
     */
    ArrayList<DocumentZWHistory.DocumentEditLog> mData = new ArrayList<>();
    DocumentEditAdapter mDocumentEditAdapter = null;
    DocumentList mDocument;
    int mDocType;
    DocumentBD mDocumentBD;
    Handler mHandler;
    String WORD_TYPE="";
    private String mProcessId;
    private int mType = -1;

    TextView tv_num;
    View document_info_layout;
    /**
     * Null until getDocInfo gets a reply with a true status; onClick and the file name built there
     * read it.
     */
    DocumentZW mDocumentZW;


    /**
     * Stores the document, the type and the DocumentBD; the history is then keyed by the
     * document's PROCESS_ID unless the type is the collect type.
     */
    public static TextInfoFragment newInstance(DocumentList document, int type, DocumentBD bd) {
        Bundle bundle = new Bundle();
        TextInfoFragment textFragment = new TextInfoFragment();
        bundle.putSerializable(KEY_DOCUMENT, document);
        bundle.putInt(KEY_TYPE, type);
        bundle.putSerializable(DOC_BD, bd);
        textFragment.setArguments(bundle);
        return textFragment;
    }

    /**
     * Stores no document, so history is keyed by the DocumentBD id, or by processId for the
     * collect type. The type goes in through putSerializable as a boxed Integer under the same
     * key, and getInt in initData still reads it.
     */
    public static TextInfoFragment newInstance(String processId, DocumentBD bd, int type) {
        Bundle bundle = new Bundle();
        TextInfoFragment textFragment = new TextInfoFragment();
        bundle.putSerializable(KEY_PROCESS_ID, processId);
        bundle.putSerializable(DOC_BD, bd);
        bundle.putSerializable("key_type", type);
        textFragment.setArguments(bundle);
        return textFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_info;
    }

    @Override
    protected void initViews(View view) {
        mHandler = new Handler();
        mListView = view.findViewById(R.id.list_view);
        doc_name = view.findViewById(R.id.doc_name);
        tv_num = view.findViewById(R.id.tv_num);
        document_info_layout = view.findViewById(R.id.document_info_layout);
        document_info_layout.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTextInfoEvent(RefreshTextInfoEvent event) {
        // Same choice of key as in initData, so a refresh reloads the list the fragment first
        // showed.
        if (ValidateUtil.isNotEmpty(mDocument)) {
            getDocEditLog(mDocument.PROCESS_ID);
        }else{
            getDocEditLog(mDocumentBD.result.id);
        }
    }

    @Override
    protected void initData() {

        // Both factories store a DocumentBD, and it must be non-null since its result.id keys the
        // body query below and the fallback history query.
        mDocument = (DocumentList) getArguments().getSerializable(KEY_DOCUMENT);
        mDocumentBD = (DocumentBD) getArguments().getSerializable("doc_bd");
        mDocType = getArguments().getInt(KEY_TYPE);
        mProcessId=getArguments().getString(KEY_PROCESS_ID);
        getDocInfo(mDocumentBD.result.id);
        mDocumentEditAdapter = new DocumentEditAdapter(getActivity(), mData);
        mListView.setAdapter(mDocumentEditAdapter);
        mListView.setOnItemClickListener(this);
        if (ValidateUtil.isNotEmpty(mDocument)) {
            getDocEditLog(mDocument.PROCESS_ID);
        }else{
            getDocEditLog(mDocumentBD.result.id);
        }

    }

    public void getDocInfo(String docUniqueId) {
        DocumentModel.queryEdocDetailZW(docUniqueId, new XHttpCallBack<DocumentZW>() {
            @Override
            public void onSuccess(DocumentZW documentZW, int id) {
                // A reply with a false status is treated like no body: the placeholder text is
                // shown, and onClick then refuses to open anything.
                if (ValidateUtil.isNotEmpty(documentZW) && documentZW.status) {
                    mDocumentZW = documentZW;
                    // The label is the file name plus its extension, e.g. fileName notice and
                    // mimeType doc show as notice.doc.
                    doc_name.setText(mDocumentZW.fileName + "." + mDocumentZW.mimeType);
                } else {
                    doc_name.setText("暂无正文");
                }
            }

            @Override
            public void onFailure() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        doc_name.setText("暂无正文");
                    }
                });

            }
        });
    }



    /**
     * Empties the list first so stale entries vanish while the new request runs. The collect type
     * always queries by mProcessId and ignores the argument.
     */
    public void getDocEditLog(String docUniqueId) {
        mDocumentEditAdapter.cleanData();
        if (mDocType == DocumentListActivity.TYPE_COLLECT) {
            LogUtil.e("TextInfoFragment","getDocEditLog mProcessId "+mProcessId);
            DocumentModel.queryEdocEditLog(mProcessId, editLogCallback);
        } else {
            DocumentModel.queryEdocEditLog(docUniqueId, editLogCallback);
        }
    }

    /**
     * Shared by every history request; it updates the count label and, when the reply has entries,
     * the adapter.
     */
    XHttpCallBack<DocumentZWHistory> editLogCallback = new XHttpCallBack<DocumentZWHistory>() {
        @Override
        public void onSuccess(DocumentZWHistory listApiResponse, int id) {
            if (ValidateUtil.isNotEmpty(listApiResponse) && listApiResponse.status) {
                if (listApiResponse.result.size() > 0) {
                    // The count shows in parentheses, e.g. three entries give (3), and mData is
                    // swapped for the reply so row positions in onItemClick match.
                    tv_num.setText("(" + listApiResponse.result.size() + ")");
                    mData = listApiResponse.result;
                    mDocumentEditAdapter.update(mData);
                }else {
                    tv_num.setText("(" + 0 + ")");
                }
            } else {
                tv_num.setText("(" + 0 + ")");
            }
        }

        @Override
        public void onFailure() {
            // The failure path sets the zero count through mHandler, the Handler created in
            // initViews.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    tv_num.setText("(" + 0 + ")");
                }
            });

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.document_info_layout:
                // Opening is gated on the label, not on mDocumentZW: only the placeholder text,
                // set for a missing or failed body, blocks it.
                if (!doc_name.getText().toString().equals("暂无正文")) {
                    //正文内容：
                    String downloadUrl = IPConfig.getBaseUrl() +
                            "/cfileSer/" + mDocumentZW.result_head +
                            "?uid=" + mDocumentZW.result_uid +
                            "&id=" + mDocumentZW.result_id +
                            "&type=" + mDocumentZW.result_type;
                    // The WORD type makes openFile always download afresh. The local name prefixes
                    // result_id, so id 7, name notice and type doc give 7notice.doc, and two
                    // bodies with the same name still get separate cache files.
                    WORD_TYPE = "WORD";
                    openFile(downloadUrl, mDocumentZW.result_id + mDocumentZW.fileName + "." + mDocumentZW.mimeType, mDocumentZW.mimeType, WORD_TYPE, mDocType, mDocumentZW);
                } else {
                    ToastUtil.showShort("暂无正文");
                }
                break;
        }
    }

    public void openFile(final String downloadUrl, final String fileName,
                         final String mimeType, final String type, final int docType, final Object clickBean) {
        final ProgressDialog progressDialog = DialogUtil.showProgressDialog(getActivity(),
                "下载中...");

        // The cache root comes from the cache preferences, falling back to an oa folder on
        // external storage; the type then adds a subfolder, and any other type uses the root
        // itself.
        SharedPreferences pref = getActivity().getSharedPreferences("cache", Context.MODE_PRIVATE);
        String fileCachePath = pref.getString("cache_catologe", Environment.getExternalStorageDirectory() + "/oa/");
        // 按类型选择缓存子目录：WORD 正文，HISTORY 历史正文，ATTACHMENT 附件
        if (type.equals("WORD")) {
            fileCachePath += "/word/";
        } else if (type.equals("HISTORY")) {
            fileCachePath += "/history/";
        } else if (type.equals("ATTACHMENT")) {
            fileCachePath += "/attach/";
        }
        final String finalFile_path = fileCachePath;
        // Joining adds a separator even when the folder already ends with one, e.g. root/oa/ +
        // /word/ + / + name; java.io.File normalizes those doubled separators.
        final String fileLocal = finalFile_path + "/" + fileName;
        LogUtil.e("TextInfoFragment","finalFile_path"+finalFile_path);
        LogUtil.e("TextInfoFragment","fileLocal"+fileLocal);
        final File file = new File(fileLocal);
        // A name whose '..' segments resolve outside the chosen folder fails this check, so
        // nothing is downloaded or opened and the dialog is closed with a failure toast.
        if (!isInsideFolder(new File(finalFile_path), file)) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            ToastUtils.show("下载失败...请重试!");
            return;
        }

        requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
            @Override
            public void onGranted() {

                // WORD always re-downloads; any other type opens the cached file when it exists
                // and downloads it otherwise.
                if (type.equals("WORD")) {
                    downloadFile();
                } else {
                    if (file.exists()) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        if("HISTORY".equals(type)){
                            // For HISTORY, clickBean must be the DocumentEditLog of the tapped
                            // row, since its FILEID is passed to the opener; other types pass an
                            // empty id.
                            DocumentZWHistory.DocumentEditLog currentLog = (DocumentZWHistory.DocumentEditLog) clickBean ;
                            OpenFileUtil.openFile(getActivity(), file, type, docType, currentLog.FILEID);
                        }else{
                            OpenFileUtil.openFile(getActivity(), file, type, docType, "");
                        }


                        //保存打开的文件信息
                        if (mDocType == DocumentListActivity.TYPE_DAIBAN && mDocType != DocumentListActivity.TYPE_COLLECT) {
                            // Opened files are recorded against the document's process id only for
                            // the pending type and only when a DocumentList was passed in.
                            if(ValidateUtil.isNotEmpty(mDocument)){
                                SaveDocTagUtil.saveDocTag(mDocument.PROCESS_ID, file, type,clickBean);
                            }
                        }
                    } else {
                        downloadFile();
                    }
                }


            }

            private void downloadFile() {
                // FileCallBack saves the body under the same folder and name that were checked
                // above, so the downloaded file lands at fileLocal.
                OpenFileUtil.downloadFile(downloadUrl, new FileCallBack(finalFile_path, fileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("TextInfoFragment","onError "+e);
                        ToastUtils.show("下载失败...请重试!");
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }

                    @Override
                    public void onResponse(final File response, int id) {
                        LogUtil.e("TextInfoFragment","onResponse "+response);
                        // The same FILEID rule as the cached path applies, and the dialog is
                        // closed only after the file is handed to the opener and the tag saved.
                        String fileId = "HISTORY".equals(type) ? ((DocumentZWHistory.DocumentEditLog) clickBean).FILEID : "";
                        OpenFileUtil.openFile(getActivity(), response, type, docType, fileId);
                        //保存打开的文件信息
                        if (mDocType == DocumentListActivity.TYPE_DAIBAN && mDocType != DocumentListActivity.TYPE_COLLECT) {
                            if(ValidateUtil.isNotEmpty(mDocument)){
                                SaveDocTagUtil.saveDocTag(mDocument.PROCESS_ID, response, type,clickBean);
                            }
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        LogUtil.d("TextInfoFragment","progress "+progress);
                        // The dialog is shown on the first progress callback and its progress set
                        // on every one, only while the activity is not finishing. A progress of
                        // 0.42 becomes 42.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            progressDialog.setProgress((int) (progress * 100));
                            if (!progressDialog.isShowing()) {
                                progressDialog.show();
                            }
                        }
                    }
                });
            }

            @Override
            public void onDenied() {
                // Refusal only shows a toast; nothing is downloaded or opened.
                ToastUtils.show("当前操作需要该权限，还请打开允许相关权限！");
            }
        });


    }


    /**
     * Compares canonical paths, so '.', '..' and symbolic links are resolved before the prefix
     * test. The separator is appended to the base so a folder /a/word does not accept /a/wordx/f;
     * an IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Relies on a stored login result; its user id goes into the history download URL
        // alongside the row's FILEID.
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        LoginResult.UserInfo userInfo = loginResult.userInfo;
        DocumentZWHistory.DocumentEditLog documentEditLog = mData.get(i);
        String downloadUrl = IPConfig.getBaseUrl() + "/cfileSer/filedownload?id=" + documentEditLog.FILEID +
                "&uid=" + userInfo.userId + "&type=file";
        WORD_TYPE = "HISTORY";

        // The local name is FILEID plus the trimmed FILENAME with every ':' removed, e.g. FILEID
        // 12 and " draft 10:30.doc" give 12draft 1030.doc.
        String fileName = documentEditLog.FILEID + documentEditLog.FILENAME.trim();
        if (fileName.contains(":")) {
            fileName = fileName.replace(":", "");
        }
        //历史正文：
        openFile(downloadUrl, fileName, mDocumentZW != null ? mDocumentZW.mimeType : null, WORD_TYPE, mDocType,documentEditLog);
    }
}
