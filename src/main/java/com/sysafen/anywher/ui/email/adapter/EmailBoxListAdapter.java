/*
 * Feeds a list view with mailbox entries, one row per EmailBoxBean.ResultBean, showing the sender
 * name, the formatted creation time and the title. The adapter keeps its own ArrayList. setData
 * fills it, and update refills it and then redraws. getView reuses recycled rows through a
 * ViewHolder kept in each row's tag.
 */
package com.sysafen.anywher.ui.email.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.email.bean.EmailBoxBean;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class EmailBoxListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater;
    /**
     * The adapter owns this list. setData clears it and copies in every element of the given list,
     * so later changes to the caller's list are not seen until update runs again.
     */
    List<EmailBoxBean.ResultBean> data = new ArrayList<>();

    public EmailBoxListAdapter(Context context, List<EmailBoxBean.ResultBean> data) {
        setData(data);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    public void setData(List<EmailBoxBean.ResultBean> list) {
        this.data.clear();
        this.data.addAll(list);
    }

    /**
     * Refilling data alone does not redraw. notifyDataSetChanged makes the list view ask getCount
     * and getView again.
     */
    public void update(List<EmailBoxBean.ResultBean> list) {
        setData(list);
        notifyDataSetChanged();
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
        // ResultBean defines no hashCode, so the id is the bean's identity hash.
        return data.get(position).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no row is free for reuse. A new row is inflated, its text views are
        // looked up once, and the holder is stored as its tag. A recycled row hands back its
        // holder from the tag instead.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_email_list_tag, null);

            viewHolder.tv_name = view.findViewById(R.id.tv_name);

            viewHolder.tv_time = view.findViewById(R.id.tv_time);

            viewHolder.tv_title = view.findViewById(R.id.tv_title);


            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        viewHolder.tv_name.setText(ValidateUtil.isNullDefult(data.get(i).getPARTY_NAME()) + "（发件人）");
        viewHolder.tv_time.setText(ValidateUtil.isNullDefult(DateUtil.TimeFormatter(data.get(i).getCREATE_TIME())));
        viewHolder.tv_title.setText("标题：" + ValidateUtil.isNullDefult(data.get(i).getTitle()));

        return view;
    }


    class ViewHolder {
        TextView tv_name,tv_time,tv_title,tv_content;
    }
}
