/*
 * Supplies the three detail tabs for one OpinionCollectBean. The isOpinion flag chooses both the
 * title array and the fragment built at each position, so titles and getItem must stay aligned
 * position by position. getCount follows the title array, so getItem is asked only for positions 0
 * to 2.
 */
package com.sysafen.anywher.ui.opinioncollect.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.opinioncollect.bean.OpinionCollectBean;
import com.sysafen.anywher.ui.opinioncollect.fragment.CollectInfoFragment;
import com.sysafen.anywher.ui.opinioncollect.fragment.OpinionAttachInfoFragment;
import com.sysafen.anywher.ui.opinioncollect.fragment.ReplyUnitStatusFragment;

public class OpinionCollectDetialTabAdapter extends FragmentPagerAdapter {

    private OpinionCollectBean mData;
    private String[] titles;
    private boolean mIsOpinion;
    private boolean mIsQuery;

    public OpinionCollectDetialTabAdapter(@NonNull FragmentManager fm, int behavior, OpinionCollectBean data, boolean isOpinion, boolean isQuery) {
        super(fm, behavior);

        mData = data;
        mIsOpinion = isOpinion;
        mIsQuery = isQuery;

        // With isOpinion, position 1 is the reply status and position 2 the attachments. Otherwise
        // position 1 holds the solicitation's attachments and position 2 the reply attachments.
        if (mIsOpinion)
            titles = new String[]{"征集信息","各单位回复情况","附件信息"};
        else
            titles = new String[]{"征集信息","附件信息","回复附件信息"};

    }

    @Override
    public Fragment getItem(int position) {

        // Only the first tab receives the whole bean and the isQuery flag; the other tabs get ids.
        if (position == 0)
            return CollectInfoFragment.newInstance(mData,mIsOpinion,mIsQuery);
        else if (1 == position){
            if (mIsOpinion)
                return ReplyUnitStatusFragment.newInstance(mData.solicitId);
            else
                return OpinionAttachInfoFragment.newInstance(mData.solicitId,false);
        } else {
            // In the non-opinion case the last tab is keyed by the reply id and reply time instead
            // of the solicit id.
            if (mIsOpinion)
                return OpinionAttachInfoFragment.newInstance(mData.solicitId,true);
            else
                return OpinionAttachInfoFragment.newInstance(mData.solicitReplyId,mData.solicitReplyTime,true);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
