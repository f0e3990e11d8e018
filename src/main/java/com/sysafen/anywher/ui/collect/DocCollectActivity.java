/*
 * Lists the user's collected documents page by page, with a search box that filters the same query
 * by keyword. sendRequestData, the search actions and onQuery all go through loadData. loadData
 * sends the current mPage and, on success, steps mPage forward and passes the rows to the search
 * handler or the plain list handler. Tapping a row opens DocCollectDetialActivity. A
 * CancelCollectEvent from that screen, received through EventBus between onCreate and onDestroy,
 * reloads the list through refreshData.
 */
package com.sysafen.anywher.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lxj.xpopupext.R;
import com.sysafen.anywher.base.activity.BaseRecycleActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.collect.adapter.DocCollectAdapter;
import com.sysafen.anywher.ui.collect.bean.DocCollect;
import com.sysafen.anywher.ui.collect.event.CancelCollectEvent;
import com.sysafen.anywher.ui.collect.model.CollectModel;
import com.sysafen.anywher.utils.KeyboardUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocCollectActivity extends BaseRecycleActivity<DocCollect> {
    private CommonBaseAdapter<DocCollect> mAdapter;
    private TextView mSearchBtn;
    private EditText mSearchEditText;
    TextView mTitle;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DocCollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void sendRequestData() {
        // The first load has no keyword, so its rows go to loadDataSuccess.
        loadData(null);
    }

    private void loadData(String searchKey) {

        // mPage is read when the request is built, and the callback advances it after any
        // successful response. So with mPage at 1 the next call asks for page 2, even when the
        // response status was false.
        CollectModel.queryCollectList(searchKey, mPage, new XHttpCallBack<ApiResponseBase<List<DocCollect>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<DocCollect>> response, int id) {
                mPage++;
                if (ValidateUtil.isNotEmpty(response) && response.status) {
                    // A null or empty key counts as no search; only a non-empty key sends the rows
                    // to loadSearchDataSuccess.
                    if (searchKey != null && !searchKey.equals(""))
                        loadSearchDataSuccess(response.result);
                    else
                        loadDataSuccess(response.result);
                } else
                    loadDataCompleteNoData();
            }

            @Override
            public void onFailure() {
                // The failure handler is posted to the UI thread before it touches the list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDataonFailure();
                    }
                });
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitle = findViewById(R.id.tv_title);
        mSearchBtn = findViewById(com.sysafen.anywher.R.id.tv_search);
        mSearchEditText = findViewById(com.sysafen.anywher.R.id.et_search);
        mAdapter = new DocCollectAdapter(this, true);
        // Pull-to-refresh is turned off. Reloads come only from the search button, the editor
        // search action, onQuery and the cancel event.
        setSwipeRefreshEnabled(false);
        initToolbar();
        mAdapter.setOnItemClickListener(new OnItemClickListener<DocCollect>() {
            @Override
            public void onItemClick(ViewHolder holder, DocCollect docCollect, int position) {
                // Passes the process id, which loads the detail, and the collect id, which the
                // detail screen later sends to cancel the collect.
                DocCollectDetialActivity.startActivity(holder.getContext(), docCollect.processId, docCollect.id);
            }
        });
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSearchEditText.getText() != null) {
                    // A new search starts again at page 1. An empty box loads the unfiltered list
                    // again in place of the rows shown.
                    mPage = 1;
                    if (mSearchEditText.length() == 0) refreshData(); else loadData(mSearchEditText.getText().toString());
                }
            }
        });
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // Only the keyboard search action is handled; returning false leaves every other
                // action unconsumed.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    // 收起键盘
                    KeyboardUtil.hideKeyboard(DocCollectActivity.this, textView);
                    if (mSearchEditText.getText() != null) {
                        mPage = 1;
                        if (mSearchEditText.length() == 0) refreshData(); else loadData(mSearchEditText.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(com.sysafen.anywher.R.id.toolbar);
        // The default title is cleared before setSupportActionBar, and the navigation icon closes
        // the screen.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    //事件监听
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy, so onListChanged receives
        // events only between the two.
        EventBus.getDefault().register(this);
    }

    //事件注销
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onQuery(String query) {
        super.onQuery(query);
        // super.onQuery resets mPage to 1, like the search button and editor action.
        loadData(query);
    }

    @Override
    public int getLayoutId() {
        return com.sysafen.anywher.R.layout.activity_doc_collect;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Posted by DocCollectDetialActivity after a collect is cancelled, and delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListChanged(CancelCollectEvent event) {
        refreshData();
    }

    @Override
    protected CommonBaseAdapter getAdapter() {
        return mAdapter;
    }

}
