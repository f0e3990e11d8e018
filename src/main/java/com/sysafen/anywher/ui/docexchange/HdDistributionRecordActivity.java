/*
 * Shows the distribution records of one document, loaded by base id, in a RecyclerView list. The
 * user picks one row with a checkbox, then either edits its print count or recovers it.
 * startActivity puts the id and the edit flag into the Intent, initView reads them and builds the
 * adapter, and initData wires the list and calls getData. The selection lives in the adapter as
 * one position, with -1 meaning none. A successful recovery, or a PrintNumChangeEvent received
 * through EventBus, clears the rows and the selection and then reloads from the server.
 */
package com.sysafen.anywher.ui.docexchange;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.bean.HdDistributionRecord;
import com.sysafen.anywher.ui.docexchange.event.PrintNumChangeEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.ui.docexchange.widget.HdPrintNumDialog;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单位签收，在电子公文流转详情，分发记录
 */

public class HdDistributionRecordActivity extends BaseActivity {

  @BindView(R.id.tv_edit_print)
  public TextView mTvEditPrint;
  @BindView(R.id.progressbar)
  public ProgressBar mProgressbar;
  @BindView(R.id.tv_no_data)
  public TextView mTvNoData;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;
  @BindView(R.id.tv_recover)
  public TextView tvRecover;
  /**
   * Extra keys shared by startActivity, which writes them, and initView, which reads them back.
   */
  private static final String KEY_BASE_ID = "key_base_id";
  private static final String KEY_CAN_EDIT_PRINTNUM = "key_can_Edit_PrintNum";

  private String mBaseId;
  private RecordAdapter mAdapter;
  private boolean mCanEditPrintNum;

  /**
   * Only records in state 0 or 2 (labelled not signed and refused in convert) can be recovered,
   * and only after the user confirms. State 3 or 1 gets a toast, and any other state does nothing.
   */
  @OnClick(R.id.tv_recover)
  public void clickRecover(View view) {
    if (mAdapter.getSelectedPos() != -1) {
      final HdDistributionRecord hdRecord = mAdapter.getData().get(mAdapter.getSelectedPos());
      if (hdRecord.data.SIGN_STATE.equals("0") || hdRecord.data.SIGN_STATE.equals("2")) {
        //弹出提示信息
        DialogUtil.showConfirmationDialog(view.getContext(), "确定", "确定追回公文?", new DialogUtil.OnConfirmCallback() {
          @Override
          public void onConfirm() {
            //执行追回操作
            postRecover(mAdapter.getData().get(mAdapter.getSelectedPos()).data.ID);
          }

          @Override
          public void onCancel(DialogInterface dialog) {

          }
        });
      } else if (hdRecord.data.SIGN_STATE.equals("3")) {
        ToastUtil.showShort("不能追回已追回公文");
      } else if (hdRecord.data.SIGN_STATE.equals("1")) {
        ToastUtil.showShort("不能追回已签收公文");
      }
    } else {
      ToastUtil.showShort("没选中");
    }
  }

  @OnClick(R.id.tv_edit_print)
  public void clickEdit(View view) {
    LogUtil.d("RecordAdapter", "mAdapter.getSelectedPos()" + mAdapter.getSelectedPos());
    // With nothing selected only a toast appears; otherwise the print count screen opens for the
    // selected record's ID.
    if (mAdapter.getSelectedPos() == -1) {
      ToastUtil.showShort("没选中");
    } else {
      Intent intent = HdPrintNumDialog
          .getIntent(view.getContext(), mAdapter.getData().get(mAdapter.getSelectedPos()).data.ID);
      // No result is read back here; the list refreshes only through onMessageEvent.
      view.getContext().startActivity(intent);
    }
  }

  /**
   * 跳转分发记录
   *
   * @param context 上下文
   * @param baseId 记录id
   * @param canEditPrintNum true可编辑
   */
  public static void startActivity(Context context, String baseId,
      boolean canEditPrintNum) {
    Intent intent = new Intent(context, HdDistributionRecordActivity.class);
    intent.putExtra(KEY_BASE_ID, baseId);
    intent.putExtra(KEY_CAN_EDIT_PRINTNUM, canEditPrintNum);
    context.startActivity(intent);
  }

