/*
 * Supplies the three tabs of a new-flow screen (document info, body text and attachments) to a
 * ViewPager, with titles taken from mTitle by position. Only the document-info page receives the
 * ProcessList given to the constructor.
 */
package com.sysafen.anywher.ui.document.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.document.bean.ProcessList;
import com.sysafen.anywher.ui.document.fragment.NewFlowAttachmentFragment;
import com.sysafen.anywher.ui.document.fragment.NewFlowDocInfoFragment;
import com.sysafen.anywher.ui.document.fragment.NewFlowWordFragment;

public class NewFlowPagerAdapter extends FragmentPagerAdapter {
	private String[] mTitle = new String[] { "公文信息", "正文信息", "附件信息" };
	private ProcessList mProcess;

	public NewFlowPagerAdapter(FragmentManager fm, ProcessList process) {
		super(fm);
		mProcess = process;
	}

	@Override
	public Fragment getItem(int position) {
		// Each call builds a fresh fragment. Positions outside 0 to 2 yield null.
		if (position == 0) // 公文信息
			return NewFlowDocInfoFragment.newInstance(mProcess);
		else if (position == 1) // 正文信息
			return NewFlowWordFragment.newInstance();
		else if (position == 2) // 附件信息
			return NewFlowAttachmentFragment.newInstance();
		return null;
	}

	@Override
	public int getCount() {
		return mTitle.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitle[position];
	}
}
