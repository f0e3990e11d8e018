/*
 * Feeds a list view with files queued for upload, one row per File, showing the file name after a
 * fixed label. The adapter keeps its own copy of the list. setData refills it, and update refills
 * it and also triggers a redraw. Rows are recycled through a ViewHolder kept in each row's tag.
 */
package com.sysafen.anywher.ui.email.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.utils.ValidateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmailUpFileListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Changed only through setData, which clears it and copies every File from the given list.
     */
    List<File> fileList = new ArrayList<>();

    public EmailUpFileListAdapter(Context context, List<File> fileList) {
        setData(fileList);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    public void setData(List<File> fileList) {
        this.fileList.clear();
        this.fileList.addAll(fileList);
    }

    public void update(List<File> fileList) {
        setData(fileList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public Object getItem(int position) {
        return fileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // File's hashCode comes from its path, so two entries with the same path get the same id.
        return fileList.get(position).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The row is inflated and the name view looked up only for a new row. A recycled row
        // brings its holder in its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_email_add_fujian, null);

            viewHolder.tv_name_fujian = view.findViewById(R.id.tv_name_fujian);


            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        viewHolder.tv_name_fujian.setText("附件名称："+ValidateUtil.isNullDefult(fileList.get(i).getName()));



        return view;
    }


    class ViewHolder {
        TextView tv_name_fujian;

    }
}
