/*
 * Supplies spinner rows from a list of search ranges, one row per entry, labelled with its
 * organName. Row views are recycled, and each one carries its ViewHolder as its tag.
 */
package com.sysafen.anywher.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.main.bean.QuerySearchRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter showing each unit by organName.
 */
public class SpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private List<QuerySearchRange> mDataList;

    public SpinnerAdapter(Context context){
        mContext = context;
        // Starts empty, so getCount returns 0 before setData is called.
        mDataList = new ArrayList<>();
    }

    public void setData(List<QuerySearchRange> dataList){
        // Keeps the caller's list itself and redraws; later changes to that list show only after
        // another notifyDataSetChanged.
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public QuerySearchRange getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_spinner, null);
            // The holder's constructor stores itself as the view's tag, so its result need not be
            // kept here.
            new ViewHolder(convertView);
        }
        // Works for both a fresh view and a recycled one, since each already carries its holder.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.textView.setText(getItem(position).organName);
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
