/*
 * Shows a list of menu labels, each row pairing the label text with an icon chosen by matching the
 * label against fixed strings. The label list is held by reference. addData, removeData and update
 * change or replace it and then call notifyDataSetChanged so the list redraws. getData, getItem
 * and getItemId all read that same list by index, and rows are recycled through a ViewHolder kept
 * in the view's tag.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sysafen.anywher.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    List<String> mData;
    Context context;

    public MenuAdapter(Context context, List<String> mData) {
        setmData(mData);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list itself, not a copy, so addData and removeData change that list. The
     * list must therefore support add and remove.
     */
    public void setmData(List<String> mData) {
        this.mData = mData;
    }

    public void addData(String data) {
        this.mData.add(data);
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops only the first entry equal to data. A label that is not present
     * leaves the list unchanged but still triggers a redraw.
     */
    public void removeData(String data) {
        this.mData.remove(data);
        notifyDataSetChanged();
    }

    public String getData(int index) {
        return this.mData.get(index);
    }

    public void update(List<String> mData) {
        setmData(mData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the label's hashCode, not from the position.
        return mData.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.item_top_right_menu, null);
            viewHolder = new ViewHolder();
            viewHolder.menu = convertView.findViewById(R.id.item_top_right_menu_text);
            viewHolder.iv_icon = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.menu.setText(mData.get(position));

        // The icon is picked by exact string equality with the label, so the label text must match
        // these literals. Two different labels both use R.mipmap.recall.
        if ("转发".equals(mData.get(position))) {
            viewHolder.iv_icon.setImageResource(R.mipmap.gongwen_zhuanfa_ic);
        } else if ("分阅".equals(mData.get(position))) {
            viewHolder.iv_icon.setImageResource(R.mipmap.gongwen_fenyue_ic);
        } else if ("退回".equals(mData.get(position))) {
            viewHolder.iv_icon.setImageResource(R.mipmap.gongweni_butongguo_ic);
        } else if ("收藏".equals(mData.get(position))) {
            viewHolder.iv_icon.setImageResource(R.mipmap.gongwen_shoucang_ic);
        } else if ("意见维护".equals(mData.get(position))) {
            viewHolder.iv_icon.setImageResource(R.mipmap.gongwen_yijian_ic);
        } else if ("撤回".equals(mData.get(position))) {
            viewHolder.iv_icon.setImageResource(R.mipmap.recall);
		}else if ("转公文交换".equals(mData.get(position))) {
			viewHolder.iv_icon.setImageResource(R.mipmap.gongwen_yiban);
        } else if ("阅知记录".equals(mData.get(position))) {
            viewHolder.iv_icon.setImageResource(R.mipmap.gongwen_daiyue);
        } else if ("回退".equals(mData.get(position))) {
            viewHolder.iv_icon.setImageResource(R.mipmap.recall);
        } else if ("添加附件".equals(mData.get(position))) {
            viewHolder.iv_icon.setImageResource(R.mipmap.menu_add);
        }

        return convertView;
    }

    class ViewHolder {

        AppCompatTextView menu;
        ImageView iv_icon;
    }

}
