/* Stand-in of the office server (see OfficeServer): workbench menu, articles, version check, contacts,
 * organisation tree, phone number, the office apps' packages and stored files. */
package officeserver;

import static officeserver.OfficeServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * register binds each path to a handler on the shared OfficeServer, and the handlers read the JSON
 * in s.state, either directly or through the server's lookups. Most replies go through
 * OfficeServer.envelope, but checkVersion and organChildren build theirs by hand, with the result
 * as a JSON string. The version check compares dot-separated numbers part by part, and a missing
 * or non-numeric client part counts as 0: latest 2.1 against 2.0.9 gives 1, so an upgrade is
 * offered. page counts pages from 1, so 45 rows at size 20 give 3 pages.
 */
class CoreRoutes {
    private final OfficeServer s;

    CoreRoutes(OfficeServer s) {
        this.s = s;
    }

    void register() {
        s.route("mobile/portal_info3.jsp", this::menu);
        s.route("mobile/queryArticleListByColumnIds.jsp", this::articles);
        s.openRoute("dispatch?mobileServer.checkVersion", this::checkVersion);
        s.openRoute("software/anywher_upgrade.apk", r -> s.state.getAsJsonObject("version").get("apk").getAsString()
                .getBytes(StandardCharsets.UTF_8));
        s.route("hr/query/queryHrGroup.jsp", r -> OfficeServer.envelope(true, "data", groups(false)));
        s.route("hr/query/queryHrAddrBooks.jsp", this::groupMembers);
        s.route("addressbook/mobile/querylist.jsp", this::unitList);
        s.route("addressbook/mobile/search.jsp", this::searchContacts);
        s.route("dispatch?bsp.getDirectUnderlingByOrganId", this::organChildren);
        s.route("mobile/getMobileNo.jsp", this::mobileNo);
        s.route("mobile/setUserPhone.jsp", this::setPhone);
        // the office apps' packages, as stored under their file names
        for (String app : s.state.getAsJsonObject("officeApps").keySet()) {
            s.openRoute("software/" + app, r -> str(s.state.getAsJsonObject("officeApps"), app).getBytes(StandardCharsets.UTF_8));
        }
        s.route("cfileSer/filedownload", this::file);
    }

    /** A stored file's bytes by its id. */
    private Object file(OfficeServer.Req r) {
        JsonObject f = s.find("files", "id", r.param("id"));
        if (f == null) throw new IllegalArgumentException("no such file");
        return java.util.Base64.getDecoder().decode(str(f, "content"));
    }

    private JsonObject me(OfficeServer.Req r) {
        return s.user(r.userId);
    }

    /** The workbench's columns, and the switches. */
    private Object menu(OfficeServer.Req r) {
        JsonObject menu = s.state.getAsJsonObject("switches").deepCopy();
        menu.add("columns", s.state.getAsJsonArray("columns"));
        return OfficeServer.envelope(true, "result", menu);
    }

