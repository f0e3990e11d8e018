/*
 * Lists a document's handling records in a ListView paged by ten, with an EmptyView showing the
 * loading, content or empty state. initViews attaches an adapter over mData and shows loading.
 * initData reads the detail record, document list and type from the arguments and requests page
 * mPage. On success, queryEdocDetailBLJL either replaces or appends to mData, depending on mPage,
 * and then refreshes the adapter.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.adapter.RecordAdapter;
import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentBLJL;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.widget.EmptyView;

import java.util.ArrayList;

/**
 * @description: 办理记录
 */

public class HandleRecordFragment extends BaseInitFragment {
    /**
     * Argument keys filled by newInstance and read back in initData.
     */
    static final String KEY_DOCUMENT = "key_document";
    static final String KEY_TYPE = "key_type";
    static final String DOC_BD = "doc_bd";
    /**
     * Looked up by id in initViews rather than bound through annotations.
     */
    ListView mListView;
    EmptyView mEmptyView;


    DocumentBD mDocumentBD;
    DocumentList mDocumentList;
    int mType;
    /**
     * One-based page number. It only decides between replacing and appending, and nothing here
     * advances it.
     */
    int mPage = 1;

    RecordAdapter mRecordAdapter = null;
    /**
     * Handed to the adapter in initViews. On page one the field is replaced by the response list.
     */
    ArrayList<DocumentBLJL.Tag> mData = new ArrayList<DocumentBLJL.Tag>();

    public static HandleRecordFragment newInstance(DocumentList document, int type, DocumentBD documentBD) {
        Bundle args = new Bundle();

        HandleRecordFragment fragment = new HandleRecordFragment();
        args.putSerializable(KEY_DOCUMENT, document);
        args.putInt(KEY_TYPE, type);
        args.putSerializable(DOC_BD, documentBD);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_handle_record;
    }

    /*初始化view*/
    @Override
    protected void initViews(View view) {
        // Both ids must exist in fragment_handle_record, or the casts and setup here fail.
        mListView = (ListView) view.findViewById(R.id.document_excute_list);
        mEmptyView = (EmptyView) view.findViewById(R.id.emptyview);
        mRecordAdapter = new RecordAdapter(getActivity(), mData);
        mListView.setAdapter(mRecordAdapter);

        /*loading*/
        mEmptyView.loading();
    }

    /*
    *  获取Activity传递过来的参数args
    *  发送请求*/
    @Override
    protected void initData() {

        // The query reads mDocumentBD.result.id and mDocumentList.PROCESS_ID, so both arguments
        // must be supplied by newInstance.
        mDocumentBD = (DocumentBD) this.getArguments().getSerializable(DOC_BD);
        mDocumentList = (DocumentList) this.getArguments().getSerializable(KEY_DOCUMENT);
        mType = this.getArguments().getInt(KEY_TYPE);

        queryEdocDetailBLJL(mPage);
    }

    /**
     * 查询办理结果
     */
    public void queryEdocDetailBLJL(int page) {
        // The page is turned into an offset of (page - 1) * 10, so page 1 gives 0 and page 3 gives
        // 20.
        DocumentModel.queryEdocDetailBLJL(mDocumentBD.result.id, mDocumentList.PROCESS_ID, (page - 1) * 10,
                new XHttpCallBack<DocumentBLJL>() {
                    @Override
                    public void onSuccess(DocumentBLJL result, int id) {
                        if (result.status) {

                            mEmptyView.success();

                            // The choice depends on the mPage field, not the page parameter.
                            // Calling with page 2 while mPage is still 1 replaces the list instead
                            // of appending.
                            if (mPage == 1) {
                                // The cast expects an ArrayList. From here on mData refers to the
                                // response's list, so later pages are appended to that same list.
                                mData = (ArrayList<DocumentBLJL.Tag>) result.result;
                                mRecordAdapter.update(mData);
                            } else {
                                mData.addAll(result.result);
                                mRecordAdapter.update(mData);
                            }

                        } else {
                            // A response with status false shows the empty state even if earlier
                            // pages were already displayed.
                            mEmptyView.empty();
                        }
                    }

                    @Override
                    public void onFailure() {
                        mEmptyView.empty();
                    }
                });
    }
}