  @Override
  public void initView() {
    setTitleBarTitle("分发记录");
    // If the edit extra is missing it defaults to false, and initData then hides both the edit and
    // the recover buttons.
    mBaseId = getIntent().getStringExtra(KEY_BASE_ID);
    mCanEditPrintNum = getIntent().getBooleanExtra(KEY_CAN_EDIT_PRINTNUM, false);
    // Load-more is turned on, which lets getData show the end-of-list layout after each successful
    // load.
    mAdapter = new RecordAdapter(this, true);
  }

  @Override
  public void initData() {
    //设置能否编辑打印份数，追回
    mAdapter.setCanEditPrintNum(mCanEditPrintNum);
    // Without edit rights, convert also hides every row's checkbox, so no row can be selected.
    if (!mCanEditPrintNum) {
      mTvEditPrint.setVisibility(View.GONE);
      tvRecover.setVisibility(View.GONE);
    }
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mRecyclerView.setAdapter(mAdapter);
    getData();
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_distribution_record;
  }

  //初始化数据
  public void getData() {
    // The progress bar is hidden on both outcomes. A null response, an empty list or a failure
    // replaces the list with the no-data text.
    DocExchangeModel.getHdDistributionRecord(mBaseId,
        new XHttpCallBack<ApiResponseBase<List<HdDistributionRecord>>>() {
          @Override
          public void onSuccess(ApiResponseBase<List<HdDistributionRecord>> baseResponse,
              int id) {
            mProgressbar.setVisibility(View.GONE);
            if (ValidateUtil.isNotEmpty(baseResponse) && ValidateUtil
                .isNotEmpty(baseResponse.data)) {
              // setNewData replaces the rows but leaves the selection index as it is, which is why
              // reloading callers first clear it through cleanSelect.
              mAdapter.setNewData(baseResponse.data);
              mAdapter.setLoadEndView(R.layout.load_end_layout);
            } else {
              mTvNoData.setVisibility(View.VISIBLE);
              mRecyclerView.setVisibility(View.INVISIBLE);
            }
          }

          @Override
          public void onFailure() {
            mProgressbar.setVisibility(View.GONE);
            mTvNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
          }
        });
  }

  //追回操作
  public void postRecover(String id) {
    // Only a response whose success flag is true counts as recovered. Any other response, and a
    // network failure, show the same failure toast and leave the list and the selection unchanged.
    DocExchangeModel.postHdRecover(id, new XHttpCallBack<ApiResponseBase<String>>() {
      @Override
      public void onSuccess(ApiResponseBase<String> baseResponse, int requestId) {
        if (ValidateUtil.isNotEmpty(baseResponse) && baseResponse.success) {
          ToastUtil.showShort("追回成功!");
          // Clears the rows and the selection before reloading, so the old index cannot point at a
          // row of the new data.
          mAdapter.cleanSelect();
          getData();
        } else {
          ToastUtil.showShort("追回失败!");
        }
      }


      @Override
      public void onFailure() {
        ToastUtil.showShort("追回失败!");
      }
    });

  }

  /**
   * 修改印刷份数成功后的发送的事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PrintNumChangeEvent event) {
    // Runs on the main thread as the subscription requests, and clears and reloads the list the
    // same way a recovery does.
    mAdapter.cleanSelect();
    mAdapter.notifyDataSetChanged();
    getData();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered for the whole life of the activity so the print-count change event reaches
    // onMessageEvent; onDestroy unregisters so EventBus stops holding the activity.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }


  /**
   * Single-selection adapter: mSelectedPos holds the adapter position of the checked row, or -1
   * when no row is checked.
   */
  private class RecordAdapter extends CommonBaseAdapter<HdDistributionRecord> {

    private boolean mCanEditPrintNum;
    private int mSelectedPos = -1;

    RecordAdapter(Context context, boolean isOpenLoadMore) {
      super(context, isOpenLoadMore);
    }

