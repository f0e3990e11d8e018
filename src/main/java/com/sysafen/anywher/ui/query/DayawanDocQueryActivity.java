/*
 * Shows a paged list of documents found by a text subject plus optional filters, and opens the
 * detail screen for a tapped row. Filters arrive as a DocSearchEvent on the event bus, are kept in
 * mDocSearchEvent, and are reapplied by sendRequestData and onQuery. The toolbar SearchView
 * reloads on every keystroke with the filters left empty. Each request goes through loadData,
 * which numbers it so that only the newest response updates the list and the page counter.
 * Registration with EventBus in initViews is paired with unregistration in onDestroy.
 */
package com.sysafen.anywher.ui.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.lxj.xpopupext.R;
import com.sysafen.anywher.base.activity.BaseRecycleActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.DocumentDetialActivity;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.main.adapter.DocListAdapter;
import com.sysafen.anywher.ui.query.bean.DocQueryItem;
import com.sysafen.anywher.ui.query.event.DocSearchEvent;
import com.sysafen.anywher.ui.query.model.QueryModel;
import com.sysafen.anywher.utils.Util;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大亚湾公文查询
 */

public class DayawanDocQueryActivity extends BaseRecycleActivity<DocumentList> {

  TextView mTitle;
  private DocListAdapter mAdapter;

  public static void startActivity(Context context){
    context.startActivity(new Intent(context,DayawanDocQueryActivity.class));
  }


  @Override
  protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    // Pull-to-refresh is turned off, which matches the empty onRefresh below. New results come
    // only from search input and filter events.
    setSwipeRefreshEnabled(false);
    initToolbar();
    mTitle = (TextView) findViewById(R.id.tv_title);
    // Registered here so onSearchChangeEvent can receive filters. EventBus throws if the same
    // subscriber registers twice, so this must stay paired with the unregister in onDestroy.
    EventBus.getDefault().register(this);
    mAdapter = new DocListAdapter(this, true);
    mAdapter.setOnItemClickListener(new OnItemClickListener<DocumentList>() {
      @Override
      public void onItemClick(ViewHolder holder, DocumentList data, int position) {
        DocumentDetialActivity.startActivity(holder.getContext(),data,4);
      }
    });
  }

  /**
   * Null until the first filter event arrives. While it is null, every request sends empty strings
   * for range, process type, word number and serial number.
   */
  private DocSearchEvent mDocSearchEvent;
  /**
   * The last text typed in the SearchView. sendRequestData reuses it so that later page loads keep
   * the same subject. An empty value makes loadData use the plain-list handler rather than the
   * search handler.
   */
  private String mSubject = "";
  /**
   * Incremented by every loadData call. A callback whose captured number no longer matches belongs
   * to an older request and is dropped.
   */
  private int mRequestSeq;
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSearchChangeEvent(DocSearchEvent event) {
    this.mDocSearchEvent = event;
    // The event is stored before refreshing so that sendRequestData picks up the new filters.
    refreshData();
  }
  private void initToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(com.sysafen.anywher.R.id.toolbar);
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
  public boolean onCreateOptionsMenu(Menu menu) {

    getMenuInflater().inflate(com.sysafen.anywher.R.menu.notice_menu, menu);

    MenuItem item = menu.findItem(com.sysafen.anywher.R.id.search);

    SearchView searchView = (SearchView) item.getActionView();
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String s) {
        // Submit only resets paging. The list for this text was already requested by
        // onQueryTextChange.
        mPage = 1;
        return false;
      }

      @Override
      public boolean onQueryTextChange(String s) {
        mPage = 1;
        mSubject = s;
        // Every keystroke starts a fresh first-page request with all filters empty, even if a
        // DocSearchEvent was received. The sequence check in loadData keeps only the result of the
        // last keystroke.
        loadData(s,"","","","");
        return false;
      }
    });

    searchView.setOnSearchClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The title is cleared while the search field is expanded and restored in onClose below.
        mTitle.setText("");
      }
    });

    searchView.setOnCloseListener(new SearchView.OnCloseListener() {
      @Override
      public boolean onClose() {
        mTitle.setText("公文查询");
        return false;
      }
    });

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void sendRequestData() {
    // Used for the following page loads. It keeps the subject from the SearchView and, once a
    // filter event has arrived, that event's range, process type, word number and serial number.
    if (mDocSearchEvent != null) {
      loadData(mSubject,mDocSearchEvent.searchRange,mDocSearchEvent.processType,mDocSearchEvent.wordNumber,mDocSearchEvent.doSeriNo);
    } else {
      loadData(mSubject, "", "", "","");
    }
  }

  @Override
  public void onRefresh() {

  }

  @Override
  public void onQuery(String query) {
    super.onQuery(query);
    if (mDocSearchEvent != null) {
      loadData(query,mDocSearchEvent.searchRange,mDocSearchEvent.processType,mDocSearchEvent.wordNumber,mDocSearchEvent.doSeriNo);
    } else {
      loadData(query, "", "", "","");
    }
  }

  private void loadData(final String subject,String searchRange, String processType, String wordNumber,String doSeriNo) {
    // This is a pre-increment, so the first request gets 1 and never equals the starting value of
    // 0. For example, three quick keystrokes produce 1, 2 and 3, and only the response tagged 3 is
    // applied.
    final int seq = ++mRequestSeq;
    QueryModel.queryDayawanEdocList(subject,searchRange,processType,wordNumber,doSeriNo, mPage, new XHttpCallBack<ApiResponseBase<List<DocQueryItem>>>() {
      @Override
      public void onSuccess(ApiResponseBase<List<DocQueryItem>> data, int id) {
        if (seq != mRequestSeq) {
          return;
        }
        // The page advances on any current response, including one with no data, so the next call
        // asks for the following page.
        mPage++;
        if (ValidateUtil.isNotEmpty(data) && data.status) {
          List<DocumentList> resultList = Util.convertToDocumentItem(data);
          // A non-empty subject sends results to the base class's search handler. An empty or null
          // subject sends them to the normal list handler.
          if (subject != null && !subject.equals("")) {
            loadSearchDataSuccess(resultList);
          } else {
            loadDataSuccess(resultList);
          }
        } else {
          loadDataCompleteNoData();
        }
      }

      @Override
      public void onFailure() {
        // The stale-request check runs inside the posted Runnable, so both the check and the list
        // update happen on the UI thread.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (seq != mRequestSeq) {
              return;
            }
            loadDataCompleteNoData();
          }
        });
      }
    });
  }

  @Override
  protected BaseAdapter getAdapter() {
    return mAdapter;
  }

  @Override
  public int getLayoutId() {
    return com.sysafen.anywher.R.layout.activity_dayawan_docquery;
  }
}
