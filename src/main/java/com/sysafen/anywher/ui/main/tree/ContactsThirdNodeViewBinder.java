/*
 * Binds leaf contact rows, showing each entry's name and phone number. Toggling a row opens the
 * phone dialer with that entry's number.
 */
package com.sysafen.anywher.ui.main.tree;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.main.bean.ContactsTreeBean;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

public class ContactsThirdNodeViewBinder extends BaseNodeViewBinder {
    TextView mTvName;
    TextView mTvPhone;

    public ContactsThirdNodeViewBinder(View itemView, String actDefUniqueId) {
        super(itemView);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
    }


    @Override
    public void bindView(TreeNode treeNode) {
        ContactsTreeBean.Child child = (ContactsTreeBean.Child) treeNode.getValue();
        mTvName.setText(child.name);
        mTvPhone.setText(child.phone);
    }


    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        ContactsTreeBean.Child child = (ContactsTreeBean.Child) treeNode.getValue();
        // Any toggle, whether expand or collapse, opens the dialer, using the context of the tree
        // view that hosts this row.
        callPhone(treeView.getView().getContext(), child.phone);
    }


    public void callPhone(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call
        // to the user, so no call permission is required.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contacts_second_level;
    }


}
