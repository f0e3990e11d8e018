/*
 * Adapter for item_spinner rows that shows the PERMISSION_NAME of each SearchRange. It starts with
 * an empty list, so getCount returns 0 before any data arrives. setData swaps in a new list and
 * refreshes the view.
 */
package com.sysafen.anywher.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.query.event.SearchConditions;

import java.util.ArrayList;
import java.util.List;

public class RangeAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchConditions.SearchRange> mDataList;

    public RangeAdapter(Context context){
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Stores the caller's list by reference, so later edits made through it show up only after
     * another notifyDataSetChanged.
     */
    public void setData(List<SearchConditions.SearchRange> dataList){
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<SearchConditions.SearchRange> getData(){
        return mDataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public SearchConditions.SearchRange getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_spinner, null);
            holder = new ViewHolder(convertView);
        }
        // The ViewHolder constructor stores itself in the view's tag, so this getTag works for
        // both freshly inflated and recycled views.
        holder = (ViewHolder) convertView.getTag();
        holder.textView.setText(getItem(position).PERMISSION_NAME);
        return convertView;
    }
    class ViewHolder {
        TextView textView;

        public ViewHolder(View view){
            textView = (TextView) view.findViewById(R.id.text);
            view.setTag(this);
        }
    }
}
