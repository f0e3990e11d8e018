/*
 * Lists the distribution records of one document, identified by the base id from the launch
 * intent. When editing is allowed, the user can select one row to recall it or to change its print
 * number. getData fetches the records and either fills RecordAdapter or shows the no-data text.
 * The adapter keeps a single selected position, which the recall and edit handlers read. A
 * successful recall clears the selection and reloads the list, and a PrintNumChangeEvent from the
 * bus does the same. Without edit permission, the recall and edit buttons are hidden and the row
 * check boxes are gone, so no row can be selected.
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
import com.sysafen.anywher.ui.docexchange.event.PrintNumChangeEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.ui.docexchange.widget.HdPrintNumDialog;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingDistributionRecordActivity extends BaseActivity {
    private static final String KEY_BASE_ID = "key_base_id";
    private static final String KEY_CAN_EDIT_PRINTNUM = "key_can_Edit_PrintNum";
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressbar)
    public ProgressBar mProgressbar;
    @BindView(R.id.tv_no_data)
    public TextView mTvNoData;
    @BindView(R.id.tv_recover)
    public TextView tvRecover;
    @BindView(R.id.tv_edit_print)
    public TextView mTvEditPrint;
    private String mBaseId;
    private RecordAdapter mAdapter;
    private boolean mCanEditPrintNum;

    /**
     * canEdit decides whether the recall and edit-print buttons and the row check boxes are shown.
     * baseId selects which records getData loads.
     */
    public static void startActivity(Context context, String baseId,boolean canEdit) {
        Intent intent = new Intent(context, ReadingDistributionRecordActivity.class);
        intent.putExtra(KEY_BASE_ID, baseId);
        intent.putExtra(KEY_CAN_EDIT_PRINTNUM, canEdit);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBarTitle("分发记录");
        mBaseId = getIntent().getStringExtra(KEY_BASE_ID);
        mCanEditPrintNum = getIntent().getBooleanExtra(KEY_CAN_EDIT_PRINTNUM, false);
        // Load-more is off, so each successful load replaces the whole list through setNewData.
        mAdapter = new RecordAdapter(this, false);
        LogUtil.e("ReadingDistributionRecordActivity", "mBaseId " + mBaseId);
    }

    @Override
    public void initData() {
        // The flag is handed to the adapter before it is attached, so the first bind already shows
        // or removes the check boxes.
        mAdapter.setCanEditPrintNum(mCanEditPrintNum);
        if (!mCanEditPrintNum) {
            mTvEditPrint.setVisibility(View.GONE);
            tvRecover.setVisibility(View.GONE);
        }
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        getData();
    }

    public void getData() {
        DocExchangeModel.getReadingDistributionRecord(mBaseId, new XHttpCallBack<ReadingRecord>() {
            @Override
            public void onSuccess(ReadingRecord data, int id) {
                // The progress bar is hidden whatever the result. When rows exist they replace the
                // adapter data. With no data or no rows, the empty text shows and the list becomes
                // invisible.
                mProgressbar.setVisibility(View.GONE);
                if (ValidateUtil.isNotEmpty(data) && ValidateUtil.isNotEmpty(data.rows)) {
                    mAdapter.setNewData(data.rows);
                    mAdapter.setLoadingView(R.layout.load_loading_layout);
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


    @OnClick(R.id.tv_recover)
    public void clickRecover(View v) {
        // A selected position of -1 means no row is selected. States 3 and 1 each get their own
        // refusal toast, and any other state value shows nothing.
        if (mAdapter.getSelectedPos() != -1) {
            ReadingRecord.Rows record = mAdapter.getData().get(mAdapter.getSelectedPos());
            if (record.SIGN_STATE.equals("0") || record.SIGN_STATE.equals("2")) {// 未签收或者已拒绝签收的公文才可以追回
                DialogUtil.showConfirmationDialog(v.getContext(), "确定", "确定追回公文?", new DialogUtil.OnConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The position is read again when the user confirms, not taken from record.
                        postRecover(mAdapter.getData().get(mAdapter.getSelectedPos()).ID);
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });

            } else if(record.SIGN_STATE.equals("3")){
                ToastUtil.showShort("不能追回已追回公文");
            }else if (record.SIGN_STATE.equals("1")){
                ToastUtil.showShort("不能追回已签收公文");
            }
        }else {
            ToastUtil.showShort("没选中");
        }
    }

    @OnClick(R.id.tv_edit_print)
    public void clickEdit(View v) {
        LogUtil.d("RecordAdapter", "mAdapter.getSelectedPos()" + mAdapter.getSelectedPos());
        // Opens HdPrintNumDialog as an activity for the ID of the selected record.
        if (mAdapter.getSelectedPos() == -1) {
            ToastUtil.showShort("没选中");
        } else {
            v.getContext().startActivity(HdPrintNumDialog.getIntent(v.getContext(), mAdapter
                    .getData()
                    .get(mAdapter.getSelectedPos()).ID));
        }
    }


    /**
     * Sends the recall for one record id. Only a non-empty response with success true counts as
     * done: the selection is cleared and the list reloads so the new sign state appears. Any other
     * answer, or a failed request, shows the failure toast.
     */
    public void postRecover(String id) {
        DocExchangeModel.postHdRecover(id, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> data, int requestId) {
                if (ValidateUtil.isNotEmpty(data) && data.success) {
                    ToastUtil.showShort("追回成功!");
                    mAdapter.cleanSelect();
                    getData();
                }else {
                    ToastUtil.showShort("追回失败!");
                }

            }

            @Override
            public void onFailure() {
                ToastUtil.showShort("追回失败!");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrintNumChangeEvent event) {
        mAdapter.cleanSelect();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_distribution_record;
    }


    /**
     * Binds each record row and tracks one selected row by adapter position in mSelectedPos, which
     * the activity reads for recall and edit.
     */
    private class RecordAdapter extends CommonBaseAdapter<ReadingRecord.Rows> {
        /**
         * Separate from the activity field of the same name. It is set through setCanEditPrintNum
         * and read in convert.
         */
        private boolean mCanEditPrintNum;


        RecordAdapter(Context context, boolean isOpenLoadMore) {
            super(context, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_distribution_record;
        }

        void setCanEditPrintNum(boolean canEdit) {
            mCanEditPrintNum = canEdit;
        }

        int getSelectedPos() {
            return mSelectedPos;
        }

        /**
         * Empties the rows through the outer mAdapter field, redraws, and resets the selection to
         * -1. Callers then reload with getData.
         */
        void cleanSelect() {
            mAdapter.cleanData();
            mAdapter.notifyDataSetChanged();
            mSelectedPos = -1;
        }

        private int mSelectedPos = -1;


        @Override
        protected void convert(ViewHolder holder, ReadingRecord.Rows bean) {
            holder.setText(R.id.tv_send_organ_name, bean.DISPATCH_PERSON_NAME);
            holder.setText(R.id.tv_sign_organ_name, bean.SIGN_PERSON_NAME);
            holder.setText(R.id.tv_dispatch_time, bean.DISPATCH_TIME);
            holder.setText(R.id.tv_read_time, bean.SIGN_TIME);
            holder.setText(R.id.tv_sign_organ, bean.SIGN_ORGAN_NAME);
            holder.setText(R.id.tv_print_num, String.valueOf(bean.PRINT_NUM));
            holder.setText(R.id.tv_sign_opinion, bean.SIGN_OPINION);
            // Maps SIGN_STATE codes 0 to 3 to unsigned, signed, refused and recalled. The same
            // codes decide what clickRecover allows.
            if ("0".equals(bean.SIGN_STATE)) {
                holder.setText(R.id.tv_sign_state, "未签收");
            } else if ("1".equals(bean.SIGN_STATE)) {
                holder.setText(R.id.tv_sign_state, "已签收");
            } else if ("2".equals(bean.SIGN_STATE)) {
                holder.setText(R.id.tv_sign_state, "已拒签");
            } else if ("3".equals(bean.SIGN_STATE)) {
                holder.setText(R.id.tv_sign_state, "已追回");
            }
            if (mCanEditPrintNum) {
                // setViewGone with false keeps the box visible and with true removes it, so rows
                // cannot be selected without edit permission.
                holder.setViewGone(R.id.cb_select, false);
            } else {
                holder.setViewGone(R.id.cb_select, true);
            }
            CheckBox cb = holder.getView(R.id.cb_select);
            // The old listener is removed before setChecked, so restoring a recycled row's state
            // does not fire it and change mSelectedPos.
            cb.setOnCheckedChangeListener(null);
            // Only the row at mSelectedPos is shown checked.
            cb.setChecked(mSelectedPos == holder.getAdapterPosition());
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // 当前位置和保存的位置不同，说明选了另外一个，需要刷新列表
                    if (mSelectedPos != holder.getAdapterPosition()) {
                        LogUtil.d("RecordAdapter", "in not same position");
                        mSelectedPos = holder.getAdapterPosition();
                        if (mSelectedPos != -1) {
                            //刷新
                            specialUpdate();
                        }
                    } else {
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
         * The Handler is created on the thread that calls this. Inside the check box listener that
         * is the main thread, so the refresh runs there on a later turn of the queue.
         */
        private void specialUpdate() {
            // 推迟到消息队列中刷新，避免在选中回调里直接通知数据变化
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });

        }

    }
}