    /** The articles of the given columns, newest first, by page; a subject filters by title. */
    private Object articles(OfficeServer.Req r) {
        java.util.List<String> ids = Arrays.asList(String.valueOf(r.param("columnIds")).split(","));
        String subject = r.param("subject");
        JsonArray found = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (ids.contains(a.get("columnId").getAsString())
                    && (subject == null || a.get("title").getAsString().contains(subject))) {
                found.add(a);
            }
        }
        int index = Integer.parseInt(r.params.getOrDefault("pageIndex", "1"));
        int size = Integer.parseInt(r.params.getOrDefault("pageSize", "20"));
        JsonObject result = page(found, index, size);
        result.add("list", result.remove("rows"));
        return OfficeServer.envelope(true, "result", result);
    }

    /** pageIndex from 1: the rows of that page with the counts. */
    static JsonObject page(JsonArray all, int index, int size) {
        JsonArray rows = OfficeServer.slice(all, (index - 1) * size, size);
        JsonObject p = new JsonObject();
        p.addProperty("pageIndex", index);
        p.addProperty("pageSize", size);
        p.addProperty("totalCount", all.size());
        p.addProperty("totalPage", (all.size() + size - 1) / size);
        p.add("rows", rows);
        return p;
    }

    /** Whether a newer version than the app's exists, and where its apk is. */
    private Object checkVersion(OfficeServer.Req r) {
        JsonObject v = s.state.getAsJsonObject("version");
        boolean newer = compare(v.get("latest").getAsString(), String.valueOf(r.param("versionCode"))) > 0;
        JsonObject result = new JsonObject();
        result.addProperty("isUpgrage", newer);
        JsonArray data = new JsonArray();
        JsonObject apk = new JsonObject();
        try {
            apk.addProperty("loadVersionUrl", URLEncoder.encode("http://" + s.host() + ":" + s.port()
                    + "/software/anywher_upgrade.apk", "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        apk.addProperty("versionName", v.get("latest").getAsString());
        data.add(apk);
        result.add("data", data);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("result", result.toString());
        return reply;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** The HR groups, without or with their members. */
    private JsonArray groups(boolean members) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("hrGroups")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            if (!members) g.remove("members");
            out.add(g);
        }
        return out;
    }

    private Object groupMembers(OfficeServer.Req r) {
        for (JsonElement g : groups(true)) {
            if (g.getAsJsonObject().get("GROUP_ID").getAsString().equals(r.param("categoryId"))) {
                return OfficeServer.envelope(true, "data", g.getAsJsonObject().get("members"));
            }
        }
        return OfficeServer.envelope(false, "data", new JsonArray());
    }

    /** A person of the address book, under both spellings the app reads (NAME/PHONE and name/phone). */
    private static JsonObject contact(JsonObject u) {
        JsonObject c = new JsonObject();
        c.addProperty("ID", u.get("userId").getAsString());
        c.addProperty("NAME", u.get("userName").getAsString());
        c.addProperty("PHONE", u.get("mobile").getAsString());
        c.addProperty("id", u.get("userId").getAsString());
        c.addProperty("name", u.get("userName").getAsString());
        c.addProperty("phone", u.get("mobile").getAsString());
        c.addProperty("isleaf", "1");
        return c;
    }

    /** A unit's people: POSTed, the plain list; as GET, the tree's children (departments, then people). */
    private Object unitList(OfficeServer.Req r) {
        String corp = String.valueOf(r.param("corpId"));
        JsonArray people = new JsonArray();
        JsonArray children = new JsonArray();
        for (JsonObject o : s.organsUnder(corp)) {
            if (!"8".equals(o.get("organType").getAsString())) {
                JsonObject c = new JsonObject();
                c.addProperty("id", o.get("organId").getAsString());
                c.addProperty("name", o.get("organName").getAsString());
                c.addProperty("isleaf", "0");
                children.add(c);
            }
        }
        for (JsonElement e : s.state.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (corp.equals(u.get("corporationOrganId").getAsString()) || corp.equals(u.get("departmentOrganId").getAsString())) {
                people.add(contact(u));
                if (corp.equals(u.get("departmentOrganId").getAsString())) children.add(contact(u));
            }
        }
        if (r.method.equals("POST")) return OfficeServer.envelope(true, "data", people);
        JsonObject tree = new JsonObject();
        tree.add("child", children);
        return OfficeServer.envelope(true, "data", tree);
    }

    private Object searchContacts(OfficeServer.Req r) {
        String name = String.valueOf(r.param("name"));
        JsonArray found = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userName").getAsString().contains(name)) found.add(contact(e.getAsJsonObject()));
        }
        JsonObject reply = OfficeServer.envelope(found.size() > 0, "data", found);
        if (found.size() == 0) reply.addProperty("msg", "没有找到联系人");
        return reply;
    }

    /** The organ's direct children; a person is organType 8; isLeaf "0" has children. */
    private Object organChildren(OfficeServer.Req r) {
        String parent = String.valueOf(r.param("organId"));
        JsonArray children = new JsonArray();
        for (JsonObject o : s.organsUnder(parent)) {
            JsonObject c = o.deepCopy();
            c.addProperty("isLeaf", s.organsUnder(o.get("organId").getAsString()).isEmpty() ? "1" : "0");
            children.add(c);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "true");
        reply.addProperty("result", children.toString());
        return reply;
    }

    private Object mobileNo(OfficeServer.Req r) {
        JsonObject u = s.userByOrgan(r.param("organId"));
        return OfficeServer.envelope(u != null, "result", str(u, "mobile"));
    }

    private Object setPhone(OfficeServer.Req r) {
        me(r).addProperty("mobile", String.valueOf(r.param("phone")));
        return OfficeServer.envelope(true, "result", "手机号设置成功");
    }
}
