/* Stand-in of the office server (see OfficeServer): schedules. The plans ("plans", published or drafts)
 * are seen by their creator, their members and the users in their range; leader schedules
 * ("leaderSchedules") hold their own plans. Dates are kept as "yyyy-MM-dd HH:mm". */
package officeserver;

import static officeserver.OfficeServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.function.Function;

class ScheduleRoutes {
    private final OfficeServer s;

    ScheduleRoutes(OfficeServer s) {
        this.s = s;
    }

    void register() {
        s.route("dispatch?oa.mobile.queryPlanList", this::planList);
        s.route("dispatch?oa.mobile.queryPlanListForPublic", this::publicPlans);
        s.route("dispatch?oa.mobile.savePlan", r -> save(r, null));
        s.route("dispatch?oa.mobile.UpdatePlan", r -> {
            JsonObject p = plan(r);
            return p == null ? refuse("无权修改该日程") : save(r, p);
        });
        s.route("dispatch?oa.mobile.deletePlan", r -> act(r, null, p -> s.state.getAsJsonArray("plans").remove(p) ? "删除成功" : null));
        s.route("dispatch?oa.mobile.revokePlan", r -> act(r, "1", p -> "撤回成功"));
        s.route("dispatch?oa.mobile.PubPlan", r -> act(r, "0", p -> "发布成功"));
        s.route("dispatch?oa.mobile.queryLeadPlan", this::leadPlans);
        s.route("dispatch?oa.mobile.queryLeadDetailPlan", this::leadDay);
    }

    private String organ(OfficeServer.Req r) {
        return s.user(r.userId).get("employeeOrganId").getAsString();
    }

    /** "2026-12-16 09:00", "20261216 09:00" or "2026-12-16" as yyyyMMddHHmm, a date alone taking the given time. */
    static String key(String date, String time) {
        String d = date.replaceAll("\\D", "");
        return (d + time).substring(0, 12);
    }

    private boolean own(JsonObject p, String organId) {
        return str(p, "CREATER_ID").equals(organId) || Arrays.asList(str(p, "MEMBER_IDS").split(",")).contains(organId);
    }

    /** Creator and members see a plan; others a published plan in its range. */
    private boolean visible(JsonObject p, OfficeServer.Req r) {
        String organId = organ(r);
        if (own(p, organId)) return true;
        if (!"1".equals(str(p, "isPub"))) return false;
        JsonObject me = s.user(r.userId);
        JsonObject creator = s.userByOrgan(str(p, "CREATER_ID"));
        switch (str(p, "SCOPE_TYPE")) {
            case "0":
                return true;
            case "1":
                return creator != null && str(creator, "corporationOrganId").equals(str(me, "corporationOrganId"));
            case "2":
                return creator != null && str(creator, "departmentOrganId").equals(str(me, "departmentOrganId"));
            case "4":
                return Arrays.asList(str(p, "SCOPE_ORGAN_IDS").split(",")).contains(organId);
            default:
                return false;
        }
    }

    private static JsonObject list(JsonArray rows, int total) {
        JsonObject list = new JsonObject();
        list.addProperty("totalCount", total);
        list.addProperty("status", true);
        list.add("datas", rows);
        JsonObject o = OfficeServer.envelope(true, "result", list);
        o.addProperty("code", "0");
        return o;
    }

    private static JsonArray slice(JsonArray all, OfficeServer.Req r, int size) {
        return OfficeServer.slice(all, Integer.parseInt(r.params.getOrDefault("start", "0")), size);
    }

