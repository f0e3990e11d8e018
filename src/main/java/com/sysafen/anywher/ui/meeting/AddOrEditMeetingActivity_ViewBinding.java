/*
 * Binds the activity's annotated view fields, in the ButterKnife style. The constructor looks up
 * each id under a root view, checks its type and stores it in the target's field. It also routes
 * clicks on the other-person field to clickOtherPerson through a debouncing listener. unbind
 * clears every field and that listener, and a second call fails.
 */
package com.sysafen.anywher.ui.meeting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class AddOrEditMeetingActivity_ViewBinding implements Unbinder {
  private AddOrEditMeetingActivity target;

  private View tvOtherPersonView;

  public AddOrEditMeetingActivity_ViewBinding(AddOrEditMeetingActivity target) {
    // The window's decor view is the root of the whole window, so every id in the content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public AddOrEditMeetingActivity_ViewBinding(final AddOrEditMeetingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.mTvMeetingStatus = Utils.findRequiredViewAsType(source, R.id.tv_meeting_status, "field 'mTvMeetingStatus'", TextView.class);
    target.mMeetingType = Utils.findRequiredViewAsType(source, R.id.tv_meeting_type, "field 'mMeetingType'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.et_meetingSumNum = Utils.findRequiredViewAsType(source, R.id.et_meetingSumNum, "field 'et_meetingSumNum'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.tv_join_count = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tv_join_count'", EditText.class);
    target.tv_meeting_room = Utils.findRequiredViewAsType(source, R.id.tv_meeting_room, "field 'tv_meeting_room'", TextView.class);
    target.et_meetingNum = Utils.findRequiredViewAsType(source, R.id.et_meetingNum, "field 'et_meetingNum'", TextView.class);
    target.tv_daiXunDanWei = Utils.findRequiredViewAsType(source, R.id.tv_daiXunDanWei, "field 'tv_daiXunDanWei'", TextView.class);
    target.et_meeting_name = Utils.findRequiredViewAsType(source, R.id.et_meeting_name, "field 'et_meeting_name'", EditText.class);
    target.et_emcee = Utils.findRequiredViewAsType(source, R.id.et_emcee, "field 'et_emcee'", EditText.class);
    target.tv_accountOrganName = Utils.findRequiredViewAsType(source, R.id.tv_accountOrganName, "field 'tv_accountOrganName'", EditText.class);
    target.tv_serviceOrganName = Utils.findRequiredViewAsType(source, R.id.tv_serviceOrganName, "field 'tv_serviceOrganName'", EditText.class);
    // Looked up once as a plain View because it serves both a field and a click method, hence the
    // combined description for errors.
    view = Utils.findRequiredView(source, R.id.tv_other_person, "field 'tv_other_person' and method 'clickOtherPerson'");
    target.tv_other_person = Utils.castView(view, R.id.tv_other_person, "field 'tv_other_person'", EditText.class);
    // Kept so that unbind can detach the click listener later.
    tvOtherPersonView = view;
    // DebouncingOnClickListener drops clicks that come in right after one already handled, so a
    // double tap opens the person selector once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOtherPerson(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOrEditMeetingActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start_time = null;
    target.tv_end_time = null;
    target.mTvMeetingStatus = null;
    target.mMeetingType = null;
    target.tv_create_time = null;
    target.et_meetingSumNum = null;
    target.et_address = null;
    target.tv_phone = null;
    target.tv_join_count = null;
    target.tv_meeting_room = null;
    target.et_meetingNum = null;
    target.tv_daiXunDanWei = null;
    target.et_meeting_name = null;
    target.et_emcee = null;
    target.tv_accountOrganName = null;
    target.tv_serviceOrganName = null;
    target.tv_other_person = null;

    // Detaches the listener, whose anonymous class holds the activity, so the view no longer keeps
    // it alive.
    tvOtherPersonView.setOnClickListener(null);
    tvOtherPersonView = null;
  }
}
