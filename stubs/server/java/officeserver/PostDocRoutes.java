/* Stand-in of the office server (see OfficeServer): starting a new task. The processes one can start
 * ("postProcesses": form id, form template and ACL, the new-flow screen's form layout, the first step and
 * the next steps with their preset persons), the number sequences of the 字号/编号 dialogs ("serNumbers"),
 * and the new tasks ("postTasks": owner, process, state new/staged/sent, numbers taken, uploads). Staging
 * or sending makes a document of the document module (DocumentRoutes) with a to-do of the owner, or of
 * each chosen person. The new-flow screens ask the mobile service (serviceCode) for the same things and
 * get the same answers in its envelope (status, result); they list the next number of each sequence, and
 * write the drafter's signature pictures into the document's fields once the task is sent. */
package officeserver;

import static officeserver.OfficeServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

class PostDocRoutes {
    private final OfficeServer s;

    PostDocRoutes(OfficeServer s) {
        this.s = s;
    }

    void register() {
        s.route("dispatch/getAllProcessList", this::processes);
        s.route("dispatch/createNewTask", this::create);
        s.route("dispatch/queryFormId", r -> data(process(r.param("procDefUniqueId")), "formId"));
        s.share("dispatch/queryFormAcl", r -> s.find("postProcesses", "formId", String.valueOf(r.param("formId"))) != null, this::formAcl);
        s.route("dispatch/queryFormTemplate", this::template);
        s.route("dispatch/queryNumber", this::numbers);
        s.route("dispatch/getSerNumber", this::takeNumber);
        s.share("dispatch/getActivityInfo", r -> process(r.param("procDefUniqueId")) != null, this::steps);
        s.share("mobile/queryPreperson.jsp", r -> step(String.valueOf(r.param("actDefUniqueId"))) != null, this::persons);
        s.route("dispatch?uploadFile", this::upload);
        s.route("dispatch/stagingNewTask", r -> finish(r, false));
        s.route("dispatch/saveAndSendNewTask", r -> finish(r, true));
        s.share("dispatch?bpm.mobile.getActivityInfo", r -> r.param("assignmentId") == null, r -> mobile(steps(r)));
        s.route("dispatch?bpm.mobile.stagingNewTask", r -> mobile(finish(r, false)));
        s.route("dispatch?bpm.mobile.saveAndSendNewTask", r -> mobile(finish(r, true)));
        s.route("dispatch?bpm.mobile.getScWordNumberList", this::numberList);
        s.share("mobile/edocHandWrite.jsp", r -> "sent".equals(str(s.find("postTasks", "assignmentId", String.valueOf(r.param("assignmentId"))), "state")), this::sign);
    }

    /** An answer in the mobile service's envelope. */
    private static Object mobile(Object reply) {
        JsonObject o = (JsonObject) reply;
        return OfficeServer.envelope(o.get("success").getAsBoolean(), "result", o.get("data"));
    }

    // ---- state ----

    private JsonObject process(String procDefUniqueId) {
        return s.find("postProcesses", "procDefUniqueId", String.valueOf(procDefUniqueId));
    }

    /** A new task of the user's, by its form data id. */
    private JsonObject task(OfficeServer.Req r, String formDataId) {
        JsonObject t = s.find("postTasks", "formDataId", String.valueOf(formDataId));
        return t != null && str(t, "userId").equals(r.userId) ? t : null;
    }

    private static JsonObject reply(boolean success, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.add("data", data);
        return o;
    }

    private static JsonObject data(JsonObject proc, String field) {
        JsonObject d = new JsonObject();
        d.addProperty(field, str(proc, field));
        return reply(proc != null, d);
    }

    // ---- processes and forms ----

