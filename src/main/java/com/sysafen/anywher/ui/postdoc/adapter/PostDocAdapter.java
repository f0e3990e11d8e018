/*
 * Binds each AllProcessList item to the item_post_doc row of a CommonBaseAdapter list and shows
 * its procDefName; the load-more flag goes straight to the base class.
 */
package com.sysafen.anywher.ui.postdoc.adapter;

import android.content.Context;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.postdoc.bean.AllProcessList;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class PostDocAdapter extends CommonBaseAdapter<AllProcessList> {

    public PostDocAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_post_doc;
    }

    @Override
    protected void convert(ViewHolder viewHolder, AllProcessList t) {
        // Each item needs a non-null data field, because procDefName is read from it without a
        // check.
        viewHolder.setText(R.id.tv_doc_text, t.data.procDefName);
    }
}
