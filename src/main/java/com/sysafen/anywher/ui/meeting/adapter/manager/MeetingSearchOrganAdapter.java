/*
 * Lists organisations found by a search, each with a checkbox, and remembers which entries the
 * user has ticked. getView sets each checkbox from selectList, and the checkbox listener adds or
 * removes the entry through setSelector. getSelectDatas returns that selection list itself. update
 * replaces the rows and redraws, while setData alone only copies them.
 */
package com.sysafen.anywher.ui.meeting.adapter.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingTreeSearchBean;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetingSearchOrganAdapter extends BaseAdapter {
    List<MeetingTreeSearchBean.RowsBean> data = new ArrayList<>();
    /**
     * Not cleared by setData or update. Rows are matched with contains, which uses equals, so a
     * row stays ticked after a refresh only if the new entry equals a selected one.
     */
    List<MeetingTreeSearchBean.RowsBean> selectList = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list without notifying; the constructor relies on
     * this because no view exists yet.
     */
    public void setData(List<MeetingTreeSearchBean.RowsBean> list) {
        data.clear();
        data.addAll(list);
    }

    public void update(List<MeetingTreeSearchBean.RowsBean> list) {
        setData(list);
        notifyDataSetChanged();
    }

    Context context;
    LayoutInflater layoutInflater;

    public MeetingSearchOrganAdapter(Context context, List<MeetingTreeSearchBean.RowsBean> list) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_selector_tag1, null);
            holder.img_arrow = (ImageView) view.findViewById(R.id.img_arrow);
            holder.all_name = (TextView) view.findViewById(R.id.all_name);
            holder.check_select = (CheckBox) view.findViewById(R.id.check_select);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // INVISIBLE rather than GONE, so the arrow still takes its space and names line up with
        // layouts that show it.
        holder.img_arrow.setVisibility(View.INVISIBLE);
        holder.all_name.setText(ValidateUtil.isNullDefult(data.get(i).getORGAN_NAME()));
        // The old listener is detached before setChecked. Otherwise, restoring a recycled row's
        // state would fire setSelector with the position that row showed before.
        holder.check_select.setOnCheckedChangeListener(null);
        holder.check_select.setChecked(selectList.contains(data.get(i)));
        holder.check_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setSelector(isChecked, i);
            }
        });
        return view;
    }


    /**
     * The contains checks keep each entry at most once on add and skip removing one that was never
     * selected, so repeated events leave selectList unchanged.
     */
    private void setSelector(boolean check, int position) {
        if (check) {
            if (!selectList.contains(data.get(position))) {
                selectList.add(data.get(position));
            }
        } else {
            if (selectList.contains(data.get(position))) {
                selectList.remove(data.get(position));
            }
        }
    }

    public List<MeetingTreeSearchBean.RowsBean> getSelectDatas() {
        return selectList;
    }


    class ViewHolder {
        ImageView img_arrow;
        TextView all_name;
        CheckBox check_select;

    }
}
