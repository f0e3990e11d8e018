package com.sysafen.anywher.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.ui.user.callback.LoginCallback;
import com.sysafen.anywher.ui.user.model.UserModel;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.SharedPreferencesUtils;

import org.junit.Test;

public class LoginModelTest extends ServerTestBase {
    private LoginResult loggedIn;
    private String error;

    private void login(String user, String password) {
        UserModel.login(user, password, new LoginCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                loggedIn = result;
            }

            @Override
            public void onError(String message) {
                error = message;
            }
        });
        waitFor(() -> loggedIn != null || error != null);
    }

    @Test
    public void seededUserLogsInAndTheLoginIsSaved() {
        login("zhangsan", "123456");
        assertNull(error);
        LoginResult saved = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        assertEquals("张三", saved.userInfo.userName);
        assertEquals(loggedIn.sso_token, saved.sso_token);
        assertEquals("u1", server.sessionUser(saved.sso_token));
    }

    @Test
    public void wrongPasswordBringsTheServersRefusal() {
        login("zhangsan", "wrong");
        assertEquals("用户名或密码错误", error);
        assertNull(SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT));
    }
}
