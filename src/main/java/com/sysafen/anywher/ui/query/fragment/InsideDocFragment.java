package com.sysafen.anywher.ui.query.fragment;

import android.os.Bundle;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;

/**
 * Only supplies fragment_inside_doc. Both initViews and initData do nothing, so it has no
 * behaviour of its own.
 */
public class InsideDocFragment extends BaseInitFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inside_doc;
    }

    public static InsideDocFragment newInstance() {
        Bundle args = new Bundle();
        InsideDocFragment fragment = new InsideDocFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void initData() {

    }
}
