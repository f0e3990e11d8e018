/*
 * Shows a document's handling record as a list: each row gives the time, handler, action and step
 * name of one DocumentBLJL.Tag, plus a status icon. Rows use the ViewHolder pattern, so a recycled
 * view keeps its child lookups in its tag and only the text, timeline marks and icon are reset.
 * The whole list is replaced through update, which swaps the list and notifies the view.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.DocumentBLJL;

import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter {


    /**
     * Held by reference: setData stores the caller's list, so later changes to it show after the
     * next notifyDataSetChanged.
     */
    ArrayList<DocumentBLJL.Tag> data = new ArrayList<>();
    Context mContext;
    LayoutInflater layoutInflater;

    public RecordAdapter(Context context, ArrayList<DocumentBLJL.Tag> data) {
        setData(data);
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }


    /**
     * Does not notify the view; update is the call to use once the adapter is attached.
     */
    public void setData(ArrayList<DocumentBLJL.Tag> data) {
        this.data = data;
    }

    public void update(ArrayList<DocumentBLJL.Tag> data) {
        setData(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public DocumentBLJL.Tag getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Only a new row pays for inflation and lookups; the holder is stored in the view's
            // tag so later reuses skip findViewById.
            convertView = layoutInflater.inflate(R.layout.item_document_excute, null);
            holder = new ViewHolder();

            // 办理时间
            holder.item_document_excute_time = (TextView) convertView.findViewById(R.id.item_document_excute_time);
            // 办理人
            holder.item_document_excute_user = (TextView) convertView.findViewById(R.id.item_document_excute_user);
            // 意见
            holder.item_document_excute_suggest = (TextView) convertView.findViewById(R.id.item_document_excute_suggest);
            // 办理状态
            holder.item_document_excute_title = (TextView) convertView.findViewById(R.id.item_document_excute_title);
            // 时间线
            holder.tv_time_line = (TextView) convertView.findViewById(R.id.tv_time_line);
            // 时间
            holder.iv_time = (ImageView) convertView.findViewById(R.id.iv_time);
            //状态
            holder.tag = (ImageView) convertView.findViewById(R.id.item_document_excute_tag);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DocumentBLJL.Tag tag = data.get(position);
        holder.item_document_excute_time.setText(tag.OPINION_TIME);
        holder.item_document_excute_user.setText(tag.OPINION_PERSON_NAME);
        holder.item_document_excute_suggest.setText(tag.OPERATE_NAME);
        holder.item_document_excute_title.setText(tag.ACT_DEF_NAME);
        // Only the first row shows the time icon and timeline; because views are reused, every
        // other row must hide both explicitly.
        if (position == 0) {
            holder.iv_time.setVisibility(View.VISIBLE);
            holder.tv_time_line.setVisibility(View.VISIBLE);
        } else {
            holder.iv_time.setVisibility(View.GONE);
            holder.tv_time_line.setVisibility(View.GONE);
        }
        // STATE "2" is done and "3" is in progress. Any other value shows no icon.
        if ("2".equals(tag.STATE)) {//已办
            holder.tag.setImageResource(R.mipmap.gongwen_yiban_list_ic);
        } else if ("3".equals(tag.STATE)) {//在办
            holder.tag.setImageResource(R.mipmap.gongwen_zaiban_ic);
        } else {
            // Clearing is needed because rows are reused; without it, a row with an unknown STATE
            // would keep the previous row's icon.
            holder.tag.setImageDrawable(null);
        }
        return convertView;
    }

    class ViewHolder {
        TextView item_document_excute_time;
        TextView item_document_excute_user;
        TextView item_document_excute_suggest;
        TextView item_document_excute_title;
        TextView tv_time_line;
        ImageView tag;
        ImageView iv_time;
        ImageView over;
    }
}
