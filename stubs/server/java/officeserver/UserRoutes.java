/* Stand-in of the office server (see OfficeServer): log in and log out. */
package officeserver;

import com.google.gson.JsonObject;

class UserRoutes {
    private final OfficeServer s;

    UserRoutes(OfficeServer s) {
        this.s = s;
    }

    void register() {
        s.openRoute("dispatch?bsp.login", this::login);
        s.route("dispatch/logout", this::logout);
    }

    /** The password arrives as MD5; the result is the LoginResult as JSON text. */
    private Object login(OfficeServer.Req r) {
        JsonObject user = s.userByLogin(String.valueOf(r.param("j_username")));
        JsonObject result = new JsonObject();
        if (user == null || !OfficeServer.md5(user.get("password").getAsString()).equalsIgnoreCase(r.param("j_password"))) {
            result.addProperty("status", false);
            result.addProperty("errMsg", "用户名或密码错误");
        } else {
            String token = OfficeServer.newId();
            String sessionId = OfficeServer.newId();
            s.sessions.put(token, user.get("userId").getAsString());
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
