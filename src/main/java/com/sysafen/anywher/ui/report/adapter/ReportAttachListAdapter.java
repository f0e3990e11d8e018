/*
 * Binds a list of report attachments to an AdapterView, one row per attachment showing its file
 * name. The constructor and update both go through setData, which empties the adapter's own list
 * and copies the given entries into it; update then calls notifyDataSetChanged so the view asks
 * again for count and rows. getView reads that list by position and reuses recycled rows through a
 * ViewHolder kept in the row's tag.
 */
package com.sysafen.anywher.ui.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.report.bean.ReportDetailBean;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportAttachListAdapter extends BaseAdapter {

     /**
      * Kept apart from the caller's list, so later changes to the passed list are not seen until
      * setData or update runs again; a null list makes addAll throw.
      */
     List<ReportDetailBean.ResultBean.AttachmentBean> data = new ArrayList<>();
    LayoutInflater layoutInflater;
    Context context;

    public ReportAttachListAdapter(Context context, List<ReportDetailBean.ResultBean.AttachmentBean> list) {
        setData(list);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<ReportDetailBean.ResultBean.AttachmentBean> list) {
        data.clear();
        data.addAll(list);

    }

    public void update(List<ReportDetailBean.ResultBean.AttachmentBean> list) {
        setData(list);
        notifyDataSetChanged(); // 刷新数据
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_report_attach_file, null);
            holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, new or recycled, so a reused row never keeps an earlier attachment's
        // name.
        holder.tv_item.setText(ValidateUtil.isNullDefult(data.get(position).getFileName()));

        return convertView;
    }

    class ViewHolder {
        TextView tv_item;
    }
}
