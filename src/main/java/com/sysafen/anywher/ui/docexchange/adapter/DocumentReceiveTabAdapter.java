/*
 * Supplies a three-page pager whose tabs come from the titles array; getItem creates a new
 * DocReceiveFragment for each position, passing the not-signed, signed or rejected type.
 */
package com.sysafen.anywher.ui.docexchange.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.docexchange.fragment.DocReceiveFragment;

public class DocumentReceiveTabAdapter extends FragmentPagerAdapter {

    /**
     * The length of 3 sets getCount; indexes 0, 1 and 2 pair with TYPE_NOT_SIGN, TYPE_SIGNED and
     * TYPE_REJECT_SIGN in getItem, so titles and types must stay in the same order.
     */
    private final String[] titles = {"未签收","已签收","已拒签"};

    public DocumentReceiveTabAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 2 and above all map to TYPE_REJECT_SIGN.
        if(position == 0){

            return DocReceiveFragment.newInstance(DocReceiveFragment.TYPE_NOT_SIGN);
        }else if(1 == position){

            return DocReceiveFragment.newInstance(DocReceiveFragment.TYPE_SIGNED);
        }else {

            return DocReceiveFragment.newInstance(DocReceiveFragment.TYPE_REJECT_SIGN);
        }
    }

    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
