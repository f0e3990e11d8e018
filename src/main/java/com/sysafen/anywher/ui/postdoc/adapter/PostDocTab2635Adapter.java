/*
 * Builds the three tabs of a document-form ViewPager. Position 0 is a Doc2635Fragment given the
 * form data id and process definition id, 1 is the text-body page, and every other position is the
 * attachment page. The fragment references kept by getItem are what getFormData and
 * getTextFilePath delegate to. The titles array drives both the number of pages and each tab
 * label.
 */
package com.sysafen.anywher.ui.postdoc.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.postdoc.bean.PostFormBean;
import com.sysafen.anywher.ui.postdoc.fragment.Doc2635Fragment;
import com.sysafen.anywher.ui.postdoc.fragment.PostAttachmentFragment;
import com.sysafen.anywher.ui.postdoc.fragment.PostTextInfoFragment;

public class PostDocTab2635Adapter extends FragmentPagerAdapter {
    private final String[] titles = {"表单信息", "正文信息", "附件信息"};
    private Doc2635Fragment mDoc2635Fragment;
    private PostTextInfoFragment mPostTextInfoFragment;
    private PostAttachmentFragment mPostAttachmentFragment;
    private String mFormDataId;
    //当前流程ID
    private String mProcDefUniqueId;
    private int mType;

    public PostDocTab2635Adapter(FragmentManager fm, int behavior, String formDataId, String procDefUniqueId, int type) {
        super(fm, behavior);
        this.mFormDataId = formDataId;
        mProcDefUniqueId = procDefUniqueId;
        this.mType = type;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            mDoc2635Fragment = Doc2635Fragment.Companion.newInstance(mFormDataId, mProcDefUniqueId);
            return mDoc2635Fragment;
        } else if (1 == position) {
            mPostTextInfoFragment = PostTextInfoFragment.newInstance();
            return mPostTextInfoFragment;
        } else {
            mPostAttachmentFragment =  PostAttachmentFragment.newInstance();
            return mPostAttachmentFragment;
        }
    }

    public PostFormBean.QuFuBanWenJianChengPiShouWenClass getFormData() {
        // Requires position 0 to have been created by getItem, since only that call sets
        // mDoc2635Fragment.
        return mDoc2635Fragment.getFromData();
    }

    public String getTextFilePath() {
        // Requires getItem(1) to have run first, for the same reason.
        return mPostTextInfoFragment.getTextFilePath();
    }


    /**
     * 返回对应位置Tab显示的标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // position is expected to lie in 0..2 as reported by getCount; a larger value throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
