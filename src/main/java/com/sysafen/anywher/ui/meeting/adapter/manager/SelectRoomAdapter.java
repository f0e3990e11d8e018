/*
 * Shows meeting rooms to choose from, one ListView row per room, with name, capacity, owning unit,
 * address and remark under Chinese labels. setData copies rooms into the adapter's own list,
 * update does the same and then redraws, and getView fills a recycled or newly inflated row for
 * each position.
 */
package com.sysafen.anywher.ui.meeting.adapter.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingRoomListBean;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectRoomAdapter extends BaseAdapter {
    List<MeetingRoomListBean.DataBean> data = new ArrayList<>();

    /**
     * Copies the entries instead of keeping the caller's list, and does not notify; update adds
     * the redraw.
     */
    public void setData(List<MeetingRoomListBean.DataBean> list) {
        data.clear();
        data.addAll(list);
    }

    public void update(List<MeetingRoomListBean.DataBean> list) {
        setData(list);
        notifyDataSetChanged();
    }

    Context context;
    LayoutInflater layoutInflater;

    public SelectRoomAdapter(Context context, List<MeetingRoomListBean.DataBean> list) {
        setData(list);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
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
        // A new row gets its five text views looked up once and stored in a tag; a recycled row
        // reads them back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_selector_room, null);
            holder.tv_mingcheng = (TextView) view.findViewById(R.id.tv_mingcheng);
            holder.tv_renshu = (TextView) view.findViewById(R.id.tv_renshu);
            holder.tv_suoshudanwei = (TextView) view.findViewById(R.id.tv_suoshudanwei);
            holder.tv_dizhi = (TextView) view.findViewById(R.id.tv_dizhi);
            holder.tv_shuoming = (TextView) view.findViewById(R.id.tv_shuoming);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        holder.tv_mingcheng.setText("名称：" + ValidateUtil.isNullDefult(data.get(i).getRoomName()));
        // The capacity value passes through the same isNullDefult call as the text fields before
        // the 人数 label is prepended.
        holder.tv_renshu.setText("人数：" + ValidateUtil.isNullDefult(data.get(i).getContainNum()));
        holder.tv_suoshudanwei.setText("所属单位：" + ValidateUtil.isNullDefult(data.get(i).getCopOrganName()));
        holder.tv_dizhi.setText("地址：" + ValidateUtil.isNullDefult(data.get(i).getAddress()));
        holder.tv_shuoming.setText("说明：" + ValidateUtil.isNullDefult(data.get(i).getRemark()));

        return view;
    }



    /**
     * Holds the five text views of one room row so that rebinding needs no view lookups.
     */
    class ViewHolder {
        TextView tv_mingcheng;
        TextView tv_renshu;
        TextView tv_suoshudanwei;
        TextView tv_dizhi;
        TextView tv_shuoming;
    }
}