    private Object processes(OfficeServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : OfficeServer.array(s.state, "postProcesses")) {
            JsonObject d = new JsonObject();
            for (String k : new String[]{"procDefUniqueId", "procDefName", "procCreateTime"}) d.addProperty(k, str(e.getAsJsonObject(), k));
            JsonObject row = new JsonObject();
            row.addProperty("state", 1);
            row.add("data", d);
            list.add(row);
        }
        JsonObject o = reply(true, null);
        o.add("data", list);
        return o;
    }

    /** A new task on the process's first step: the ids of its form data, the clerk and today, and the
     * form's layout and ACL for the new-flow screen. */
    private Object create(OfficeServer.Req r) {
        JsonObject proc = process(r.param("procDefUniqueId"));
        if (proc == null) return reply(false, null);
        JsonObject user = s.user(r.userId);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"formId", "actDefUniqueId", "procDefUniqueId", "actDefId", "procDefId"}) d.addProperty(k, str(proc, k));
        d.addProperty("formType", "1");
        d.addProperty("taskType", "newTask");
        d.addProperty("formDataId", "fd" + OfficeServer.newId());
        JsonObject formData = new JsonObject();
        formData.addProperty("shouWenRiQi", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        formData.addProperty("jingBanRen", str(user, "userName"));
        formData.addProperty("jingBanRenID", str(user, "employeeOrganId"));
        d.add("formData", formData);
        d.add("formLayout", proc.get("formLayout"));
        d.add("formAcl", proc.get("acl"));
        JsonObject t = new JsonObject();
        t.addProperty("formDataId", str(d, "formDataId"));
        t.addProperty("procDefUniqueId", str(proc, "procDefUniqueId"));
        t.addProperty("userId", r.userId);
        t.addProperty("state", "new");
        OfficeServer.array(s.state, "postTasks").add(t);
        return reply(true, d);
    }

    /** The ACL of a process's form. */
    private Object formAcl(OfficeServer.Req r) {
        JsonObject result = new JsonObject();
        result.add("formAcl", s.find("postProcesses", "formId", r.param("formId")).getAsJsonObject("acl"));
        return OfficeServer.envelope(true, "result", result);
    }

    private Object template(OfficeServer.Req r) {
        JsonObject proc = s.find("postProcesses", "formId", String.valueOf(r.param("formId")));
        return OfficeServer.envelope(proc != null, "result", proc != null ? proc.get("template") : new JsonArray());
    }

    /** The sequences of one kind (1 字号, 2 编号) for the process. */
    private JsonArray sequences(String procDefUniqueId, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : OfficeServer.array(s.state, "serNumbers")) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "SER_NUMBER_TYPE").equals(type) && str(n, "procDefUniqueId").equals(procDefUniqueId)) list.add(n);
        }
        return list;
    }

    /** The next number of a sequence: name〔year〕value suffix. */
    private static String next(JsonObject n) {
        return str(n, "SER_NUMBER_NAME") + "〔" + str(n, "NUM_DATE") + "〕" + str(n, "NUM_VALUE") + str(n, "END_FIX");
    }

    private Object numbers(OfficeServer.Req r) {
        JsonArray list = sequences(r.param("procDefUniqueId"), r.param("SER_NUMBER_TYPE"));
        JsonObject o = new JsonObject();
        o.addProperty("result", list.size() > 0);
        o.add("list", list);
        return o;
    }

    /** The next number of each of the process's sequences of a kind, for the new-flow screen's number dialog. */
    private Object numberList(OfficeServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : sequences(r.param("procDefUniqueId"), r.param("serNumberType"))) {
            JsonObject o = new JsonObject();
            o.addProperty("serNumberName", str(e.getAsJsonObject(), "SER_NUMBER_NAME"));
            o.addProperty("serNumberType", str(e.getAsJsonObject(), "SER_NUMBER_TYPE"));
            o.addProperty("serNumberValue", next(e.getAsJsonObject()));
            list.add(o);
        }
        return OfficeServer.envelope(true, "result", list);
    }

    /** Takes the next number of a sequence for a task's form. */
    private Object takeNumber(OfficeServer.Req r) {
        JsonObject n = s.find("serNumbers", "SER_NUMBER_CODE", String.valueOf(r.param("serNumber")));
        JsonObject t = task(r, r.param("formDataId"));
        JsonObject o = new JsonObject();
        o.addProperty("result", n != null && t != null);
        if (n == null || t == null) return o;
        String num = next(n);
        n.addProperty("NUM_VALUE", String.valueOf(Integer.parseInt(str(n, "NUM_VALUE")) + 1));
        OfficeServer.array(t, "numbers").add(num);
        o.addProperty("serNum", num);
        return o;
    }

    // ---- steps and persons ----

    private JsonObject step(String actDefUniqueId) {
        for (JsonElement p : OfficeServer.array(s.state, "postProcesses")) {
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("steps")) {
                if (str(e.getAsJsonObject(), "actDefUniqueId").equals(actDefUniqueId)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object steps(OfficeServer.Req r) {
        JsonObject proc = process(r.param("procDefUniqueId"));
        JsonArray next = new JsonArray();
        if (proc != null) {
            for (JsonElement e : proc.getAsJsonArray("steps")) {
                JsonObject h = e.getAsJsonObject().deepCopy();
                h.remove("persons");
                next.add(h);
            }
        }
        JsonObject d = new JsonObject();
        d.add("nextActivities", next);
        return reply(proc != null, d);
    }

    /** The preset persons of a step. */
    private Object persons(OfficeServer.Req r) {
        JsonObject step = step(String.valueOf(r.param("actDefUniqueId")));
        JsonArray rows = new JsonArray();
        if (step != null) {
            for (JsonElement id : step.getAsJsonArray("persons")) {
                JsonObject u = s.userByOrgan(id.getAsString());
                JsonObject p = new JsonObject();
                p.addProperty("organId", id.getAsString());
                p.addProperty("organName", str(u, "userName"));
                p.addProperty("depOrganId", str(u, "departmentOrganId"));
                p.addProperty("depInfoDisplay1", str(u, "departmentOrganName"));
                p.addProperty("cropOrganId", str(u, "corporationOrganId"));
                rows.add(p);
            }
        }
        return OfficeServer.envelope(step != null, "data", rows);
    }

    // ---- body, attachments, staging and sending ----

    /** The body (bizClass edoc) or an attachment of a task, kept with the task (its file in the shared store) and,
     * once the task has its document (the new-flow screens upload after sending), with the document. */
    private Object upload(OfficeServer.Req r) {
        JsonObject t = task(r, r.param("formDataId"));
        boolean ok = t != null && r.files.containsKey("file");
        if (ok) {
            JsonObject f = new JsonObject();
            f.addProperty("bizClass", r.param("bizClass"));
            f.addProperty("name", r.fileNames.get("file"));
            f.addProperty("size", r.files.get("file").length);
            f.addProperty("fileId", DocumentRoutes.storeFile(s, null, r.fileNames.get("file"), r.files.get("file")));
            OfficeServer.array(t, "uploads").add(f);
            toDocument(t, r.userId);
        }
        return OfficeServer.envelope(ok, "result", ok ? "上传成功" : "上传失败");
    }

    /** Stages the task (a to-do document of the owner) or sends it to the chosen step's persons. The document
     * gets the form of the process's template with the values sent, and the task's uploads so far. */
    private Object finish(OfficeServer.Req r, boolean send) {
        JsonObject json = JsonParser.parseString(r.param("json")).getAsJsonObject();
        JsonObject url = json.getAsJsonObject("bpmUrlData");
        JsonObject oper = json.getAsJsonObject("bpmOperOption");
        JsonObject t = task(r, str(url, "formDataId"));
        JsonObject proc = t == null ? null : process(str(t, "procDefUniqueId"));
        JsonObject step = send ? step(str(oper, "selectedActDefUniqueId")) : null;
        JsonArray actors = new JsonArray();
        for (String id : str(oper, "selectedActorIds").split(",")) {
            JsonObject u = s.userByOrgan(id.replace("'", ""));
            if (u != null) actors.add(str(u, "userId"));
        }
        if (proc == null || !json.has("formData") || "sent".equals(str(t, "state")) || send && (step == null || !proc.getAsJsonArray("steps").contains(step) || actors.size() == 0)) {
            return reply(false, null);
        }
        JsonObject fields = json.getAsJsonObject("formData").getAsJsonObject(str(proc, "formId"));
        String subject = str(fields, "WenJianBiaoTi") + str(fields, "LaiWenBiaoTi");
        JsonObject doc = t.has("processId") ? DocumentRoutes.document(s, str(t, "processId"))
                : DocumentRoutes.newDocument(s, subject, str(proc, "procDefName"), r.userId);
        doc.addProperty("subject", subject);
        doc.addProperty("formDataId", str(t, "formDataId"));
        doc.addProperty("formId", str(proc, "formId"));
        doc.addProperty("procDefId", str(proc, "procDefId"));
        doc.addProperty("procDefUniqueId", str(proc, "procDefUniqueId"));
        doc.add("fields", fields);
        doc.add("form", form(proc));
        t.addProperty("processId", str(doc, "processId"));
        toDocument(t, r.userId);
        t.addProperty("state", send ? "sent" : "staged");
        JsonObject mine = DocumentRoutes.taskByAssignment(s, str(t, "assignmentId"));
        if (mine == null) {
            mine = DocumentRoutes.addTodo(s, r.userId, str(doc, "processId"), r.userId, str(proc, "actDefName"));
            t.addProperty("assignmentId", str(mine, "assignmentId"));
        }
        if (send) {
            DocumentRoutes.moveTask(s, mine, "done", "发送");
            for (JsonElement u : actors) DocumentRoutes.addTodo(s, u.getAsString(), str(doc, "processId"), r.userId, str(step, "actDefName"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("message", send ? "发送成功" : "暂存成功");
        d.addProperty("assignmentId", str(mine, "assignmentId"));
        d.addProperty("processId", str(doc, "processId"));
        d.addProperty("formDataId", str(t, "formDataId"));
        return reply(true, d);
    }

    /** The task's uploads as its document's body and attachments (each once), when it has a document. */
    private void toDocument(JsonObject t, String userId) {
        JsonObject doc = DocumentRoutes.document(s, str(t, "processId"));
        for (JsonElement e : doc == null ? new JsonArray() : OfficeServer.array(t, "uploads")) {
            String fileId = str(e.getAsJsonObject(), "fileId");
            if ("edoc".equals(str(e.getAsJsonObject(), "bizClass"))) {
                doc.addProperty("body", fileId);
            } else if (OfficeServer.find(OfficeServer.array(doc, "attachments"), "uuid", fileId) == null) {
                JsonObject a = new JsonObject();
                DocumentRoutes.attachment(s, a, fileId, userId);
                doc.getAsJsonArray("attachments").add(a);
            }
        }
    }

    /** A document's form rows from a process's form template: a title, or the labels with the value cells
     * ("=CODE") of one or two fields. */
    private static JsonArray form(JsonObject proc) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : proc.getAsJsonArray("template")) {
            boolean title = "title".equals(str(e.getAsJsonObject(), "type"));
            String[] labels = str(e.getAsJsonObject(), "title").split(",");
            String[] codes = title ? new String[0] : str(e.getAsJsonObject(), "value").split(",");
            JsonArray cells = new JsonArray();
            for (int i = 0; i < labels.length; i++) {
                cells.add(labels[i]);
                if (!title) cells.add("=" + codes[i]);
            }
            JsonObject row = new JsonObject();
            row.addProperty("SHOW_ORDER", rows.size() + 1);
            row.addProperty("COLSPAN_VALUE", title ? "4" : codes.length == 1 ? "1,3" : "1,1,1,1");
            row.addProperty("WIDTHVALUE", title ? "100" : codes.length == 1 ? "20,80" : "20,30,20,30");
            row.addProperty("SHOWVALUE", String.join("|", codes));
            row.add("cells", cells);
            rows.add(row);
        }
        return rows;
    }

    /** The owner's signature picture (by its file id) written into a field of a new task's document, on the
     * assignment that staging or sending answered: the app writes it after the task is sent. */
    private Object sign(OfficeServer.Req r) {
        JsonObject t = s.find("postTasks", "assignmentId", String.valueOf(r.param("assignmentId")));
        boolean ok = str(t, "userId").equals(r.userId) && "sign".equals(r.param("type")) && r.param("opinion") != null;
        if (ok) {
            JsonObject op = DocumentRoutes.addOpinion(s, DocumentRoutes.document(s, str(t, "processId")), r.userId,
                    str(t, "assignmentId"), r.param("opinionHtmlField"));
            op.addProperty("opinion", DocumentRoutes.img(r.param("opinion")));
            op.addProperty("opiniontime", DocumentRoutes.now());
        }
        return OfficeServer.envelope(ok, "result", ok ? "意见保存成功" : "意见保存失败");
    }

    /** A new to-do document of a user, started on a process by another module (opinion collection). */
    static void addTodo(OfficeServer s, String userId, String subject, String procDefUniqueId, String procDefName) {
        JsonObject doc = DocumentRoutes.newDocument(s, subject, procDefName, userId);
        doc.addProperty("procDefUniqueId", procDefUniqueId);
        DocumentRoutes.addTodo(s, userId, doc.get("processId").getAsString(), userId, procDefName);
    }
}
