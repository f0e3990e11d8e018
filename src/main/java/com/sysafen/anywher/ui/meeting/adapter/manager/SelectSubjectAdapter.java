/*
 * Shows a list of subject entries, one row each, with a checkbox, several text fields and a
 * colored status label. The positions of checked rows are kept in a map. Each checkbox change is
 * also posted on the default EventBus as a SelectEvent that carries the checked flag and the entry
 * id. Callers replace the rows with update or append rows with addData, and both refresh the view;
 * setData alone does not refresh it.
 */
package com.sysafen.anywher.ui.meeting.adapter.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingAddSubBean;
import com.sysafen.anywher.ui.meeting.event.manager.SelectEvent;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectSubjectAdapter extends BaseAdapter {
    /**
     * The adapter's own list. setData and addData copy the elements into it, so later changes to
     * the caller's list do not show up here.
     */
    List<MeetingAddSubBean.DataBean> data = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Holds only checked positions. Checking a row puts its position in with the value true, and
     * unchecking removes it, so every value is true. The keys are list positions, not entry ids.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public SelectSubjectAdapter(Context context, List<MeetingAddSubBean.DataBean> data) {
        setData(data);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * Clears and refills the list without notifying, which suits the constructor because no
     * observer is attached yet. A null argument makes addAll throw NullPointerException.
     */
    public void setData(List<MeetingAddSubBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public void addData(List<MeetingAddSubBean.DataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void update(List<MeetingAddSubBean.DataBean> data) {
        setData(data);
        notifyDataSetChanged();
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
        // The row id is the entry's hashCode, so it is only as stable and as distinct as that
        // method makes it.
        return data.get(i).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_selector_subject, null);
            viewHolder.check_select = convertView.findViewById(R.id.check_select);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.tv_danwei = convertView.findViewById(R.id.tv_danwei);
            viewHolder.tv_chuangjianbumen = convertView.findViewById(R.id.tv_chuangjianbumen);
            viewHolder.tv_chuangjianren = convertView.findViewById(R.id.tv_chuangjianren);
            viewHolder.tv_status = convertView.findViewById(R.id.tv_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_title.setText(ValidateUtil.isNullDefult(data.get(position).getSubject()));
        viewHolder.tv_time.setText(ValidateUtil.isNullDefult(data.get(position).getCreateTime()));
        viewHolder.tv_danwei.setText("发文单位：" + ValidateUtil.isNullDefult(data.get(position).getDisOrgan()));
        viewHolder.tv_chuangjianbumen.setText("创建部门：" + ValidateUtil.isNullDefult(data.get(position).getCreateDept()));
        viewHolder.tv_chuangjianren.setText("创建人：" + ValidateUtil.isNullDefult(data.get(position).getCreateOrganName()));
        viewHolder.tv_status.setText(setStatus(viewHolder.tv_status, data.get(position).getDiscussionState()));
        // The listener is removed before setChecked because a recycled checkbox still holds the
        // previous row's listener. Without this, restoring the state would change the old position
        // in map and post a wrong SelectEvent.
        viewHolder.check_select.setOnCheckedChangeListener(null);
        if (map != null && map.containsKey(position))
            viewHolder.check_select.setChecked(true);
        else
            viewHolder.check_select.setChecked(false);
        viewHolder.check_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.put(position, true);
                } else
                    map.remove(position);
                    // This line sits outside the if/else, so it runs on every change. Checking row
                    // 3 stores 3 as true and posts (true, id); unchecking it removes 3 and posts
                    // (false, id).
                    EventBus.getDefault().post(new SelectEvent(isChecked, data.get(position).getId()));

            }
        });

        return convertView;
    }


    class ViewHolder {
        CheckBox check_select;
        TextView tv_title;
        TextView tv_time;
        TextView tv_danwei;
        TextView tv_chuangjianbumen;
        TextView tv_chuangjianren;
        TextView tv_status;
    }

    /**
     * Returns the text to display and colors the TextView as a side effect. Each of the three
     * known states gets its own color. Any other non-empty text is returned as it is, without a
     * color change, and null or empty text is replaced by the fixed placeholder label.
     */
    private String setStatus(TextView textView, String status) {
        if (ValidateUtil.isNotEmpty(status)) {
            if (status.equals("未完成"))
                textView.setTextColor(context.getResources().getColor(R.color.result_points));
            else if (status.equals("已完成"))
                textView.setTextColor(context.getResources().getColor(R.color.color_bg));
            else if (status.equals("暂不讨论"))
                textView.setTextColor(context.getResources().getColor(R.color.event_color_04));
        } else
            status = "暂无信息";
        return status;
    }
}
