/*
 * Butter Knife binding for ReportDetailActivity. The constructor finds each annotated view in
 * source and stores it in the activity's matching field. unbind clears those fields so the
 * activity no longer holds its views.
 */
package com.sysafen.anywher.ui.report;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set or the
   * lookups below fail.
   */
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportDetailActivity_ViewBinding(ReportDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tv_report_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_report_detail_title, "field 'tv_report_detail_title'", TextView.class);
    target.tv_report_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_report_detail_name, "field 'tv_report_detail_name'", TextView.class);
    target.tv_report_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_report_detail_time, "field 'tv_report_detail_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_fujian, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ReportDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_report_detail_title = null;
    target.tv_report_detail_name = null;
    target.tv_report_detail_time = null;
    target.tv_content = null;
    target.listView = null;
  }
}
