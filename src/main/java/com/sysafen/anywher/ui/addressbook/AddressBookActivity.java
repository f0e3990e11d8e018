package com.sysafen.anywher.ui.addressbook;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;

/**
 * Extends BaseActivity with an empty layout and no view or data setup of its own.
 */
public class AddressBookActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address_book;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
