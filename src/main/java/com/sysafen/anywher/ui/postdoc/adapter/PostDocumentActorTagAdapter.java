/*
 * Renders each DocumentHandle.Handle as a radio-button tag in a FlowLayout and tracks which one is
 * chosen. Every getView call adds its button to mRbList. A click unchecks all collected buttons,
 * checks the tapped one, records its actDefUniqueId and posts a ProcessEvent and a
 * PostClickActorTagEvent on the default EventBus. When the list holds exactly one handle, that
 * handle is selected automatically. getActDefUniqueId exposes the current choice.
 */
package com.sysafen.anywher.ui.postdoc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.DocumentHandle;
import com.sysafen.anywher.ui.document.event.ProcessEvent;
import com.sysafen.anywher.ui.postdoc.PostDocumentActorActivity;
import com.sysafen.anywher.ui.postdoc.event.PostClickActorTagEvent;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostDocumentActorTagAdapter extends TagAdapter<DocumentHandle.Handle> {

    /**
     * Accumulates every button getView has inflated, across rebuilds, so resetRb can uncheck them
     * all and keep a single selection.
     */
    private List<CheckedTextView> mTvList = new ArrayList<>();
    private List<RadioButton> mRbList = new ArrayList<>();
    private PostDocumentActorActivity activity;
    private String assignmentId;
    private String procDefUniqueId;
    private List<DocumentHandle.Handle> mData;
    /**
     * An empty string means nothing is selected. It is set by a click or by the single-item
     * default, and cleared by resetRb.
     */
    private String mActDefUniqueId = "";


    public PostDocumentActorTagAdapter(PostDocumentActorActivity act, List<DocumentHandle.Handle> data) {
        super(data);
        activity = act;
        this.assignmentId = assignmentId;
        this.procDefUniqueId = procDefUniqueId;
        mData = data;
    }

    @Override
    public View getView(FlowLayout parent, int position, final DocumentHandle.Handle handle) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_document_actor, parent, false);
        final RadioButton radiobtn = linearLayout.findViewById(R.id.radiobtn);
        // The tag's label is the handle's actDefName.
        radiobtn.setText(handle.actDefName);
        mRbList.add(radiobtn);
        // 只有一个可选环节时默认选中
        if (ValidateUtil.isNotEmpty(mData) && mData.size() == 1) {
            // This runs on every getView call for the single item, so each rebuild checks it and
            // posts both events again without a click. ProcessEvent is sticky: PrePersonFragment
            // may come up only after it.
            radiobtn.setChecked(true);
            ProcessEvent event = new ProcessEvent(mData.get(position).actDefUniqueId, "", "", "");
            EventBus.getDefault().postSticky(event);
            EventBus.getDefault().post(new PostClickActorTagEvent(handle));
            mActDefUniqueId = mData.get(position).actDefUniqueId;
        }
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks every button and clears mActDefUniqueId before checking this one,
                // giving radio-group behaviour across separate tag layouts.
                resetRb(mRbList);
                radiobtn.setChecked(true);
                ProcessEvent event = new ProcessEvent(mData.get(position).actDefUniqueId, "", "", "");
                // A click posts a plain ProcessEvent, whereas the single-item default posts it
                // sticky.
                EventBus.getDefault().post(event);
                EventBus.getDefault().post(new PostClickActorTagEvent(handle));
                // Set last, after resetRb has blanked it, so the stored id always belongs to the
                // tag just tapped.
                mActDefUniqueId = mData.get(position).actDefUniqueId;


            }
        });
        return linearLayout;

    }


    /**
     * Besides unchecking every button, it blanks the stored selection. Callers must set
     * mActDefUniqueId again afterwards.
     */
    private void resetRb(List<RadioButton> rbList) {
        mActDefUniqueId = "";
        for (int i = 0; i < rbList.size(); i++) {
            rbList.get(i).setChecked(false);
        }
    }

    public String getActDefUniqueId() {
        // Returns the empty string when no tag is selected.
        return mActDefUniqueId;
    }

}
