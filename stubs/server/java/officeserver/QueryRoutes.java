/* Stand-in of the office server (see OfficeServer): favourite documents, the document query (with its
 * ranges), the solicitation query and the articles' details with their attachments.
 *
 * State (seed.json):
 *  - "favourites": {userId: [{processId, subject, formId, formDataId, time}]}, added by HandleRoutes (收藏);
 *    a favourite's id is its processId.
 *  - "queryRanges": [{PERMISSION_ID, PERMISSION_NAME}]: the query's ranges. DIVISION_/SECTION_/PEOPLE_READ_RANGE
 *    narrow the query to the drafter's unit / department / person, picked from the "organs" of type 1 / 2 / 8.
 *  - a document's "wordNumber" and "doSeriNo" (optional); its creation time is its first task's time.
 *  - "articles": [{..., content (HTML), attachments [{fileName, fileId}]}] with the files in "reportFiles"
 *    ({id, name, content in base64}).
 */
package officeserver;

import static officeserver.OfficeServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class QueryRoutes {
    private final OfficeServer s;

    QueryRoutes(OfficeServer s) {
        this.s = s;
    }

    void register() {
        s.route("mobile/queryEdocCollectList.jsp", this::favourites);
        s.route("mobile/delEdocCollect.jsp", this::unfavourite);
        // a favourite's form: the document's (see DocumentRoutes, registered before)
        s.route("mobile/getEdocCollectDetail.jsp", s.routes.get("mobile/queryEdocDetail.jsp"));
        s.route("mobile/queryEdocSearchConditions.jsp", this::conditions);
        s.route("mobile/querySearchRange.jsp", this::ranges);
        s.route("mobile/queryEdocList.jsp", r -> query(r, ","));
        s.route("mobile/queryEdocNew.jsp", r -> query(r, "/"));
        s.route("mobile/querySolicitByTitle.jsp", this::solicits);
        s.route("cms/mobile/queryArticleInfo.jsp", this::article);
        s.route("articleFile", this::articleFile);
    }

    private static int num(String v, int dflt) {
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    // ---- favourites ----

    private JsonArray mine(String userId) {
        JsonObject favs = s.state.has("favourites") ? s.state.getAsJsonObject("favourites") : new JsonObject();
        return favs.has(userId) ? favs.getAsJsonArray(userId) : new JsonArray();
    }

    private Object favourites(OfficeServer.Req r) {
        String subject = r.param("subject");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : mine(r.userId)) {
            JsonObject f = e.getAsJsonObject();
            JsonObject d = DocumentRoutes.document(s, str(f, "processId"));
            if (subject != null && !str(f, "subject").contains(subject)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(f, "processId"));
            o.addProperty("processId", str(f, "processId"));
            o.addProperty("subject", str(f, "subject"));
            o.addProperty("collectTime", str(f, "time"));
            o.addProperty("edocStatusStr", d != null && d.has("endTime") ? "已办结" : "办理中");
            found.add(0, o);
        }
        return OfficeServer.envelope(true, "result", OfficeServer.slice(found, num(r.param("start"), 0), num(r.param("maxRows"), 20)));
    }

    private Object unfavourite(OfficeServer.Req r) {
        JsonArray mine = mine(r.userId);
        for (int i = 0; i < mine.size(); i++) {
            if (str(mine.get(i).getAsJsonObject(), "processId").equals(r.param("ids"))) {
                mine.remove(i);
                return OfficeServer.envelope(true, "result", "取消收藏成功");
            }
        }
        return OfficeServer.envelope(false, "result", "该公文未收藏");
    }

    // ---- document query ----

    private Object conditions(OfficeServer.Req r) {
        JsonObject o = new JsonObject();
        o.add("searchRange", OfficeServer.array(s.state, "queryRanges"));
        return o;
    }

    private static final Map<String, String> RANGE_TYPES = new HashMap<>();

    /** A "procTypeId" that asks for the user's to-do / done / finished documents instead of a kind. */
    private static final Map<String, String> TASK_LISTS = new HashMap<>();

    static {
        TASK_LISTS.put("daiban", "todo");
        TASK_LISTS.put("yiban", "done");
        TASK_LISTS.put("banjie", "finished");
        RANGE_TYPES.put("DIVISION_READ_RANGE", "1");
        RANGE_TYPES.put("SECTION_READ_RANGE", "2");
        RANGE_TYPES.put("PEOPLE_READ_RANGE", "8");
    }

    /** The organs a range can be narrowed to (none for a range that is not narrowed). */
    private Object ranges(OfficeServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : OfficeServer.array(s.state, "organs")) {
            JsonObject organ = e.getAsJsonObject();
            if (!str(organ, "organType").equals(RANGE_TYPES.get(r.param("permissionId")))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("organId", str(organ, "organId"));
            o.addProperty("organName", str(organ, "organName"));
            list.add(o);
        }
        return OfficeServer.envelope(true, "data", list);
    }

    /** The documents the user took part in (a task or the draft), matching the "key@@value" pairs. */
    private Object query(OfficeServer.Req r, String separator) {
        Map<String, String> p = new HashMap<>();
        for (String pair : String.valueOf(r.param("params")).split(separator)) {
            String[] kv = pair.split("@@", 2);
            if (kv.length == 2 && !kv[1].equals("null")) p.put(kv[0], kv[1]);
        }
        boolean known = p.getOrDefault("searchRange", "").isEmpty();
        for (JsonElement e : OfficeServer.array(s.state, "queryRanges")) {
            known |= str(e.getAsJsonObject(), "PERMISSION_ID").equals(p.get("searchRange"));
        }
        if (!known) return OfficeServer.envelope(false, "result", new JsonArray());
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : OfficeServer.array(s.state, "documents")) {
            JsonObject d = e.getAsJsonObject();
            String created = "";
            boolean mine = str(d, "drafter").equals(r.userId);
            boolean inList = !TASK_LISTS.containsKey(p.get("procTypeId"));
            for (JsonElement te : OfficeServer.array(s.state, "docTasks")) {
                JsonObject t = te.getAsJsonObject();
                if (!str(t, "processId").equals(str(d, "processId"))) continue;
                mine |= str(t, "userId").equals(r.userId);
                inList |= str(t, "userId").equals(r.userId) && str(t, "kind").equals(TASK_LISTS.get(p.get("procTypeId")));
                if (created.isEmpty() || str(t, "time").compareTo(created) < 0) created = str(t, "time");
            }
            JsonObject drafter = s.user(str(d, "drafter"));
            String type = str(d, "processType").equals("EDOC_RECEIVE") ? "EDOC_ACCEPT" : str(d, "processType");
            if (!mine || !inList || !str(d, "subject").contains(p.getOrDefault("subject", ""))
                    || !TASK_LISTS.containsKey(p.get("procTypeId")) && !type.startsWith(p.getOrDefault("procTypeId", ""))
                    || !str(d, "wordNumber").contains(p.getOrDefault("wordNumber", ""))
                    || !str(d, "doSeriNo").contains(p.getOrDefault("doSeriNo", ""))
                    || !p.getOrDefault("csearchRangeCorpo", str(drafter, "corporationOrganId")).equals(str(drafter, "corporationOrganId"))
                    || !p.getOrDefault("csearchRangeDept", str(drafter, "departmentOrganId")).equals(str(drafter, "departmentOrganId"))
                    || !p.getOrDefault("csearchRangePeople", str(drafter, "employeeOrganId")).equals(str(drafter, "employeeOrganId"))
                    || day(created, 0) < day(p.get("drafterDateFrom"), 0)
                    || day(p.get("drafterDateTo"), Integer.MAX_VALUE) < day(created, 0)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("ID", str(d, "id"));
            o.addProperty("SUBJECT", str(d, "subject"));
            o.addProperty("DRAFTER_ORGAN_NAME", str(drafter, "departmentOrganName"));
            o.addProperty("DRAFTER_USERNAME", str(drafter, "userName"));
            o.addProperty("PROC_DEF_UNIQUE_ID", str(d, "procDefUniqueId"));
            o.addProperty("PROC_INSTANCE_ID", str(d, "processId"));
            o.addProperty("PROC_CREATE_TIME", created);
            o.addProperty("PROC_TYPE_ID", type);
            o.addProperty("EDOC_STATUS", d.has("endTime") ? "2" : "1");
            o.addProperty("ROWNUM_", found.size() + 1);
            found.add(o);
        }
        found.sort((a, b) -> str(b, "PROC_CREATE_TIME").compareTo(str(a, "PROC_CREATE_TIME")));
        JsonObject reply = OfficeServer.envelope(true, "result", OfficeServer.slice(found, num(r.param("start"), 0), num(r.param("maxRows"), 20)));
        reply.addProperty("total", found.size());
        return reply;
    }

    /** A date "2026-12-9" or "2026-12-09 10:00:00" as yyyymmdd; none: the given value. */
    private static int day(String date, int none) {
        if (date == null || date.trim().isEmpty()) return none;
        String[] ymd = date.trim().split("[- ]");
        return Integer.parseInt(ymd[0]) * 10000 + Integer.parseInt(ymd[1]) * 100 + Integer.parseInt(ymd[2]);
    }

    // ---- solicitations ----

    /** The user's own solicitations and those asked of the user's department, by title. */
    private Object solicits(OfficeServer.Req r) {
        String dept = str(s.user(r.userId), "departmentOrganId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : OfficeServer.array(s.state, "solicits")) {
            JsonObject sol = e.getAsJsonObject();
            if (!str(sol, "solicitTitle").contains(String.valueOf(r.param("title") == null ? "" : r.param("title")))) continue;
            JsonObject row = OpinionRoutes.form(sol);
            if (str(sol, "authorId").equals(r.userId)) found.add(row);
            else {
                for (JsonElement rp : sol.getAsJsonArray("replies")) {
                    if (!str(rp.getAsJsonObject(), "solicitReplyOrgan").equals(dept)) continue;
                    row.addProperty("solicitReplyId", str(rp.getAsJsonObject(), "solicitReplyId"));
                    found.add(row);
                }
            }
        }
        return OfficeServer.envelope(true, "data", OfficeServer.slice(found, num(r.param("firstRow"), 0), num(r.param("maxRows"), 20)));
    }

    // ---- articles ----

    private Object article(OfficeServer.Req r) {
        JsonObject a = s.find("articles", "id", r.param("articleId"));
        if (a != null) {
            JsonObject content = new JsonObject();
            for (String k : new String[]{"title", "creator", "createTime", "content"}) content.addProperty(k, str(a, k));
            JsonArray files = new JsonArray();
            for (JsonElement f : OfficeServer.array(a, "attachments")) {
                JsonObject o = new JsonObject();
                o.addProperty("fileName", str(f.getAsJsonObject(), "fileName"));
                o.addProperty("downLoadUrl", "cms/articleFile?id=" + str(f.getAsJsonObject(), "fileId"));
                files.add(o);
            }
            JsonObject result = new JsonObject();
            result.add("content", content);
            result.add("attachment", files);
            JsonObject o = new JsonObject();
            o.addProperty("status", "true");
            o.add("result", result);
            return o;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "false");
        return o;
    }

    private Object articleFile(OfficeServer.Req r) {
        JsonObject f = s.find("reportFiles", "id", r.param("id"));
        if (f == null) throw new IllegalArgumentException("no such file");
        return java.util.Base64.getDecoder().decode(str(f, "content"));
    }
}
