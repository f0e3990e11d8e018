/*
 * Supplies three ViewPager pages for one document form: position 0 is a Doc2223Fragment built from
 * the form data id and process definition id, 1 is the text-body page, and any higher position is
 * the attachment page. getItem keeps a reference to each page it creates. getFormData and
 * getTextFilePath forward to those references, so they read from the pages this adapter created.
 * Both the page count and the tab titles come from the single titles array.
 */
package com.sysafen.anywher.ui.postdoc.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.postdoc.bean.PostFormBean;
import com.sysafen.anywher.ui.postdoc.fragment.Doc2161Fragment;
import com.sysafen.anywher.ui.postdoc.fragment.Doc2223Fragment;
import com.sysafen.anywher.ui.postdoc.fragment.PostAttachmentFragment;
import com.sysafen.anywher.ui.postdoc.fragment.PostTextInfoFragment;

public class PostDocTab2223Adapter extends FragmentPagerAdapter {
    /**
     * Its length fixes getCount at three, so positions run 0 to 2 and getPageTitle indexes it
     * directly.
     */
    private final String[] titles = {"表单信息", "正文信息", "附件信息"};
    private Doc2223Fragment mDoc2223Fragment;
    private Doc2161Fragment mDoc2161Fragment;
    private PostTextInfoFragment mPostTextInfoFragment;
    private PostAttachmentFragment mPostAttachmentFragment;
    private String mFormDataId;
    // 当前流程ID
    private String mProcDefUniqueId;
    private int mType;

    public PostDocTab2223Adapter(FragmentManager fm, int behavior, String formDataId, String procDefUniqueId, int type) {
        super(fm, behavior);
        this.mFormDataId = formDataId;
        mProcDefUniqueId = procDefUniqueId;
        this.mType = type;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            mDoc2223Fragment = Doc2223Fragment.Companion.newInstance(mFormDataId, mProcDefUniqueId);
            return mDoc2223Fragment;
        } else if (1 == position) {
            mPostTextInfoFragment = PostTextInfoFragment.newInstance();
            return mPostTextInfoFragment;
        } else {
            mPostAttachmentFragment = PostAttachmentFragment.newInstance();
            return mPostAttachmentFragment;
        }
    }

    public PostFormBean.QuFuBanWenJianChengPiShouWenClass getFormData() {
        // Works only after getItem(0) has run, because mDoc2223Fragment is assigned nowhere else.
        return mDoc2223Fragment.getFromData();
    }

    public String getTextFilePath() {
        // Likewise needs getItem(1) to have created the text page first.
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
