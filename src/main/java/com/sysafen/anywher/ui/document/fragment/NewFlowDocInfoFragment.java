/*
 * Shows the form for one process: newInstance stores the ProcessList as a serializable argument,
 * and initViews reads it back and passes it to the form view, so the fragment must be created
 * through newInstance.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.os.Bundle;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.ui.document.bean.ProcessList;
import com.sysafen.anywher.widget.NewFlowFormView;

public class NewFlowDocInfoFragment extends BaseInitFragment {
	private NewFlowFormView mNewFlowFormView;
	public final static String KEY_PROCESS = "key_process";
	private ProcessList mProcess;

	public static NewFlowDocInfoFragment newInstance(ProcessList process) {

		Bundle args = new Bundle();

		NewFlowDocInfoFragment fragment = new NewFlowDocInfoFragment();
		args.putSerializable(KEY_PROCESS, process);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_new_flow_text;
	}

	@Override
	protected void initViews(View view) {
		// The form is filled from this object during view setup; initData adds nothing more.
		mProcess = (ProcessList) getArguments().getSerializable(KEY_PROCESS);
		mNewFlowFormView = (NewFlowFormView) view.findViewById(R.id.flow_formview);
		mNewFlowFormView.setPararmLoad(mProcess);

	}

	@Override
	protected void initData() {
	}

}
