/*
 * Binds a page of report list entries to an AdapterView, one row per entry showing creation time,
 * title, a creator line with a fixed label, and the column name. As in the attachment adapter,
 * setData refills a private list, update also calls notifyDataSetChanged, and getView recycles
 * rows through a tagged ViewHolder.
 */
package com.sysafen.anywher.ui.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.report.bean.ReportListBean;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter extends BaseAdapter {

     List<ReportListBean.ResultBean.ListBean> data =new ArrayList<>();
    LayoutInflater layoutInflater;
    Context context;

    public ReportListAdapter(Context context, List<ReportListBean.ResultBean.ListBean> list) {
        setData(list);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify the view; outside the constructor use update, or the widget keeps drawing
     * the old rows until it is notified.
     */
    public void setData(List<ReportListBean.ResultBean.ListBean> list) {
        data.clear();
        data.addAll(list );

    }

    public void update( List<ReportListBean.ResultBean.ListBean> list) {
        setData(list);

        notifyDataSetChanged();; // 刷新数据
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
        // ListBean does not override hashCode, so this is an identity hash: the same entry parsed
        // again and passed to update gets a different id.
        return data.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_report_list, null);
            holder.tv_time =  convertView.findViewById(R.id.tv_time);
            holder.tv_title =  convertView.findViewById(R.id.tv_title);
            // Field names differ from the view ids: tv_fawenren holds R.id.tv_dispatch and
            // tv_button holds R.id.tv_type.
            holder.tv_fawenren =  convertView.findViewById(R.id.tv_dispatch);
            holder.tv_button =  convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReportListBean.ResultBean.ListBean item = data.get(position);
        holder.tv_time.setText(ValidateUtil.isNullDefult(item.createTime));
        holder.tv_title.setText(ValidateUtil.isNullDefult(item.title));
        // The fixed label is prepended to whatever isNullDefult returns, whatever creator holds.
        holder.tv_fawenren.setText("发文人：" + ValidateUtil.isNullDefult(item.creator));
        holder.tv_button.setText(ValidateUtil.isNullDefult(item.columnName));
        return convertView;
    }

    class ViewHolder {
        TextView tv_time, tv_title, tv_fawenren, tv_button, read_count;
    }
}
