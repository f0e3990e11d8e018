/*
 * Lists discussion topics with their title, status, creation time and creating department, and
 * gives each row edit and delete actions. setStatus colors the status and shows the two actions
 * only for "未完成" topics. Edit opens IssuesEditActivity with the row's bean. Delete asks for
 * confirmation in a TipsView shared by all rows and calls MeetingModel.getDiscussionDelete; on
 * success it posts DeleteIssuesEvent on the default EventBus instead of removing the row itself.
 */
package com.sysafen.anywher.ui.meeting.adapter.issues;

import android.app.Activity;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.IssuesEditActivity;
import com.sysafen.anywher.ui.meeting.bean.issues.IssuesManageBean;
import com.sysafen.anywher.ui.meeting.event.DeleteIssuesEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.TipsView;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import org.greenrobot.eventbus.EventBus;

public class IssuesManageListAdapter extends CommonBaseAdapter<IssuesManageBean> {
    /**
     * Kept as an Activity because the row listeners start the edit screen and read resources from
     * it.
     */
    private Activity context;

    public IssuesManageListAdapter(Activity context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
        this.context = context;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_issues_manager_list;
    }

    @Override
    protected void convert(final ViewHolder holder, final IssuesManageBean data) {
        // The title id is taken from the com.lxj.xpopupext library's R class, not from the app's
        // R.
        holder.setText(com.lxj.xpopupext.R.id.tv_title, data.subject);
        holder.setText(R.id.tv_status, data.discussionState);
        holder.setText(R.id.tv_time, data.createTime);
        holder.setText(R.id.tv_dispatch_unit, data.createDept);
        holder.setText(R.id.tv_status, data.discussionState);
        // Colors the status text and shows or hides tv_edit and tv_delete for this row.
        setStatus(holder, data.discussionState);
        //编辑
        holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title "编辑议题" and this row's bean go to the edit screen.
                IssuesEditActivity.startActivity(context, "编辑议题", data);
            }
        });
        //删除
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One dialog is created on the first delete click and reused for every later row.
                if (ValidateUtil.isEmpty(tipsView)) {
                    tipsView = new TipsView(context, "提示", "是否确定删除？", "确定", "取消");
                }
                tipsView.show();
                // The confirm listener is replaced on every click, so confirming deletes the row
                // that was clicked most recently.
                tipsView.setOnClickListener1(new TipsView.OnClickListener1() {
                    @Override
                    public void OnClick1(View v) {
                            MeetingModel.getDiscussionDelete(data.id, new XHttpCallBack<ApiResponseBase>() {
                                @Override
                                public void onSuccess(ApiResponseBase response, int id) {
                                    // Only a non-null response with success set to true closes the
                                    // dialog; a false flag leaves it open with no message.
                                    if (ValidateUtil.isNotEmpty(response)) {
                                        if (response.success) {
                                            tipsView.dismiss();
                                            ToastUtil.showShort("删除成功！");
                                            // The row is not removed here; the list changes only
                                            // if a DeleteIssuesEvent subscriber reloads it.
                                            EventBus.getDefault().post(new DeleteIssuesEvent());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    // The dialog is not dismissed on failure, so the user can
                                    // confirm again.
                                    ToastUtil.showShort("删除失败！");
                                }
                            });
                    }
                });
            }
        });
    }

    private TipsView tipsView;

    /**
     * Example: "已完成" gives the status color_bg and hides both actions. A non-empty status other
     * than the three listed changes neither color nor visibility, and an empty status hides both
     * actions and yields "暂无信息". Any non-empty status is returned unchanged.
     */
    private String setStatus(ViewHolder holder, String status) {
        String s;
        if (ValidateUtil.isNotEmpty(status)) {
            if (status.equals("未完成")) {
                holder.getTextView(R.id.tv_status).setTextColor(context.getResources().getColor(R.color.result_points));
                holder.getTextView(R.id.tv_delete).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_edit).setVisibility(View.VISIBLE);
            } else if (status.equals("已完成")) {
                holder.getTextView(R.id.tv_status).setTextColor(context.getResources().getColor(R.color.color_bg));
                holder.getTextView(R.id.tv_delete).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_edit).setVisibility(View.GONE);
            } else if (status.equals("暂不讨论")) {
                holder.getTextView(R.id.tv_status).setTextColor(context.getResources().getColor(R.color.event_color_04));
                holder.getTextView(R.id.tv_delete).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_edit).setVisibility(View.GONE);
            }
            s = status;
        } else {
            holder.getTextView(R.id.tv_delete).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_edit).setVisibility(View.GONE);
            s = "暂无信息";
        }
        return s;
    }
}