    /** isPub=0: the user's drafts; isPub=1: the published plans the user sees on the asked day. */
    private Object planList(OfficeServer.Req r) {
        boolean pub = "1".equals(r.param("isPub"));
        JsonArray found = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (pub ? "1".equals(str(p, "isPub")) && visible(p, r) && overlaps(p, r.param("startDate"), r.param("endDate"))
                    : "0".equals(str(p, "isPub")) && str(p, "CREATER_ID").equals(organ(r))) {
                found.add(p);
            }
        }
        return list(slice(found, r, Integer.parseInt(r.params.getOrDefault("maxRows", "10"))), found.size());
    }

    private static boolean overlaps(JsonObject p, String from, String to) {
        return (from == null || key(str(p, "END_DATE"), "0000").compareTo(key(from, "0000")) >= 0)
                && (to == null || key(str(p, "START_DATE"), "0000").compareTo(key(to, "2359")) <= 0);
    }

    /** The published plans in a range that the user sees (not 不公开), by title and dates, 10 a page. */
    private Object publicPlans(OfficeServer.Req r) {
        String title = r.param("title");
        JsonArray found = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            if ("1".equals(str(p, "isPub")) && !"3".equals(str(p, "SCOPE_TYPE")) && visible(p, r)
                    && (title == null || str(p, "TITLE").contains(title)) && overlaps(p, r.param("startDate"), r.param("endDate"))) {
                found.add(p);
            }
        }
        return list(slice(found, r, 10), found.size());
    }

    private JsonObject plan(OfficeServer.Req r) {
        JsonObject p = s.find("plans", "ID", r.param("id"));
        return p != null && own(p, organ(r)) ? p : null;
    }

    private static JsonObject refuse(String msg) {
        JsonObject o = OfficeServer.envelope(false, "result", null);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject done(String id, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("datas", id);
        result.addProperty("status", true);
        JsonObject o = OfficeServer.envelope(true, "result", result);
        o.addProperty("msg", msg);
        return o;
    }

    /** A new plan (published) or the user's plan changed; a title, a start and an end not before it are needed. */
    private Object save(OfficeServer.Req r, JsonObject p) {
        String title = r.param("title"), start = r.param("startDate"), end = r.param("endDate");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        if (title == null || title.trim().isEmpty()) return refuse("标题不能为空");
        if (start == null || start.isEmpty() || end == null || end.isEmpty()) return refuse("请选择开始和结束时间");
        if (key(end, "0000").compareTo(key(start, "0000")) < 0) return refuse("结束时间不能早于开始时间");
        if (p == null) {
            p = new JsonObject();
            JsonObject me = s.user(r.userId);
            p.addProperty("ID", OfficeServer.newId());
            p.addProperty("CREATER_ID", organ(r));
            p.addProperty("CREATER_NAME", str(me, "userName"));
            p.addProperty("CREATE_TIME", now);
            p.addProperty("PLAN_TYPE", "0");
            p.addProperty("isPub", "1");
            p.addProperty("MEMBER_IDS", r.params.getOrDefault("planMembersId", ""));
            p.addProperty("MEMBER_NAMES", r.param("planMembersName"));
            p.addProperty("MEMBER_SHOW", r.param("planMembersName"));
            p.addProperty("SCOPE_ORGAN_IDS", r.params.getOrDefault("planScopeOrganIds", ""));
            s.state.getAsJsonArray("plans").add(p);
        }
        p.addProperty("TITLE", title);
        p.addProperty("START_DATE", start);
        p.addProperty("END_DATE", end);
        p.addProperty("PLAN_LEVEL", r.param("planLevel"));
        p.addProperty("URGENT_LEVEL", r.param("urgentLevel"));
        p.addProperty("SCOPE_TYPE", r.params.getOrDefault("scopeType", "0"));
        p.addProperty("CONTENT", r.param("content"));
        p.addProperty("REMARK", r.param("remark"));
        p.addProperty("LAST_MODIFY_TIME", now);
        return done(p.get("ID").getAsString(), "保存成功");
    }

    /** Deletes, recalls (published to draft) or publishes (draft) a plan of the user's. */
    private Object act(OfficeServer.Req r, String from, Function<JsonObject, String> action) {
        JsonObject p = plan(r);
        if (p == null) return refuse("无权操作该日程");
        if (from != null && !from.equals(str(p, "isPub"))) return refuse("日程状态不符");
        if (from != null) p.addProperty("isPub", "1".equals(from) ? "0" : "1");
        return done(p.get("ID").getAsString(), action.apply(p));
    }

    /** The leader schedules, by name, 10 a page. */
    private Object leadPlans(OfficeServer.Req r) {
        String name = r.params.getOrDefault("scheduleName", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("leaderSchedules")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.remove("plans");
            if (str(b, "scheduleName").contains(name)) found.add(b);
        }
        JsonObject result = new JsonObject();
        result.add("datas", slice(found, r, 10));
        return OfficeServer.envelope(true, "result", result);
    }

    /** A leader's plans on the asked days, dates as "yyyyMMdd HH:mm"; none gives no result. */
    private Object leadDay(OfficeServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("leaderSchedules")) {
            JsonObject b = e.getAsJsonObject();
            if (!str(b, "baseId").equals(r.param("id"))) continue;
            for (JsonElement pe : b.getAsJsonArray("plans")) {
                JsonObject p = pe.getAsJsonObject().deepCopy();
                if (overlaps(p, r.param("firstDay"), r.param("lastDay"))) {
                    p.addProperty("organName", str(b, "organName"));
                    p.addProperty("START_DATE", compact(str(p, "START_DATE")));
                    p.addProperty("END_DATE", compact(str(p, "END_DATE")));
                    rows.add(p);
                }
            }
        }
        if (rows.size() == 0) return OfficeServer.envelope(true, "result", null);
        JsonObject result = new JsonObject();
        result.addProperty("totalCount", rows.size());
        result.add("datas", rows);
        return OfficeServer.envelope(true, "result", result);
    }

    private static String compact(String date) {
        String k = key(date, "0000");
        return k.substring(0, 8) + " " + k.substring(8, 10) + ":" + k.substring(10);
    }
}
