package com.sysafen.anywher.ui.main.adapter;

import android.content.Context;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.main.bean.ContactsTreeBean;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

/**
 * Shows the name and phone of each ContactsTreeBean.Child matched by a search in an
 * item_tree_search row; CommonBaseAdapter creates and recycles the rows, and no click handling is
 * bound.
 */
public class TreeSearchAdapter extends CommonBaseAdapter<ContactsTreeBean.Child> {


    public TreeSearchAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, ContactsTreeBean.Child dataBean) {
        holder.setText(R.id.tv_name, dataBean.name);
        holder.setText(R.id.tv_phone, dataBean.phone);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_tree_search;
    }
}
