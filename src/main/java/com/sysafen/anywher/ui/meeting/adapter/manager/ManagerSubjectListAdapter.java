/*
 * Shows meeting subjects in a ListView, one row each, with title, creation time, issuing organ,
 * creating department, creator and a colour-coded discussion state. When the adapter is built with
 * the check flag false, each row's button bar is hidden; otherwise the row offers delete, opinion
 * and register actions. Delete shows one confirmation TipsView, created on the first tap and
 * reused afterwards, whose confirm button passes the row's id to MeetingModel.deleteSubject. The
 * opinion and register buttons each open a new dialog for the row's discussion id.
 */
package com.sysafen.anywher.ui.meeting.adapter.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingSubjectBean;
import com.sysafen.anywher.ui.meeting.dialog.Dialog_Opinion;
import com.sysafen.anywher.ui.meeting.dialog.Dialog_Register;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.TipsView;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class ManagerSubjectListAdapter extends BaseAdapter {
    /**
     * Set only in the constructor. When false, getView sets every row's button bar to GONE, and no
     * code here makes it visible again, so all rows look the same for the adapter's life.
     */
    boolean check = false;
    List<MeetingSubjectBean.DataBean> data = new ArrayList<>();

    Dialog_Opinion dialogOpinion;
    Dialog_Register dialogRegister;
    /**
     * Shared by all rows: it is built on the first delete tap and reused for later taps, each of
     * which registers a confirm listener for the row just tapped.
     */
    TipsView tipsView;

    /**
     * Copies the entries into the list object the adapter already holds rather than replacing the
     * reference, then asks the ListView to redraw.
     */
    public void setData(List<MeetingSubjectBean.DataBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    Context context;
    LayoutInflater layoutInflater;

    public ManagerSubjectListAdapter(Context context, List<MeetingSubjectBean.DataBean> list, boolean ischeck) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        // Keeps the caller's list object itself, so a later setData clears and refills that same
        // object.
        data = list;
        check = ischeck;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return data.get(i).hashCode();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view;
        // A row is inflated, and its views cached in a ViewHolder tag, only when no convertView is
        // given. Otherwise the cached holder is reused, so every text and listener below must be
        // rebound for position i.
        if (convertView == null) {
            holder = new ManagerSubjectListAdapter.ViewHolder();
            view = layoutInflater.inflate(R.layout.item_meeting_add_subject_list, null);
            holder.ll_btn = (LinearLayout) view.findViewById(R.id.ll_btn);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_danwei = (TextView) view.findViewById(R.id.tv_danwei);
            holder.tv_chuangjianbumen = (TextView) view.findViewById(R.id.tv_chuangjianbumen);
            holder.tv_chuangjianren = (TextView) view.findViewById(R.id.tv_chuangjianren);
            holder.tv_status = (TextView) view.findViewById(R.id.tv_status);

            holder.tv_shanchu = (TextView) view.findViewById(R.id.tv_shanchu);
            holder.tv_yijian = (TextView) view.findViewById(R.id.tv_yijian);
            holder.tv_dengji = (TextView) view.findViewById(R.id.tv_dengji);
            view.setTag(holder);
        } else {
            holder = (ManagerSubjectListAdapter.ViewHolder) convertView.getTag();
            view = convertView;
        }

        if (!check) {
            holder.ll_btn.setVisibility(View.GONE);
        }

        holder.tv_title.setText(ValidateUtil.isNullDefult(data.get(i).getSubject()));
        holder.tv_time.setText(ValidateUtil.isNullDefult(data.get(i).getCreateTime()));
        holder.tv_danwei.setText("发文单位：" + ValidateUtil.isNullDefult(data.get(i).getDisOrgan()));
        holder.tv_chuangjianbumen.setText("创建部门：" + ValidateUtil.isNullDefult(data.get(i).getCreateDept()));
        holder.tv_chuangjianren.setText("创建人：" + ValidateUtil.isNullDefult(data.get(i).getCreateOrganName()));
        // setStatus colours tv_status as a side effect and returns the text to show, so one call
        // both styles and fills the view.
        holder.tv_status.setText(setStatus(holder.tv_status, data.get(i).getDiscussionState()));

        // Listeners are reassigned on every bind, so a recycled row always acts on the position it
        // currently shows.
        holder.tv_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ValidateUtil.isEmpty(tipsView)) {
                    tipsView = new TipsView(context, "提示", "确定删除此议题吗？", "确定", "取消");
                }
                tipsView.show();
                tipsView.setOnClickListener1(new TipsView.OnClickListener1() {
                    @Override
                    public void OnClick1(View view) {
                        // data.get(i) is read when confirm is tapped, not when the row was bound,
                        // and the TipsView is handed to deleteSubject along with the id.
                        MeetingModel.deleteSubject(data.get(i).getId(), tipsView);
                    }
                });
            }
        });
        holder.tv_yijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 每次按当前条目的议题重新创建
                dialogOpinion = new Dialog_Opinion(context, data.get(i).getDiscussionId());
                dialogOpinion.show();
            }
        });
        holder.tv_dengji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 每次按当前条目的议题重新创建
                dialogRegister = new Dialog_Register(context, data.get(i).getDiscussionId());
                dialogRegister.show();
            }
        });

        return view;
    }

    /**
     * Picks a colour for each of the three known states and returns the status text unchanged. A
     * non-empty status outside those three leaves the view's current colour as it is. An empty
     * status returns 暂无信息 and changes no colour.
     */
    private String setStatus(TextView tv, String status) {
        String result = "";

        if (ValidateUtil.isNotEmpty(status)) {
            if (status.equals("未完成")) {
                tv.setTextColor(context.getResources().getColor(R.color.result_points));
            } else if (status.equals("已完成")) {
                tv.setTextColor(context.getResources().getColor(R.color.color_bg));
            } else if (status.equals("暂不讨论")) {
                tv.setTextColor(context.getResources().getColor(R.color.event_color_04));
            }
            result = status;
        } else {
            result = "暂无信息";
        }
        return result;
    }


    /**
     * Caches the row's views so that findViewById runs only once per inflated row.
     */
    class ViewHolder {
        LinearLayout ll_btn;
        TextView tv_title;
        TextView tv_time;
        TextView tv_danwei;
        TextView tv_chuangjianbumen;
        TextView tv_chuangjianren;
        TextView tv_status;

        TextView tv_shanchu;
        TextView tv_yijian;
        TextView tv_dengji;


    }


}
