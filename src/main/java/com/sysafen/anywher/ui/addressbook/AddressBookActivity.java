package com.sysafen.anywher.ui.addressbook;

import com.sysafen.anywher.base.activity.BaseActivity;

/**
 * Extends BaseActivity with no layout id and no view or data setup of its own.
 */
public class AddressBookActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
