/*
 * Shows a paged list of EmailBean items fetched through EmailModel.queryEmailList, relying on
 * BaseRecycleFragment for the list, paging and loading states. sendRequestData fetches page mPage
 * with 20 items per page. A non-empty reply is handed to loadDataSuccess and advances mPage. An
 * empty, unsuccessful or failed reply ends loading with no data.
 */
package com.sysafen.anywher.ui.meeting.fragment;

import android.view.View;

import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseRecycleFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.email.bean.EmailBean;
import com.sysafen.anywher.ui.email.model.EmailModel;
import com.sysafen.anywher.ui.meeting.adapter.SignedUnitAdapter;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.base.BaseAdapter;

import java.util.List;

/**
 * 已报名单位
 */
public class SignedUpUnitFragment extends BaseRecycleFragment<EmailBean> {
  private SignedUnitAdapter mAdapter;

  /**
   * Takes no arguments. No bundle is attached, so getArguments() stays null.
   */
  public static SignedUpUnitFragment newInstance() {
    return new SignedUpUnitFragment();
  }

  @Override
  protected void initViews(View rootView) {
    super.initViews(rootView);
    // getAdapter just returns this field, so it is null until initViews has run.
    mAdapter = new SignedUnitAdapter(getActivity(), true);
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @Override
  protected BaseAdapter getAdapter() {
    return mAdapter;
  }

  @Override
  protected void sendRequestData() {
    getData(mPage);
  }

  private void getData(int page) {
    // The first argument is fixed at 1 and the page size at 20; page is the inherited counter
    // mPage.
    EmailModel.queryEmailList(1, page, 20, new XHttpCallBack<ApiResponseBase<List<EmailBean>>>() {
      @Override
      public void onSuccess(ApiResponseBase<List<EmailBean>> result, int id) {
        // Data is loaded only when status is true and result is non-empty. Any other outcome,
        // including a network failure, calls loadDataCompleteNoData without advancing mPage.
        if (ValidateUtil.isNotEmpty(result) && result.status) {
          List<EmailBean> data = result.result;
          if (ValidateUtil.isNotEmpty(data)) {
            loadDataSuccess(data);
            mPage++;
          } else {
            loadDataCompleteNoData();
          }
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

  /**
   * Empty override, so a refresh does nothing here and the inherited onRefresh is not called.
   */
  @Override
  public void onRefresh() {
  }
}
