/*
 * Shows a document's form in a DocDetialFormView and picks the form's loading path from the type
 * passed in the arguments. Each factory method stores a different set of values in the arguments.
 * initViews reads them back, and initData hands them to the form view. An event-bus
 * save-and-commit event makes the form save and post with the event's form ACL, while sign events
 * are received but ignored.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.ui.document.DocumentListActivity;
import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.event.ClickSaveAndCommitEvent;
import com.sysafen.anywher.ui.document.event.SignEvent;
import com.sysafen.anywher.widget.DocDetialFormView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 表单信息
 */
public class DocInfoFragment extends BaseInitFragment {

    /**
     * Argument keys. Each factory fills only some of them, so the unset ones read back as null or
     * 0.
     */
    public static final String KEY_DOCUMENT = "key_document";
    public static final String KEY_DOCUMENT_DB = "key_document_db";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_PROCESSID = "key_process_id";

    @BindView(R.id.formview)
    DocDetialFormView mFormView;

    private DocumentList mDocument;
    private DocumentBD mDocumentBD;
    private String mProcessId;
    private int mType;

    /**
     * Used for the collect flow. No DocumentBD is stored here, so mDocumentBD stays null.
     */
    public static DocInfoFragment newInstance(String processId, int type, DocumentList documentList) {
        Bundle args = new Bundle();

        DocInfoFragment fragment = new DocInfoFragment();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_PROCESSID, processId);
        args.putSerializable(KEY_DOCUMENT, documentList);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * No process id is stored here, so mProcessId reads back as null.
     */
    public static DocInfoFragment newInstance(DocumentList document, int type, DocumentBD documentBD) {
        Bundle args = new Bundle();

        DocInfoFragment fragment = new DocInfoFragment();
        args.putSerializable(KEY_DOCUMENT, document);
        args.putInt(KEY_TYPE, type);
        args.putSerializable(KEY_DOCUMENT_DB, documentBD);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doc_info;
    }

    @Override
    protected void initViews(View view) {
        // Bundle returns null for a missing serializable or string and 0 for a missing int, so
        // these reads succeed with whichever factory was used.
        mDocument = (DocumentList) getArguments().getSerializable(KEY_DOCUMENT);
        mDocumentBD = (DocumentBD) getArguments().getSerializable(KEY_DOCUMENT_DB);
        mProcessId = getArguments().getString(KEY_PROCESSID);
        mType = getArguments().getInt(KEY_TYPE);
    }

    @Override
    protected void initData() {
        // TYPE_COLLECT takes the process-id overload and every other type takes the detail-record
        // overload. Building the fragment with the other factory would hand nulls to the form.
        if (mType == DocumentListActivity.TYPE_COLLECT) {
            mFormView.setParamLoad(mProcessId, mType, mDocument);
        } else {
            mFormView.setParamLoad(mDocument, mDocumentBD, mType);
        }
    }

    @Subscribe
    public void onMessageEvent(SignEvent event) {

    }

    /**
     * Forwards the event's formAcl to the form view. Like the SignEvent handler, this runs only
     * while the fragment is registered on EventBus.
     */
    @Subscribe
    public void onMessageEvent(ClickSaveAndCommitEvent event) {
        mFormView.clickSaveAndPost(event.formAcl);
    }
}
