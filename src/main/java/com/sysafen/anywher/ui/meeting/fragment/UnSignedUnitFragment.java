/*
 * Inflates fragment_un_signed_unit and does nothing else: both init hooks are empty and
 * newInstance attaches no arguments.
 */
package com.sysafen.anywher.ui.meeting.fragment;

import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;

/**
 * 未报名单位
 */
public class UnSignedUnitFragment extends BaseInitFragment {
    public static UnSignedUnitFragment newInstance() {
        return new UnSignedUnitFragment();
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_un_signed_unit;
    }
}
