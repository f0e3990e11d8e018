/*
 * Binds the reading-distribution record activity's views and click handlers by looking up required
 * views by id and assigning them to the activity's fields. The constructor attaches debounced
 * listeners to the edit-print and recover views, which call `clickEdit` and `clickRecover`. It
 * keeps those two views so `unbind` can detach the listeners. `unbind` nulls the activity fields,
 * clears the listeners, and throws if it is called a second time.
 */
package com.sysafen.anywher.ui.docexchange;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class ReadingDistributionRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until `unbind`; a null value marks the bindings as already cleared.
   */
  private ReadingDistributionRecordActivity target;

  /**
   * Kept only so `unbind` can remove the click listener later.
   */
  private View tvEditPrintView;

  private View tvRecoverView;

  public ReadingDistributionRecordActivity_ViewBinding(ReadingDistributionRecordActivity target) {
    // Uses the activity's decor view as the lookup root, so the layout must already be in the
    // window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReadingDistributionRecordActivity_ViewBinding(final ReadingDistributionRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_edit_print, "field 'mTvEditPrint' and method 'clickEdit'");
    target.mTvEditPrint = Utils.castView(view, R.id.tv_edit_print, "field 'mTvEditPrint'", TextView.class);
    tvEditPrintView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives while one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit(p0);
      }
    });
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recover, "field 'tvRecover' and method 'clickRecover'");
    target.tvRecover = Utils.castView(view, R.id.tv_recover, "field 'tvRecover'", TextView.class);
    tvRecoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecover(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadingDistributionRecordActivity target = this.target;
    // A second call fails here instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEditPrint = null;
    target.mProgressbar = null;
    target.mTvNoData = null;
    target.tvRecover = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvEditPrintView.setOnClickListener(null);
    tvEditPrintView = null;
    tvRecoverView.setOnClickListener(null);
    tvRecoverView = null;
  }
}
