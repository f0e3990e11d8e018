/*
 * Binds the distribution record screen's five views onto HdDistributionRecordActivity fields and
 * sends clicks on the edit-print and recover views to clickEdit and clickRecover through debounced
 * listeners. The two View fields keep those clickable views for unbind. unbind clears the target's
 * fields and both listeners, and it throws IllegalStateException if called a second time.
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

public class HdDistributionRecordActivity_ViewBinding implements Unbinder {
  private HdDistributionRecordActivity target;

  private View editPrintView;

  private View recoverView;

  /**
   * Looks views up under the window's decor view, so the activity's layout must already be in
   * place.
   */
  public HdDistributionRecordActivity_ViewBinding(HdDistributionRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HdDistributionRecordActivity_ViewBinding(final HdDistributionRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // All five ids resolve through com.sysafen.anywher.R. A missing id, or a view of the wrong
    // class, throws during construction.
    view = Utils.findRequiredView(source, R.id.tv_edit_print, "field 'mTvEditPrint' and method 'clickEdit'");
    target.mTvEditPrint = Utils.castView(view, R.id.tv_edit_print, "field 'mTvEditPrint'", TextView.class);
    editPrintView = view;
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
    recoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecover(p0);
      }
    });
    // mRecyclerView has package access on the activity, which is enough here because both classes
    // are in the same package.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HdDistributionRecordActivity target = this.target;
    // A second unbind throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEditPrint = null;
    target.mProgressbar = null;
    target.mTvNoData = null;
    target.tvRecover = null;
    target.mRecyclerView = null;

    editPrintView.setOnClickListener(null);
    editPrintView = null;
    recoverView.setOnClickListener(null);
    recoverView = null;
  }
}
