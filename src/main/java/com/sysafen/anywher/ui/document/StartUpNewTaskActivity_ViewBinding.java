/*
 * Binds the recycler view and empty view of StartUpNewTaskActivity by id and fails if either is
 * absent. unbind nulls both fields, and a second unbind throws because target is cleared on the
 * first.
 */
package com.sysafen.anywher.ui.document;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.sysafen.anywher.widget.EmptyView;

public class StartUpNewTaskActivity_ViewBinding implements Unbinder {
  private StartUpNewTaskActivity target;

  public StartUpNewTaskActivity_ViewBinding(StartUpNewTaskActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public StartUpNewTaskActivity_ViewBinding(StartUpNewTaskActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    StartUpNewTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
