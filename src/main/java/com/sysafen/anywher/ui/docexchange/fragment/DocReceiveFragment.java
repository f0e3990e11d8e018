/*
 * Shows a paged list of sign records (SignList) for one type, fetched through
 * DocExchangeModel.querySignList and rendered by DocRecNotSignAdapter in the base recycle
 * fragment. The type is read from the newInstance arguments in initViews and sent with each query,
 * and it goes to the sign detail screen when a row is tapped. Unfiltered loads append rows and
 * advance the page counter inherited from the base class. Searches from the keyboard or the button
 * clear the adapter, restart at page 1 and go to the base search handler. A RefreshDocReceiveEvent
 * triggers the base refresh.
 */
package com.sysafen.anywher.ui.docexchange.fragment;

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
import com.sysafen.anywher.ui.collect.bean.SignList;
import com.sysafen.anywher.ui.docexchange.DocumentSignDetailActivity;
import com.sysafen.anywher.ui.docexchange.adapter.DocRecNotSignAdapter;
import com.sysafen.anywher.ui.docexchange.event.RefreshDocReceiveEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.utils.KeyboardUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocReceiveFragment extends BaseRecycleFragment<SignList> {
    /**
     * Type values stored under TYPE_KEY; the chosen one is forwarded unchanged to the query and to
     * the detail screen.
     */
    public final static int TYPE_NOT_SIGN = 0;
    public final static int TYPE_SIGNED = 1;
    public final static int TYPE_REJECT_SIGN = 2;
    public final static int TYPE_SEARCH = 3;

    public static String TYPE_KEY = "type_key";

    private DocRecNotSignAdapter mAdapter;
    private int mType;
    private EditText mSearchEditText;
    TextView mSearchBtn;

    /**
     * initViews reads the type from the arguments this factory sets, so the fragment must be
     * created here and not with the bare constructor.
     */
    public static DocReceiveFragment newInstance(int type) {
        DocReceiveFragment fragment = new DocReceiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY,type);
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mType = getArguments().getInt(TYPE_KEY);
        mSearchEditText = (EditText)view.findViewById(R.id.tv_search);
        mSearchBtn = (TextView)view.findViewById(R.id.search_btn);
        // This adapter is given no type; only the query and the detail screen use mType.
        mAdapter = new DocRecNotSignAdapter(getActivity(),true);
        mAdapter.setOnItemClickListener(new OnItemClickListener<SignList>() {
            @Override
            public void onItemClick(ViewHolder holder, SignList signList, int i) {
                // Every value is read from signList.data, so each item needs a non-null data
                // object or the tap throws.
                holder.getContext().startActivity(DocumentSignDetailActivity.getIntent(holder.getContext(),signList.data.ID,signList.data.EDOC_BASE_ID,mType,signList.data.SIGN_ORGAN));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(getActivity(), textView);
                    // An empty box gives "", which still counts as a search filter in loadData and
                    // bypasses page advancing.
                    if (mSearchEditText.getText() != null) {
                        mAdapter.cleanData();
                        mPage = 1;
                        loadData(mSearchEditText.getText().toString(),null,null);
                    }
                    return true;
                }
                return false;
            }
        });

        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset-and-search as the keyboard action, without hiding the keyboard.
                mAdapter.cleanData();
                mPage = 1;
                loadData(mSearchEditText.getText().toString(),null,null);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData(final String searchTitle,final String wordNumber,final String sendOrganName) {
        DocExchangeModel.querySignList(mType,mPage, searchTitle,wordNumber,sendOrganName,new XHttpCallBack<ApiResponseBase<List<SignList>>>() {

            @Override
            public void onSuccess(ApiResponseBase<List<SignList>> result, int id) {
                // Besides a non-empty result and data, result.total must be at least the requested
                // page: with total 3, mPage 4 reports no data, while mPage 3 accepts the rows.
                if ( ValidateUtil.isNotEmpty(result) && ValidateUtil.isNotEmpty(result.data) && result.total >= mPage  ) {
                    // Only unfiltered loads append through loadDataSuccess and advance mPage;
                    // search results leave it at 1.
                    if ( searchTitle == null && wordNumber == null && sendOrganName == null ) {
                        loadDataSuccess(result.data);
                        mPage++;
                    } else {
                        loadSearchDataSuccess(result.data);
                    }
                } else {
                    LogUtil.d("DocReceiveFragment","loadDataCompleteNoData");
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                // A failed request ends loading the same way as an empty response.
                loadDataCompleteNoData();
            }
        });
    }

    @Override
    protected void sendRequestData() {
        // Base-class load hook; always unfiltered, so it pages from the current mPage.
        loadData(null,null,null);
    }

    @Override
    public void onQuery(String query) {
        // Only delegates, and unlike the reading list it does not trigger a refresh.
        super.onQuery(query);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDocReceiveEvent event){
        onRefresh();
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onRefresh() {
        // mPage is not set to 1 before refreshData here, unlike the reading list's onRefresh.
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doc_rec_notsign;
    }
}
