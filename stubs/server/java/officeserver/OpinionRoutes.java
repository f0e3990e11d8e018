/* Stand-in of the office server (see OfficeServer): opinion collection. A solicitation ("solicits") has
 * its author, the solicited units with one reply each, and attachments kept with the meetings' ones
 * ("meetingAttachments", under the solicitation's or the reply's id); a user answers for the units of
 * his department or corporation. Handing one to OA starts a to-do document of the user. The unit picker's
 * work teams are "workTeams" (members are organs), the exchange's "exTeams" (members are "exUnits"). */
package officeserver;

import static officeserver.MeetingRoutes.now;
import static officeserver.OfficeServer.map;
import static officeserver.OfficeServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

class OpinionRoutes {
    private final OfficeServer s;

    OpinionRoutes(OfficeServer s) {
        this.s = s;
    }

    void register() {
        s.route("queryAllBySolicitByOrgan", this::solicitedOfMe);
        s.route("queryAllSolicitByOrgan", this::mine);
        s.route("querySolicitDetailByReplyId", this::replyDetail);
        s.route("queryAllCurLoginSolicitByOrgan", this::queried);
        s.route("detailSolicit", this::replies);
        s.route("createSolicit", r -> save(r, true));
        s.route("editSolicit", r -> save(r, false));
        s.route("smsExpedite", this::urge);
        s.route("removeSolicit", this::remove);
        s.route("replyBySolicit", r -> reply(r, true));
        s.route("withdrawBySolicit", r -> reply(r, false));
        s.route("handleSolicitToOA", this::toOA);
        // the work teams of the unit picker; the exchange's requests (to its own context) get its own teams of its units
        s.route("dispatch/queryPersonalWorkTeamTreeData", r -> teams(r, r.userId));
        s.route("dispatch/queryPubWorkTeamTreeData", r -> teams(r, ""));
        s.route("dispatch/queryWorkTeamMemberTreeData", this::teamMembers);
        s.route("command/attach/page", this::attachments);
        s.route("command/attach/MobilePage", this::attachments);
        s.route("command/attach/upload", this::upload);
        s.openRoute("command/attach/down", r -> Base64.getDecoder().decode(str(attachment(r.param("id")), "content")));
    }

    // ---- state ----

    private JsonArray solicits() {
        return OfficeServer.array(s.state, "solicits");
    }

    private JsonObject solicit(String id) {
        return s.find("solicits", "solicitId", id);
    }

