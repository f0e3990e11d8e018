/*
 * Fills RecycleViewActivity's list and error-view fields by id from a source view and clears them
 * again on unbind. Utils.findRequiredViewAsType fails when a view is missing or has the wrong
 * type, and the field description labels that failure.
 */
package com.sysafen.anywher.base.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.sysafen.anywher.widget.EmptyView;

public class RecycleViewActivity_ViewBinding implements Unbinder {
  private RecycleViewActivity target;

  @UiThread
  public RecycleViewActivity_ViewBinding(RecycleViewActivity target) {
    // Uses the window's decor view as the source, so the ids resolve anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleViewActivity_ViewBinding(RecycleViewActivity target, View source) {
    this.target = target;

    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecycleViewActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorLayout = null;
    target.mRecyclerView = null;
  }
}
