/*
 * Binds MeetingSignDetailActivity's six view fields to views in its layout by id, and unbind sets
 * them back to null. Only field lookups happen here and no listeners are attached, so unbinding
 * just clears fields. A missing id or a view of the wrong class makes findRequiredViewAsType throw
 * while binding.
 */
package com.sysafen.anywher.ui.meeting.activity.sign;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.sysafen.anywher.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingSignDetailActivity_ViewBinding implements Unbinder {
    private MeetingSignDetailActivity target;

    public MeetingSignDetailActivity_ViewBinding(MeetingSignDetailActivity target) {
        // The decor view is used as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public MeetingSignDetailActivity_ViewBinding(MeetingSignDetailActivity target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mEmptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyview'", EmptyView.class);
        target.tv_sign_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_sign_detail_title, "field 'tv_sign_detail_title'", TextView.class);
        target.tvMeetingSignCount = Utils.findRequiredViewAsType(source, R.id.tv_meeting_sign_count, "field 'tvMeetingSignCount'", TextView.class);
        target.tvMeetingSignTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_sign_time, "field 'tvMeetingSignTime'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_sign, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        MeetingSignDetailActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mEmptyview = null;
        target.tv_sign_detail_title = null;
        target.tvMeetingSignCount = null;
        target.tvMeetingSignTime = null;
        target.listView = null;
    }
}
