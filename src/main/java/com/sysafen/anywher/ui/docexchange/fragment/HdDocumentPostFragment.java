/*
 * Shows the outgoing documents of one type in a paged recycler list, loaded through
 * DocExchangeModel using the page counter mPage from the base fragment. The type is stored in the
 * arguments by newInstance and read in initViews, which sets mType before any request can use it.
 * Unfiltered loads and refreshes append rows and advance mPage. A SearchPostDocEvent with a
 * matching type clears the list and loads filtered rows, and an EdocCancelEvent calls refreshData.
 * Both arrive over EventBus, which is registered from onStart until onDestroy.
 */
package com.sysafen.anywher.ui.docexchange.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseRecycleFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.collect.bean.SignList;
import com.sysafen.anywher.ui.docexchange.HdDocumentPostDetailActivity;
import com.sysafen.anywher.ui.docexchange.adapter.HdDocumentPostAdapter;
import com.sysafen.anywher.ui.docexchange.event.EdocCancelEvent;
import com.sysafen.anywher.ui.docexchange.event.SearchPostDocEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.ui.docexchange.widget.HdDocumentSearchDialog;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HdDocumentPostFragment extends BaseRecycleFragment<SignList> {

    public static final String TYPE_CANCEL = "0";
    public static final String TYPE_READY = "5";
    public static final String TYPE_RELEASE = "6";

    private HdDocumentPostAdapter mAdapter;
    /**
     * Bundle key under which newInstance stores the type and initViews reads it back.
     */
    public static String TYPE_KEY = "type_key";
    private String mType;
    private LinearLayout mSearchLl;
    public TextView mSearchBtn;

    /**
     * Passing the type through setArguments rather than a field keeps it when Android re-creates
     * the fragment.
     */
    public static HdDocumentPostFragment newInstance(String type) {
        HdDocumentPostFragment fragment = new HdDocumentPostFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Relies on the arguments set by newInstance, because a fragment built with the plain
        // constructor has none.
        mType = getArguments().getString(TYPE_KEY);
        mAdapter = new HdDocumentPostAdapter(getActivity(), true);
        mAdapter.setType(mType);
        mSearchLl = (LinearLayout) view.findViewById(R.id.ll_search);
        mSearchBtn = (TextView) view.findViewById(R.id.search_btn);

        // A tapped row opens the detail screen with the item's ID, its base document ID and this
        // list's type.
        mAdapter.setOnItemClickListener(new OnItemClickListener<SignList>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, SignList signList, int i) {
                // 跳转到发文详情页面
                viewHolder.getContext().startActivity(HdDocumentPostDetailActivity.getIntent(viewHolder.getContext(),
                        signList.data.ID, signList.data.EDOC_BASE_ID, mType));
            }
        });

    }


    /**
     * Null search values mean an unfiltered request. Example: with mPage 2 and total 3 the rows
     * are appended and mPage becomes 3, but once mPage reaches 4 the total check fails and loading
     * ends with no data.
     */
    private void loadData(String searchTitle, String wordNumber, String sendOrganName) {
        DocExchangeModel.getHdDocumentPost(mType, mPage, searchTitle, wordNumber, sendOrganName, new XHttpCallBack<ApiResponseBase<List<SignList>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<SignList>> apiResponseBase, int id) {
                if (ValidateUtil.isNotEmpty(apiResponseBase) && ValidateUtil.isNotEmpty(apiResponseBase.data) && apiResponseBase.total >= mPage) {
                    // Only fully unfiltered requests advance mPage. Search results go to
                    // loadSearchDataSuccess and leave the page counter unchanged.
                    if (searchTitle == null && wordNumber == null && sendOrganName == null) {
                        loadDataSuccess(apiResponseBase.data);
                        mPage++;
                    } else {
                        loadSearchDataSuccess(apiResponseBase.data);
                    }

                } else {
                    LogUtil.d("DocReceiveFragment", "in empty");
                    // An empty response and a failed request both end loading the same way,
                    // through loadDataCompleteNoData.
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                loadDataCompleteNoData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The search bar and the search button both open the same search dialog for this list's
        // type.
        mSearchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(HdDocumentSearchDialog.getIntent(v.getContext(), false, mType));
            }
        });
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(HdDocumentSearchDialog.getIntent(v.getContext(), false, mType));
            }
        });
    }

    @Override
    protected void sendRequestData() {
        // The default request always sends no filters, so it continues the plain paged list.
        loadData(null, null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doc_rec_notsign;
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onRefresh() {
        LogUtil.d("DocReceiveFragment", "onRefresh");
        // The page is reset and the old rows are cleared before loading, so the new first page is
        // not appended after stale rows.
        mPage = 1;
        mAdapter.cleanData();
        loadData(null, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(SearchPostDocEvent event) {
        // Each list ignores searches made for other types, so only the fragment with this type
        // reloads.
        if (event.type.equals(mType)) {
            mAdapter.cleanData();
            mPage = 1;
            loadData(event.subject, event.wordNumber, event.sendOrganName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(EdocCancelEvent event) {
        refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, and EventBus rejects a second
        // registration of the same subscriber, hence this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering only here means events still reach the fragment while it is stopped but
        // not yet destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
