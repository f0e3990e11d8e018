/*
 * Turns each collected-document record into one row of the item_doc_collect layout through the
 * library's CommonBaseAdapter hooks, setting the date, title and status views.
 */
package com.sysafen.anywher.ui.collect.adapter;

import android.content.Context;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.collect.bean.DocCollect;
import com.sysafen.anywher.utils.DateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class DocCollectAdapter extends CommonBaseAdapter<DocCollect> {

    public DocCollectAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, DocCollect data) {
        // The raw collectTime string is formatted by DateUtil.TimeFormatter, then prefixed with a
        // label meaning collection date.
        holder.setText(R.id.tv_time, "收藏日期:" + DateUtil.TimeFormatter(data.collectTime));
        holder.setText(R.id.tv_title, data.subject);
        holder.setText(R.id.tv_urgent, data.edocStatusStr);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_doc_collect;
    }

}
