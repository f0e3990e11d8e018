/*
 * Backs the list of units that have signed up, inflating item_signed_unit for each EmailBean in a
 * fixed list. convert writes no data into the row, so every row shows the layout as inflated.
 */
package com.sysafen.anywher.ui.meeting.adapter;

import android.content.Context;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.email.bean.EmailBean;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseFixAdapter;

/**
 * 描述：已报名单位的adapter
 */

public class SignedUnitAdapter extends CommonBaseFixAdapter<EmailBean> {

    public SignedUnitAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_signed_unit;
    }

    @Override
    protected void convert(ViewHolder holder, EmailBean data, int position) {

    }
}
