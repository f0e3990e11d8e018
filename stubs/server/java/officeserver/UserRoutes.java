/* Stand-in of the office server (see OfficeServer): log in and log out, password change and reset by SMS code. */
package officeserver;

import com.google.gson.JsonObject;

class UserRoutes {
    /** The salt the app's password change encodes the old password with. */
    static final String SALT = "PASSWORD_SALT_PLACEHOLDER";
    private final OfficeServer s;
    /** Every sso_token ever given out -> userId: a device that logged in once is still known after logout. */
    private final java.util.Map<String, String> issued = new java.util.HashMap<>();

    UserRoutes(OfficeServer s) {
        this.s = s;
    }

    void register() {
        s.openRoute("dispatch?bsp.login", this::login);
        s.route("dispatch/logout", this::logout);
        s.route("mobile/updatePass.jsp", this::changePassword);
        s.openRoute("dispatch/sendForgetValidCode", this::sendCode);
        s.openRoute("dispatch/verifyCode", this::verifyCode);
        s.openRoute("mobileUser/getMobileNo.jsp", this::deviceMobile);
    }

    /** The stored number of the user who last logged in on the asking device (its sso_token cookie). */
    private Object deviceMobile(OfficeServer.Req r) {
        JsonObject user = r.token == null ? null : s.user(issued.get(r.token));
        JsonObject reply = OfficeServer.envelope(user != null, "result", user == null ? "" : user.get("mobile").getAsString());
        if (user == null) reply.addProperty("msg", "未找到绑定的手机号");
        return reply;
    }

    /** The old password arrives as the MD5 of "old{salt}", the new one in clear. */
    private Object changePassword(OfficeServer.Req r) {
        JsonObject user = s.user(r.userId);
        JsonObject reply = new JsonObject();
        boolean ok = user != null && user.has("password") && OfficeServer.md5(user.get("password").getAsString()
                + "{" + SALT + "}").equalsIgnoreCase(String.valueOf(r.param("oldPassword")));
        if (ok) {
            user.addProperty("password", r.param("newPassword"));
            user.remove("passwordMd5");
        }
        reply.addProperty("status", ok);
        reply.addProperty("result", ok ? "密码修改成功" : "原密码不正确");
        return reply;
    }

    private JsonObject byAccount(OfficeServer.Req r) {
        String account = String.valueOf(r.param("userId"));
        JsonObject u = s.user(account);
        return u != null ? u : s.userByLogin(account);
    }

    /** Sends a code to the user's stored number: kept in sentCodes, as an SMS gateway would receive it. */
    private Object sendCode(OfficeServer.Req r) {
        JsonObject user = byAccount(r);
        JsonObject reply = new JsonObject();
        if (user == null) {
            reply.addProperty("status", false);
            reply.addProperty("msg", "用户不存在");
            return reply;
        }
        String code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
        s.sentCodes.put(user.get("mobile").getAsString(), code);
        reply.addProperty("status", true);
        reply.addProperty("msg", "验证码已发送");
        return reply;
    }

    /** The code sent to the user's number and the new password (as MD5) replace the old password. */
    private Object verifyCode(OfficeServer.Req r) {
        JsonObject user = byAccount(r);
        JsonObject reply = new JsonObject();
        String sent = user == null ? null : s.sentCodes.get(user.get("mobile").getAsString());
        boolean ok = sent != null && sent.equals(r.param("code"));
        if (ok) {
            s.sentCodes.remove(user.get("mobile").getAsString());
            user.remove("password");
            user.addProperty("passwordMd5", String.valueOf(r.param("password")));
        }
        reply.addProperty("status", ok);
        reply.addProperty("msg", ok ? "密码重置成功" : "验证码错误");
        return reply;
    }

    /** The password arrives as MD5; the result is the LoginResult as JSON text. */
    private Object login(OfficeServer.Req r) {
        JsonObject user = s.userByLogin(String.valueOf(r.param("j_username")));
        JsonObject result = new JsonObject();
        if (user == null || !OfficeServer.passwordMd5(user).equalsIgnoreCase(r.param("j_password"))) {
            result.addProperty("status", false);
            result.addProperty("errMsg", "用户名或密码错误");
        } else {
            String token = OfficeServer.newId();
            String sessionId = OfficeServer.newId();
            s.sessions.put(token, user.get("userId").getAsString());
            issued.put(token, user.get("userId").getAsString());
            s.sessionIds.put(sessionId, token);
            result.addProperty("status", true);
            result.addProperty("sessionId", sessionId);
            result.addProperty("sso_token", token);
            JsonObject info = user.deepCopy();
            info.remove("password");
            info.remove("loginName");
            info.remove("mobile");
            result.add("userInfo", info);
        }
        return OfficeServer.envelope(true, "result", result.toString());
    }

    private Object logout(OfficeServer.Req r) {
        String token = s.sessionIds.remove(String.valueOf(r.param("BSPSessionId")));
        boolean known = token != null && s.sessions.remove(token) != null;
        return OfficeServer.envelope(known, "result", known ? "success" : "no such session");
    }
}
