/*
 * Binds the views of the new-collection form to NewCollectInfoFragment: the constructor looks up
 * eighteen views under the given root and writes each into a field of the fragment, and unbind
 * sets those fields back to null. The instance holds the fragment between the two calls, so unbind
 * must follow the constructor exactly once; a second call finds the reference already cleared and
 * throws. Every lookup is required, so a layout lacking any of these ids fails when binding
 * happens rather than later, when a field is used.
 */
package com.sysafen.anywher.ui.opinioncollect.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.apptest.R;

public class NewCollectInfoFragment_ViewBinding implements Unbinder {

    /**
     * Fragment whose fields are filled; set by the constructor and cleared by unbind, which uses
     * its null value to detect a second call.
     */
    private NewCollectInfoFragment target;


    /**
     * Each Utils.findRequiredViewAsType call finds the view by id under source and casts it to the
     * given class; a missing view or one of another type throws an IllegalStateException whose
     * message carries the quoted field description, so those descriptions should keep matching the
     * field names.
     */
    public NewCollectInfoFragment_ViewBinding(NewCollectInfoFragment target, View source) {
        this.target = target;

        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        target.et_dispatch_word_size = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_dispatch_word_size, "field 'et_dispatch_word_size'", EditText.class);
        target.et_registrant = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_registrant, "field 'et_registrant'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, com.lxj.xpopupext.R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_collect_end_time = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_collect_end_time, "field 'et_collect_end_time'", TextView.class);
        target.et_unit_opinion = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_unit_opinion, "field 'et_unit_opinion'", EditText.class);
        target.et_solicitUnitName = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_solicitUnitName, "field 'et_solicitUnitName'", TextView.class);
        target.et_solicitPressBeginTime = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_solicitPressBeginTime, "field 'et_solicitPressBeginTime'", TextView.class);
        target.et_solicitPressInterval = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_solicitPressInterval, "field 'et_solicitPressInterval'", EditText.class);
        target.et_solicitPressNum = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_solicitPressNum, "field 'et_solicitPressNum'", EditText.class);


        target.tv_urgent = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.tv_urgent, "field 'tv_urgent'", TextView.class);
        target.tv_dispatch_unit = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.tv_dispatch_unit, "field 'tv_dispatch_unit'", TextView.class);
        target.tv_urgent_degree = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.tv_urgent_degree, "field 'tv_urgent_degree'", TextView.class);
        target.tv_collect_unit = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.tv_collect_unit, "field 'tv_collect_unit'", TextView.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.cb_sms_alert = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.cb_sms_alert, "field 'cb_sms_alert'", CheckBox.class);
        target.sp_urgent = Utils.findRequiredViewAsType(source, R.id.sp_urgent, "field 'sp_urgent'", Spinner.class);
    }

    @Override
    public void unbind() {
        NewCollectInfoFragment target = this.target;
        // The target reference is the only record of whether the binding is live; nulling it
        // before the fields makes any later unbind stop at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the old view hierarchy be released while the fragment
        // object itself stays alive; a field left set here would still point at a detached view.
        target.et_title = null;
        target.et_dispatch_word_size = null;
        target.et_registrant = null;
        target.tv_title = null;
        target.et_collect_end_time = null;
        target.et_unit_opinion = null;
        target.et_solicitUnitName = null;
        target.et_solicitPressBeginTime = null;
        target.et_solicitPressInterval = null;
        target.et_solicitPressNum = null;


        target.tv_urgent = null;
        target.tv_dispatch_unit = null;
        target.tv_urgent_degree = null;
        target.tv_collect_unit = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.cb_sms_alert = null;
        target.sp_urgent = null;

    }
}