    /** The reply of that id and its solicitation: [solicit, reply], or null. */
    private JsonObject[] reply(String replyId) {
        for (JsonElement e : solicits()) {
            for (JsonElement rp : e.getAsJsonObject().getAsJsonArray("replies")) {
                if (str(rp.getAsJsonObject(), "solicitReplyId").equals(replyId)) {
                    return new JsonObject[]{e.getAsJsonObject(), rp.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private JsonObject attachment(String id) {
        return s.find("meetingAttachments", "id", id);
    }

    private boolean mineToAnswer(OfficeServer.Req r, JsonObject reply) {
        JsonObject u = s.user(r.userId);
        String unit = str(reply, "solicitReplyOrgan");
        return unit.equals(str(u, "departmentOrganId")) || unit.equals(str(u, "corporationOrganId"));
    }

    /** Days since the start of the solicitation, until the reply if there is one. */
    private static int dealDay(JsonObject sol, JsonObject reply) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            String until = str(reply, "solicitReplyTime");
            long end = until.isEmpty() ? System.currentTimeMillis() : f.parse(until).getTime();
            return (int) ((end - f.parse(str(sol, "solicitStartTime")).getTime()) / 86_400_000L);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static JsonObject page(JsonArray all, JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("total", all.size());
        o.add("rows", OfficeServer.slice(all, m.has("start") ? m.get("start").getAsInt() : 0, m.has("limit") ? m.get("limit").getAsInt() : 20));
        return o;
    }

    private static JsonObject rows(JsonObject row) {
        JsonArray rows = new JsonArray();
        if (row != null) rows.add(row);
        JsonObject o = new JsonObject();
        o.addProperty("success", row != null);
        o.add("rows", rows);
        return o;
    }

    private static JsonObject result(int code, String msg) {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("msg", msg);
        JsonObject o = new JsonObject();
        o.add("map", m);
        return o;
    }

    private static boolean matches(JsonObject sol, JsonObject m) {
        String name = str(m, "solicitName");
        return str(sol, "solicitTitle").contains(name);
    }

    // ---- lists and details ----

    /** The solicitations that ask a unit of the user: one row per reply to give. */
    private Object solicitedOfMe(OfficeServer.Req r) {
        JsonObject m = map(r);
        JsonArray all = new JsonArray();
        for (JsonElement e : solicits()) {
            JsonObject sol = e.getAsJsonObject();
            for (JsonElement rp : sol.getAsJsonArray("replies")) {
                if (!mineToAnswer(r, rp.getAsJsonObject()) || !matches(sol, m)) continue;
                JsonObject row = listRow(sol);
                row.addProperty("solicitReplyId", str(rp.getAsJsonObject(), "solicitReplyId"));
                row.addProperty("solicitReplyTime", str(rp.getAsJsonObject(), "solicitReplyTime"));
                row.addProperty("dealDay", dealDay(sol, rp.getAsJsonObject()));
                all.add(row);
            }
        }
        return page(all, m);
    }

    /** With a solicitId, that solicitation's form; else the user's own solicitations, by page. */
    private Object mine(OfficeServer.Req r) {
        JsonObject m = map(r);
        if (m.has("solicitId")) {
            JsonObject sol = solicit(str(m, "solicitId"));
            return rows(sol != null && str(sol, "authorId").equals(r.userId) ? form(sol) : null);
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : solicits()) {
            JsonObject sol = e.getAsJsonObject();
            if (str(sol, "authorId").equals(r.userId) && matches(sol, m)) all.add(listRow(sol));
        }
        return page(all, m);
    }

    /** A solicitation found by the document query: its form, for its author or a solicited unit. */
    private Object queried(OfficeServer.Req r) {
        JsonObject sol = solicit(str(map(r), "solicitId"));
        boolean mine = sol != null && str(sol, "authorId").equals(r.userId);
        for (JsonElement rp : sol == null ? new JsonArray() : sol.getAsJsonArray("replies")) mine |= mineToAnswer(r, rp.getAsJsonObject());
        return rows(mine ? form(sol) : null);
    }

    private Object replyDetail(OfficeServer.Req r) {
        JsonObject[] found = reply(str(map(r), "solicitReplyId"));
        if (found == null || !mineToAnswer(r, found[1])) return rows(null);
        if (str(found[1], "solicitReplyCheckTime").isEmpty()) found[1].addProperty("solicitReplyCheckTime", now());
        JsonObject row = form(found[0]);
        row.addProperty("solicitReplyId", str(found[1], "solicitReplyId"));
        row.addProperty("solicitReplyTime", str(found[1], "solicitReplyTime"));
        return rows(row);
    }

    private Object replies(OfficeServer.Req r) {
        JsonObject m = map(r);
        JsonObject sol = solicit(str(m, "solicitId"));
        JsonArray all = new JsonArray();
        if (sol != null && str(sol, "authorId").equals(r.userId)) {
            for (JsonElement rp : sol.getAsJsonArray("replies")) all.add(rp);
        }
        return page(all, m);
    }

    private static final List<String> LIST_FIELDS = Arrays.asList("solicitId", "solicitTitle", "solicitStartTime",
            "solicitEndTime", "solicitJJCD", "solicitStatus", "solicitFwzh", "solicitSendOpinion", "solicitLaunch");

    private static JsonObject listRow(JsonObject sol) {
        JsonObject row = new JsonObject();
        for (String k : LIST_FIELDS) row.addProperty(k, str(sol, k));
        return row;
    }

    static JsonObject form(JsonObject sol) {
        JsonObject row = sol.deepCopy();
        row.remove("replies");
        row.remove("authorId");
        return row;
    }

    // ---- actions ----

    private static final List<String> FORM_FIELDS = Arrays.asList("solicitTitle", "solicitUnit", "solicitUnitName",
            "solicitStartTime", "solicitEndTime", "solicitJJCD", "solicitFwzh", "solicitSendOpinion", "pressBeginTime",
            "pressNum", "pressInterval", "solicitAppointLaunch", "smsTips");

    /** Creates (sends) or edits a solicitation from record.data; the units get one reply each. */
    private Object save(OfficeServer.Req r, boolean create) {
        JsonObject data = map(r).getAsJsonObject("record").getAsJsonObject("data");
        for (String k : new String[]{"solicitTitle", "solicitUnit", "solicitStartTime", "solicitEndTime"}) {
            if (str(data, k).isEmpty()) return result(0, "征集信息不完整");
        }
        String id = str(data, "solicitId");
        JsonObject sol = solicit(id);
        if (create ? id.isEmpty() || sol != null : sol == null || !str(sol, "authorId").equals(r.userId)) {
            return result(0, create ? "征集已存在" : "征集不存在");
        }
        if (create) {
            sol = new JsonObject();
            sol.addProperty("solicitId", id);
            sol.addProperty("authorId", r.userId);
            sol.addProperty("solicitLaunch", str(s.user(r.userId), "corporationOrganName"));
            sol.addProperty("solicitStatus", "1");
            sol.add("replies", new JsonArray());
            solicits().add(sol);
        }
        for (String k : FORM_FIELDS) sol.addProperty(k, str(data, k));
        JsonArray old = sol.getAsJsonArray("replies");
        JsonArray replies = new JsonArray();
        List<String> names = Arrays.asList(str(data, "solicitUnitName").split(","));
        List<String> units = Arrays.asList(str(data, "solicitUnit").split(","));
        for (int i = 0; i < units.size(); i++) {
            JsonObject rp = null;
            for (JsonElement e : old) {
                if (str(e.getAsJsonObject(), "solicitReplyOrgan").equals(units.get(i))) rp = e.getAsJsonObject();
            }
            if (rp == null) {
                rp = new JsonObject();
                rp.addProperty("solicitReplyId", OfficeServer.newId());
                rp.addProperty("solicitId", id);
                rp.addProperty("solicitReplyOrgan", units.get(i));
                rp.addProperty("solicitReplyOrganName", i < names.size() ? names.get(i) : units.get(i));
                rp.addProperty("solicitReplyStatus", "未回复");
                rp.addProperty("solicitReplyTime", "");
                rp.addProperty("solicitReplyCheckTime", "");
            }
            replies.add(rp);
        }
        sol.add("replies", replies);
        return result(1, create ? "新建意见征集成功" : "修改成功");
    }

    /** Texts each unit that has not replied yet (kept as the solicitation's sent urges). */
    private Object urge(OfficeServer.Req r) {
        JsonObject sol = solicit(str(map(r).getAsJsonObject("record").getAsJsonObject("data"), "solicitId"));
        if (sol == null || !str(sol, "authorId").equals(r.userId)) return result(0, "征集不存在");
        JsonArray urged = OfficeServer.array(sol, "urged");
        for (JsonElement rp : sol.getAsJsonArray("replies")) {
            if (str(rp.getAsJsonObject(), "solicitReplyTime").isEmpty()) urged.add(str(rp.getAsJsonObject(), "solicitReplyOrgan"));
        }
        return result(1, "短信催办成功");
    }

    private Object remove(OfficeServer.Req r) {
        int gone = 0;
        for (String id : str(map(r), "solicitIds").split(",")) {
            JsonObject sol = solicit(id);
            if (sol != null && str(sol, "authorId").equals(r.userId) && solicits().remove(sol)) gone++;
        }
        return gone > 0 ? result(1, "删除成功") : result(0, "征集不存在");
    }

    /** A unit replies, once; or withdraws its reply. All replied: the collection is complete ("2"). */
    private Object reply(OfficeServer.Req r, boolean give) {
        JsonObject[] found = reply(str(map(r), "solicitReplyId"));
        if (found == null || !mineToAnswer(r, found[1])) return result(0, "回复不存在");
        boolean replied = !str(found[1], "solicitReplyTime").isEmpty();
        if (give == replied) return result(0, give ? "不能重复回复" : "尚未回复");
        found[1].addProperty("solicitReplyTime", give ? now() : "");
        found[1].addProperty("solicitReplyStatus", give ? "已回复" : "已撤回");
        boolean all = true;
        for (JsonElement rp : found[0].getAsJsonArray("replies")) all &= !str(rp.getAsJsonObject(), "solicitReplyTime").isEmpty();
        found[0].addProperty("solicitStatus", all ? "2" : "1");
        return result(1, give ? "回复成功" : "撤销成功");
    }

    /** Starts the chosen process with the solicitation (its author or a solicited unit): a new to-do document of the user. */
    private Object toOA(OfficeServer.Req r) {
        JsonObject m = map(r);
        JsonObject sol = solicit(str(m, "solicitId"));
        JsonObject proc = s.find("exProcesses", "procDefUniqueId", str(m, "procDefUniqueId"));
        JsonObject map = new JsonObject();
        boolean ok = sol != null && proc != null && str(sol, "authorId").equals(r.userId);
        for (JsonElement rp : sol == null ? new JsonArray() : sol.getAsJsonArray("replies")) ok |= proc != null && mineToAnswer(r, rp.getAsJsonObject());
        if (ok) {
            PostDocRoutes.addTodo(s, r.userId, str(sol, "solicitTitle"), str(proc, "procDefUniqueId"), str(proc, "procDefName"));
            OfficeServer.array(sol, "handledTo").add(str(proc, "procDefUniqueId"));
        }
        map.addProperty("success", ok);
        map.addProperty("msg", ok ? "办理成功" : "办理失败");
        JsonObject o = new JsonObject();
        o.add("map", map);
        return o;
    }

    // ---- work teams ("workTeams" of organs, the exchange's "exTeams" of "exUnits": a user's own, or public with an empty ownerId) ----

    private static boolean exchange(OfficeServer.Req r) {
        return r.path.contains("/exsc/");
    }

    private JsonArray teams(OfficeServer.Req r, String ownerId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : OfficeServer.array(s.state, exchange(r) ? "exTeams" : "workTeams")) {
            if (!str(e.getAsJsonObject(), "ownerId").equals(ownerId)) continue;
            JsonObject t = new JsonObject();
            t.addProperty("TEAM_ID", str(e.getAsJsonObject(), "TEAM_ID"));
            t.addProperty("TEAM_NAME", str(e.getAsJsonObject(), "TEAM_NAME"));
            out.add(t);
        }
        return out;
    }

    private JsonArray teamMembers(OfficeServer.Req r) {
        JsonArray out = new JsonArray();
        JsonObject team = s.find(exchange(r) ? "exTeams" : "workTeams", "TEAM_ID", r.param("parentId"));
        for (JsonElement id : team == null ? new JsonArray() : team.getAsJsonArray("members")) {
            JsonObject o = s.find(exchange(r) ? "exUnits" : "organs", "organId", id.getAsString());
            if (o == null) continue;
            JsonObject m = new JsonObject();
            m.addProperty("ORGAN_ID", id.getAsString());
            m.addProperty("ORGAN_NAME", str(o, exchange(r) ? "deptName" : "organName"));
            m.addProperty("organType", str(o, "organType"));
            out.add(m);
        }
        return out;
    }

    // ---- attachments (with the meetings' ones) ----

    /** The attachments of a business id, with their size and where to download them. */
    private Object attachments(OfficeServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : OfficeServer.array(s.state, "meetingAttachments")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "businessId").equals(r.param("businessId"))) continue;
            JsonObject row = a.deepCopy();
            row.remove("content");
            row.addProperty("attachSize", Base64.getDecoder().decode(str(a, "content")).length);
            row.addProperty("downUrl", "meeting/command/attach/down?id=" + str(a, "id"));
            rows.add(row);
        }
        JsonObject o = OfficeServer.envelope(true, "data", rows);
        o.addProperty("success", true);
        return o;
    }

    /** The meetings' and the solicitations' uploads, into meetingAttachments; a reply's files only until it is given. */
    private Object upload(OfficeServer.Req r) {
        JsonObject o = new JsonObject();
        byte[] bytes = r.files.get("file");
        JsonObject[] reply = reply(String.valueOf(r.param("businessId")));
        if (bytes == null || r.param("businessId") == null || reply != null && !str(reply[1], "solicitReplyTime").isEmpty()) {
            o.addProperty("code", "1");
            return o;
        }
        String name = r.fileNames.get("file");
        int dot = name.lastIndexOf('.');
        JsonObject a = new JsonObject();
        a.addProperty("id", OfficeServer.newId());
        a.addProperty("businessId", r.param("businessId"));
        a.addProperty("businessType", r.param("businessType"));
        a.addProperty("attachName", dot < 0 ? name : name.substring(0, dot));
        a.addProperty("attachType", dot < 0 ? "" : name.substring(dot + 1));
        a.addProperty("content", Base64.getEncoder().encodeToString(bytes));
        OfficeServer.array(s.state, "meetingAttachments").add(a);
        o.addProperty("code", "0");
        return o;
    }
}
