package com.sysafen.anywher.ui.docexchange.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.docexchange.fragment.HdDocRegistrationFragment;
import com.sysafen.anywher.ui.docexchange.fragment.HdDocumentPostFragment;

/**
 * Four tabs: registration, drafts ("5"), sent ("6") and void ("0").
 */
public class HdDocumentPostTabAdapter extends FragmentPagerAdapter {

    private HdDocumentPostFragment mReleaseFragment; //已发公文 6
    private HdDocumentPostFragment mReadyFragment;//文件草稿  5
    private HdDocRegistrationFragment mRegistrationFragment; //发文登记
    private final String[] titles = {"发文登记", "文件草稿","已发公文","作废公文"};

    public HdDocumentPostTabAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {

        // The draft and sent fragments are stored so the refresh methods can reach them. The void
        // fragment is not kept.
        if(position == 0){
            mRegistrationFragment = HdDocRegistrationFragment.newInstance();
            return mRegistrationFragment;
        }else if(1 == position){
            mReadyFragment =   HdDocumentPostFragment.newInstance(HdDocumentPostFragment.TYPE_READY);
            return mReadyFragment;
        }else if(2 == position){
            mReleaseFragment =   HdDocumentPostFragment.newInstance(HdDocumentPostFragment.TYPE_RELEASE);
            return mReleaseFragment;
        }else {

            return HdDocumentPostFragment.newInstance(HdDocumentPostFragment.TYPE_CANCEL);

        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (1 == position) {
            mReadyFragment = (HdDocumentPostFragment) item;
        } else if (2 == position) {
            mReleaseFragment = (HdDocumentPostFragment) item;
        }
        return item;
    }

    /**
     * Acts on the fragment the pager holds for page 1, new or restored. The field is null until the pager has
     * created that page.
     */
    public void refreshReadyDoc(){
        mReadyFragment.refreshData();
    }



    /**
     * Acts on the fragment the pager holds for page 2, new or restored. The field is null until that page
     * exists.
     */
    public void refreshReleaseDoc(){
        mReleaseFragment.refreshData();
    }

    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
