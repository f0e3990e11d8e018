/* Stand-in of the office server (see OfficeServer): handling a document (公文办理) — the next steps of a
 * to-do and their persons, send on, finish, countersign, read one with a reply, distribute (分阅) and
 * forward (转发) to read, recall (撤回), send back (退回), step back (回退), favourites and transfer to the
 * document exchange. Documents and tasks are DocumentRoutes' ("documents", "docTasks").
 *
 * State (seed.json):
 *  - "docFlows": {procDefUniqueId: [{actDefUniqueId, actDefId, actDefName, persons [organ ids], next
 *    [actDefUniqueId], finish (the 办结 step), countersign (its tasks are countersigns)}]}: the steps of each
 *    process. A task is at the step of its actDefName; its next steps are the step's "next".
 *  - a task sent on from another records "prev" (the sender's task id): recall and send back follow it.
 *  - "favourites": {userId: [{processId, subject, formId, formDataId, time}]}.
 *  - a document transferred to the exchange becomes a draft (edocState 0) of the user's unit in "exDocs".
 *  - the processes a new flow can be started with are PostDocRoutes' "postProcesses".
 *  - "docTeams": [{TEAM_ID, TEAM_NAME, ownerId ("" = public), members [organ ids of persons]}]: the work
 *    groups the persons to send to are picked from.
 * The bpm pickers (the new flow's and the to-do's "todoSend") ask the mobile service for the next steps,
 * a step's preset persons with the work groups, a group's persons, and send a to-do on as submit does.
 */
package officeserver;

