/*
 * Supplies a list of ProcessCreateResult.ListData rows to an AdapterView and shows each row's
 * procDefName as one line of text. setData swaps in a list and calls notifyDataSetChanged.
 * getCount, getItem and getView all read that same list, so they stay in step with whatever was
 * set last. Row views are inflated from item_spinner once and then reused, with a ViewHolder kept
 * as each view's tag.
 */
package com.sysafen.anywher.ui.docexchange.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.docexchange.bean.ProcessCreateResult;

import java.util.ArrayList;
import java.util.List;

public class SignHandleAdapter extends BaseAdapter {
    private Context mContext;

    private List<ProcessCreateResult.ListData> mDataList;

    public SignHandleAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public void setData(List<ProcessCreateResult.ListData> data) {
        // Keeps the caller's list object itself, not a copy. Passing a null list makes the next
        // getCount throw NullPointerException.
        mDataList = data;
        notifyDataSetChanged();
    }

    public List<ProcessCreateResult.ListData> getData() {
        return mDataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public ProcessCreateResult.ListData getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_spinner, null);
            // the holder attaches itself to the view as its tag
            new ViewHolder(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.textView.setText(getItem(position).procDefName);
        return convertView;
    }


    class ViewHolder {
        TextView textView;

        public ViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.text);
            view.setTag(this);
        }
    }
}
