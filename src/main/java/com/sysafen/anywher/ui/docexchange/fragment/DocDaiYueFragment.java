/*
 * Shows a paged list of reading records for one list type. The records are fetched through
 * DocExchangeModel.queryReadingList and rendered by DocRecReadingAdapter inside the base recycle
 * fragment. The type comes from the arguments set by newInstance and is read in initViews, then
 * passed to the adapter and to every query. Plain loads (the base request hook and the refresh
 * event) append rows and advance mPage. Searches from the keyboard action or the button clear the
 * adapter, restart at page 1 and hand rows to the base search handler without advancing the page.
 * Tapping a row opens the reading detail screen for that record.
 */
package com.sysafen.anywher.ui.docexchange.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseRecycleFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.DocumentReadingDetailActivity;
import com.sysafen.anywher.ui.docexchange.adapter.DocRecReadingAdapter;
import com.sysafen.anywher.ui.docexchange.bean.DocReadingList;
import com.sysafen.anywher.ui.docexchange.event.RefreshDocDaiYueEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.utils.KeyboardUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocDaiYueFragment extends BaseRecycleFragment<DocReadingList.Rows> {
    /**
     * Type values stored under TYPE_KEY; the chosen one goes unchanged to the adapter, the list
     * query and the detail screen.
     */
    public final static int TYPE_DAIYUE = 0;
    public final static int TYPE_YIYUE = 1;
    /**
     * Next page to request; set to 1 before each fresh load and incremented only after an
     * unfiltered load returns rows.
     */
    public int mPage = 1;

    public static String TYPE_KEY = "type_key";

    private DocRecReadingAdapter mAdapter;
    private int mType;
    private EditText mSearchEditText;
    TextView mSearchBtn;

    /**
     * Create instances through this factory, because initViews reads the type from the arguments
     * and a fragment built with the bare constructor has no arguments bundle.
     */
    public static DocDaiYueFragment newInstance(int type) {
        DocDaiYueFragment fragment = new DocDaiYueFragment();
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
        mAdapter = new DocRecReadingAdapter(getActivity(),true);
        mAdapter.setType(mType);
        mAdapter.setOnItemClickListener(new OnItemClickListener<DocReadingList.Rows>() {
            @Override
            public void onItemClick(ViewHolder holder, DocReadingList.Rows rows, int i) {
                // Opens the detail screen from the row's own context, passing the record ID, its
                // base document ID, this fragment's type and the row's organ ID.
                holder.getContext().startActivity(DocumentReadingDetailActivity.getIntent(holder.getContext(),rows.ID,rows.EDOC_BASE_ID,mType,rows.OA_USER_ORGAN_ID));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses mSearchEditText, mSearchBtn and mAdapter assigned in initViews, so initViews must
        // have run before this.
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // Only the search action is consumed by returning true; any other action returns
                // false so the editor keeps its default handling.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(getActivity(), textView);
                    // An empty box still yields "", not null, so it sends an empty title and takes
                    // the search branch in loadData rather than the paged branch.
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
                // Same reset-and-search as the keyboard action, but the keyboard is not hidden
                // here.
                mAdapter.cleanData();
                mPage = 1;
                loadData(mSearchEditText.getText().toString(),null,null);
            }
        });
    }

    /**
     * Delivered on the main thread, so the adapter can be cleared directly; reloads page 1 with no
     * filters, so rows go through loadDataSuccess and paging starts again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDocDaiYueEvent event){
        mAdapter.cleanData();
        mPage = 1;
        loadData(null,null,null);
    }

    /**
     * 加载数据
     */
    private void loadData(final String searchTitle,final String wordNumber,final String sendOrganName) {
        DocExchangeModel.queryReadingList(mType,mPage, searchTitle,wordNumber,sendOrganName,new XHttpCallBack<DocReadingList>() {
            @Override
            public void onSuccess(DocReadingList result, int id) {
                // Rows count only when the result, its success flag and its rows are all
                // non-empty; otherwise the base class is told there is no data, just as on a
                // network failure.
                if ( ValidateUtil.isNotEmpty(result) && ValidateUtil.isNotEmpty(result.success) && ValidateUtil.isNotEmpty(result.rows) ) {
                    // All three filters null marks a plain paged load, and any non-null filter,
                    // even "", marks a search; because only plain loads advance mPage, after a
                    // search mPage stays at 1 and the next plain load asks for page 1.
                    if ( searchTitle == null && wordNumber == null && sendOrganName == null ) {
                        LogUtil.d("DocReceiveFragment","type "+ mType + "mPage" + mPage);
                        loadDataSuccess(result.rows);
                        mPage++;
                    } else {
                        loadSearchDataSuccess(result.rows);
                    }
                } else {
                    LogUtil.d("DocReceiveFragment","loadDataCompleteNoData");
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
    protected void sendRequestData() {
        // Base-class load hook; always loads unfiltered, so it continues paging from the current
        // mPage.
        loadData(null,null,null);
    }

    @Override
    public void onQuery(String query) {
        super.onQuery(query);
        // After the base class handles the query, the list restarts from page 1.
        onRefresh();
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onRefresh() {
        // Setting mPage before refreshData makes the refresh request page 1.
        mPage = 1;
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doc_rec_notsign;
    }
}
