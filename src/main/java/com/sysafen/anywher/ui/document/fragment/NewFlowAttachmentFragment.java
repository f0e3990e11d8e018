/*
 * Lets the user attach files to a new flow. The add button asks for read/write permission, opens
 * the system file chooser, and each picked file is resolved to a path. fileList and mFileUrlList
 * grow together and skip a path that was already chosen. After each pick the container is redrawn
 * and UpAttachmentEvent is posted with the whole path list.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.ui.document.event.UpAttachmentEvent;
import com.sysafen.anywher.ui.email.adapter.EmailEditAttachAdapter;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.MyFileUtils;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewFlowAttachmentFragment extends BaseInitFragment {

	private LinearLayout mLlContain;
	private ScrollView mScrollView;
	/**
	 * Request code that onActivityResult matches to recognise results of the chooser started here.
	 */
	private final int SELECT_FILE = 1;
	/**
	 * Picked files; mFileUrlList holds the same paths as strings, index for index, since both are
	 * always added together.
	 */
	private List<File> fileList = new ArrayList<>();
	private ArrayList<String> mFileUrlList = new ArrayList<>();

	public static NewFlowAttachmentFragment newInstance() {

		Bundle args = new Bundle();

		NewFlowAttachmentFragment fragment = new NewFlowAttachmentFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_new_flow_attachment;
	}

	@Override
	protected void initViews(View view) {
		mScrollView = (ScrollView) view.findViewById(R.id.scrollView);
		view.findViewById(R.id.bt_add).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chooser is started only from onGranted; a denial does nothing.
				requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
					@Override
					public void onGranted() {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("*/*");
						intent.addCategory(Intent.CATEGORY_OPENABLE);

						try {
							startActivityForResult(
									Intent.createChooser(intent, "选择文件"),
									SELECT_FILE);
						} catch (ActivityNotFoundException ex) {
							// Reached when no app can handle the chooser intent, so the user gets
							// a toast instead of a crash.
							ToastUtils.show("请安装文件管理器");
						}
					}

					@Override
					public void onDenied() {

					}
				});
			}
		});
		mLlContain = (LinearLayout) view.findViewById(R.id.ll_contain);

	}

	@Override
	protected void initData() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.d("NewFlowWordFragment", "mData" + data);
		// A cancelled pick or a null intent is ignored.
		if (requestCode == SELECT_FILE && Activity.RESULT_OK == resultCode && ValidateUtil.isNotEmpty(data)) {
			// File.equals compares paths, so picking the same path twice adds it only once; the
			// path is resolved from the same Uri each time.
			if (!fileList.contains(new File(MyFileUtils.getPath(getActivity(), data.getData())))) {
				fileList.add(new File(MyFileUtils.getPath(getActivity(), data.getData())));
				mFileUrlList.add(MyFileUtils.getPath(getActivity(), data.getData()));
			}
			// the adapter fills mLlContain with the selected files
			new EmailEditAttachAdapter(getActivity(), mLlContain, fileList, mScrollView);
			// The event carries the cumulative list, not just the new file, so a receiver gets the
			// full attachment set on every pick.
			EventBus.getDefault().post(new UpAttachmentEvent(mFileUrlList));
		}
	}
}