    void setCanEditPrintNum(boolean canEditPrintNum) {
      mCanEditPrintNum = canEditPrintNum;
    }

    int getSelectedPos() {
      return mSelectedPos;
    }

    /**
     * Works through the outer mAdapter, which is this same instance once initView has run. It
     * empties the data, repaints the list and resets the selection to -1.
     */
    void cleanSelect() {
      mAdapter.cleanData();
      mAdapter.notifyDataSetChanged();
      mSelectedPos = -1;
    }

    @Override
    protected int getItemLayoutId() {
      return R.layout.item_distribution_record;
    }


    @Override
    protected void convert(ViewHolder holder, final HdDistributionRecord record) {
      HdDistributionRecord.Data data = record.data;
      holder.setText(R.id.tv_send_organ_name, data.DISPATCH_PERSON_NAME);
      holder.setText(R.id.tv_sign_organ_name, data.SIGN_PERSON_NAME);
      holder.setText(R.id.tv_dispatch_time, data.DISPATCH_TIME);
      holder.setText(R.id.tv_read_time, data.SIGN_TIME);
      holder.setText(R.id.tv_sign_organ, data.SIGN_ORGAN_NAME);
      holder.setText(R.id.tv_print_num, String.valueOf(data.PRINT_NUM));
      holder.setText(R.id.tv_sign_opinion, data.SIGN_OPINION);
      // Turns the SIGN_STATE codes 0 to 3 into labels; for any other value the state text is not
      // set during this bind.
      if ("0".equals(data.SIGN_STATE)) {
        holder.setText(R.id.tv_sign_state, "未签收");
      } else if ("1".equals(data.SIGN_STATE)) {
        holder.setText(R.id.tv_sign_state, "已签收");
      } else if ("2".equals(data.SIGN_STATE)) {
        holder.setText(R.id.tv_sign_state, "已拒签");
      } else if ("3".equals(data.SIGN_STATE)) {
        holder.setText(R.id.tv_sign_state, "已追回");
      }
      // A row's checkbox is shown only when print count editing is allowed.
      if (mCanEditPrintNum) {
        //可编辑显示复选框
        holder.setViewGone(R.id.cb_select, false);
      } else {
        holder.setViewGone(R.id.cb_select, true);
      }
      CheckBox checkBox = holder.getView(R.id.cb_select);
      //设置默认状态
      // The listener of the row's earlier binding must not take this reset for a tick.
      checkBox.setOnCheckedChangeListener(null);
      // A row is checked only when its position equals the selection, so each rebind after
      // notifyDataSetChanged leaves every other row unchecked.
      checkBox.setChecked(mSelectedPos == holder.getAdapterPosition());
      checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // Checking a different row moves the selection to it and repaints the list, which
          // unchecks the old row; unchecking the selected row resets the selection to -1. Example:
          // row 2 is selected and the user taps row 4, so mSelectedPos becomes 4 and after the
          // repaint only row 4 is checked.
          if (mSelectedPos != holder.getAdapterPosition()) {
            LogUtil.d("RecordAdapter", "in not same position");
            mSelectedPos = holder.getAdapterPosition();
            // getAdapterPosition gives -1 (NO_POSITION) for a row that has no current position;
            // the selection is then -1 and no repaint is posted.
            if (mSelectedPos != -1) {
              specialUpdate();
            }
          } else {
            //两次点击需要标记
            LogUtil.d("RecordAdapter", "in same postion");
            LogUtil.d("RecordAdapter", "ischeck" + isChecked);
            if (!isChecked) {
              LogUtil.d("RecordAdapter", "in cancel");
              mSelectedPos = -1;
            }
          }
        }
      });
    }

    /**
     * Posts notifyDataSetChanged as a later message on the current thread's looper, so the repaint
     * runs after the checkbox callback has returned instead of while the checkbox is still
     * handling its change.
     */
    private void specialUpdate() {
      Handler handler = new Handler();
      handler.post(new Runnable() {
        public void run() {
          //handler更新
          notifyDataSetChanged();
        }
      });
    }
  }
}
