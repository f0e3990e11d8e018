/* Stand-in of the office server (see OfficeServer): the documents (公文) — the users' task lists, a
 * document's detail, form, opinions, body text with its revisions, attachments, handling and read records.
 *
 * State (seed.json):
 *  - "documents": [{processId, id (the edoc base id), subject, formId, formDataId, procDefId, procDefUniqueId,
 *    processType, instantLevel, fields {CODE: value}, form [rows], body (a file id or absent),
 *    revisions [{ID, FILEID, FILENAME, CREATE_TIME}], attachments [{uuid, name, mime_type, size}],
 *    opinions [{formOpinionId, opinion, opinionPersonId, opinionPersonName, opiniontime, assignmentId,
 *    targetItem}], endTime}]. A form row is {SHOW_ORDER, COLSPAN_VALUE, WIDTHVALUE, SHOWVALUE, cells [...],
 *    ifshowsign, IMGSHOWID}: a cell "=CODE" shows fields.CODE, a cell "@CODE" the opinions written into CODE.
 *  - "docTasks": [{id, userId, processId, kind, assignmentId, actDefUniqueId, actDefId, actDefName, from,
 *    time, endTime, firstRead, openTime, reply, operate}]: each user's tasks. kind is one of
 *    todo (待办), done (已办), finished (办结), toread (待阅), read (已阅); from is the sender's userId.
 *  - bodies, revisions, attachments and signature pictures are kept in the shared "files" ({id, name,
 *    content in base64}), which cfileSer/filedownload serves; a signature picture also keeps the businessId
 *    ("<formDataId>_<field>") it was uploaded under.
 *  - "commonOpinions": [{userId, text}]; "docButtons": {taskType or "actDefUniqueId/taskType": [[code, label]]}; "docExtAct": the form's
 *    step settings sent with the form ACL.
 *
 * For the other routes of the stand-in (handling, exchange, favourites, new tasks), package-private:
 *  - newDocument(s, subject, processType, fromUserId): a new document (no form rows, no body); returns it.
 *  - addTodo(s, userId, processId, fromUserId, actDefName) / addToRead(s, userId, processId, fromUserId):
 *    a new 待办 / 待阅 task of a user on a document; returns the task.
 *  - moveTask(s, task, kind, operate): moves a task to another list (done, finished, read ...), stamping
 *    endTime; operate ("发送", "办结" ...) shows in the handling records.
 *  - finish(s, processId): ends the document; every done task of it moves to finished.
 *  - addOpinion(s, document, userId, assignmentId, field): a new opinion in a field, its text and time set by
 *    the caller; img(fileId): a signature picture as an opinion's text.
 *  - document(s, processId), taskByAssignment(s, assignmentId), task(s, id), now(), str(o, name) (null when absent).
 *  - storeFile(s, id, name, bytes): a file in the shared store, new when id is null; returns its id.
 *    attachment(s, row, fileId, userId): fills a document's attachment row from a stored file.
 */
package officeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

class DocumentRoutes {
    private final OfficeServer s;

    DocumentRoutes(OfficeServer s) {
        this.s = s;
    }

