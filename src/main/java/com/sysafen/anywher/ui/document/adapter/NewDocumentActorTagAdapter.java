/*
 * Renders the candidate next steps (DocumentHandle.Handle) as radio buttons in a FlowLayout and
 * keeps a single one selected. Every built button is appended to mRbList. A click unchecks all of
 * them through resetRb, checks its own button, records the step's actDefUniqueId, and posts a
 * ProcessEvent and a ClickActorTagEvent on the default EventBus. getActDefUniqueId lets the host
 * read the current choice, which is "" until a step is chosen.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.DocumentHandle;
import com.sysafen.anywher.ui.document.event.ClickActorTagEvent;
import com.sysafen.anywher.ui.document.event.ProcessEvent;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewDocumentActorTagAdapter extends TagAdapter<DocumentHandle.Handle> {

	private Activity activity;
	private String assignmentId;
	private String procDefUniqueId;
	/**
	 * Grows with each getView call and is the list resetRb walks to uncheck every button.
	 */
	private List<RadioButton> mRbList = new ArrayList<>();
	private List<DocumentHandle.Handle> mData;
	private String mActDefUniqueId = "";

	public NewDocumentActorTagAdapter(Activity activity, String assignmentId,
			List<DocumentHandle.Handle> data, String procDefUniqueId) {
		super(data);
		this.activity = activity;
		this.assignmentId = assignmentId;
		this.procDefUniqueId = procDefUniqueId;
		this.mData = data;
	}

	@Override
	public View getView(FlowLayout parent, int position, final DocumentHandle.Handle handle) {
		LinearLayout itemView = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.item_document_actor, parent, false);
		final RadioButton radiobtn = (RadioButton) itemView
				.findViewById(R.id.radiobtn);
		radiobtn.setText(handle.actDefName);
		mRbList.add(radiobtn);
		// When there is exactly one step, it is checked and announced as soon as its view is
		// built, and no ClickActorTagEvent is posted. This repeats every time the view is rebuilt.
		// The announcement is sticky: PrePersonFragment may come up only after it.
		if (ValidateUtil.isNotEmpty(mData) && mData.size() == 1) {
			radiobtn.setChecked(true);
			EventBus.getDefault().postSticky(
					new ProcessEvent(mData.get(position).actDefUniqueId,
							mData.get(position).actDefId, assignmentId,
							procDefUniqueId));
			mActDefUniqueId = mData.get(position).actDefUniqueId;
		}
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing first leaves only this button checked and empties mActDefUniqueId
				// before it is set again below.
				resetRb(mRbList);
				radiobtn.setChecked(true);
				// Unlike the automatic single-step case, a click posts non-sticky events, so only
				// subscribers registered at this moment receive them.
				EventBus.getDefault().post(
						new ProcessEvent(mData.get(position).actDefUniqueId,
								mData.get(position).actDefId, assignmentId,
								procDefUniqueId));
				EventBus.getDefault().post(
						new ClickActorTagEvent(handle.actDefName,
								handle.submitType));
				mActDefUniqueId = mData.get(position).actDefUniqueId;
			}
		});
		return itemView;
	}

	// 取消全部选中并清空当前选中的节点
	private void resetRb(List<RadioButton> radiobtns) {
		mActDefUniqueId = "";
		for (int i = 0; i < radiobtns.size(); i++) {
			radiobtns.get(i).setChecked(false);
		}
	}

	/**
	 * Returns the step chosen last, or "" before any choice or after resetRb.
	 */
	public String getActDefUniqueId() {
		return mActDefUniqueId;
	}
}
