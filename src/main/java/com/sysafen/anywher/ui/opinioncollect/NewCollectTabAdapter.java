/*
 * Pager adapter for the new-solicitation screen. It serves the form fragment at position 0 and,
 * everywhere else, the attachment fragment built with the solicitation id; NewCollectActivity
 * reads the form back through getNewCollectInfoFragment.
 */
package com.sysafen.anywher.ui.opinioncollect;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.opinioncollect.fragment.NewCollectInfoFragment;
import com.sysafen.anywher.ui.opinioncollect.fragment.NewOpinionAttachInfoFragment;

/**
 * Two fixed tabs. Both fragments are created once per adapter and returned on every getItem call;
 * instantiateItem takes over the form fragment that the fragment manager restored instead.
 */
class NewCollectTabAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[]{"征集信息", "附件信息"};
    private NewCollectInfoFragment mNewCollectInfoFragment = NewCollectInfoFragment.newInstance();
    private NewOpinionAttachInfoFragment mNewOpinionAttachInfoFragment;

    public NewCollectTabAdapter(FragmentManager fm, int behavior, String solicitId) {
        super(fm, behavior);
        // The id is bound here, so the caller must know it before constructing the adapter.
        mNewOpinionAttachInfoFragment = NewOpinionAttachInfoFragment.newInstance(solicitId);
    }

    /**
     * Callers read this at submit time rather than at creation, so they get the instance that
     * instantiateItem last stored.
     */
    public NewCollectInfoFragment getNewCollectInfoFragment() {
        return mNewCollectInfoFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the attachment fragment; getCount keeps positions to 0
        // and 1.
        if (position == 0) {
            return mNewCollectInfoFragment;
        }
        return mNewOpinionAttachInfoFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof NewCollectInfoFragment) {
            mNewCollectInfoFragment = (NewCollectInfoFragment) item;
        }
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Title order must match getItem: index 0 is the form, index 1 the attachments.
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
