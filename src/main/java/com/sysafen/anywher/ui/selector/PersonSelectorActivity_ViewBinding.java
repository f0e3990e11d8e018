/*
 * Connects the activity's views: it looks up the commit button and tree layout in the source view,
 * stores them in the activity's fields and sends debounced button clicks to click. unbind clears
 * those fields and the listener.
 */
package com.sysafen.anywher.ui.selector;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class PersonSelectorActivity_ViewBinding implements Unbinder {
  private PersonSelectorActivity target;

  private View btnCommitView;

  public PersonSelectorActivity_ViewBinding(PersonSelectorActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public PersonSelectorActivity_ViewBinding(final PersonSelectorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'click'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.treeLayout = Utils.findRequiredViewAsType(source, R.id.treeLayout, "field 'treeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonSelectorActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_commit = null;
    target.treeLayout = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
