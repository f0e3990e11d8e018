/*
 * Binds the SMS check box, tree container and tag flow layout of the select-person screen, and
 * sends taps on the handle-commit button to clickCommit. unbind clears those three fields and the
 * click listener once, and throws if it is called again.
 */
package com.sysafen.anywher.ui.document;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DocumentSelectPersonActivity_ViewBinding implements Unbinder {
    private DocumentSelectPersonActivity target;
    /**
     * Only the commit button is kept, because it is the only view here with a listener to detach.
     */
    private View view7f0900ac;

    public DocumentSelectPersonActivity_ViewBinding(DocumentSelectPersonActivity documentSelectPersonActivity) {
        this(documentSelectPersonActivity, documentSelectPersonActivity.getWindow().getDecorView());
    }

    public DocumentSelectPersonActivity_ViewBinding(final DocumentSelectPersonActivity documentSelectPersonActivity, View view) {
        this.target = documentSelectPersonActivity;
        // Each lookup fails at bind time if the layout lacks the id or the view has a different
        // type.
        documentSelectPersonActivity.check_sms = Utils.findRequiredViewAsType(view, R.id.check_sms, "field 'check_sms'", CheckBox.class);
        documentSelectPersonActivity.treeLayout = Utils.findRequiredViewAsType(view, R.id.treeLayout, "field 'treeLayout'", LinearLayout.class);
        documentSelectPersonActivity.mFlowLayout = Utils.findRequiredViewAsType(view, R.id.flowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
        View commitView = Utils.findRequiredView(view, R.id.btn_handle_commit, "method 'clickCommit'");
        this.view7f0900ac = commitView;
        // Debounced, so rapid repeat taps are dropped instead of each starting another save
        // request.
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                documentSelectPersonActivity.clickCommit(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DocumentSelectPersonActivity documentSelectPersonActivity = this.target;
        if (documentSelectPersonActivity != null) {
            this.target = null;
            documentSelectPersonActivity.check_sms = null;
            documentSelectPersonActivity.treeLayout = null;
            documentSelectPersonActivity.mFlowLayout = null;
            this.view7f0900ac.setOnClickListener(null);
            this.view7f0900ac = null;
            return;
        }
        // Thrown on a second unbind, after target has already been set to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
