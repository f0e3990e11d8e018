/*
 * Backs the list of units signed up for a meeting, with one row per unit showing its name, sign-up
 * state and sign time. Each row has a list button that opens MeetingSignPersonActivity with the
 * whole unit bean. It also has a reason button that opens a Dialog_Reson for the unit's id and
 * state. getStatus sets the reason button's visibility while it builds the status text, so the two
 * are always bound together. setData copies rows without redrawing, so refreshes go through
 * update.
 */
package com.sysafen.anywher.ui.meeting.adapter.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.activity.manager.MeetingSignPersonActivity;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingSignUnitListBean;
import com.sysafen.anywher.ui.meeting.dialog.Dialog_Reson;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class ManagerSignUnitAdapter extends BaseAdapter {

    /**
     * Owned copy of the rows, replaced in place by setData.
     */
    List<MeetingSignUnitListBean.ListBean> data = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Holds only the dialog from the most recent reason click; each click replaces it.
     */
    Dialog_Reson dialogReson;

    public ManagerSignUnitAdapter(Context context, List<MeetingSignUnitListBean.ListBean> data) {
        this.setData(data);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    public void setData(List<MeetingSignUnitListBean.ListBean> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public void update(List<MeetingSignUnitListBean.ListBean> data) {
        this.setData(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.data.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_meeting_manager_sign_unit_list, null);
            viewHolder.tv_danwei = (TextView) convertView.findViewById(R.id.tv_danwei);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_qingdan = (TextView) convertView.findViewById(R.id.tv_qingdan);
            viewHolder.tv_yuanyin = (TextView) convertView.findViewById(R.id.tv_yuanyin);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_danwei.setText("参会单位：" + ValidateUtil.isNullDefult(data.get(position).getOrgan_name()));
        // tv_yuanyin is passed to getStatus so it can show or hide this row's reason button
        // according to the state.
        viewHolder.tv_status.setText("状态：" + getStatus(viewHolder.tv_yuanyin, data.get(position).getSignState()));
        viewHolder.tv_time.setText(ValidateUtil.isNullDefult(data.get(position).getSignTime()));
        viewHolder.tv_qingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole bean is passed, so the next screen gets every field of the unit rather
                // than just its id.
                MeetingSignPersonActivity.startActivity(context, data.get(position));
            }
        });
        viewHolder.tv_yuanyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built per click so the dialog belongs to the row that was tapped
                dialogReson = new Dialog_Reson(context, data.get(position).getId(), data.get(position).getSignState());
                dialogReson.show();
            }
        });
        return convertView;
    }

    /**
     * 获取报名状态
     */
    private String getStatus(TextView textView, String state) {

        // state must not be null, because equals is called on it directly. The reason view is
        // hidden first so a recycled row never keeps the previous row's visibility, and only "1"
        // and "2" show it again. For example, "2" gives its label with the button visible, "3"
        // gives its label with the button hidden, and any other code gives an empty label that is
        // passed to ValidateUtil.isNullDefult.
        String statename = "";
        textView.setVisibility(View.GONE);
        if (state.equals("0")) {
            statename = "已报名";
        } else if (state.equals("1")) {
            textView.setVisibility(View.VISIBLE);
            statename = "取消报名";
        }
        if (state.equals("2")) {
            textView.setVisibility(View.VISIBLE);
            statename = "请假";
        }
        if (state.equals("3")) {
            statename = "待报名";
        }
        return ValidateUtil.isNullDefult(statename);
    }

    /**
     * Cached row views, stored in the row's tag so the lookups run once per inflated row.
     */
    class ViewHolder {
        TextView tv_danwei, tv_status, tv_time, tv_qingdan, tv_yuanyin;
    }

}
