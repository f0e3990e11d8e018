/*
 * Searches exchange sign records by text and page through DocExchangeModel.queryDocSignList,
 * appending each accepted page to the inherited list. Tapping a row opens
 * DocumentSignDetailActivity. mQueryGeneration changes only when the text changes, and replies
 * from an earlier generation are dropped. Refresh and load-more stay in the same generation.
 */
package com.sysafen.anywher.ui.query.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseRecycleFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.collect.bean.SignList;
import com.sysafen.anywher.ui.docexchange.DocumentSignDetailActivity;
import com.sysafen.anywher.ui.docexchange.adapter.DocRecNotSignAdapter;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import java.util.List;

public class QueryDocExchangeFragment extends BaseRecycleFragment<SignList> {

    private DocRecNotSignAdapter mAdapter;
    private EditText mSearchEditText;
    TextView mSearchBtn;
    String mSearchText = "";
    /**
     * Changes once per text edit, not per request, so two requests in the same generation can both
     * be applied.
     */
    private int mQueryGeneration;

    public static QueryDocExchangeFragment newInstance() {
        Bundle args = new Bundle();
        QueryDocExchangeFragment fragment = new QueryDocExchangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_query_doc;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        mSearchEditText = rootView.findViewById(R.id.tv_search);
        mSearchBtn = rootView.findViewById(R.id.search_btn);
        // The adapter's load-more is on.
        mAdapter = new DocRecNotSignAdapter(getActivity(), true);
        mAdapter.setOnItemClickListener(new OnItemClickListener<SignList>() {
            @Override
            public void onItemClick(ViewHolder holder, SignList item, int position) {
                // The detail screen gets the record's ID, EDOC_BASE_ID, the constant 3 and
                // SIGN_ORGAN, all read from item.data.
                holder.getContext().startActivity(DocumentSignDetailActivity.getIntent(holder.getContext(),
                        item.data.ID, item.data.EDOC_BASE_ID, 3, item.data.SIGN_ORGAN));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the list and resets the page before bumping the generation, so pending
                // replies for the old text are discarded. Unlike DocQueryFragment, empty text
                // still sends a query.
                mAdapter.cleanData();
                mPage = 1;
                mQueryGeneration++;
                mSearchText = mSearchEditText.getText().toString();
                loadData();
            }
        });
    }

    /**
     * Loads with the current mPage and mSearchText.
     */
    @Override
    protected void sendRequestData() {
        LogUtil.e("QueryDocExchangeFragment", "in sendRequestData" + mSearchText);
        loadData();
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    private void loadData() {
        // The generation is read here, not incremented.
        final int generation = mQueryGeneration;
        DocExchangeModel.queryDocSignList(mPage, mSearchText, new XHttpCallBack<ApiResponseBase<List<SignList>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<SignList>> response, int id) {
                if (generation != mQueryGeneration) {
                    return;
                }
                // Loads only while the page does not exceed response.total. With a total of 3,
                // pages 1 to 3 load and page 4 reports no data. Unlike the other lists, the page advances
                // only after a result is accepted.
                if (ValidateUtil.isNotEmpty(response) && ValidateUtil.isNotEmpty(response.data) && response.total >= mPage) {
                    loadDataSuccess(response.data);
                    mPage++;
                } else {
                    LogUtil.d("DocReceiveFragment", "loadDataCompleteNoData");
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                if (generation != mQueryGeneration) {
                    return;
                }
                loadDataCompleteNoData();
            }
        });
    }

    /**
     * Refresh keeps the generation, so a reply still pending from before the refresh is still
     * applied.
     */
    @Override
    public void onRefresh() {
        mAdapter.cleanData();
        mPage = 1;
        loadData();
    }
}
