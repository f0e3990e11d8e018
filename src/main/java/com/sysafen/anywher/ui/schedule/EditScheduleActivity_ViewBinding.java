/*
 * Connects EditScheduleActivity's fields and click handlers to the layout through ButterKnife. The
 * two-argument constructor looks up each required view under source, casts it and assigns it to
 * the target's field. It also attaches debouncing click listeners that call clickSelect,
 * clickStartDate, clickEndDate and clickSave. The four extra View fields keep the clickable views
 * so that unbind can detach their listeners. unbind empties every bound field and is valid only
 * once.
 */
package com.sysafen.anywher.ui.schedule;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class EditScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null target marks the bindings as already
   * released.
   */
  private EditScheduleActivity target;

  private View view7f090185;

  private View view7f0901c2;

  private View view7f090597;

  private View view7f090091;

  /**
   * Uses the activity window's decor view as the root for all lookups, so the content layout must
   * already be set.
   */
  public EditScheduleActivity_ViewBinding(EditScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditScheduleActivity_ViewBinding(final EditScheduleActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view id is absent or has the wrong type. The quoted text
    // names the field in that error message.
    target.mTvOtherPerson = Utils.findRequiredViewAsType(source, R.id.tv_other_person, "field 'mTvOtherPerson'", TextView.class);
    target.mTvInputPerson = Utils.findRequiredViewAsType(source, R.id.tv_input_person, "field 'mTvInputPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_join, "field 'tv_select_join' and method 'clickSelect'");
    target.tv_select_join = Utils.castView(view, R.id.tv_select_join, "field 'tv_select_join'", TextView.class);
    view7f090597 = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly. This keeps one tap
    // from opening the person picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelect(p0);
      }
    });
    target.mTvEditTime = Utils.findRequiredViewAsType(source, R.id.tv_edit_time, "field 'mTvEditTime'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, com.sysafen.anywher.apptest.R.id.et_title, "field 'et_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_start_date, "field 'et_start_date' and method 'clickStartDate'");
    target.et_start_date = Utils.castView(view, R.id.et_start_date, "field 'et_start_date'", TextView.class);
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_date, "field 'et_end_date' and method 'clickEndDate'");
    target.et_end_date = Utils.castView(view, R.id.et_end_date, "field 'et_end_date'", TextView.class);
    view7f090185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEndDate(p0);
      }
    });
    target.et_join_person = Utils.findRequiredViewAsType(source, R.id.et_join_person, "field 'et_join_person'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.sp_plan_level = Utils.findRequiredViewAsType(source, R.id.sp_plan_level, "field 'sp_plan_level'", Spinner.class);
    target.sp_urgent_level = Utils.findRequiredViewAsType(source, R.id.sp_urgent_level, "field 'sp_urgent_level'", Spinner.class);
    target.sp_range = Utils.findRequiredViewAsType(source, R.id.sp_range, "field 'sp_range'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'clickSave'");
    view7f090091 = view;
    // The save button is bound only for its click, with no field in the activity. clickSave
    // therefore cannot run twice from a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target was cleared by the first call.
   */
  @Override
  public void unbind() {
    EditScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOtherPerson = null;
    target.mTvInputPerson = null;
    target.tv_select_join = null;
    target.mTvEditTime = null;
    target.et_title = null;
    target.et_start_date = null;
    target.et_end_date = null;
    target.et_join_person = null;
    target.et_content = null;
    target.et_remark = null;
    target.sp_plan_level = null;
    target.sp_urgent_level = null;
    target.sp_range = null;

    // Removing the listeners releases their anonymous classes, which hold the activity.
    view7f090597.setOnClickListener(null);
    view7f090597 = null;
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