import static officeserver.DocumentRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class HandleRoutes {
    private final OfficeServer s;

    HandleRoutes(OfficeServer s) {
        this.s = s;
    }

    void register() {
        s.route("mobile/queryEdocNextActs.jsp", this::nextActs);
        s.route("mobile/queryPreperson.jsp", this::prePersons);
        s.route("mobile/submitDaiBanTask.jsp", this::submit);
        s.route("mobile/readedEdocDaiYue.jsp", this::readOne);
        s.route("mobile/edocSelRetreat.jsp", this::retreat);
        s.route("dispatch/getBeforeActivityInfo", this::beforeActivity);
        s.route("dispatch/backToLastActivity", this::backToLast);
        s.route("mobile/addEdocCollect.jsp", this::favourite);
        s.route("dispatch/transferToExedoc", this::toExchange);
        s.route("mobile/submitFenYue.jsp", r -> giveToRead(r, r.param("processId"), r.param("shareReadOrganId"), r.param("shareReadDes")));
        s.route("mobile/edocZhuanFa.jsp", r -> giveToRead(r, r.param("processId"), r.param("addOrganIds"), r.param("opinion")));
        s.route("dispatch?bpm.mobile.getAllProcessList", this::newFlowProcesses);
        s.route("mobile/queryWorkTeam.jsp", r -> OfficeServer.envelope(true, "data",
                teams("PERSONAL".equals(r.param("scope")) ? r.userId : "", "TEAM_ID", "TEAM_NAME")));
        s.route("mobile/queryWorkTeamMember.jsp", r -> teamMembers(r, "ORGAN_ID", "ORGAN_NAME", "data"));
        s.route("dispatch?bpm.mobile.getActivityInfo", this::activityInfo);
        s.route("dispatch/getDoHandlerPersonGroup", this::personGroups);
        s.route("dispatch?bpm.mobile.getGroupPersons", r -> teamMembers(r, "organId", "organName", "result"));
        s.route("dispatch?bpm.mobile.todoSend", this::todoSend);
    }

    // ---- helpers ----

    /** The session user's task by its assignment id, of the given kind, or null. */
    private JsonObject myTask(OfficeServer.Req r, String kind) {
        JsonObject t = DocumentRoutes.taskByAssignment(s, r.param("assignmentId"));
        return t != null && r.userId.equals(str(t, "userId")) && kind.equals(str(t, "kind")) ? t : null;
    }

    private JsonArray flow(JsonObject doc) {
        JsonElement f = s.state.getAsJsonObject("docFlows").get(str(doc, "procDefUniqueId"));
        return f == null ? new JsonArray() : f.getAsJsonArray();
    }

    private JsonObject step(JsonObject doc, String field, String value) {
        return OfficeServer.find(flow(doc), field, value);
    }

    private List<JsonObject> nextSteps(JsonObject task) {
        JsonObject doc = DocumentRoutes.document(s, str(task, "processId"));
        JsonObject at = step(doc, "actDefName", str(task, "actDefName"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : at == null ? new JsonArray() : OfficeServer.array(at, "next")) {
            out.add(step(doc, "actDefUniqueId", id.getAsString()));
        }
        return out;
    }

    private String organOf(String userId) {
        return str(s.user(userId), "employeeOrganId");
    }

    /** The users of a list of organ ids ("a,b", "a;b", or each single-quoted). */
    private List<String> users(String organIds) {
        List<String> out = new ArrayList<>();
        for (String id : organIds == null ? new String[0] : organIds.replace("'", "").split("[,;]")) {
            JsonObject u = s.userByOrgan(id.trim());
            if (u != null && !out.contains(str(u, "userId"))) out.add(str(u, "userId"));
        }
        return out;
    }

    private static JsonObject result(boolean ok, String text) {
        return OfficeServer.envelope(ok, "result", text);
    }

    // ---- next steps and their persons ----

    /** send: the steps a to-do goes on to; revoke: the to-dos the user's done task sent; back: its sender. */
    private Object nextActs(OfficeServer.Req r) {
        String type = r.param("submitType");
        JsonArray out = new JsonArray();
        JsonObject o = new JsonObject();
        if ("send".equals(type)) {
            JsonObject t = myTask(r, "todo");
            for (JsonObject st : t == null ? new ArrayList<JsonObject>() : nextSteps(t)) {
                JsonObject a = new JsonObject();
                a.addProperty("actDefId", str(st, "actDefId"));
                a.addProperty("actDefName", str(st, "actDefName"));
                a.addProperty("actDefUniqueId", str(st, "actDefUniqueId"));
                a.addProperty("actType", st.has("finish") ? "end" : "normal");
                a.addProperty("submitType", st.has("finish") ? "finish" : "send");
                out.add(a);
            }
            o.addProperty("status", t != null);
            o.addProperty("assignmentType", t != null && t.has("countersign") ? "1" : "0");
            o.add("result", out);
            return o;
        }
        List<JsonObject> to = new ArrayList<>();
        if ("revoke".equals(type)) {
            to = sentBy(myTask(r, "done"));
        } else if ("back".equals(type)) {
            JsonObject t = myTask(r, "todo");
            JsonObject prev = t == null ? null : DocumentRoutes.task(s, str(t, "prev"));
            if (prev != null) to.add(prev);
        }
        for (JsonObject t : to) {
            JsonObject a = new JsonObject();
            a.addProperty("actualOrganId", organOf(str(t, "userId")));
            a.addProperty("actualOrganName", str(s.user(str(t, "userId")), "userName"));
            a.addProperty("activityId", str(t, "id"));
            a.addProperty("actDefUniqueId", str(t, "actDefUniqueId"));
            a.addProperty("actDefId", str(t, "actDefId"));
            a.addProperty("actDefName", str(t, "actDefName"));
            out.add(a);
        }
        o.addProperty("status", !to.isEmpty());
        o.addProperty("errMsg", "revoke".equals(type) ? "文件已被办理，不能撤回" : "没有可退回的环节");
        o.add("result", out);
        return o;
    }

    /** The to-dos a done task sent that are still to do. */
    private List<JsonObject> sentBy(JsonObject done) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : done == null ? new JsonArray() : OfficeServer.array(s.state, "docTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (str(done, "id").equals(str(t, "prev")) && "todo".equals(str(t, "kind"))) out.add(t);
        }
        return out;
    }

    /** The preset persons of a step. */
    private Object prePersons(OfficeServer.Req r) {
        JsonObject t = myTask(r, "todo");
        JsonObject st = t == null ? null : step(DocumentRoutes.document(s, str(t, "processId")), "actDefUniqueId", r.param("actDefUniqueId"));
        return OfficeServer.envelope(st != null, "data", presets(st));
    }

    private JsonArray presets(JsonObject step) {
        JsonArray out = new JsonArray();
        for (JsonElement p : step == null ? new JsonArray() : OfficeServer.array(step, "persons")) {
            JsonObject person = new JsonObject();
            person.addProperty("organId", p.getAsString());
            person.addProperty("organName", str(s.userByOrgan(p.getAsString()), "userName"));
            out.add(person);
        }
        return out;
    }

    // ---- submit ----

    /** send: the to-do is done and each chosen person of the chosen next step gets a to-do; finish: the
     * document ends; sign: the countersign is done. */
    private Object submit(OfficeServer.Req r) {
        JsonObject t = myTask(r, "todo");
        String type = r.param("submitType");
        if (t == null) return result(false, "任务不存在或已办理");
        if ("sign".equals(type)) {
            if (!t.has("countersign")) return result(false, "当前任务不是会签");
            DocumentRoutes.moveTask(s, t, "done", "会签");
            return result(true, "会签完成");
        }
        List<JsonObject> next = nextSteps(t);
        if ("finish".equals(type)) {
            if (next.stream().noneMatch(st -> st.has("finish"))) return result(false, "当前环节不能办结");
            DocumentRoutes.moveTask(s, t, "done", "办结");
            DocumentRoutes.finish(s, str(t, "processId"));
            return result(true, "办结成功");
        }
        JsonObject st = null;
        for (JsonObject n : next) if (!n.has("finish") && str(n, "actDefUniqueId").equals(r.param("actDefUniqueId"))) st = n;
        if (st == null) return result(false, "请选择下一办理环节！");
        List<String> to = users(r.param("nextActorId"));
        if (to.isEmpty()) return result(false, "请选择办理人员！");
        DocumentRoutes.moveTask(s, t, "done", "发送");
        t.addProperty("sms", r.param("sms"));
        for (String u : to) {
            JsonObject n = DocumentRoutes.addTodo(s, u, str(t, "processId"), r.userId, str(st, "actDefName"));
            n.addProperty("actDefUniqueId", str(st, "actDefUniqueId"));
            n.addProperty("actDefId", str(st, "actDefId"));
            n.addProperty("prev", str(t, "id"));
            if (st.has("countersign")) n.addProperty("countersign", true);
        }
        return result(true, "发送成功");
    }

    /** 已阅 of one to-read task with a reply. */
    private Object readOne(OfficeServer.Req r) {
        JsonObject t = DocumentRoutes.task(s, r.param("shareReadId"));
        if (t == null || !r.userId.equals(str(t, "userId")) || !"toread".equals(str(t, "kind"))) return result(false, "公文不在待阅中");
        DocumentRoutes.moveTask(s, t, "read", null);
        t.addProperty("reply", r.param("replyOpinion"));
        return result(true, "已阅成功");
    }

    /** 分阅 / 转发: each chosen person gets the document to read; the SMS choice is kept on the tasks. */
    private Object giveToRead(OfficeServer.Req r, String processId, String organIds, String text) {
        JsonObject d = DocumentRoutes.document(s, processId);
        List<String> to = users(organIds);
        if (d == null || to.isEmpty()) return result(false, "请选择人员");
        for (String u : to) {
            JsonObject t = DocumentRoutes.addToRead(s, u, str(d, "processId"), r.userId);
            t.addProperty("note", text);
            t.addProperty("sms", r.param("isSMS"));
        }
        return result(true, "发送成功");
    }

    // ---- recall, send back, step back ----

    /** revoke: the to-dos the done task sent to the given persons are taken back and it is to do again;
     * back: the to-do goes back to its sender's task. */
    private Object retreat(OfficeServer.Req r) {
        List<String> actors = users(r.param("actors"));
        if ("revoke".equals(r.param("taskType"))) {
            JsonObject done = myTask(r, "done");
            List<JsonObject> gone = new ArrayList<>();
            for (JsonObject t : sentBy(done)) if (actors.contains(str(t, "userId"))) gone.add(t);
            if (gone.isEmpty()) return result(false, "撤回失败");
            for (JsonObject t : gone) OfficeServer.array(s.state, "docTasks").remove(t);
            reopen(done);
            return result(true, "撤回成功");
        }
        JsonObject t = myTask(r, "todo");
        JsonObject prev = t == null ? null : DocumentRoutes.task(s, str(t, "prev"));
        if (prev == null || !actors.contains(str(prev, "userId"))) return result(false, "退回失败");
        DocumentRoutes.moveTask(s, t, "done", "退回");
        reopen(prev);
        return result(true, "退回成功");
    }

    private static void reopen(JsonObject t) {
        t.addProperty("kind", "todo");
        t.remove("endTime");
        t.remove("operate");
    }

    /** The step before the to-do's step in its process's flow. */
    private Object beforeActivity(OfficeServer.Req r) {
        JsonObject t = myTask(r, "todo");
        JsonObject doc = t == null ? null : DocumentRoutes.document(s, str(t, "processId"));
        JsonObject at = doc == null || !str(doc, "procDefUniqueId").equals(r.param("procDefUniqueId")) ? null
                : step(doc, "actDefName", str(t, "actDefName"));
        JsonArray before = new JsonArray();
        for (JsonElement e : at == null ? new JsonArray() : flow(doc)) {
            if (OfficeServer.array(e.getAsJsonObject(), "next").contains(at.get("actDefUniqueId"))) before.add(e);
        }
        JsonObject data = new JsonObject();
        data.add("nextActivities", before);
        JsonObject o = OfficeServer.envelope(before.size() > 0, "data", data);
        o.addProperty("success", before.size() > 0);
        return o;
    }

    /** 回退: the to-do is done and whoever last did the earlier step on this document has it to do again. */
    private Object backToLast(OfficeServer.Req r) {
        JsonObject t = myTask(r, "todo");
        JsonObject doc = t == null ? null : DocumentRoutes.document(s, str(t, "processId"));
        JsonObject st = doc == null ? null : step(doc, "actDefUniqueId", r.param("actDefUniqueId"));
        JsonObject last = null;
        for (JsonElement e : st == null ? new JsonArray() : OfficeServer.array(s.state, "docTasks")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "processId").equals(str(doc, "processId")) && str(st, "actDefName").equals(str(o, "actDefName"))
                    && Arrays.asList("done", "finished").contains(str(o, "kind"))) last = o;
        }
        JsonObject o = OfficeServer.envelope(last != null, "result", null);
        o.addProperty("success", last != null);
        o.addProperty("message", last != null ? "回退成功" : "无法回退");
        if (last == null) return o;
        DocumentRoutes.moveTask(s, t, "done", "回退");
        reopen(last);
        return o;
    }

    // ---- favourites and exchange ----

    private Object favourite(OfficeServer.Req r) {
        JsonObject favs = s.state.has("favourites") ? s.state.getAsJsonObject("favourites") : new JsonObject();
        s.state.add("favourites", favs);
        JsonArray mine = favs.has(r.userId) ? favs.getAsJsonArray(r.userId) : new JsonArray();
        favs.add(r.userId, mine);
        JsonObject d = DocumentRoutes.document(s, r.param("processId"));
        for (JsonElement e : mine) if (str(e.getAsJsonObject(), "processId").equals(r.param("processId"))) d = null;
        if (d == null) return result(false, "公文已收藏");
        JsonObject f = new JsonObject();
        for (String k : new String[]{"processId", "subject", "formId", "formDataId"}) f.addProperty(k, r.param(k));
        f.addProperty("time", DocumentRoutes.now());
        mine.add(f);
        return result(true, "收藏成功");
    }

    /** The document becomes a draft of the user's unit on the exchange's send side. */
    private Object toExchange(OfficeServer.Req r) {
        JsonObject d = s.find("documents", "formDataId", r.param("dataId"));
        JsonObject o = OfficeServer.envelope(d != null, "result", null);
        o.addProperty("msg", d != null ? "转公文交换成功" : "公文不存在");
        if (d == null) return o;
        JsonObject u = s.user(r.userId);
        JsonObject x = new JsonObject();
        x.addProperty("id", "x" + OfficeServer.newId());
        x.addProperty("subject", str(d, "subject"));
        x.addProperty("wordNumber", "");
        x.addProperty("sendOrgan", str(u, "corporationOrganId"));
        x.addProperty("sendOrganName", str(u, "corporationOrganName"));
        x.addProperty("edocState", "0");
        x.addProperty("isCancel", "0");
        x.addProperty("instantLevel", "0");
        x.addProperty("registePerson", r.userId);
        x.addProperty("registePersonName", str(u, "userName"));
        x.addProperty("registeTime", DocumentRoutes.now());
        x.addProperty("fromProcessId", str(d, "processId"));
        OfficeServer.array(s.state, "exDocs").add(x);
        return o;
    }

    // ---- new flow ----

    private Object newFlowProcesses(OfficeServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : OfficeServer.array(s.state, "postProcesses")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject data = new JsonObject();
            for (String k : new String[]{"procDefUniqueId", "procDefName", "procCreateTime"}) data.addProperty(k, str(p, k));
            JsonObject item = new JsonObject();
            item.addProperty("state", 0);
            item.add("data", data);
            out.add(item);
        }
        return OfficeServer.envelope(true, "result", out);
    }

    // ---- work groups ----

    /** The work groups of an owner ("" = the public ones), under the caller's names of id and name. */
    private JsonArray teams(String owner, String id, String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : OfficeServer.array(s.state, "docTeams")) {
            JsonObject t = e.getAsJsonObject();
            if (owner.equals(str(t, "ownerId"))) {
                JsonObject o = new JsonObject();
                o.addProperty(id, str(t, "TEAM_ID"));
                o.addProperty(name, str(t, "TEAM_NAME"));
                out.add(o);
            }
        }
        return out;
    }

    private Object teamMembers(OfficeServer.Req r, String id, String name, String field) {
        JsonObject team = s.find("docTeams", "TEAM_ID", r.param("teamId"));
        JsonArray out = new JsonArray();
        for (JsonElement m : team == null ? new JsonArray() : OfficeServer.array(team, "members")) {
            JsonObject o = new JsonObject();
            o.addProperty(id, m.getAsString());
            o.addProperty(name, str(s.userByOrgan(m.getAsString()), "userName"));
            out.add(o);
        }
        return OfficeServer.envelope(team != null, field, out);
    }

    // ---- the bpm pickers ----

    /** The steps a to-do goes on to. */
    private Object activityInfo(OfficeServer.Req r) {
        JsonObject t = myTask(r, "todo");
        JsonArray next = new JsonArray();
        for (JsonObject st : t == null ? new ArrayList<JsonObject>() : nextSteps(t)) {
            JsonObject a = new JsonObject();
            for (String k : new String[]{"actDefUniqueId", "actDefId", "actDefName"}) a.addProperty(k, str(st, k));
            a.addProperty("actType", st.has("finish") ? "end" : "normal");
            next.add(a);
        }
        JsonObject d = new JsonObject();
        d.add("nextActivities", next);
        return OfficeServer.envelope(t != null, "result", d);
    }

    /** The preset persons of a step (of a document's flow or of a new task's process) and the work groups. */
    private Object personGroups(OfficeServer.Req r) {
        JsonArray steps = new JsonArray();
        s.state.getAsJsonObject("docFlows").entrySet().forEach(f -> steps.addAll(f.getValue().getAsJsonArray()));
        OfficeServer.array(s.state, "postProcesses").forEach(p -> steps.addAll(p.getAsJsonObject().getAsJsonArray("steps")));
        JsonObject st = OfficeServer.find(steps, "actDefUniqueId", r.param("nextActDefUniqueId"));
        JsonObject d = new JsonObject();
        d.add("myselfGroupPerson", teams(r.userId, "teamId", "teamName"));
        d.add("publicGroupPerson", teams("", "teamId", "teamName"));
        d.add("defaultPersons", presets(st));
        JsonObject o = new JsonObject();
        o.addProperty("success", st != null);
        o.add("data", d);
        return o;
    }

    /** 办理 of a to-do from the bpm picker: sent on as submit sends it, the form's values kept. */
    private Object todoSend(OfficeServer.Req r) {
        JsonObject json = JsonParser.parseString(r.param("json")).getAsJsonObject();
        JsonObject url = json.getAsJsonObject("bpmUrlData");
        JsonObject oper = json.getAsJsonObject("bpmOperOption");
        r.params.put("assignmentId", str(url, "assignmentId"));
        r.params.put("submitType", "send");
        r.params.put("actDefUniqueId", str(oper, "selectedActDefUniqueId"));
        r.params.put("nextActorId", str(oper, "selectedActorIds"));
        JsonObject t = myTask(r, "todo");
        JsonObject sent = (JsonObject) submit(r);
        JsonObject d = new JsonObject();
        d.addProperty("message", sent.get("result").getAsString());
        d.addProperty("assignmentId", str(url, "assignmentId"));
        boolean ok = sent.get("status").getAsBoolean();
        JsonObject doc = ok ? DocumentRoutes.document(s, str(t, "processId")) : null;
        JsonObject fields = doc == null || !json.has("formData") ? null : json.getAsJsonObject("formData").getAsJsonObject(str(doc, "formId"));
        if (fields != null) fields.entrySet().forEach(f -> doc.getAsJsonObject("fields").add(f.getKey(), f.getValue()));
        return OfficeServer.envelope(ok, "result", d);
    }
}