    void register() {
        s.route("mobile/queryEdocDaiBanList.jsp", r -> list(r, "todo"));
        s.route("mobile/queryYiBanTask.jsp", r -> list(r, "1".equals(r.param("isEnd")) ? "finished" : "done"));
        s.route("mobile/queryEdocDaiYueList.jsp", r -> list(r, "1".equals(r.param("readStatus")) ? "read" : "toread"));
        s.route("reply", this::batchRead);
        s.route("mobile/saveDaiBanFirstRead.jsp", r -> mark(r, "id", "firstRead", "1"));
        s.route("mobile/saveDaiYueFirstOpenTime.jsp", r -> mark(r, "shareReadId", "openTime", now()));
        s.route("dispatch/queryFormAcl", this::formAcl);
        s.route("mobile/queryEdocDaiBanDetailBD.jsp", this::detail);
        s.route("dispatch/getActFormBtnJson", this::buttons);
        s.route("mobile/queryAttachCount.jsp", this::attachCount);
        s.route("mobile/queryEdocDetail.jsp", this::form);
        s.route("modifyFormData", this::modifyForm);
        s.route("mobile/getCommonOpinion.jsp", this::commonOpinions);
        s.route("mobile/saveOpinion.jsp", this::saveCommonOpinion);
        s.route("mobile/edocHandWrite.jsp", this::writeOpinion);
        s.route("mobile/queryEdocOpinion.jsp", this::myOpinions);
        s.route("mobile/upEdocOpinion.jsp", this::editOpinion);
        s.route("mobile/delEdocOpinion.jsp", this::deleteOpinion);
        s.route("mobile/edocUpload.jsp", this::uploadSign);
        s.route("mobile/queryEdocDetailZW.jsp", this::body);
        s.route("mobile/queryEdocDocReviseList.jsp", this::revisions);
        s.route("mobile/edocreviseUpload.jsp", this::uploadRevision);
        s.route("mobile/queryEdocDetailFJ.jsp", this::attachments);
        s.route("cfileSer/fileupload", this::fileUpload);
        s.route("mobile/queryEdocDetailBLJL.jsp", this::records);
        s.route("queryShareReadUsers", this::readRecords);
    }

