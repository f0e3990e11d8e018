/*
 * Feeds a list widget with edit-log entries, one row per DocumentEditLog showing its FILENAME. The
 * adapter holds the list it is given by reference, so update and cleanData act on that same list
 * and then ask the widget to redraw. Rows are recycled through a ViewHolder stored as the view's
 * tag. Each bind recolours the name according to whether FILENAME begins with a tab.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.DocumentZWHistory;

import java.util.ArrayList;

public class DocumentEditAdapter extends BaseAdapter {
    ArrayList<DocumentZWHistory.DocumentEditLog> data = new ArrayList<>();
    LayoutInflater layoutInflater;
    Context mContext;

    public DocumentEditAdapter(Context context, ArrayList<DocumentZWHistory.DocumentEditLog> data) {
        setData(data);
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here and
     * cleanData empties the caller's list too.
     */
    public void setData(ArrayList<DocumentZWHistory.DocumentEditLog> data) {
        this.data = data;
    }

    public void update(ArrayList<DocumentZWHistory.DocumentEditLog> data) {
        setData(data);
        notifyDataSetChanged();
    }

    public void cleanData() {
        this.data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public DocumentZWHistory.DocumentEditLog getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the entry's hashCode, not its position.
        return data.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_document_edit, null);
            viewHolder = new ViewHolder();
            viewHolder.document_edit_name = (AppCompatTextView) convertView.findViewById(R.id.tv_filename);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DocumentZWHistory.DocumentEditLog documentEditLog = data.get(position);
        // A leading tab picks one text colour and anything else picks the other. Both branches set
        // a colour, so a recycled row never keeps the previous row's colour.
        if(documentEditLog.FILENAME.startsWith("\t")){
            viewHolder.document_edit_name.setTextColor(Color.parseColor("#fa890f"));
        }else{
            viewHolder.document_edit_name.setTextColor(Color.parseColor("#0fa4fa"));
        }
        viewHolder.document_edit_name.setText(documentEditLog.FILENAME);
        return convertView;
    }

    class ViewHolder {
        AppCompatTextView document_edit_name;
        AppCompatTextView document_edit_time;
    }
}
