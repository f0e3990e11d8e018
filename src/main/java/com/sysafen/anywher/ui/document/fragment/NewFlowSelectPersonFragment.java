/*
 * Declares the person-selection layout and its two views, which
 * NewFlowSelectPersonFragment_ViewBinding assigns; initViews and initData do no work of their own.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

//选择人员
public class NewFlowSelectPersonFragment extends BaseInitFragment {
	/**
	 * Left package-private so the binding class in the same package can assign it.
	 */
	@BindView(R.id.treeLayout)
	LinearLayout treeLayout;
	@BindView(R.id.flowLayout)
	TagFlowLayout flowLayout;


	public static NewFlowSelectPersonFragment newInstance() {

		Bundle args = new Bundle();

		NewFlowSelectPersonFragment fragment = new NewFlowSelectPersonFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_select_person;
	}

	@Override
	protected void initViews(View view) {
	}

	@Override
	protected void initData() {
	}

}
