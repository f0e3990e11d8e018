/*
 * Shows three query pages in swipeable tabs: document query, document exchange and opinion
 * collection. The tabs are built only after the search-condition request returns at least one
 * range, because the document-query page needs the first range's permission id. Until then, or if
 * the request fails, the pager stays empty, and a network-error toast appears on failure. The
 * toolbar search item opens SearchDocDialog.
 */
package com.sysafen.anywher.ui.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.query.adapter.NewDocQueryPagerAdapter;
import com.sysafen.anywher.ui.query.event.SearchConditions;
import com.sysafen.anywher.ui.query.fragment.DocQueryFragment;
import com.sysafen.anywher.ui.query.fragment.QueryDocExchangeFragment;
import com.sysafen.anywher.ui.query.fragment.QueryOpinionCollectFragment;
import com.sysafen.anywher.ui.query.model.QueryModel;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.AffairPopWindow;

import java.util.ArrayList;
import java.util.List;

public class NewDocQueryActivity extends NewBaseActivity {
    /**
     * Kept as a field as well as in mFragmentsList. It is null until the conditions load.
     */
    DocQueryFragment mDocQueryFragment;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Created in initViews and filled by the success callback in tab order: document query, then
     * exchange, then opinion collection.
     */
    private List<Fragment> mFragmentsList;
    private AffairPopWindow mPopWindow;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, NewDocQueryActivity.class));
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

        mFragmentsList = new ArrayList<>();
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        initToolbarBase();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_doc_query;
    }

    @Override
    public void initData() {
        QueryModel.queryEdocSearchConditions(new XHttpCallBack<SearchConditions>() {
            @Override
            public void onSuccess(SearchConditions data, int id) {
                if (ValidateUtil.isNotEmpty(data)) {
                    if (ValidateUtil.isNotEmpty(data.searchRange)) {
                        // The default is the first returned range, and the surrounding guard
                        // ensures it exists.
                        mDocQueryFragment = DocQueryFragment.newInstance(1, data.searchRange.get(0).PERMISSION_ID);
                        mFragmentsList.add(mDocQueryFragment);
                        mFragmentsList.add(QueryDocExchangeFragment.newInstance());
                        mFragmentsList.add(QueryOpinionCollectFragment.newInstance());
                        NewDocQueryPagerAdapter adapter = new NewDocQueryPagerAdapter(getSupportFragmentManager(), mFragmentsList);
                        mViewPager.setAdapter(adapter);
                        // With three pages, a limit of 2 keeps every page alive whichever tab is
                        // showing. From the first tab, for example, the other two are within two
                        // positions, so switching tabs never recreates a fragment.
                        mViewPager.setOffscreenPageLimit(2);
                        // The tabs are created from the adapter at this point, which is why this
                        // call must come after setAdapter.
                        mTabLayout.setupWithViewPager(mViewPager);
                    }
                }

            }

            @Override
            public void onFailure() {
                // The toast is posted to the UI thread so it is shown from the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort("网络错误，请检查网络!");
                    }
                });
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
            // This activity does not subscribe to the dialog's DocQueryEvent, so nothing is read
            // back here.
            SearchDocDialog.startActivity(this);
        }
        return super.onOptionsItemSelected(item);
    }
}
