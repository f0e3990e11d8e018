/*
 * Shows a paged document search. The text box and posted DocQueryEvent objects both start queries
 * through QueryModel.queryEdocList, and each reply is converted to DocumentList rows for the
 * inherited list. A reply is applied only if it belongs to the most recent request, and
 * mRequestSeq tracks this. Paging state (mPage, misFirst, mIsRefresh) lives in
 * BaseRecycleFragment, and each new search resets it before loading. initViews must run before
 * initData because it creates mEvent, the adapter and the edit-text reference that initData uses.
 */
package com.sysafen.anywher.ui.query.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseRecycleFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.DocumentDetialActivity;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.query.adapter.DocQueryAdapter;
import com.sysafen.anywher.ui.query.bean.DocQueryItem;
import com.sysafen.anywher.ui.query.event.DocQueryEvent;
import com.sysafen.anywher.ui.query.model.QueryModel;
import com.sysafen.anywher.utils.Util;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocQueryFragment extends BaseRecycleFragment<DocumentList> {

    public static final String KEY_ACTIVITY_TYPE = "key_activity_type";
    public static final String KEY_SEARCH_RANGE = "key_search_range";
    private int mActivityType;
    private DocQueryAdapter mAdapter;
    private String mSearchRange;
    private EditText mSearchEditText;
    String mSearchText = "";
    private DocQueryEvent mEvent;
    /**
     * Counts issued queries. Each request captures its own number, and replies whose number is no
     * longer current are dropped.
     */
    private int mRequestSeq;

    /**
     * Both arguments are read back in initViews.
     */
    public static DocQueryFragment newInstance(int activityType, String searchRange) {
        Bundle args = new Bundle();
        DocQueryFragment fragment = new DocQueryFragment();
        args.putInt(KEY_ACTIVITY_TYPE, activityType);
        args.putString(KEY_SEARCH_RANGE, searchRange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doc_query;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        mSearchEditText = (EditText)rootView.findViewById(R.id.tv_search);
        // This assumes the fragment was built through newInstance; without arguments
        // getArguments() returns null and this throws.
        mActivityType = getArguments().getInt(KEY_ACTIVITY_TYPE);
        mSearchRange = getArguments().getString(KEY_SEARCH_RANGE);
        // Starts with empty criteria, so mEvent.subject is empty and replies go through
        // loadDataSuccess until a DocQueryEvent arrives.
        mEvent = new DocQueryEvent("", mSearchRange, "", "", "", "", "", null);
        mAdapter = new DocQueryAdapter(getActivity(), false);
        mAdapter.setOnItemClickListener(new OnItemClickListener<DocumentList>() {
            @Override
            public void onItemClick(ViewHolder holder, final DocumentList doc, int position) {
                DocumentDetialActivity.startActivity(holder.getContext(), doc, DocumentDetialActivity.TYPE_SEE);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        setSwipeRefreshEnabled(false);

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts from page 1 and clears the list. Empty text sends no query,
                // drops the replies still due and shows the no-data state instead.
                mPage = 1;
                misFirst = true;
                mIsRefresh = true;
                mSearchText = "";
                setSwipeRefreshLayoutRefresh(true);
                mBaseAdapter.cleanData();
                mSearchText = mSearchEditText.getText().toString();
                if (ValidateUtil.isNotEmpty(mSearchText)) {
                    loadData();
                } else {
                    // Bumping the counter makes any reply still in flight stale, so a late result
                    // cannot refill the list after the text was cleared.
                    mRequestSeq++;
                    setSwipeRefreshLayoutRefresh(false);
                    loadDataCompleteNoData();
                }
            }
        });

        // The first load uses empty search text and the default criteria.
        loadData();
    }

    private void loadData() {
        // Pre-increment gives this request the newest number. Example: with mRequestSeq at 4, this
        // request takes 5, and a reply tagged 4 that arrives afterwards is ignored.
        final int requestSeq = ++mRequestSeq;
        QueryModel.queryEdocList(mSearchText, mEvent.searchRange, mEvent.procTypeId, mEvent.wordNumber, mEvent.doSeriNo, mEvent.drafterDateFrom, mEvent.drafterDateTo, mEvent.unitDoc, mPage, new XHttpCallBack<ApiResponseBase<List<DocQueryItem>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<DocQueryItem>> response, int id) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // The page advances on every current reply, including one with a false status or
                // no rows.
                mPage++;
                if (ValidateUtil.isNotEmpty(response) && response.status) {
                    List<DocumentList> docs = Util.convertToDocumentItem(response);
                    // The choice of success handler depends on mEvent.subject, not on the text
                    // typed in the box.
                    if (ValidateUtil.isNotEmpty(mEvent.subject)) {
                        loadSearchDataSuccess(docs);
                    } else {
                        loadDataSuccess(docs);
                    }
                } else {
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                loadDataCompleteNoData();
            }
        });
    }

    @Override
    protected void sendRequestData() {

    }

    @Override
    protected CommonBaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Refresh clears mSearchText, so it queries without the typed filter while the box still shows
     * the text.
     */
    @Override
    public void onRefresh() {
        mPage = 1;
        misFirst = true;
        mIsRefresh = true;
        mSearchText = "";
        setSwipeRefreshLayoutRefresh(true);
        mBaseAdapter.cleanData();
        loadData();
    }

    /**
     * The event's subject becomes the search text, and the other criteria are read from mEvent in
     * loadData, so one event replaces the whole filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchChangeEvent(DocQueryEvent event) {
        mEvent = event;
        mSearchText = mEvent.subject;
        mPage = 1;
        misFirst = true;
        mIsRefresh = true;
        setSwipeRefreshLayoutRefresh(true);
        mBaseAdapter.cleanData();
        mErrorLayout.loading();
        loadData();
    }

    public boolean mIsFirst = true;
}
