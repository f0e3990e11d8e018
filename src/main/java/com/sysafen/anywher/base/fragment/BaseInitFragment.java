/*
 * Base fragment variant that adds nothing to BaseFragment's view binding and lazy loading.
 */
package com.sysafen.anywher.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public abstract class BaseInitFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
