/*
 * Hosts a single document-query fragment and opens the search dialog as soon as data loading
 * begins. initData fetches the available search ranges, then creates a DocQueryFragment for the
 * first range and fills the range pop-up with all of them. Choosing a pop-up entry posts a
 * SearchConditionEvent with that range's permission id and closes the pop-up. If the fetch fails,
 * a network-error toast is shown and no fragment is added. The toolbar search item reopens the
 * same dialog.
 */
package com.sysafen.anywher.ui.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.query.event.SearchConditionEvent;
import com.sysafen.anywher.ui.query.event.SearchConditions;
import com.sysafen.anywher.ui.query.fragment.DocQueryFragment;
import com.sysafen.anywher.ui.query.model.QueryModel;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.AffairPopWindow;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 公文查询页
 */

public class DocQueryActivity extends NewBaseActivity{
    /**
     * Stays null until the search-condition request succeeds with at least one range.
     */
    DocQueryFragment mDocQueryFragment;
    public static final int KEY_SHOUWEN = 1;
    public static final int KEY_FAWEN = 2;
    private AffairPopWindow mPopWindow;
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,DocQueryActivity.class));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_query;
    }

    @Override
    public void initData() {
        // The dialog is launched before the conditions request, so it appears on top at once
        // instead of waiting for the network.
        SearchDocDialog.startActivity(this);
        // Created before the request starts so that the success callback can call setData on it.
        mPopWindow = new AffairPopWindow(DocQueryActivity.this);
        QueryModel.queryEdocSearchConditions(new XHttpCallBack<SearchConditions>() {
            @Override
            public void onSuccess(SearchConditions data, int id) {
                if(ValidateUtil.isNotEmpty(data)){
                    if(ValidateUtil.isNotEmpty(data.searchRange)){
                        // The first range, at index 0, is the default. The guard above ensures
                        // index 0 exists.
                        mDocQueryFragment = DocQueryFragment.newInstance(1,data.searchRange.get(0).PERMISSION_ID);
                        mPopWindow.setData(data.searchRange);
                        // commitAllowingStateLoss lets the add go through even if the response
                        // arrives after the activity state is saved. The cost is that the change
                        // may be lost on restore.
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,mDocQueryFragment).commitAllowingStateLoss();
                    }
                }

            }

            @Override
            public void onFailure() {
                // The toast is posted to the UI thread because it touches views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort("网络错误，请检查网络!");
                    }
                });
            }
        });

        mPopWindow.setmOnItemClickListener(new OnItemClickListener<SearchConditions.SearchRange>() {
            @Override
            public void onItemClick(ViewHolder holder, SearchConditions.SearchRange data, int position) {
                // Only the selected range's permission id is broadcast. This activity does not
                // change its own fragment in response.
                EventBus.getDefault().post(new SearchConditionEvent(data.PERMISSION_ID));
                mPopWindow.dismiss();
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.query_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            // Opening the dialog does not consume the event, so super still receives every item.
            SearchDocDialog.startActivity(this);
        }
        return super.onOptionsItemSelected(item);
    }
}
