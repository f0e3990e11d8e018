/*
 * Shows one paged list of documents, chosen by the type passed to newInstance, with
 * pull-to-refresh, load-more, live search and, for the to-read type only, a button that marks
 * checked rows as read. Every load goes through getListData, which picks one of four model calls
 * by mType, and all of them report to the single shared callBack field. mPage, mSearchWord and
 * mData are shared state: each loader sets mPage before calling, and the callback reads mPage
 * again to decide whether the response replaces or extends mData. Other screens trigger a reload
 * by posting RefreshDocListEvent, and the TYPE_DAIBAN list reports its counts through
 * DaiBanCountEvent.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.DocumentListActivity;
import com.sysafen.anywher.ui.document.adapter.DocumentAdapter;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.bean.ReadReplyResponse;
import com.sysafen.anywher.ui.document.event.DaiBanCountEvent;
import com.sysafen.anywher.ui.document.event.FenYueEvent;
import com.sysafen.anywher.ui.document.event.RefreshDocListEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.ui.main.event.ChangeDaiyueEvent;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表
 */

public class ListFragment extends BaseInitFragment {
    public static final String ARGS_PAGE = "args_page";
    /**
     * Document list type; the default of 1 is replaced in initData by the value stored under
     * ARGS_PAGE.
     */
    private int mType = 1;


    private DocumentAdapter mDocumentAdapter;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; the callback uses it only to defer the empty view.
     */
    private Handler mHandler = new Handler();
    /**
     * Rows backing the adapter. On page 0 the callback points this field at the response's own
     * list and passes that to the adapter's update, so later clear and addAll calls act on that
     * list.
     */
    private List<DocumentList> mData = new ArrayList<>();
    private ListView mListView;
    private TextView mSearchBtn,mReadBtn;
    private EmptyView mEmptyView;
    private SmartRefreshLayout mSrlRefresh;
    /**
     * Zero-based page index; 0 means the next successful response replaces the rows, and any
     * higher value means it is appended.
     */
    private int mPage = 0;
    /**
     * Null until the search box first changes; afterwards it holds the box's text, possibly empty,
     * and refresh, load-more and event reloads reuse it.
     */
    private String mSearchWord = null;
    private EditText mSearchEditText;

