/*
 * Wires the activity's SMS check box, reading text field, tree container and commit button from an
 * inflated view tree, and routes their events back to the activity. The two-argument constructor
 * does the lookups and attaches the listeners; unbind later clears the activity's fields and
 * detaches both listeners, and works only once per binding.
 */
package com.sysafen.anywher.ui.document;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class DocumentReadAndForwardActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, which is how a repeat unbind is
     * detected.
     */
    private DocumentReadAndForwardActivity target;
    /**
     * Kept so that unbind can remove the check-change listener from the same view it was set on.
     */
    private View view7f0900e9;
    private View view7f0900a1;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set when
     * this runs.
     */
    public DocumentReadAndForwardActivity_ViewBinding(DocumentReadAndForwardActivity documentReadAndForwardActivity) {
        this(documentReadAndForwardActivity, documentReadAndForwardActivity.getWindow().getDecorView());
    }

    public DocumentReadAndForwardActivity_ViewBinding(final DocumentReadAndForwardActivity documentReadAndForwardActivity, View view) {
        this.target = documentReadAndForwardActivity;
        // findRequiredView fails if the id is missing from the view tree; the description string
        // only feeds that failure message.
        View checkSmsView = Utils.findRequiredView(view, R.id.check_sms, "field 'check_sms' and method 'check'");
        documentReadAndForwardActivity.check_sms = Utils.castView(checkSmsView, R.id.check_sms, "field 'check_sms'", CheckBox.class);
        this.view7f0900e9 = checkSmsView;
        ((CompoundButton) checkSmsView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Any change of the box, on or off, calls check with no argument; the new checked
                // state is not passed on.
                documentReadAndForwardActivity.check();
            }
        });
        documentReadAndForwardActivity.et_reading = Utils.findRequiredViewAsType(view, R.id.et_reading, "field 'et_reading'", AppCompatEditText.class);
        documentReadAndForwardActivity.treeLayout = Utils.findRequiredViewAsType(view, R.id.treeLayout, "field 'treeLayout'", LinearLayout.class);
        View commitView = Utils.findRequiredView(view, R.id.btn_commit, "field 'btn_commit' and method 'action'");
        documentReadAndForwardActivity.btn_commit = Utils.castView(commitView, R.id.btn_commit, "field 'btn_commit'", AppCompatButton.class);
        this.view7f0900a1 = commitView;
        // ButterKnife's debouncing listener drops rapid repeat clicks before action runs.
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                documentReadAndForwardActivity.action(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DocumentReadAndForwardActivity documentReadAndForwardActivity = this.target;
        if (documentReadAndForwardActivity != null) {
            this.target = null;
            documentReadAndForwardActivity.check_sms = null;
            documentReadAndForwardActivity.et_reading = null;
            documentReadAndForwardActivity.treeLayout = null;
            documentReadAndForwardActivity.btn_commit = null;
            ((CompoundButton) this.view7f0900e9).setOnCheckedChangeListener(null);
            this.view7f0900e9 = null;
            // Both listeners are removed so the views no longer hold references back to the
            // activity.
            this.view7f0900a1.setOnClickListener(null);
            this.view7f0900a1 = null;
            return;
        }
        // Reached only when target is already null, that is on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
