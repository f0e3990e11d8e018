/*
 * Wires a MeetingDetialForm to its layout with ButterKnife. The two-argument constructor looks up
 * each view in source by id, casts it to the type of the matching target field and assigns it. For
 * eleven of those views it also installs a DebouncingOnClickListener that forwards to
 * target.click. Each clickable view is also kept in a field of its own, so unbind can later detach
 * its listener. unbind may run once: it nulls the target's view fields and then removes the
 * listeners, and a second call throws.
 */
package com.sysafen.anywher.widget;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

/**
 * Binds the meeting form's views by id and routes the eleven clickable views to click(); unbind
 * reverses both.
 */
public class MeetingDetialForm_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null afterwards marks the binding as spent.
     */
    private MeetingDetialForm target;
    /**
     * This field and the ten after it hold the clickable views, separately from the target's
     * fields. unbind can therefore still reach them to remove the listeners after the target's
     * references have been nulled.
     */
    private View meetingRoomSelectorView;
    private View btAccountPersonEditView;
    private View btServicePersonEditView;
    private View btUndertakeEditView;
    private View btTvAttendUnitEditView;
    private View btSaveView;
    private View tvTypeView;
    private View tvStatusView;
    private View etStarttimeView;
    private View etEndtimeView;
    private View etJiezhiTimeView;

    /**
     * The target is passed as the source View, so MeetingDetialForm is itself a View, and every id
     * is looked up in its own subtree.
     */
    public MeetingDetialForm_ViewBinding(MeetingDetialForm target) {
        this(target, target);
    }

    /**
     * findRequiredView throws when an id is absent from source, and castView throws when a view is
     * not of the given class. The quoted description strings are used only in those exceptions'
     * messages.
     */
    public MeetingDetialForm_ViewBinding(final MeetingDetialForm target, View source) {
        this.target = target;

        // view is reused for every clickable lookup. Each result is copied into its holder field
        // before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.meeting_room_selector, "field 'meeting_room_selector' and method 'click'");
        target.meeting_room_selector = Utils.castView(view, R.id.meeting_room_selector, "field 'meeting_room_selector'", TextView.class);
        meetingRoomSelectorView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's reset
        // has run on the main thread, so a quick double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view. It is the only argument that tells the eleven sources
                // apart, since all of them call the same method.
                target.click(p0);
            }
        });
        // Views that only display text or take input use findRequiredViewAsType, which looks up
        // and casts in one step. No reference to them is kept here, because they have no listener
        // to remove.
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_account_person_edit, "field 'btAccountPersonEdit' and method 'click'");
        target.btAccountPersonEdit = Utils.castView(view, R.id.bt_account_person_edit, "field 'btAccountPersonEdit'", TextView.class);
        btAccountPersonEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvAccountPerson = Utils.findRequiredViewAsType(source, R.id.tv_account_person, "field 'tvAccountPerson'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_service_person_edit, "field 'btServicePersonEdit' and method 'click'");
        target.btServicePersonEdit = Utils.castView(view, R.id.bt_service_person_edit, "field 'btServicePersonEdit'", TextView.class);
        btServicePersonEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvServicePerson = Utils.findRequiredViewAsType(source, R.id.tv_service_person, "field 'tvServicePerson'", TextView.class);
        // Each remaining clickable follows the same four steps: look it up, cast it into the
        // target field, remember it for unbind, and forward its clicks.
        view = Utils.findRequiredView(source, R.id.bt_undertake_edit, "field 'btUndertakeEdit' and method 'click'");
        target.btUndertakeEdit = Utils.castView(view, R.id.bt_undertake_edit, "field 'btUndertakeEdit'", TextView.class);
        btUndertakeEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvUndertake = Utils.findRequiredViewAsType(source, R.id.tv_undertake, "field 'tvUndertake'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_tv_attend_unit_edit, "field 'bt_tv_attend_unit_edit' and method 'click'");
        target.bt_tv_attend_unit_edit = Utils.castView(view, R.id.bt_tv_attend_unit_edit, "field 'bt_tv_attend_unit_edit'", TextView.class);
        btTvAttendUnitEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tv_attend_unit = Utils.findRequiredViewAsType(source, R.id.tv_attend_unit, "field 'tv_attend_unit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'click'");
        // btSave is the only clickable cast to Button. The other ten are cast to TextView.
        target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
        btSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'click'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        tvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'click'");
        target.tv_status = Utils.castView(view, R.id.tv_status, "field 'tv_status'", TextView.class);
        tvStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Both time fields are cast to TextView and forwarded to click in the same way as the
        // buttons.
        view = Utils.findRequiredView(source, R.id.et_starttime, "field 'etStarttime' and method 'click'");
        target.etStarttime = Utils.castView(view, R.id.et_starttime, "field 'etStarttime'", TextView.class);
        etStarttimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_endtime, "field 'etEndtime' and method 'click'");
        target.etEndtime = Utils.castView(view, R.id.et_endtime, "field 'etEndtime'", TextView.class);
        etEndtimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The class passed to each cast must be assignable to the type of the field declared on
        // MeetingDetialForm. For example, etAddress is cast to TextView while its neighbours are
        // EditText.
        target.etSummary = Utils.findRequiredViewAsType(source, R.id.et_summary, "field 'etSummary'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
        target.etCompere = Utils.findRequiredViewAsType(source, R.id.et_compere, "field 'etCompere'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        // The field etOtherPerson is bound to the id tv_other_person. A field name and its id do
        // not always match.
        target.etOtherPerson = Utils.findRequiredViewAsType(source, R.id.tv_other_person, "field 'etOtherPerson'", EditText.class);
        // notNull1 to notNull9 are nine plain TextViews found by id. None of them gets a listener.
        target.notNull1 = Utils.findRequiredViewAsType(source, R.id.notNull_1, "field 'notNull1'", TextView.class);
        target.notNull2 = Utils.findRequiredViewAsType(source, R.id.notNull_2, "field 'notNull2'", TextView.class);
        target.notNull3 = Utils.findRequiredViewAsType(source, R.id.notNull_3, "field 'notNull3'", TextView.class);
        target.notNull4 = Utils.findRequiredViewAsType(source, R.id.notNull_4, "field 'notNull4'", TextView.class);
        target.notNull5 = Utils.findRequiredViewAsType(source, R.id.notNull_5, "field 'notNull5'", TextView.class);
        target.notNull6 = Utils.findRequiredViewAsType(source, R.id.notNull_6, "field 'notNull6'", TextView.class);
        target.notNull7 = Utils.findRequiredViewAsType(source, R.id.notNull_7, "field 'notNull7'", TextView.class);
        target.notNull8 = Utils.findRequiredViewAsType(source, R.id.notNull_8, "field 'notNull8'", TextView.class);
        target.notNull9 = Utils.findRequiredViewAsType(source, R.id.notNull_9, "field 'notNull9'", TextView.class);
        // The two CheckBoxes are only looked up and cast. No change listener is set on them.
        target.cb_duanxin = Utils.findRequiredViewAsType(source, R.id.cb_duanxin, "field 'cb_duanxin'", CheckBox.class);
        target.cb_tongyi_che = Utils.findRequiredViewAsType(source, R.id.cb_tongyi_che, "field 'cb_tongyi_che'", CheckBox.class);
        // The eleventh clickable is bound after the plain views. The order of the lookups does not
        // matter, since each one touches a different id and a different field.
        view = Utils.findRequiredView(source, R.id.et_jiezhi_time, "field 'et_jiezhi_time' and method 'click'");
        target.et_jiezhi_time = Utils.castView(view, R.id.et_jiezhi_time, "field 'et_jiezhi_time'", TextView.class);
        etJiezhiTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before any other work. A second
        // call therefore fails on the null check, and the rest of this method runs at most once.
        MeetingDetialForm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor set on the target, the eleven clickables
        // included, so the form holds no view references after unbind.
        target.meeting_room_selector = null;
        target.tvRoom = null;
        target.btAccountPersonEdit = null;
        target.tvAccountPerson = null;
        target.btServicePersonEdit = null;
        target.tvServicePerson = null;
        target.btUndertakeEdit = null;
        target.tvUndertake = null;
        target.bt_tv_attend_unit_edit = null;
        target.tv_attend_unit = null;
        target.btSave = null;
        target.etName = null;
        target.tv_type = null;
        target.tv_status = null;
        target.etStarttime = null;
        target.etEndtime = null;
        target.etSummary = null;
        target.etAddress = null;
        target.etRemark = null;
        target.etUnit = null;
        target.etCompere = null;
        target.etPhone = null;
        target.etCount = null;
        target.etNumber = null;
        target.etOtherPerson = null;
        target.notNull1 = null;
        target.notNull2 = null;
        target.notNull3 = null;
        target.notNull4 = null;
        target.notNull5 = null;
        target.notNull6 = null;
        target.notNull7 = null;
        target.notNull8 = null;
        target.notNull9 = null;
        target.cb_duanxin = null;
        target.cb_tongyi_che = null;
        target.et_jiezhi_time = null;

        // Listeners are removed through the holder fields, which the nulling above did not touch.
        // Each listener captures target, so removing it also drops that reference.
        meetingRoomSelectorView.setOnClickListener(null);
        meetingRoomSelectorView = null;
        btAccountPersonEditView.setOnClickListener(null);
        btAccountPersonEditView = null;
        btServicePersonEditView.setOnClickListener(null);
        btServicePersonEditView = null;
        btUndertakeEditView.setOnClickListener(null);
        btUndertakeEditView = null;
        btTvAttendUnitEditView.setOnClickListener(null);
        btTvAttendUnitEditView = null;
        btSaveView.setOnClickListener(null);
        btSaveView = null;
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
        etStarttimeView.setOnClickListener(null);
        etStarttimeView = null;
        etEndtimeView.setOnClickListener(null);
        etEndtimeView = null;
        etJiezhiTimeView.setOnClickListener(null);
        etJiezhiTimeView = null;
    }
}