    // ---- the API for other routes ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject document(OfficeServer s, String processId) {
        for (JsonElement e : OfficeServer.array(s.state, "documents")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("processId").getAsString().equals(processId) || d.get("id").getAsString().equals(processId)) return d;
        }
        return null;
    }

    static JsonObject task(OfficeServer s, String id) {
        return s.find("docTasks", "id", id);
    }

    static JsonObject taskByAssignment(OfficeServer s, String assignmentId) {
        return s.find("docTasks", "assignmentId", assignmentId);
    }

    static JsonObject newDocument(OfficeServer s, String subject, String processType, String fromUserId) {
        String id = OfficeServer.newId();
        JsonObject d = new JsonObject();
        d.addProperty("processId", "p" + id);
        d.addProperty("id", "b" + id);
        d.addProperty("subject", subject);
        d.addProperty("formId", "f" + id);
        d.addProperty("formDataId", "fd" + id);
        d.addProperty("procDefId", "pd" + id);
        d.addProperty("procDefUniqueId", "pdu" + id);
        d.addProperty("processType", processType);
        d.addProperty("instantLevel", "平急");
        d.addProperty("drafter", fromUserId);
        d.add("fields", new JsonObject());
        d.add("form", new JsonArray());
        OfficeServer.array(s.state, "documents").add(d);
        return d;
    }

    static JsonObject addTodo(OfficeServer s, String userId, String processId, String fromUserId, String actDefName) {
        JsonObject t = newTask(s, userId, processId, fromUserId, "todo");
        t.addProperty("actDefName", actDefName);
        return t;
    }

    static JsonObject addToRead(OfficeServer s, String userId, String processId, String fromUserId) {
        return newTask(s, userId, processId, fromUserId, "toread");
    }

    private static JsonObject newTask(OfficeServer s, String userId, String processId, String fromUserId, String kind) {
        String id = OfficeServer.newId();
        JsonObject t = new JsonObject();
        t.addProperty("id", "t" + id);
        t.addProperty("userId", userId);
        t.addProperty("processId", processId);
        t.addProperty("kind", kind);
        t.addProperty("assignmentId", "a" + id);
        t.addProperty("actDefUniqueId", "adu" + id);
        t.addProperty("actDefId", "ad" + id);
        t.addProperty("from", fromUserId);
        t.addProperty("time", now());
        OfficeServer.array(s.state, "docTasks").add(t);
        return t;
    }

    static void moveTask(OfficeServer s, JsonObject task, String kind, String operate) {
        task.addProperty("kind", kind);
        task.addProperty("endTime", now());
        if (operate != null) task.addProperty("operate", operate);
    }

    static void finish(OfficeServer s, String processId) {
        JsonObject d = document(s, processId);
        d.addProperty("endTime", now());
        for (JsonElement e : OfficeServer.array(s.state, "docTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("processId").getAsString().equals(d.get("processId").getAsString()) && "done".equals(str(t, "kind"))) {
                t.addProperty("kind", "finished");
            }
        }
    }

    // ---- helpers ----

    /** A field's text, null when it is absent or null. */
    static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private String userName(String userId) {
        JsonObject u = s.user(userId);
        return u == null ? "" : u.get("userName").getAsString();
    }

    private List<JsonObject> tasks(String userId, String processId, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : OfficeServer.array(s.state, "docTasks")) {
            JsonObject t = e.getAsJsonObject();
            if ((userId == null || t.get("userId").getAsString().equals(userId))
                    && (processId == null || t.get("processId").getAsString().equals(processId))
                    && (kind == null || t.get("kind").getAsString().equals(kind))) out.add(t);
        }
        return out;
    }

    /** The session user's to-do task of a document, or null. */
    private JsonObject todoOf(OfficeServer.Req r, JsonObject doc) {
        List<JsonObject> l = doc == null ? new ArrayList<>() : tasks(r.userId, doc.get("processId").getAsString(), "todo");
        return l.isEmpty() ? null : l.get(0);
    }

    /** A file kept in the stand-in's shared file store ("files", served by cfileSer/filedownload): a new one, or
     * in place of the stored file of that id. */
    static String storeFile(OfficeServer s, String id, String name, byte[] bytes) {
        JsonObject f = id == null ? null : s.find("files", "id", id);
        if (f == null) OfficeServer.array(s.state, "files").add(f = new JsonObject());
        f.addProperty("id", id != null ? id : "file" + OfficeServer.newId());
        f.addProperty("name", name);
        f.addProperty("content", Base64.getEncoder().encodeToString(bytes));
        return str(f, "id");
    }

    /** Fills a document's attachment row from a stored file and its uploader. */
    static void attachment(OfficeServer s, JsonObject a, String fileId, String userId) {
        JsonObject f = s.find("files", "id", fileId);
        String name = str(f, "name");
        a.addProperty("uuid", fileId);
        a.addProperty("name", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        a.addProperty("mime_type", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        a.addProperty("size", Base64.getDecoder().decode(str(f, "content")).length + "B");
        a.addProperty("up_user", OfficeServer.str(s.user(userId), "userName"));
        a.addProperty("up_time", now());
    }

    private static JsonObject status(boolean ok, String result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("result", result);
        return o;
    }

    // ---- lists ----

    /** A user's tasks of one list as the list rows, newest first, filtered by subject, by the request's rows. */
    private Object list(OfficeServer.Req r, String kind) {
        String subject = r.param("subject");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : tasks(r.userId, null, kind)) {
            JsonObject d = document(s, t.get("processId").getAsString());
            if ((subject == null || d.get("subject").getAsString().contains(subject))
                    && (r.param("procDefUniqueId") == null || r.param("procDefUniqueId").equals(str(d, "procDefUniqueId")))) found.add(row(t, d));
        }
        found.sort((a, b) -> str(b, "SORT_TIME").compareTo(str(a, "SORT_TIME")));
        int start = Integer.parseInt(r.params.containsKey("firstRow") ? r.param("firstRow") : r.params.getOrDefault("start", "0"));
        JsonArray rows = OfficeServer.slice(found, start, Integer.parseInt(r.params.getOrDefault("maxRows", "20")));
        // A page past the last row answers status false, which the app's paged lists read as their end.
        JsonObject reply = OfficeServer.envelope(rows.size() > 0 || start == 0, "result", rows);
        reply.addProperty("total", found.size());
        reply.addProperty("daibanedoc_count", tasks(r.userId, null, "todo").size());
        reply.addProperty("daiyueedoc_count", tasks(r.userId, null, "toread").size());
        return reply;
    }

    private JsonObject row(JsonObject t, JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", str(t, "id"));
        o.addProperty("ASSIGNMENTID", str(t, "assignmentId"));
        o.addProperty("PROCESS_ID", str(d, "processId"));
        o.addProperty("FORM_ID", str(d, "formId"));
        o.addProperty("FORM_DATA_ID", str(d, "formDataId"));
        o.addProperty("PROC_DEF_ID", str(d, "procDefId"));
        o.addProperty("PROC_DEF_UNIQUE_ID", str(d, "procDefUniqueId"));
        o.addProperty("ACT_DEF_UNIQUE_ID", str(t, "actDefUniqueId"));
        o.addProperty("ACT_DEF_ID", str(t, "actDefId"));
        o.addProperty("ACT_DEF_NAME", str(t, "actDefName"));
        o.addProperty("SUBJECT", str(d, "subject"));
        o.addProperty("INSTANT_LEVEL", str(d, "instantLevel"));
        o.addProperty("PROCESS_TYPE", str(d, "processType"));
        o.addProperty("PRE_ORGAN_NAMES", userName(str(t, "from")));
        o.addProperty("CREATE_TIME", str(t, "time"));
        o.addProperty("SHAREREAD_TIME", str(t, "time"));
        o.addProperty("END_TIME", str(t, "endTime"));
        o.addProperty("READ_TIME", str(t, "endTime"));
        o.addProperty("PROC_END_TIME", str(d, "endTime"));
        o.addProperty("FIRST_READ", t.has("firstRead") ? str(t, "firstRead") : "0");
        o.addProperty("OPEN_TIME", str(t, "openTime"));
        o.addProperty("SORT_TIME", t.has("endTime") ? str(t, "endTime") : str(t, "time"));
        return o;
    }

    /** 已阅 of checked to-read rows: each id must be a to-read task of the user. */
    private Object batchRead(OfficeServer.Req r) {
        JsonObject m = OfficeServer.map(r);
        List<JsonObject> read = new ArrayList<>();
        for (String id : str(m, "sharereadId").split(",")) {
            JsonObject t = task(s, id);
            if (t == null || !t.get("userId").getAsString().equals(r.userId) || !"toread".equals(str(t, "kind"))) read = null;
            if (read != null) read.add(t);
        }
        JsonObject map = new JsonObject();
        map.addProperty("success", read != null);
        map.addProperty("msg", read != null ? "已阅成功" : "公文不在待阅中");
        if (read != null) {
            for (JsonObject t : read) {
                moveTask(s, t, "read", null);
                t.addProperty("reply", str(m, "replyOpinion"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("map", map);
        return o;
    }

    /** The first-open markers of a to-do or to-read task of the user. */
    private Object mark(OfficeServer.Req r, String idParam, String field, String value) {
        JsonObject t = task(s, r.param(idParam));
        boolean ok = t != null && t.get("userId").getAsString().equals(r.userId);
        if (ok && (!t.has(field) || field.equals("firstRead"))) t.addProperty(field, value);
        JsonObject o = OfficeServer.envelope(ok, "result", ok ? "保存成功" : "无此任务");
        o.addProperty("success", ok);
        return o;
    }

    // ---- detail ----

    private Object formAcl(OfficeServer.Req r) {
        JsonObject t = taskByAssignment(s, r.param("assignmentId"));
        JsonObject result = new JsonObject();
        result.add("formAcl", new JsonObject());
        result.add("extAct", s.state.getAsJsonObject("docExtAct"));
        return OfficeServer.envelope(t != null, "result", t != null ? result : null);
    }

    private Object detail(OfficeServer.Req r) {
        JsonObject d = document(s, r.param("processId"));
        JsonObject o = new JsonObject();
        o.addProperty("status", String.valueOf(d != null));
        if (d == null) return o;
        List<JsonObject> mine = tasks(r.userId, d.get("processId").getAsString(), null);
        JsonObject res = new JsonObject();
        res.addProperty("id", str(d, "id"));
        res.addProperty("subject", str(d, "subject"));
        res.addProperty("formDefId", str(d, "formId"));
        res.addProperty("formDataId", str(d, "formDataId"));
        res.addProperty("procDefUniqueId", str(d, "procDefUniqueId"));
        res.addProperty("actDefUniqueId", mine.isEmpty() ? null : str(mine.get(mine.size() - 1), "actDefUniqueId"));
        res.addProperty("instantLevel", str(d, "instantLevel"));
        res.addProperty("procCreateName", userName(str(d, "drafter")));
        o.add("result", res);
        return o;
    }

    /** The step's menu buttons as raw [code, label] pairs, by "step/list" or by the list the document was opened from. */
    private Object buttons(OfficeServer.Req r) {
        JsonObject all = s.state.getAsJsonObject("docButtons");
        JsonElement b = all.has(r.param("actDefUniqueId") + "/" + r.param("taskType"))
                ? all.get(r.param("actDefUniqueId") + "/" + r.param("taskType")) : all.get(r.param("taskType"));
        return b == null ? "[]" : b.toString();
    }

    private Object attachCount(OfficeServer.Req r) {
        JsonObject d = document(s, r.param("processId"));
        JsonObject o = new JsonObject();
        o.addProperty("status", d != null);
        o.addProperty("wordFlag", d != null && d.has("body") ? 1 : 0);
        o.addProperty("attachCount", d == null ? 0 : OfficeServer.array(d, "attachments").size());
        return o;
    }

    // ---- form and opinions ----

    /** The form's rows: label and value cells, opinion cells with each opinion (a picture as an img tag). */
    private Object form(OfficeServer.Req r) {
        JsonObject d = document(s, r.param("processId"));
        if (d == null) return OfficeServer.envelope(false, "result", new JsonArray());
        JsonArray rows = new JsonArray();
        for (JsonElement e : OfficeServer.array(d, "form")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            List<String> cells = new ArrayList<>();
            for (JsonElement c : row.remove("cells").getAsJsonArray()) {
                String cell = c.getAsString();
                if (cell.startsWith("=")) {
                    cell = d.getAsJsonObject("fields").has(cell.substring(1)) ? d.getAsJsonObject("fields").get(cell.substring(1)).getAsString() : " ";
                } else if (cell.startsWith("@")) {
                    StringBuilder sb = new StringBuilder();
                    for (JsonElement oe : OfficeServer.array(d, "opinions")) {
                        JsonObject op = oe.getAsJsonObject();
                        if (cell.substring(1).equals(str(op, "targetItem"))) {
                            sb.append(sb.length() > 0 ? "\n" : "").append(str(op, "opinion"))
                                    .append("(").append(str(op, "opinionPersonName")).append(" ").append(str(op, "opiniontime")).append(")");
                        }
                    }
                    cell = sb.length() > 0 ? sb.toString() : " ";
                }
                cells.add(cell);
            }
            row.addProperty("SHOWNAME", String.join("|", cells));
            rows.add(row);
        }
        return OfficeServer.envelope(true, "result", rows);
    }

    /** A changed form field; only a document the user has to do. */
    private Object modifyForm(OfficeServer.Req r) {
        JsonObject m = OfficeServer.map(r);
        JsonObject d = s.find("documents", "formDataId", str(m, "formDataId"));
        boolean ok = todoOf(r, d) != null && str(m, "columnName") != null && !str(m, "columnName").isEmpty();
        if (ok) d.getAsJsonObject("fields").addProperty(str(m, "columnName"), str(m, "columnValue"));
        JsonObject map = new JsonObject();
        map.addProperty("code", ok ? 0 : 1);
        map.addProperty("msg", ok ? "修改成功" : "无权修改");
        JsonObject o = new JsonObject();
        o.add("map", map);
        return o;
    }

    private Object commonOpinions(OfficeServer.Req r) {
        JsonArray result = new JsonArray();
        for (JsonElement e : OfficeServer.array(s.state, "commonOpinions")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(r.userId)) {
                JsonObject data = new JsonObject();
                data.addProperty("OPINION_TEMPLATE", str(e.getAsJsonObject(), "text"));
                JsonObject item = new JsonObject();
                item.add("data", data);
                result.add(item);
            }
        }
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    private Object saveCommonOpinion(OfficeServer.Req r) {
        String text = r.param("opinion");
        boolean ok = text != null && !text.trim().isEmpty();
        for (JsonElement e : OfficeServer.array(s.state, "commonOpinions")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsString().equals(r.userId) && c.get("text").getAsString().equals(text)) ok = false;
        }
        if (ok) {
            JsonObject c = new JsonObject();
            c.addProperty("userId", r.userId);
            c.addProperty("text", text);
            OfficeServer.array(s.state, "commonOpinions").add(c);
        }
        JsonObject o = OfficeServer.envelope(ok, "result", null);
        o.addProperty("success", ok);
        o.addProperty("msg", ok ? "常用意见保存成功" : "常用意见已存在");
        return o;
    }

    static String img(String fileId) {
        return "<img src='cfileSer/filedownload?id=" + fileId + "&type=img'/>";
    }

    /** An opinion written into a field of a document the user has to do: a text, or a picture by its file id. */
    private Object writeOpinion(OfficeServer.Req r) {
        JsonObject t = taskByAssignment(s, r.param("assignmentId"));
        String opinion = r.param("opinion");
        if (t == null || !"todo".equals(str(t, "kind")) || !t.get("userId").getAsString().equals(r.userId)
                || opinion == null || opinion.isEmpty()) {
            return status(false, "意见保存失败");
        }
        JsonObject d = document(s, t.get("processId").getAsString());
        String field = r.param("opinionHtmlField");
        JsonObject op = null;
        for (JsonElement e : OfficeServer.array(d, "opinions")) {
            JsonObject o = e.getAsJsonObject();
            if ("replace".equals(r.param("doType")) && r.userId.equals(str(o, "opinionPersonId"))
                    && field.equals(str(o, "targetItem")) && str(t, "assignmentId").equals(str(o, "assignmentId"))) op = o;
        }
        if (op == null) op = addOpinion(s, d, r.userId, str(t, "assignmentId"), field);
        op.addProperty("opinion", "sign".equals(r.param("type")) ? img(opinion) : opinion);
        op.addProperty("opiniontime", now());
        return status(true, "意见保存成功");
    }

    /** A new opinion of a user on an assignment, written into a field of the document; its text is set after. */
    static JsonObject addOpinion(OfficeServer s, JsonObject d, String userId, String assignmentId, String field) {
        JsonObject op = new JsonObject();
        op.addProperty("formOpinionId", "op" + OfficeServer.newId());
        op.addProperty("opinionPersonId", userId);
        op.addProperty("opinionPersonName", OfficeServer.str(s.user(userId), "userName"));
        op.addProperty("assignmentId", assignmentId);
        op.addProperty("formId", str(d, "formDataId"));
        op.addProperty("targetItem", field);
        OfficeServer.array(d, "opinions").add(op);
        return op;
    }

    /** The user's own opinions on a document. */
    private Object myOpinions(OfficeServer.Req r) {
        JsonObject d = document(s, r.param("processId"));
        JsonArray mine = new JsonArray();
        for (JsonElement e : d == null ? new JsonArray() : OfficeServer.array(d, "opinions")) {
            if (r.userId.equals(str(e.getAsJsonObject(), "opinionPersonId"))) mine.add(e);
        }
        return OfficeServer.envelope(true, "result", mine);
    }

    private JsonObject[] myOpinion(OfficeServer.Req r, String opid) {
        for (JsonElement de : OfficeServer.array(s.state, "documents")) {
            for (JsonElement e : OfficeServer.array(de.getAsJsonObject(), "opinions")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "formOpinionId").equals(opid) && r.userId.equals(str(o, "opinionPersonId"))) {
                    return new JsonObject[]{de.getAsJsonObject(), o};
                }
            }
        }
        return null;
    }

    /** A changed opinion of the user: new text, or (type sign) a new picture by its file id. */
    private Object editOpinion(OfficeServer.Req r) {
        JsonObject[] found = myOpinion(r, r.param("opid"));
        String text = r.param("opinion");
        if (found == null || text == null || text.isEmpty()) return OfficeServer.envelope(false, "result", "意见修改失败");
        found[1].addProperty("opinion", "sign".equals(r.param("type")) ? img(text) : text);
        found[1].addProperty("opiniontime", now());
        return OfficeServer.envelope(true, "result", "意见修改成功");
    }

    private Object deleteOpinion(OfficeServer.Req r) {
        JsonObject[] found = myOpinion(r, r.param("opid"));
        if (found == null) return status(false, "意见不存在");
        found[0].getAsJsonArray("opinions").remove(found[1]);
        return status(true, "意见删除成功");
    }

    /** A signature picture, stored as a file. */
    private Object uploadSign(OfficeServer.Req r) {
        byte[] bytes = r.files.get("upLoadFile");
        JsonObject o = new JsonObject();
        if (bytes == null || bytes.length == 0) {
            o.addProperty("status", "error");
            o.addProperty("result", "没有文件");
            return o;
        }
        String id = storeFile(s, null, r.fileNames.get("upLoadFile"), bytes);
        JsonArray files = OfficeServer.array(s.state, "files");
        files.get(files.size() - 1).getAsJsonObject().addProperty("businessId", r.param("businessId"));
        o.addProperty("status", "success");
        o.addProperty("fileId", id);
        o.addProperty("fileName", r.fileNames.get("upLoadFile"));
        o.addProperty("result", "上传成功");
        return o;
    }

    // ---- body text and attachments ----

    private Object body(OfficeServer.Req r) {
        JsonObject d = document(s, r.param("edocBaseId"));
        JsonObject o = new JsonObject();
        String fileId = str(d, "body");
        o.addProperty("status", fileId != null);
        if (fileId == null) return o;
        String name = str(s.find("files", "id", fileId), "name");
        o.addProperty("fileName", name.substring(0, name.lastIndexOf('.')));
        o.addProperty("mimeType", name.substring(name.lastIndexOf('.') + 1));
        o.addProperty("result_head", "filedownload");
        o.addProperty("result_uid", r.userId);
        o.addProperty("result_id", fileId);
        o.addProperty("result_type", "file");
        return o;
    }

    private Object revisions(OfficeServer.Req r) {
        JsonObject d = document(s, r.param("processId"));
        JsonArray out = new JsonArray();
        for (JsonElement e : d == null ? new JsonArray() : OfficeServer.array(d, "revisions")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("PROCESS_ID", str(d, "processId"));
            out.add(v);
        }
        return OfficeServer.envelope(d != null, "result", out);
    }

    /** The body (type 1) or a revision (type 2) after an edit: the new file becomes the body and a revision. */
    private Object uploadRevision(OfficeServer.Req r) {
        JsonObject d = document(s, r.param("processId"));
        byte[] bytes = r.files.get("upLoadFile");
        JsonObject o = new JsonObject();
        if (d == null || todoOf(r, d) == null || bytes == null) {
            o.addProperty("status", "error");
            return o;
        }
        String name = r.fileNames.get("upLoadFile");
        String id = storeFile(s, null, name, bytes);
        if ("1".equals(r.param("type"))) d.addProperty("body", id);
        JsonObject v = new JsonObject();
        v.addProperty("ID", "rev" + OfficeServer.newId());
        v.addProperty("FILEID", id);
        v.addProperty("FILENAME", userName(r.userId) + "修订 " + name);
        v.addProperty("CREATE_TIME", now());
        OfficeServer.array(d, "revisions").add(v);
        o.addProperty("status", "success");
        return o;
    }

    private Object attachments(OfficeServer.Req r) {
        JsonObject d = document(s, r.param("edocBaseId"));
        JsonArray out = new JsonArray();
        for (JsonElement e : d == null ? new JsonArray() : OfficeServer.array(d, "attachments")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("url_head", "filedownload");
            a.addProperty("url_type", "file");
            a.addProperty("uid", r.userId);
            a.addProperty("disk_id", "5");
            a.addProperty("store_id", "5");
            out.add(a);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", String.valueOf(d != null));
        o.add("result", out);
        return o;
    }

    /** An attachment added (method=appUpload) or deleted (method=completelyDelete), on a document to do. An edited
     * attachment names the one it replaces (deleteId): it takes that one's place and id, which the app keeps
     * and sends again on each try of its submit. */
    private Object fileUpload(OfficeServer.Req r) {
        JsonObject d = s.find("documents", "formDataId", r.param("bizKey"));
        boolean may = todoOf(r, d) != null;
        if ("completelyDelete".equals(r.param("method"))) {
            JsonObject gone = may ? OfficeServer.find(OfficeServer.array(d, "attachments"), "uuid", r.param("uuid")) : null;
            if (gone != null) d.getAsJsonArray("attachments").remove(gone);
            JsonObject o = new JsonObject();
            o.addProperty("status", String.valueOf(gone != null));
            o.addProperty("msg", gone != null ? "删除成功" : "删除失败");
            JsonArray a = new JsonArray();
            a.add(o);
            return a;
        }
        byte[] bytes = r.files.get("file");
        JsonObject o = new JsonObject();
        if (!may || bytes == null) {
            o.addProperty("code", "0001");
            o.addProperty("msg", "上传失败");
            return o;
        }
        JsonObject a = OfficeServer.find(OfficeServer.array(d, "attachments"), "uuid", String.valueOf(r.param("deleteId")));
        if (a == null) OfficeServer.array(d, "attachments").add(a = new JsonObject());
        String id = storeFile(s, str(a, "uuid"), r.fileNames.get("file"), bytes);
        attachment(s, a, id, r.userId);
        o.addProperty("code", "0000");
        o.addProperty("msg", "上传成功");
        o.add("data", JsonParser.parseString("{\"uuid\":\"" + id + "\"}"));
        return o;
    }

    // ---- records ----

    /** What was done to the document: its handling tasks, newest first, from the row offset start. */
    private Object records(OfficeServer.Req r) {
        JsonObject d = document(s, r.param("processId"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : d == null ? new ArrayList<JsonObject>() : tasks(null, d.get("processId").getAsString(), null)) {
            String kind = str(t, "kind");
            if (kind.equals("toread") || kind.equals("read")) continue;
            JsonObject o = new JsonObject();
            boolean open = kind.equals("todo");
            o.addProperty("ID", str(t, "id"));
            o.addProperty("OPINION_PERSON_NAME", userName(str(t, "userId")));
            o.addProperty("ACT_DEF_NAME", str(t, "actDefName"));
            o.addProperty("OPERATE_NAME", open ? "办理中" : t.has("operate") ? str(t, "operate") : "已办理");
            o.addProperty("STATE", open ? "3" : "2");
            o.addProperty("OPINION_TIME", open ? str(t, "time") : str(t, "endTime"));
            all.add(o);
        }
        all.sort((a, b) -> str(b, "OPINION_TIME").compareTo(str(a, "OPINION_TIME")));
        JsonObject o = OfficeServer.envelope(d != null, "result", OfficeServer.slice(all, Integer.parseInt(r.params.getOrDefault("start", "0")),
                Integer.parseInt(r.params.getOrDefault("limit", "10"))));
        o.addProperty("totalCount", all.size());
        return o;
    }

    /** Who the document was given to read, and who read it with what reply, by page. */
    private Object readRecords(OfficeServer.Req r) {
        JsonObject m = OfficeServer.map(r);
        JsonObject d = document(s, str(m, "process_id"));
        JsonArray all = new JsonArray();
        for (JsonObject t : d == null ? new ArrayList<JsonObject>() : tasks(null, d.get("processId").getAsString(), null)) {
            String kind = str(t, "kind");
            if (!kind.equals("toread") && !kind.equals("read")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(t, "id"));
            o.addProperty("processId", str(d, "processId"));
            o.addProperty("readStatus", kind.equals("read") ? "1" : "0");
            o.addProperty("shareUserName", userName(str(t, "from")));
            o.addProperty("toShareOrganName", userName(str(t, "userId")));
            o.addProperty("replyOpinion", str(t, "reply"));
            o.addProperty("firstTime", str(t, "openTime"));
            o.addProperty("shareReadTime", str(t, "time"));
            all.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", d != null);
        o.addProperty("total", all.size());
        o.add("rows", OfficeServer.slice(all, m.has("start") ? m.get("start").getAsInt() : 0, m.has("limit") ? m.get("limit").getAsInt() : 10));
        return o;
    }
}
