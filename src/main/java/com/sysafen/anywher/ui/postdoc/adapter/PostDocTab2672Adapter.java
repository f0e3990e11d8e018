/*
 * Provides the form, text-body and attachment pages of a document ViewPager. Here the form page is
 * a Doc2672Fragment, which receives the type passed to the constructor as well as the two ids.
 * getItem stores each page it creates in a field. getFormData and getTextFilePath read the form
 * values and text file path back through those fields. Tab titles and the page count share the
 * titles array.
 */
package com.sysafen.anywher.ui.postdoc.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.postdoc.bean.PostFormBean;
import com.sysafen.anywher.ui.postdoc.fragment.Doc2672Fragment;
import com.sysafen.anywher.ui.postdoc.fragment.PostAttachmentFragment;
import com.sysafen.anywher.ui.postdoc.fragment.PostTextInfoFragment;

public class PostDocTab2672Adapter extends FragmentPagerAdapter {
    private final String[] titles = {"表单信息", "正文信息", "附件信息"};
    private Doc2672Fragment mDoc2672Fragment;
    private PostTextInfoFragment mPostTextInfoFragment;
    private PostAttachmentFragment mPostAttachmentFragment;
    private String mFormDataId;
    //当前流程ID
    private String mProcDefUniqueId;
    private int mType;


    public PostDocTab2672Adapter(FragmentManager fm, int behavior, String formDataId, String procDefUniqueId, int type) {
        super(fm, behavior);
        this.mFormDataId = formDataId;
        mProcDefUniqueId = procDefUniqueId;
        this.mType = type;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Only this page receives mType; the text and attachment pages take no arguments.
            mDoc2672Fragment = Doc2672Fragment.Companion.newInstance(mFormDataId, mProcDefUniqueId, mType);
            return mDoc2672Fragment;
        } else if (1 == position) {
            mPostTextInfoFragment = PostTextInfoFragment.newInstance();
            return mPostTextInfoFragment;
        } else {
            mPostAttachmentFragment = PostAttachmentFragment.newInstance();
            return mPostAttachmentFragment;
        }
    }


    public PostFormBean.QuFuBanWenJianChengPiShouWenClass getFormData(){
        // Depends on getItem(0) having set mDoc2672Fragment; before that the field is null.
        return mDoc2672Fragment.getFromData();
    }

    public String getTextFilePath() {
        // Depends on getItem(1) having created the text page.
        return mPostTextInfoFragment.getTextFilePath();
    }

    /**
     * 返回对应位置Tab显示的标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
