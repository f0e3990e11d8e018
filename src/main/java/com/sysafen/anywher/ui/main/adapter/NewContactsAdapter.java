/*
 * Shows each AddressBean's name and phone in an item_new_contacts row. Tapping the phone icon
 * appends that contact to a recent-contacts list stored in SharedPreferences and then opens the
 * dialer with the number filled in.
 */
package com.sysafen.anywher.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.addressbook.bean.AddressBean;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import java.util.List;

public class NewContactsAdapter extends CommonBaseAdapter<AddressBean> {

    public NewContactsAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, AddressBean dataBean) {
        holder.setText(R.id.tv_name, dataBean.NAME);
        holder.setText(R.id.tv_phone, dataBean.PHONE);
        holder.setOnClickListener(R.id.iv_phone, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored list is read, appended to and saved back on every tap, so repeated
                // taps on the same contact add duplicate entries. A list must already be stored
                // under KEY_CONTACTS for the add to succeed.
                List<AddressBean> recentContacts = (List<AddressBean>) SharedPreferencesUtils.getObject(Constants.KEY_CONTACTS);
                recentContacts.add(dataBean);
                LogUtil.e("NewContactsAdapter", recentContacts.size()+"");
                SharedPreferencesUtils.saveObject(Constants.KEY_CONTACTS, recentContacts);
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + dataBean.PHONE);
                intent.setData(data);
                // Started from the tapped view's context, since convert has no Activity of its
                // own.
                view.getContext().startActivity(intent);
            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_new_contacts;
    }
}