    /**
     * Stores the list type under ARGS_PAGE for initData to read back, so the fragment must be
     * created here for getArguments to be non-null.
     */
    public static ListFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, type);
        ListFragment fragment = new ListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initViews(View view) {
        mListView = (ListView) view.findViewById(R.id.document_list_view);
        mSearchBtn = (TextView) view.findViewById(R.id.tv_search);
        mReadBtn = (TextView) view.findViewById(R.id.tv_read);
        mSrlRefresh = (SmartRefreshLayout) view.findViewById(R.id.srlRefresh);
        mSearchEditText = (EditText) view.findViewById(R.id.et_search);

        mEmptyView = (EmptyView) view.findViewById(R.id.view_emptyview);
        mEmptyView.bindView(mListView);
        // The list starts in the loading state until the first callback moves it to success or
        // empty.
        mEmptyView.loading();
    }

    @Override
    protected void initData() {
        mType = getArguments().getInt(ARGS_PAGE);
        // Only the to-read type shows the mark-as-read button.
        if (mType == DocumentListActivity.TYPE_DAIYUE){
            mReadBtn.setVisibility(View.VISIBLE);
        }else {
            mReadBtn.setVisibility(View.GONE);
        }
        mDocumentAdapter = new DocumentAdapter(getActivity(), mData, mType);
        mListView.setAdapter(mDocumentAdapter);
        // The first page loads with no search word. mPage is still 0 here.
        getListData(mPage, null);

        mSrlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 0 makes the callback replace the rows rather than append them.
                mPage = 0;
                mDocumentAdapter.cleanData();
                getListData(mPage, mSearchWord);
            }
        });

        mSrlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is appended, because the callback sees a non-zero mPage.
                mPage = mPage + 1;
                getListData(mPage, mSearchWord);
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the search box, including clearing it, starts a fresh page-0
                // search.
                searchDoc(s.toString());
            }
        });

        mReadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showConfirmationDialog(view.getContext(), "确定", "确定分阅吗？",
                        new DialogUtil.OnConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Rows checked in the adapter; final so the success callback below
                                // can read its size.
                                final Map<Integer, DocumentList> checkDataMap = mDocumentAdapter.getCheckData();
                                // An empty selection stops here with a toast, which also keeps the
                                // substring calls below from running on empty strings.
                                if (checkDataMap.size() == 0){
                                    ToastUtil.showShort("请在列表中勾选已阅公文！");
                                    return;
                                }
                                // Both id lists are joined with a trailing comma that the
                                // substring calls strip: rows with PROCESS_ID 7 and 9 give "7,9,"
                                // and then "7,9". Both strings follow the same map iteration
                                // order, so their entries line up.
                                String processIds = "", ids = "";
                                for (Map.Entry<Integer, DocumentList> entry : checkDataMap.entrySet()) {
                                    processIds += entry.getValue().PROCESS_ID + ",";
                                    ids += entry.getValue().ID + ",";
                                }
                                DocumentModel.readReply(processIds.substring(0, processIds.length() - 1), ids.substring(0, ids.length() - 1), new XHttpCallBack<ReadReplyResponse>() {
                                    @Override
                                    public void onSuccess(ReadReplyResponse response, int id) {
                                        // Success needs both a non-empty response and map.success;
                                        // the posted event carries the number of rows that were
                                        // marked.
                                        if (ValidateUtil.isNotEmpty(response) && response.map.success) {
                                            ToastUtil.showShort("已阅成功！");
                                            EventBus.getDefault().post(new ChangeDaiyueEvent(checkDataMap.size()));
                                            // mData and mPage are reset here and again inside
                                            // refreshDaiYue, which also clears the selection and
                                            // reloads.
                                            mData.clear();
                                            mPage = 0;
                                            refreshDaiYue();
                                        }else {
                                            ToastUtil.showShort("已阅失败！");
                                        }
                                    }

                                    @Override
                                    public void onFailure() {
                                        ToastUtil.showShort("已阅失败！");
                                    }
                                });
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        });
            }
        });
    }

    /**
     * Resets paging and rows, then requests page 0 with the new word.
     */
    public void searchDoc(String s){
        mSearchWord = s;
        mData.clear();
        mPage = 0;
        getListData(mPage, s);

        // Stops a pull-down indicator that may still be running, since the new search replaces
        // that load.
        if (mSrlRefresh != null){
            mSrlRefresh.finishRefresh();
        }
    }

    /**
     * The request uses the argument, but the callback decides replace or append from mPage.
     */
    public void getListData(int page, String search){
        if (mType == DocumentListActivity.TYPE_DAIBAN){
            getDaiBanDocumentList(page, search);
        }else if (mType == DocumentListActivity.TYPE_YIBAN){
            getYiBanDocumentList(page, search);
        }else if (mType == DocumentListActivity.TYPE_BANJIE){
            getBanJieDocumentList(page, search);
        }else if (mType == DocumentListActivity.TYPE_DAIYUE){
            getYueDocumentList(page, "0", search);
        }else{
            getYueDocumentList(page, "1", search);
        }
    }

    /*
     * 获取公文待办
     */
    public void getDaiBanDocumentList(int page, String search){
        // Page size is fixed at "20" and sent as a string; the other loaders use the same size.
        DocumentModel.getDaiBanDocumentList(page, "20", search,callBack);
    }

    /*
     * 获取公文已办
     */
    public void getYiBanDocumentList(int page, String search){
        DocumentModel.getYiBanDocumentList(page, "20", search, callBack);
    }

    /*
     * 获取公文办结
     */
    public void getBanJieDocumentList(int page, String search){
        DocumentModel.getBanJieDocumentList(page, "20", search, callBack);
    }

    /*
     * 获取公文待阅
     */
    public void getYueDocumentList(int page, String read, String search){
        // The read flag comes from getListData: "0" for TYPE_DAIYUE and "1" for every other type
        // that reaches this method.
        DocumentModel.getYueDocumentList("", search, page, "20", read, callBack);
    }

    /**
     * Shared by every list request. It reads mPage, mType and mSearchWord when the response
     * arrives, not when the request was made, so the values set by the most recent loader decide
     * how a response is applied.
     */
    private XHttpCallBack<ApiResponseBase<List<DocumentList>>> callBack = new XHttpCallBack<ApiResponseBase<List<DocumentList>>>() {
        @Override
        public void onSuccess(ApiResponseBase<List<DocumentList>> list, int id) {
            if(mSrlRefresh !=null){
                // Both indicators are finished whatever started the request, so neither spinner
                // stays on.
                mSrlRefresh.finishRefresh().finishLoadMore();
            }
            if (ValidateUtil.isNotEmpty(list) && list.status) {
                // Counts are posted only for the TYPE_DAIBAN list and only when ValidateUtil
                // reports the search word empty, so a filtered result never changes them.
                if (mType == DocumentListActivity.TYPE_DAIBAN && ValidateUtil.isEmpty(mSearchWord)){
                    LogUtil.e("ListFragment", "daibanedoc_count "+ list.daibanedoc_count);
                    LogUtil.e("ListFragment", "daiyueedoc_count "+ list.daiyueedoc_count);
                    EventBus.getDefault().post(new DaiBanCountEvent(list.daibanedoc_count, list.daiyueedoc_count));
                }
                if (mEmptyView != null) {
                    mEmptyView.success();
                }

                // On page 0 an empty result switches to the empty view right after success() was
                // called; on later pages an empty result appends nothing and the current rows
                // stay.
                if (mPage == 0){
                    mData = list.result;
                    if (mData.isEmpty() && mEmptyView != null){
                        mEmptyView.empty();
                    }
                    mDocumentAdapter.update(mData);
                }else {
                    mData.addAll(list.result);
                    mDocumentAdapter.update(mData);
                }
            } else {
                // A failed or empty status changes the display only when nothing is loaded yet. It
                // then posts zero counts (unfiltered type-1 list only) and shows the empty view on
                // the next pass of the main loop.
                if (mData.size() == 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mType == DocumentListActivity.TYPE_DAIBAN && ValidateUtil.isEmpty(mSearchWord)) {
                                EventBus.getDefault().post(new DaiBanCountEvent(0, 0));
                            }
                            if (mEmptyView != null) {
                                mEmptyView.empty();
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onFailure() {
            // Both indicators are finished here too, so a failed request does not leave a spinner
            // running.
            if (mSrlRefresh != null) {
                mSrlRefresh.finishRefresh().finishLoadMore();
            }
            // A failed load-more keeps the rows shown and asks for the same page next time.
            if (mPage > 0) {
                mPage = mPage - 1;
            } else if (mEmptyView != null) {
                mEmptyView.empty();
            }
        }
    };

    /**
     * Any RefreshDocListEvent reloads page 0 of this fragment's own type with the search word.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshDocListEvent event) {
        LogUtil.d("ListFragment", "RefreshDocListEvent mType " + mType);
        if (mDocumentAdapter == null) return; // a page not yet shown loads when it is first shown
        mData.clear();
        mPage = 0;
        getListData(mPage, mSearchWord);
    }

    //刷新待阅列表
    public void refreshDaiYue(){
        // Always reloads the to-read list with read flag "0", whatever mType is, and first clears
        // the adapter's selection so rows are not still checked after the reload.
        mData.clear();
        mPage = 0;
        if(ValidateUtil.isNotEmpty(mDocumentAdapter) && ValidateUtil.isNotEmpty(mDocumentAdapter.getCheckData())){
            mDocumentAdapter.getCheckData().clear();
        }
        // Without an adapter nothing is requested, because initData has not run yet.
        if (ValidateUtil.isNotEmpty(mDocumentAdapter)){
            mDocumentAdapter.notifyDataSetChanged();
            getYueDocumentList(mPage, "0", mSearchWord);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FenYueEvent event) {

    }
}
