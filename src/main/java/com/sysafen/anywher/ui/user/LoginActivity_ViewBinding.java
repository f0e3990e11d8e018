/*
 * Binds LoginActivity's annotated fields to its views and one string resource. Each required view
 * is found by id and cast, the two text fields are gathered into user_views, and the error text is
 * read from resources. unbind clears the view fields once; calling it a second time throws.
 */
package com.sysafen.anywher.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.cb_password = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cb_password'", CheckBox.class);
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
        // The order here fixes the indexes LoginActivity uses: the email field first, then the
        // password field.
        target.user_views = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.email, "field 'user_views'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.password, "field 'user_views'", EditText.class));
        target.login_input_error_msg = source.getContext().getResources().getString(R.string.login_input_error_msg);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view references are cleared; the string field keeps its value.
        target.cb_password = null;
        target.btn_login = null;
        target.user_views = null;
    }
}
