/*
 * A module whose load step builds its search bar once and keeps it. Loading again reuses the same
 * view, and unloading leaves it in place.
 */
package com.mivabex.uiextensions.modules;

import android.content.Context;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.uiextensions.Module;

/**
 * Text search in the document; builds its search bar when loaded.
 */
public class SearchModule implements Module {
    private Context mContext;
    private SearchView mSearchView;

    public SearchModule(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
        mContext = context;
    }

    @Override
    public String getName() {
        return "Search Module";
    }

    @Override
    public boolean loadModule() {
        if (mSearchView == null) {
            mSearchView = new SearchView(mContext);
        }
        return true;
    }

    @Override
    public boolean unloadModule() {
        return true;
    }
}
