/*
 * Shows a paged list of the users who have read a shared document process. The process id comes
 * from the intent extra. Each sendRequestData call fetches the page in mPage for that id and hands
 * the rows to the base list activity. Pull-to-refresh is turned off and onRefresh does nothing, so
 * pages are only added, never reloaded.
 */
package com.sysafen.anywher.ui.document;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseRecycleActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.adapter.ReadRecordAdapter;
import com.sysafen.anywher.ui.document.bean.ShareReadResult;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.base.CommonBaseAdapter;

/**
 * 已读记录
 */

public class ReadRecordActivity extends BaseRecycleActivity<ShareReadResult.Rows> {
    /**
     * Intent extra key under which startActivity stores the process id that initView reads back.
     */
    public static final String KEY_PROCESS_ID = "KEY_PROCESS_ID";
    public String mProcessId;
    private CommonBaseAdapter<ShareReadResult.Rows> mAdapter;
    /**
     * Page number for the next request. It starts at 1 and advances only after a successful page.
     */
    int mPage = 1;

    public static void startActivity(Context context, String processId) {
        Intent intent = new Intent(context, ReadRecordActivity.class);
        intent.putExtra(KEY_PROCESS_ID, processId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mProcessId = getIntent().getStringExtra(KEY_PROCESS_ID);

        mAdapter = new ReadRecordAdapter(this, true);
        // Pull-to-refresh is disabled, which matches the empty onRefresh below.
        setSwipeRefreshEnabled(false);

        initToolbarBase();

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void sendRequestData() {
        loadData();
    }

    private void loadData() {
        // The page number and the process id go to the query. A null result, a result with success
        // false, or a network failure all end in loadDataCompleteNoData.
        DocumentModel.queryShareReadUsers(mPage, mProcessId, new XHttpCallBack<ShareReadResult>() {
            @Override
            public void onSuccess(ShareReadResult shareReadResult, int id) {
                if (ValidateUtil.isNotEmpty(shareReadResult) && shareReadResult.success) {
                    loadDataSuccess(shareReadResult.rows);
                    // Incremented only after rows were handed over, so a failed request retries
                    // the same page next time.
                    mPage++;
                } else {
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
    public int getLayoutId() {
        return R.layout.activity_read_record;
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onRefresh() {

    }
}
