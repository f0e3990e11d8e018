/*
 * Provides the three ViewPager pages used to post a document: a DocPostFragment form page built
 * from five process and activity identifiers, a text-body page and an attachment page. Both
 * getItem and instantiateItem store the page fragments in fields. As a result, the getters below
 * reach the fragments the pager actually holds, including those the FragmentManager restored
 * instead of recreating. The caller collects form values, the text file path and the attachment
 * list through getFormData, getTextFilePath and getUpLoadAttachList.
 */
package com.sysafen.anywher.ui.postdoc.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.postdoc.fragment.Doc2161Fragment;
import com.sysafen.anywher.ui.postdoc.fragment.DocPostFragment;
import com.sysafen.anywher.ui.postdoc.fragment.PostAttachmentFragment;
import com.sysafen.anywher.ui.postdoc.fragment.PostTextInfoFragment;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PostDocTabAdapter extends FragmentPagerAdapter {
    private final String[] titles = {"表单信息", "正文信息", "附件信息"};
    private Doc2161Fragment mDoc2161Fragment;
    private DocPostFragment mDocPostFragment;
    private PostTextInfoFragment mPostTextInfoFragment;
    private PostAttachmentFragment mPostAttachmentFragment;
    private String mFormDataId;
    //当前流程ID
    private String mProcDefUniqueId;
    private String mActDefId;
    private String mActDefUniqueId;
    private String mProcDefId;


    /**
     * All five ids are passed to DocPostFragment.newInstance in the same order they arrive here.
     */
    public PostDocTabAdapter(FragmentManager fm, int behavior, String formDataId, String procDefUniqueId, String actDefId, String actDefUniqueId, String procDefId) {
        super(fm, behavior);
        this.mFormDataId = formDataId;
        mActDefId = actDefId;
        mProcDefUniqueId = procDefUniqueId;
        mActDefUniqueId = actDefUniqueId;
        mProcDefId = procDefId;
    }

    /**
     * FragmentPagerAdapter calls this only for pages the FragmentManager does not already hold;
     * instantiateItem also sets the three fields for pages restored by the FragmentManager.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            mDocPostFragment = DocPostFragment.Companion.newInstance(mFormDataId, mProcDefUniqueId, mActDefId, mActDefUniqueId, mProcDefId);
            return mDocPostFragment;
        } else if (1 == position) {
            mPostTextInfoFragment = PostTextInfoFragment.newInstance();
            return mPostTextInfoFragment;
        } else {
            mPostAttachmentFragment = PostAttachmentFragment.newInstance();
            return mPostAttachmentFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either reattaches the fragment the FragmentManager already holds for this
        // position or calls getItem. The casts assume the same position-to-type mapping that
        // getItem uses.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            mDocPostFragment = (DocPostFragment) fragment;
        } else if (1 == position) {
            mPostTextInfoFragment = (PostTextInfoFragment) fragment;
        } else {
            mPostAttachmentFragment = (PostAttachmentFragment) fragment;
        }
        return fragment;
    }


    /**
     * 表单
     */
    public HashMap<String, HashMap<String, String>> getFormData() {
        // Returns the form page's values as a map of string maps; position 0 must have been
        // instantiated before this call.
        return mDocPostFragment.getFromData();
    }


    /**
     * 正文
     */
    public String getTextFilePath() {
        // Needs the text page to exist, i.e. position 1 instantiated.
        return mPostTextInfoFragment.getTextFilePath();
    }

    /**
     * 附件
     */
    public ArrayList<String> getUpLoadAttachList() {
        // Returns null unless ValidateUtil.isNotEmpty accepts both the attachment page and its
        // list, so callers must handle null. The list is fetched from the fragment twice, once to
        // check and once to return.
        if (ValidateUtil.isNotEmpty(mPostAttachmentFragment) && ValidateUtil.isNotEmpty(mPostAttachmentFragment.getUpLoadAttachList())) {
            return mPostAttachmentFragment.getUpLoadAttachList();
        }
        return null;
    }



    /**
     * 返回对应位置Tab显示的标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Valid only for positions 0 to 2, matching getCount.
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
