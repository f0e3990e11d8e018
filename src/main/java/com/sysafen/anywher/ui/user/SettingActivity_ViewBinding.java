/*
 * Binds SettingActivity's three text fields into ip_config, in the order address, port, path, and
 * reads its two message strings from resources. unbind may run only once and clears only the view
 * list.
 */
package com.sysafen.anywher.ui.user;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // SettingActivity's indexes 0, 1 and 2 rely on this order.
        target.ip_config = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.setting_url, "field 'ip_config'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.setting_port, "field 'ip_config'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.setting_path, "field 'ip_config'", EditText.class));
        Resources res = source.getContext().getResources();
        target.input_error_msg = res.getString(R.string.setting_input_error_msg);
        target.action_success = res.getString(R.string.action_success);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ip_config = null;
    }
}
