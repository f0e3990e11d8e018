/*
 * Searches the address book live from a SearchView in the toolbar. Each text change calls getData,
 * which sends an addressSearch request tagged with a sequence number. Only the response for the
 * newest request may replace the list contents and switch the empty view between its result and
 * empty states.
 */
package com.sysafen.anywher.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.addressbook.bean.AddressBean;
import com.sysafen.anywher.ui.main.adapter.NewContactsAdapter;
import com.sysafen.anywher.ui.main.model.MainModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;

import java.util.List;

public class SearchContactsActivity extends BaseActivity {
    private EmptyView mEmptyView;

    private RecyclerView mRecyclerView;
    private NewContactsAdapter mAdapter;
    SearchView mSearchView;
    /**
     * Counts requests sent. A response is applied only while its own number is still the latest.
     */
    private int mRequestSeq;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchContactsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_contacts;
    }

    @Override
    public void initView() {
        initToolbarBack("");
        mEmptyView = findViewById(R.id.emptyview);
        mRecyclerView=findViewById(R.id.recyclerView);
        // The empty view is tied to the list and starts in its empty state until a search
        // succeeds.
        mEmptyView.bindView(mRecyclerView);
        mEmptyView.empty();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        mAdapter = new NewContactsAdapter(this,false);
        mRecyclerView.setAdapter(mAdapter);
    }
    @Override
    public boolean isShowTitlebar() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu,menu);
        MenuItem searchItem=menu.findItem(R.id.search);
        mSearchView = (SearchView) searchItem.getActionView();
        //输入框显示搜索图标 false为在搜索框里面显示 true在搜索按钮里显示
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setQueryHint("搜索通讯录");
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does no extra search, because each text change has already sent one.
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke, including when the text is cleared. The response to the
                // latest text decides what is shown.
                getData(newText);
                return false ;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    public void getData(String keyword){
        // Pre-increment, so the first request gets 1. If "a" is sent as 1 and "ab" as 2, a late
        // reply for "a" sees 1 != 2 and is dropped.
        final int seq = ++mRequestSeq;
        MainModel.addressSearch(keyword, new XHttpCallBack<ApiResponseBase<List<AddressBean>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<AddressBean>> listApiResponseBase, int id) {
                if (seq != mRequestSeq) {
                    return;
                }
                if (ValidateUtil.isNotEmpty(listApiResponseBase) && listApiResponseBase.status) {
                    // Clearing first makes the new results replace the old ones rather than being
                    // appended to them.
                    mAdapter.cleanData();
                    mAdapter.setData(listApiResponseBase.data);
                    mEmptyView.success();
                }else{
                    // A null response or a false status shows the empty state.
                    mEmptyView.empty();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
