/*
 * Shows people who signed in to a meeting, one ListView row per entry, with name, time, position
 * and phone under Chinese labels. setData copies entries into the adapter's own list, update does
 * the same and then redraws, and getView recycles rows through a ViewHolder tag.
 */
package com.sysafen.anywher.ui.meeting.adapter.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingManagerSignPersonListBean;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetingSignPersonAdapter extends BaseAdapter {
    List<MeetingManagerSignPersonListBean.DataBean> data = new ArrayList<>();

    /**
     * Clears and refills the adapter's own list, so later changes to the caller's list do not show
     * up; no redraw is requested here.
     */
    public void setData(List<MeetingManagerSignPersonListBean.DataBean> list) {
        data.clear();
        data.addAll(list);
    }

    public void update(List<MeetingManagerSignPersonListBean.DataBean> list) {
        setData(list);
        notifyDataSetChanged();
    }

    Context context;
    LayoutInflater layoutInflater;

    public MeetingSignPersonAdapter(Context context, List<MeetingManagerSignPersonListBean.DataBean> list) {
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
        // Inflates and caches the four text views only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_meeting_manager_sign_person, null);
            holder.tv_xingming = (TextView) view.findViewById(R.id.tv_xingming);
            holder.tv_shijian = (TextView) view.findViewById(R.id.tv_shijian);
            holder.tv_zhiwu = (TextView) view.findViewById(R.id.tv_zhiwu);
            holder.tv_dianhua = (TextView) view.findViewById(R.id.tv_dianhua);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Each value goes through isNullDefult before the label is prepended, so the label is
        // shown even when the field is missing.
        holder.tv_xingming.setText("姓名：" + ValidateUtil.isNullDefult(data.get(i).getName()));
        holder.tv_shijian.setText(ValidateUtil.isNullDefult(data.get(i).getCreateTime()));
        holder.tv_zhiwu.setText("职务：" + ValidateUtil.isNullDefult(data.get(i).getPosition()));
        holder.tv_dianhua.setText("电话：" + ValidateUtil.isNullDefult(data.get(i).getPhone()));

        return view;
    }



    class ViewHolder {
        TextView tv_xingming;
        TextView tv_shijian;
        TextView tv_zhiwu;
        TextView tv_dianhua;
    }
}
