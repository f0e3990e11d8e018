/*
 * Lists draft meetings page by page in a BaseRecycleActivity screen and lets the user delete one
 * after a confirmation dialog. Both sendRequestData and onRefresh lead to getData, which fetches
 * the page numbered mPage; a non-empty result advances mPage and goes to loadDataSuccess, while an
 * empty result or a failure ends loading through the base class. onRefresh resets mPage to 1 and
 * clears the adapter first, and a successful delete reuses onRefresh to reload from the first
 * page.
 */
package com.sysafen.anywher.ui.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseRecycleActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingManagerListBean;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.TipsView;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.base.CommonBaseFixAdapter;

import org.json.JSONException;
import org.json.JSONObject;

//会议草稿
public class MeetingDraftActivity extends BaseRecycleActivity<MeetingManagerListBean.DataBean> {

    /**
     * Created in initViews and handed to the base class through getAdapter.
     */
    MeetingDraftAdapter mAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MeetingDraftActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbar();

        // The second argument turns on the adapter's load-more mode for this list.
        mAdapter = new MeetingDraftAdapter(this, true);
    }

    @Override
    public void initData() {
        super.initData();
    }

    public void getData() {
        // Sends the current mPage and an empty string; mPage only advances after a non-empty page
        // arrives, so an empty or failed request leaves the next fetch asking for the same page.
        MeetingModel.getDraftMeetingList(mPage, "", new XHttpCallBack<MeetingManagerListBean>() {
            @Override
            public void onSuccess(MeetingManagerListBean responseBase, int id) {

                // Only when both the response and its data pass isNotEmpty is the page accepted;
                // for example, with mPage at 1, a first page of items moves mPage to 2, so the
                // next fetch asks for page 2.
                if (ValidateUtil.isNotEmpty(responseBase) && ValidateUtil.isNotEmpty(responseBase.data)) {
                    mPage++;
                    loadDataSuccess(responseBase.data);
                } else {
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                // The failure handling is posted to the UI thread before the base class updates
                // its views.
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
    protected void sendRequestData() {
        getData();
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_draft;
    }

    @Override
    public void onRefresh() {
        // Order matters: mPage returns to 1 and old rows are cleared before the fetch, otherwise
        // the first page would be appended after the stale rows.
        mPage = 1;
        mAdapter.cleanData();
        getData();
    }


    /**
     * Binds each draft meeting to a row showing title, time, type, address and a coloured status,
     * with a delete button confirmed through a single TipsView held by the adapter.
     */
    class MeetingDraftAdapter extends CommonBaseFixAdapter<MeetingManagerListBean.DataBean> {

        TipsView tipsView;

        public MeetingDraftAdapter(Context context, boolean isOpenLoadMore) {
            super(context, isOpenLoadMore);
            // One confirmation dialog is built up front and shared by every row's delete button.
            tipsView = new TipsView(context, "提示", "确定删除此会议吗？", "确定", "取消");
        }

        @Override
        protected void convert(ViewHolder holder, MeetingManagerListBean.DataBean data, int position) {
            holder.setText(R.id.tv_title, ValidateUtil.isNullDefult(data.getMeetingName()));
            holder.setText(R.id.tv_time, "时间：" + ValidateUtil.isNullDefult(data.getCreateTime()));
            holder.setText(R.id.tv_type, "类型：" + getType(data.getMeetingType()));
            holder.setText(R.id.tv_address, "地址：" + ValidateUtil.isNullDefult(data.getAddress()));
            // getState picks the status text colour from the meeting's state code.
            getState(holder.getTextView(R.id.tv_status), data.getMeetingState(), holder.getContext());
            holder.setOnClickListener(R.id.tv_shanchu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds the dialog from the clicked view's context if the field has become
                    // empty.
                    if (ValidateUtil.isEmpty(tipsView)) {
                        tipsView = new TipsView(v.getContext(), "提示", "确定删除此会议吗？", "确定", "取消");
                    }
                    tipsView.show();
                    // The confirm listener is replaced on every click so that confirming deletes
                    // the meeting of the row just tapped, not an earlier one.
                    tipsView.setOnClickListener1(new TipsView.OnClickListener1() {
                        @Override
                        public void OnClick1(View view) {
                            // Raw callback: the response arrives as an Object whose string form is
                            // parsed as JSON below.
                            MeetingModel.deleteMeeting(data.getId(), new XHttpCallBack() {
                                @Override
                                public void onSuccess(Object responseBase, int id) {
                                    try {
                                        JSONObject jsonobject = new JSONObject(String.valueOf(responseBase));
                                        if (ValidateUtil.isNotEmpty(jsonobject)) {
                                            // Success needs the "success" field to read exactly
                                            // "true"; a missing key or any other value shows the
                                            // failure toast.
                                            if (jsonobject.optString("success").equals("true")) {
                                                ToastUtils.show("会议刪除成功");
                                                // Reloads from page 1 through onRefresh and then
                                                // closes the dialog; on any failure the dialog stays
                                                // open.
                                                onRefresh();
                                                tipsView.dismiss();
                                            } else {
                                                ToastUtils.show("会议刪除失败");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ToastUtils.show("会议刪除失败：" + e.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    // The failure toast is posted to the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show("会议刪除失败");
                                        }
                                    });
                                }
                            });
                        }
                    });

                }
            });
        }

        /**
         * Maps state codes "1" to "4" to a label and a text colour for statusView; a null, empty
         * or unknown code sets no colour and passes an empty string to isNullDefult.
         */
        private String getState(TextView statusView, String state, Context context) {
            String msg = "";
            if (ValidateUtil.isNotEmpty(state)) {
                if (state.equals("1")) {
                    msg = "未完成";
                    statusView.setTextColor(context.getResources().getColor(R.color.add_opinion));
                } else if (state.equals("2")) {
                    msg = "取消会议";
                    statusView.setTextColor(context.getResources().getColor(R.color.event_color_04));
                } else if (state.equals("3")) {
                    msg = "改期";
                    statusView.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else if (state.equals("4")) {
                    msg = "已完成";
                    statusView.setTextColor(context.getResources().getColor(R.color.color_bg));
                }
            }
            return ValidateUtil.isNullDefult(msg);
        }


        /**
         * A null typeCode is treated as an unknown code. Codes "1" to "3" map to labels; any other code passes an empty
         * string to isNullDefult.
         */
        private String getType(String typeCode) {
            String type = "";
            if ("1".equals(typeCode)) {
                type = "常务会议";
            } else if ("2".equals(typeCode)) {
                type = "普通会议";
            } else if ("3".equals(typeCode)) {
                type = "市长办公室会议";
            }

            return ValidateUtil.isNullDefult(type);

        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_meeting_draft;
        }

    }
}
