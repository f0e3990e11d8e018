/*
 * Binds each AttachInfo record to one row built from item_attach_info, filling the name, size and
 * a labelled file type. The base adapter inflates the row from getItemLayoutId and then calls
 * convert once for each bound record.
 */
package com.sysafen.anywher.ui.opinioncollect.adapter;

import android.content.Context;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.opinioncollect.bean.AttachInfo;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class AttachInfoAdapter extends CommonBaseAdapter<AttachInfo> {

    public AttachInfoAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, AttachInfo data) {
        holder.setText(R.id.document_attachment_name,data.attachName);
        holder.setText(R.id.document_attachment_size,data.attachSize);
        // The type is shown after a fixed Chinese label, so a null attachType renders as the text
        // "null" through string concatenation.
        holder.setText(R.id.document_attachment_type,"文件类型:"+data.attachType);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_attach_info;
    }

}
