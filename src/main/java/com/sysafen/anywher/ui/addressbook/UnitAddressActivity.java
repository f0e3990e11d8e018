/*
 * Shows a list of address-book entries in a recycler screen supplied by BaseRecycleActivity,
 * either for one category or as the full list. The category id and title arrive as intent extras
 * and are read in initViews before any request is sent. The base class then calls sendRequestData,
 * which goes to loadData, and each callback hands its result to loadDataSuccess or
 * loadDataCompleteNoData. The choice of endpoint rests only on whether the category id is set.
 */
package com.sysafen.anywher.ui.addressbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lxj.xpopupext.R;
import com.sysafen.anywher.base.activity.BaseRecycleActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.addressbook.bean.AddressBean;
import com.sysafen.anywher.ui.main.adapter.NewContactsAdapter;
import com.sysafen.anywher.ui.main.model.MainModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.base.BaseAdapter;

import java.util.List;

public class UnitAddressActivity extends BaseRecycleActivity<AddressBean> {
    NewContactsAdapter mAdapter;
    String mCategoryId;
    String mTitle;
    public static final String KEY_CATEGORY_ID = "key_category_id";
    public static final String KEY_TITLE = "key_title";

    /**
     * Starts the screen with no extras, so mCategoryId stays null and loadData takes the full-list
     * branch.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UnitAddressActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both extras feed initViews: categoryId picks the endpoint, and title replaces the toolbar
     * text when it is not empty.
     */
    public static void startActivity(Context context, String categoryId, String title) {
        Intent intent = new Intent(context, UnitAddressActivity.class);
        intent.putExtra(KEY_CATEGORY_ID, categoryId);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbar();
        mCategoryId = getIntent().getStringExtra(KEY_CATEGORY_ID);
        mTitle = getIntent().getStringExtra(KEY_TITLE);
        // Built here so that getAdapter has a value for the base class; the false argument is
        // passed to NewContactsAdapter as it stands.
        mAdapter = new NewContactsAdapter(this, false);
        if (ValidateUtil.isNotEmpty(mTitle)) {
            TextView title = findViewById(R.id.tv_title);
            title.setText(mTitle);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }
    @Override
    protected void sendRequestData() {
        loadData();
    }

    public void loadData() {
        // The two branches test for success in different ways. With a category id, the category
        // query is used and success needs response.status to be true. Without one, the full list
        // is used and success needs non-empty data instead. For example, a response with status
        // true and an empty list ends in loadDataCompleteNoData in the second branch.
        if (ValidateUtil.isNotEmpty(mCategoryId)) {
            MainModel.queryHrAddrBooks(mCategoryId, new XHttpCallBack<ApiResponseBase<List<AddressBean>>>() {
                @Override
                public void onSuccess(ApiResponseBase<List<AddressBean>> response, int id) {


                    if (ValidateUtil.isNotEmpty(response) && response.status)
                        loadDataSuccess(response.data);
                    else
                        loadDataCompleteNoData();
                }

                @Override
                public void onFailure() {
                    // A failed request is shown the same way as an empty result.
                    loadDataCompleteNoData();

                }
            });
        } else {
            MainModel.queryAddresslist(new XHttpCallBack<ApiResponseBase<List<AddressBean>>>() {
                @Override
                public void onSuccess(ApiResponseBase<List<AddressBean>> response, int id) {

                    if (ValidateUtil.isNotEmpty(response) && ValidateUtil.isNotEmpty(response.data))
                        loadDataSuccess(response.data);
                    else
                        loadDataCompleteNoData();
                }

                @Override
                public void onFailure() {
                    loadDataCompleteNoData();
                }
            });
        }
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int getLayoutId() {
        return com.sysafen.anywher.R.layout.activity_unit_address;
    }

    @Override
    public void onRefresh() {
    }


}
