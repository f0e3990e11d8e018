/*
 * Binds the opinion ListView and routes clicks on the edit and delete buttons to onAction, which
 * tells them apart by view id. Both buttons use debouncing click listeners, and each button view
 * is kept in a field so that unbind can detach its listener. unbind clears the list field and both
 * listeners, and it throws if called a second time.
 */
package com.sysafen.anywher.ui.document;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class SuggestListActivity_ViewBinding implements Unbinder {
  private SuggestListActivity target;

  private View view2131297435;

  private View view2131297434;

  public SuggestListActivity_ViewBinding(SuggestListActivity target) {
    // Looks views up from the window's decor view, so the list and both buttons must be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public SuggestListActivity_ViewBinding(final SuggestListActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.suggest_list, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.suggest_edit_btn, "method 'onAction'");
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest_delete_btn, "method 'onAction'");
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
  }
}
