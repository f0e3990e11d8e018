/*
 * Shows one info report list with keyword search. newInstance stores the type in the arguments,
 * and initViews reads it and builds the adapter. loadData sends the type's query for the current
 * mPage with the given keyword. Responses arrive in the shared callBack, which advances mPage and
 * hands the rows to the base class as either search or normal results, depending on mSearchKey.
 * The search button and the keyboard search action both restart from page 1 with the typed text,
 * while sendRequestData loads with no keyword.
 */
package com.sysafen.anywher.ui.inforeport.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseRecycleFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.DocumentDetialActivity;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.inforeport.InfoReportActivity;
import com.sysafen.anywher.ui.inforeport.adapter.InfoReportAdapter;
import com.sysafen.anywher.ui.inforeport.model.InfoReportModel;
import com.sysafen.anywher.utils.KeyboardUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import java.util.List;

public class InfoReportFragment extends BaseRecycleFragment<DocumentList> {
    public static final String KEY_ACTIVITY_TYPE = "key_activity_type";
    private int mActivityType; //1 待办  2   待阅  3 办结
    private TextView mSearchBtn;
    private EditText mSearchEditText;
    private InfoReportAdapter mAdapter;
    /**
     * Set by loadData and read by callBack when the response arrives, so it decides how that
     * response is treated. A newer loadData before the reply replaces it.
     */
    private String mSearchKey;

    @Override
    public void onRefresh() {
    }

    public static InfoReportFragment newInstance(int type) {
        Bundle args = new Bundle();
        InfoReportFragment fragment = new InfoReportFragment();
        args.putInt(KEY_ACTIVITY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // getArguments must be non-null here, which holds when the fragment was created through
        // newInstance.
        mActivityType = getArguments().getInt(KEY_ACTIVITY_TYPE);
        mSearchBtn = rootView.findViewById(R.id.tv_search);
        mSearchEditText = rootView.findViewById(R.id.et_search);
        mAdapter = new InfoReportAdapter(getActivity(), true, mActivityType);
        mAdapter.setOnItemClickListener(new OnItemClickListener<DocumentList>() {
            @Override
            public void onItemClick(ViewHolder vh, DocumentList item, int position) {
                DocumentDetialActivity.startActivity(rootView.getContext(), item, mActivityType);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting mPage to 1 before loading makes a new search start from the first page
                // instead of continuing the previous paging.
                if (mSearchEditText.getText() != null) {
                    mPage = 1;
                    loadData(mSearchEditText.getText().toString());
                }
            }
        });
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(getActivity(), v);
                    if (mSearchEditText.getText() != null) {
                        mPage = 1;
                        loadData(mSearchEditText.getText().toString());
                    }
                    // Returning true consumes only the search action; other editor actions return
                    // false and keep their default handling.
                    return true;
                }
                return false;
            }
        });
    }


    private XHttpCallBack<ApiResponseBase<List<DocumentList>>> callBack = new XHttpCallBack<ApiResponseBase<List<DocumentList>>>() {
        @Override
        public void onSuccess(ApiResponseBase<List<DocumentList>> apiBase, int id) {
            LogUtil.d("InfoReportFragment", "apiBase" + apiBase);
            // mPage advances on every success callback, even when status is false, so after page 1
            // arrives the next request asks for page 2.
            mPage++;
            // A missing response or a false status is shown as an empty result, the same as a
            // network failure below.
            if (ValidateUtil.isNotEmpty(apiBase) && apiBase.status) {
                if (mSearchKey != null && !mSearchKey.equals("")) {
                    loadSearchDataSuccess(apiBase.result);
                } else {
                    loadDataSuccess(apiBase.result);
                }
            } else {
                loadDataCompleteNoData();
            }
        }

        @Override
        public void onFailure() {
            loadDataCompleteNoData();
        }
    };

    private void loadData(String keyWord) {
        mSearchKey = keyWord;
        // Every other type, 1, 2 and 5 included, uses the 待办 query.
        if (mActivityType == InfoReportActivity.TYPE_BANJIE) {
            InfoReportModel.queryEdocBanJieListXinxi(mPage, keyWord, callBack);
        } else if (mActivityType == InfoReportActivity.TYPE_YIBAN) {
            InfoReportModel.queryYiBanTaskXinxi(mPage, keyWord, callBack);
        } else {
            InfoReportModel.queryEdocDaiBanListXinxi(mPage, keyWord, callBack);
        }
    }

    @Override
    protected void sendRequestData() {
        loadData("");
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_report;
    }
}
