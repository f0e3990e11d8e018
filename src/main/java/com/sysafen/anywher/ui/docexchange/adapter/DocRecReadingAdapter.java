/*
 * Binds DocReadingList.Rows to item_doc_rec_reading, showing the subject, registration time, a
 * read-state label and the sending organ. The read-state label comes from the adapter-wide mType
 * rather than from the row, so one list shows the same label on every row.
 */
package com.sysafen.anywher.ui.docexchange.adapter;

import android.content.Context;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.docexchange.bean.DocReadingList;
import com.sysafen.anywher.ui.docexchange.fragment.DocDaiYueFragment;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class DocRecReadingAdapter extends CommonBaseAdapter<DocReadingList.Rows> {


    private int mType;

    public DocRecReadingAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    /**
     * TYPE_DAIYUE labels every row unread and any other value labels every row read. Set it before
     * the rows are bound.
     */
    public void setType(int type) {
        mType = type;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_doc_rec_reading;
    }

    @Override
    protected void convert(ViewHolder holder, DocReadingList.Rows entity) {


        holder.setText(R.id.tv_title,entity.SUBJECT);

        // The time follows a fixed label; a null REGISTE_TIME is concatenated as the text "null".
        holder.setText(R.id.tv_time,"登记时间：" + entity.REGISTE_TIME);

        if (DocDaiYueFragment.TYPE_DAIYUE == mType){
            holder.setText(R.id.tv_is_read,"是否已阅：未阅");
        }else {
            holder.setText(R.id.tv_is_read,"是否已阅：已阅");
        }

        // The tv_urgent view is reused here to show the sending organ name after a fixed prefix.
        holder.getTextView(R.id.tv_urgent).setText("发文单位："+entity.SEND_ORGAN_NAME);





    }
}
