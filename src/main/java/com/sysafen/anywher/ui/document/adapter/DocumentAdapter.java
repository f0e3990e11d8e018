/*
 * Renders one row per document for the list type given at construction. The type picks which
 * timestamp is shown and whether the badge is a read-state icon or a process-type label. Rows also
 * show urgency, title and sender, and open the detail screen when tapped. In the TYPE_DAIYUE list
 * each row carries a checkbox, and checked rows are collected in mCheckMap for getCheckData.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.DocumentDetialActivity;
import com.sysafen.anywher.ui.document.DocumentListActivity;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentAdapter extends BaseAdapter {

    Context mContext;
    /**
     * The adapter owns this list: setData copies entries in, so later changes to the caller's list
     * do not reach the adapter.
     */
    List<DocumentList> data = new ArrayList<>();
    LayoutInflater layoutInflater;

    /**
     * Maps row position to document for every checked box. Each value keeps the document that sat
     * at that position when it was checked, even after update replaces the data.
     */
    private Map<Integer, DocumentList> mCheckMap = new HashMap<>();

    /**
     * Holds one of the DocumentListActivity TYPE_ constants; any other value shows an empty time
     * and the process-type badge.
     */
    int mType = 0;

    public DocumentAdapter(Context context, List<DocumentList> list, int type) {
        this.setData(list);
        this.mType = type;
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Throws on a null list, since addAll needs a collection; this does not notify, and update
     * does.
     */
    public void setData(List<DocumentList> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public void cleanData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void update(List<DocumentList> data) {
        this.setData(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public DocumentList getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return data.get(i).hashCode();
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_document, null);
            holder = new ViewHolder();

            holder.document_time = (AppCompatTextView) convertView.findViewById(R.id.tv_time);
            holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.cb_read);
            holder.document_title = (AppCompatTextView) convertView.findViewById(R.id.tv_title);
            holder.iv_doc_type = (TextView) convertView.findViewById(R.id.iv_doc_type);
            holder.tv_come_organ = (TextView) convertView.findViewById(R.id.tv_come_organ);
            holder.tv_urgent = (TextView) convertView.findViewById(R.id.tv_urgent);
            holder.tv_instantLevel = (ImageView) convertView.findViewById(R.id.tv_instantLevel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DocumentList document = data.get(i);
        String time = "";
        // Only TYPE_DAIYUE turns the checkbox on. The time chosen here is formatted by
        // DateUtil.TimeFormatter further down.
        if (mType == DocumentListActivity.TYPE_DAIBAN) {
            time = document.CREATE_TIME;
        } else if (mType == DocumentListActivity.TYPE_YIBAN) {
            time = document.END_TIME;
        } else if (mType == DocumentListActivity.TYPE_BANJIE) {
            time = document.PROC_END_TIME;
        } else if (mType == DocumentListActivity.TYPE_DAIYUE) {
            time = document.SHAREREAD_TIME;
            holder.checkbox.setVisibility(View.VISIBLE);
        } else if (mType == DocumentListActivity.TYPE_YIYUE) {
            time = document.READ_TIME;
        }

        //加载文件状态
        if (mType == DocumentListActivity.TYPE_DAIBAN) {
            // FIRST_READ equal to "1" picks yidu_ic; any other value, null included, picks
            // weidu_ic.
            if ("1".equals(document.FIRST_READ))
                holder.iv_doc_type.setBackgroundResource(R.mipmap.yidu_ic);
            else
                holder.iv_doc_type.setBackgroundResource(R.mipmap.weidu_ic);
        } else if (mType == DocumentListActivity.TYPE_DAIYUE) {
            // In the TYPE_DAIYUE list, a non-empty OPEN_TIME picks yidu_ic.
            if (ValidateUtil.isNotEmpty(document.OPEN_TIME))
                holder.iv_doc_type.setBackgroundResource(R.mipmap.yidu_ic);
            else
                holder.iv_doc_type.setBackgroundResource(R.mipmap.weidu_ic);
        } else {

            // Other list types label the badge by PROCESS_TYPE: the two SEND codes give "发文" on
            // green, the two TRANS codes give "事务" on blue, any other non-empty code gives "收文" on
            // blue, and an empty code hides the badge.
            if (ValidateUtil.isNotEmpty(document.PROCESS_TYPE)) {
                if (document.PROCESS_TYPE.equals("DCWORK_EDOC_SEND") || document.PROCESS_TYPE.equals("EDOC_SEND")) {
                    holder.iv_doc_type.setBackgroundResource(R.drawable.round_green);
                    holder.iv_doc_type.setText("发文");
                } else if (document.PROCESS_TYPE.equals("DCWORK_TRANS") || document.PROCESS_TYPE.equals("EDOC_TRANS")) {
                    holder.iv_doc_type.setText("事务");
                    holder.iv_doc_type.setBackgroundResource(R.drawable.round_blue);
                } else {
                    holder.iv_doc_type.setText("收文");
                    holder.iv_doc_type.setBackgroundResource(R.drawable.round_blue);
                }
                holder.iv_doc_type.setVisibility(View.VISIBLE);
            } else {
                holder.iv_doc_type.setVisibility(View.GONE);
            }
        }

        // The listener is set before setChecked below, so that call fires a listener bound to this
        // row's position and document rather than those of the row a reused view last showed.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mCheckMap.put(i, document);
                } else {
                    mCheckMap.remove(i);
                }

            }
        });

        // The box state is set again from mCheckMap because the reused view may have been checked
        // for another position.
        if (ValidateUtil.isNotEmpty(mCheckMap.get(i))) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from opening the detail screen is printed, and the tap then does
                // nothing.
                try {
                    DocumentDetialActivity.startActivity(view.getContext(), document, mType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //处理紧急程度
        if (ValidateUtil.isNotEmpty(document.INSTANT_LEVEL)) {
            if ("特提".equals(document.INSTANT_LEVEL)) {
                //最高级
                holder.tv_urgent.setBackgroundResource(R.drawable.round_special_offer);
                holder.tv_urgent.setTextColor(Color.parseColor("#d02222"));
            } else if ("特急".equals(document.INSTANT_LEVEL)) {
                //第二级
                holder.tv_urgent.setBackgroundResource(R.drawable.round_extra_urgent);
                holder.tv_urgent.setTextColor(Color.parseColor("#f63996"));
            } else if ("加急".equals(document.INSTANT_LEVEL)) {
                //第三级
                holder.tv_urgent.setBackgroundResource(R.drawable.round_urgent);
                holder.tv_urgent.setTextColor(Color.parseColor("#f3ad4f"));
            } else if ("平急".equals(document.INSTANT_LEVEL)) {
                //第四级
                holder.tv_urgent.setBackgroundResource(R.drawable.round_hurry);
                holder.tv_urgent.setTextColor(Color.parseColor("#6f76ee"));
            } else {
                //第五级
                holder.tv_urgent.setBackgroundResource(R.drawable.round_usually);
                holder.tv_urgent.setTextColor(Color.parseColor("#0fa4fa"));
            }
            holder.tv_urgent.setText(document.INSTANT_LEVEL);
            holder.tv_urgent.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the badge's space is kept when the document has no
            // urgency.
            holder.tv_urgent.setVisibility(View.INVISIBLE);
        }

        holder.document_time.setText(DateUtil.TimeFormatter(time));

        // A null subject shows as empty text; otherwise leading and trailing whitespace is
        // trimmed.
        holder.document_title.setText(null != document.SUBJECT ? document.SUBJECT.trim() : "");

        //当发送人不为空时展示
        if (ValidateUtil.isNotEmpty(document.PRE_ORGAN_NAMES)) {
            holder.tv_come_organ.setText("发送人：" + document.PRE_ORGAN_NAMES);
            holder.tv_come_organ.setVisibility(View.VISIBLE);
        } else {
            holder.tv_come_organ.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Returns the live map, not a copy, so the caller sees later checks and can clear it.
     */
    public Map<Integer, DocumentList> getCheckData() {
        return mCheckMap;
    }

    class ViewHolder {
        AppCompatTextView document_time;

        //标记是否已读
        TextView iv_doc_type;

        AppCompatTextView document_title;

        RelativeLayout rl_item;

        TextView tv_come_organ;
        TextView tv_urgent;
        CheckBox checkbox;
        ImageView tv_instantLevel;
    }
}
