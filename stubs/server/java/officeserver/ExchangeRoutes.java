/* Stand-in of the office server (see OfficeServer): document exchange. Documents ("exDocs") are sent by a
 * unit to other units; each unit a document went to has a dispatch record ("exSigns") that it signs for,
 * refuses or that the sender recalls; documents are forwarded to persons to read ("exShared"); units
 * ("exUnits"), processes ("exProcesses") and attachments ("exFiles"). */
package officeserver;

import static officeserver.DocumentRoutes.now;
import static officeserver.OfficeServer.map;
import static officeserver.OfficeServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

class ExchangeRoutes {
    private final OfficeServer s;

    ExchangeRoutes(OfficeServer s) {
        this.s = s;
    }

    void register() {
        s.route("exedocLogin/mobileLogin", this::login);
        s.route("msExedoc/querySignList", this::signList);
        s.route("updateReadTime", this::readTime);
        s.route("msExedoc/queryExedocDetail", r -> envelope(item("0", doc(r.param("id")))));
        s.route("msExedoc/queryAttachments", this::attachments);
        s.route("UploadServlet", this::download);
        s.route("attach/upload", this::upload);
        s.route("msExedocOper/updateSignInfo", this::sign);
        s.route("getProcessCreateList", this::processes);
        s.route("handleExedocToOA", this::toProcess);
        s.route("updateSignInfo", this::signIntoProcess);
        s.route("msExedoc/getDispatchSign", this::records);
        s.route("query", this::readingRecords);
        s.route("msExedocOper/recover", this::recover);
        s.route("msExedocOper/updatePrintNum", this::printNum);
        s.route("page", this::readingList);
        s.route("updateRead", this::markRead);
        s.route("save", this::share);
        s.route("msExedoc/queryEdocBase", this::outgoing);
        s.route("msExedoc/getById", r -> ok(doc(r.param("id")) == null));
        s.route("user/getLoginUser", this::loginUser);
        s.route("msExedocOper/saveExedoc", this::saveDoc);
        s.route("msExedocOper/updateEdocStateById", this::setState);
        s.route("msExedocOper/edocDispatch", this::dispatch);
        s.route("msExedocOper/copyToPending", this::copyToDraft);
        s.route("msExedocOper/delExdoc", this::delete);
        s.route("recall", this::recall);
        s.route("msExedocOper/cancelExedoc", this::cancel);
        s.route("msExedoc/getRootForHelp", this::unitRoot);
        // the meetings' unit tree answers the same path; the exchange's persons picker asks for persons (8)
        s.share("getRootForHelp", r -> r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("params")
                && "8".equals(str(map(r), "choiceOrganType")), this::personRoots);
        s.route("msExedoc/getSelect", this::unitChildren);
    }

    // ---- helpers ----

    private static JsonObject ok(boolean success) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        return o;
    }

    /** The {"map":{"success":...}} reply of the command endpoints. */
    private static JsonObject mapOk(boolean success) {
        JsonObject o = new JsonObject();
        o.add("map", ok(success));
        return o;
    }

    private static JsonObject item(String state, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.add("data", data);
        return o;
    }

    private static JsonObject envelope(Object data) {
        JsonObject o = OfficeServer.envelope(true, "data", data);
        o.addProperty("success", true);
        return o;
    }

    private JsonArray all(String name) {
        return OfficeServer.array(s.state, name);
    }

    private JsonObject doc(String id) {
        return s.find("exDocs", "id", String.valueOf(id));
    }

    private JsonObject unit(String organId) {
        return s.find("exUnits", "organId", organId);
    }

    /** The exchange unit of the session's user: the user's corporation. */
    private String myUnit(OfficeServer.Req r) {
        return str(s.user(r.userId), "corporationOrganId");
    }

    private static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String id : (list == null ? "" : list).split(",")) {
            if (!id.trim().isEmpty()) out.add(id.trim().replace("'", ""));
        }
        return out;
    }

    private static int num(String text, int dflt) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The rows from start, at most limit, with the count of all. */
    private static JsonObject page(JsonArray rows, int start, int limit, String rowsName) {
        JsonArray part = OfficeServer.slice(rows, start, limit);
        JsonObject o = rowsName.equals("data") ? envelope(part) : new JsonObject();
        if (!rowsName.equals("data")) {
            o.addProperty("success", true);
            o.add(rowsName, part);
        }
        o.addProperty("total", rows.size());
        return o;
    }

    private static boolean matches(JsonObject doc, OfficeServer.Req r) {
        return str(doc, "subject").contains(r.params.getOrDefault("subject", ""))
                && str(doc, "wordNumber").contains(r.params.getOrDefault("wordNumber", ""))
                && str(doc, "sendOrganName").contains(r.params.getOrDefault("sendOrganName", ""));
    }

    // ---- login ----

    private Object login(OfficeServer.Req r) {
        JsonObject u = s.user(r.param("oaUserId"));
        if (u == null || !u.get("userId").getAsString().equals(r.userId)) return OfficeServer.envelope(false, "data", null);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"corporationOrganId", "departmentOrganId", "employeeOrganId", "employeeOrganName",
                "employeeStruId", "userName", "userId"}) {
            d.addProperty(k, str(u, k));
        }
        return envelope(d);
    }

    // ---- received documents ----

    /** A dispatch record with the fields of its document, as the lists show it. */
    private JsonObject signRow(JsonObject sign) {
        JsonObject row = sign.deepCopy();
        JsonObject doc = doc(str(sign, "EDOC_BASE_ID"));
        row.addProperty("SUBJECT", str(doc, "subject"));
        row.addProperty("WORD_NUMBER", str(doc, "wordNumber"));
        row.addProperty("INSTANT_LEVEL", str(doc, "instantLevel"));
        row.addProperty("SEND_ORGAN_NAME", str(doc, "sendOrganName"));
        row.addProperty("SEND_ORGAN", str(doc, "sendOrgan"));
        row.addProperty("REGISTE_TIME", str(doc, "registeTime"));
        return row;
    }

    private Object signList(OfficeServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : all("exSigns")) {
            JsonObject sign = e.getAsJsonObject();
            JsonObject doc = doc(str(sign, "EDOC_BASE_ID"));
            if ((r.param("signCopOrgan") == null || r.param("signCopOrgan").equals(str(sign, "SIGN_ORGAN")))
                    && (r.param("signState") == null || r.param("signState").equals(str(sign, "SIGN_STATE")))
                    && doc != null && matches(doc, r)) {
                rows.add(item(str(sign, "SIGN_STATE"), signRow(sign)));
            }
        }
        return page(rows, num(r.param("start"), 0), num(r.param("limit"), 20), "data");
    }

    private Object readTime(OfficeServer.Req r) {
        JsonObject sign = s.find("exSigns", "ID", str(map(r), "signId"));
        if (sign != null && str(sign, "READ_TIME").isEmpty()) sign.addProperty("READ_TIME", now());
        return mapOk(sign != null);
    }

    /** Signs for (1) or refuses (2) a record not yet signed, for the unit it went to. */
    private Object sign(OfficeServer.Req r) {
        return ok(setSign(r.param("ids"), r.param("signCopOrgan"), r.param("signState"), r.param("opinion"), r.userId));
    }

    private boolean setSign(String id, String organ, String state, String opinion, String userId) {
        JsonObject sign = s.find("exSigns", "ID", String.valueOf(id));
        if (sign == null || !str(sign, "SIGN_ORGAN").equals(organ) || !str(sign, "SIGN_STATE").equals("0")
                || !Arrays.asList("1", "2").contains(state) || state.equals("2") && opinion.trim().isEmpty()) {
            return false;
        }
        sign.addProperty("SIGN_STATE", state);
        sign.addProperty("SIGN_OPINION", opinion);
        sign.addProperty("SIGN_TIME", now());
        sign.addProperty("SIGN_PERSON_NAME", str(s.user(userId), "userName"));
        return true;
    }

    private Object processes(OfficeServer.Req r) {
        JsonObject data = new JsonObject();
        data.add("list", all("exProcesses"));
        JsonObject m = ok(true);
        m.add("data", data);
        JsonObject o = new JsonObject();
        o.add("map", m);
        return o;
    }

    /** Starts the chosen process on the document: a new to-do of the user in the document module. */
    private Object toProcess(OfficeServer.Req r) {
        JsonObject m = map(r);
        JsonObject sign = s.find("exSigns", "ID", str(m, "signId"));
        JsonObject doc = doc(str(m, "exedocId"));
        JsonObject proc = s.find("exProcesses", "procDefUniqueId", str(m, "procDefUniqueId"));
        if (sign == null || doc == null || proc == null || !str(sign, "SIGN_STATE").matches("[02]")) return mapOk(false);
        JsonObject created = DocumentRoutes.newDocument(s, str(doc, "subject"), "EDOC_RECEIVE", r.userId);
        JsonObject todo = DocumentRoutes.addTodo(s, r.userId, str(created, "processId"), r.userId, str(proc, "procDefName"));
        created.addProperty("procDefUniqueId", str(proc, "procDefUniqueId"));
        created.addProperty("instantLevel", Arrays.asList("平急", "平急", "加急", "特急", "特提").get(num(str(doc, "instantLevel"), 0)));
        JsonObject task = new JsonObject();
        for (String k : new String[]{"assignmentId", "actDefUniqueId", "actDefId"}) task.addProperty(k, str(todo, k));
        for (String k : new String[]{"processId", "formId", "formDataId", "procDefUniqueId"}) task.addProperty(k, str(created, k));
        JsonObject reply = mapOk(true);
        JsonObject data = new JsonObject();
        data.add("map", task);
        reply.getAsJsonObject("map").add("data", data);
        return reply;
    }

    /** Signs for a record handed over to a process: a reply with a map when done, without one when not. */
    private Object signIntoProcess(OfficeServer.Req r) {
        JsonObject m = map(r);
        JsonObject sign = s.find("exSigns", "ID", m.getAsJsonArray("ids").get(0).getAsString());
        if (sign != null && str(sign, "SIGN_STATE").equals("2")) sign.addProperty("SIGN_STATE", "0");
        boolean done = sign != null && setSign(str(sign, "ID"), str(m, "signCopOrgan"), "1", str(m, "opinion"), r.userId);
        JsonObject o = new JsonObject();
        if (done) o.add("map", new JsonObject());
        return o;
    }

    // ---- dispatch records ----

    private JsonArray recordsOf(String docId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : all("exSigns")) {
            if (str(e.getAsJsonObject(), "EDOC_BASE_ID").equals(docId)) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private Object records(OfficeServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : recordsOf(String.valueOf(r.param("edocBaseId")))) rows.add(item("0", e.getAsJsonObject()));
        return envelope(rows);
    }

    private Object readingRecords(OfficeServer.Req r) {
        return page(recordsOf(str(map(r), "edocBaseId")), 0, num(str(map(r), "limit"), 20), "rows");
    }

    /** Takes back a record not signed for (0) or refused (2): it becomes 3. */
    private Object recover(OfficeServer.Req r) {
        JsonObject sign = s.find("exSigns", "ID", String.valueOf(r.param("ids")));
        boolean can = sign != null && str(sign, "SIGN_STATE").matches("[02]");
        if (can) sign.addProperty("SIGN_STATE", "3");
        return ok(can);
    }

    private Object printNum(OfficeServer.Req r) {
        JsonObject sign = s.find("exSigns", "ID", String.valueOf(r.param("ids")));
        int n = num(r.param("printNum"), 0);
        boolean can = sign != null && n >= 1 && n <= 10;
        if (can) sign.addProperty("PRINT_NUM", n);
        return ok(can);
    }

    // ---- shared reading ----

    private Object readingList(OfficeServer.Req r) {
        JsonObject m = map(r);
        JsonArray rows = new JsonArray();
        for (JsonElement e : all("exShared")) {
            JsonObject sh = e.getAsJsonObject();
            JsonObject doc = doc(str(sh, "EDOC_BASE_ID"));
            if (str(sh, "OA_USER_ORGAN_ID").equals(str(m, "oaUserOrganId")) && str(sh, "rEAD").equals(str(m, "isRead"))
                    && doc != null && str(doc, "subject").contains(str(m, "subject"))
                    && str(doc, "wordNumber").contains(str(m, "wordNumber"))) {
                JsonObject row = sh.deepCopy();
                row.addProperty("SUBJECT", str(doc, "subject"));
                row.addProperty("SEND_ORGAN_NAME", str(doc, "sendOrganName"));
                row.addProperty("wORD_NUMBER", str(doc, "wordNumber"));
                rows.add(row);
            }
        }
        return page(rows, num(str(m, "start"), 0), num(str(m, "limit"), 10), "rows");
    }

    private Object markRead(OfficeServer.Req r) {
        JsonObject m = map(r);
        boolean found = false;
        for (JsonElement e : all("exShared")) {
            JsonObject sh = e.getAsJsonObject();
            if (str(sh, "EDOC_BASE_ID").equals(str(m, "edocBaseId")) && str(sh, "OA_USER_ORGAN_ID").equals(str(m, "oaUserOrganId"))) {
                sh.addProperty("rEAD", "1");
                sh.addProperty("uPDATE_TIME", now());
                found = true;
            }
        }
        return mapOk(found);
    }

    /** Forwards a document to read: persons (8) get it themselves, a unit of a team (1) gives it to its persons. */
    private Object share(OfficeServer.Req r) {
        JsonObject m = map(r);
        JsonObject doc = doc(str(m, "ids"));
        List<JsonObject> persons = new ArrayList<>();
        for (String id : ids(str(m, "organIds"))) persons.addAll(persons(id));
        if (doc == null || persons.isEmpty()) return mapOk(false);
        for (JsonObject person : persons) {
            JsonObject sh = new JsonObject();
            sh.addProperty("ID", OfficeServer.newId());
            sh.addProperty("EDOC_BASE_ID", str(doc, "id"));
            sh.addProperty("OA_USER_ORGAN_ID", str(person, "organId"));
            sh.addProperty("oA_USER_ORGAN_NAME", str(person, "organName"));
            sh.addProperty("REGISTE_TIME", now());
            sh.addProperty("cREATE_ID", r.userId);
            sh.addProperty("rEAD", "0");
            all("exShared").add(sh);
        }
        return mapOk(true);
    }

    /** The picker of persons to read a document: the departments of the user's unit, to open down to persons. */
    private Object personRoots(OfficeServer.Req r) {
        JsonObject root = ok(true);
        JsonArray rows = new JsonArray();
        for (JsonObject o : s.organsUnder(str(s.user(r.userId), "corporationOrganId"))) {
            JsonObject row = o.deepCopy();
            row.addProperty("deptName", str(o, "organName"));
            row.addProperty("isLeaf", s.organsUnder(str(o, "organId")).isEmpty() ? "1" : "0");
            rows.add(row);
        }
        root.add("rows", rows);
        JsonObject m = new JsonObject();
        m.add("rootRecord", root);
        JsonObject o = new JsonObject();
        o.add("map", m);
        return o;
    }

    /** The persons an organ stands for: itself if a person (8), else the persons under it. */
    private List<JsonObject> persons(String organId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject organ = s.find("organs", "organId", organId);
        if (organ != null && str(organ, "organType").equals("8")) out.add(organ);
        for (JsonObject child : s.organsUnder(organId)) out.addAll(persons(str(child, "organId")));
        return out;
    }

    // ---- attachments ----

    private Object attachments(OfficeServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : all("exFiles")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            if (str(f, "processId").equals(r.param("processId"))) {
                f.remove("content");
                rows.add(item("0", f));
            }
        }
        return envelope(rows);
    }

    private Object download(OfficeServer.Req r) {
        JsonObject f = s.find("exFiles", "FILE_ID", String.valueOf(r.param("uuid")));
        if (f == null || !"download".equals(r.param("method"))) throw new IllegalArgumentException("no such file");
        return Base64.getDecoder().decode(str(f, "content"));
    }

    private Object upload(OfficeServer.Req r) {
        if (doc(r.param("processid")) == null || !r.files.containsKey("file")) return ok(false);
        JsonObject f = new JsonObject();
        f.addProperty("FILE_ID", OfficeServer.newId());
        f.addProperty("processId", r.param("processid"));
        f.addProperty("FILE_NAME", r.fileNames.get("file"));
        f.addProperty("FILE_SIZE", r.files.get("file").length);
        f.addProperty("CREATE_TIME", now());
        f.addProperty("CREATOR_ID", r.param("creatorid"));
        f.addProperty("content", Base64.getEncoder().encodeToString(r.files.get("file")));
        all("exFiles").add(f);
        return ok(true);
    }

    // ---- outgoing documents ----

    /** The unit's documents: drafts (edocState 0), sent (6), voided (isCancel 1). */
    private Object outgoing(OfficeServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : all("exDocs")) {
            JsonObject doc = e.getAsJsonObject();
            if (str(doc, "sendOrgan").equals(myUnit(r)) && str(doc, "edocState").equals(r.param("edocState"))
                    && str(doc, "isCancel").equals(r.params.getOrDefault("isCancel", "0")) && matches(doc, r)) {
                JsonObject row = new JsonObject();
                row.addProperty("ID", str(doc, "id"));
                row.addProperty("EDOC_BASE_ID", str(doc, "id"));
                row.addProperty("SUBJECT", str(doc, "subject"));
                row.addProperty("WORD_NUMBER", str(doc, "wordNumber"));
                row.addProperty("SEND_ORGAN_NAME", str(doc, "sendOrganName"));
                row.addProperty("REGISTE_TIME", str(doc, "registeTime"));
                row.addProperty("INSTANT_LEVEL", str(doc, "instantLevel"));
                rows.add(item(str(doc, "edocState"), row));
            }
        }
        return page(rows, num(r.param("start"), 0), num(r.param("limit"), 20), "data");
    }

    private Object loginUser(OfficeServer.Req r) {
        JsonObject u = s.user(r.userId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", str(u, "userId"));
        o.addProperty("userName", str(u, "userName"));
        o.addProperty("corporationId", str(u, "corporationOrganId"));
        o.addProperty("corporationName", str(u, "corporationOrganName"));
        o.addProperty("departmentId", str(u, "departmentOrganId"));
        o.addProperty("organId", str(u, "employeeOrganId"));
        o.addProperty("struId", str(u, "employeeStruId"));
        return o;
    }

    /** Saves a new (state 1) or existing (state 3) document of the user's unit; a subject is needed. */
    private Object saveDoc(OfficeServer.Req r) {
        JsonObject body = r.json.getAsJsonObject();
        JsonObject doc = doc(str(body, "id"));
        if (str(body, "subject").isEmpty() || str(body, "id").isEmpty() || doc != null && !str(doc, "sendOrgan").equals(myUnit(r))) {
            return ok(false);
        }
        if (doc == null) {
            doc = new JsonObject();
            doc.addProperty("registeTime", now());
            all("exDocs").add(doc);
        }
        for (String k : body.keySet()) {
            if (!k.equals("state")) doc.add(k, body.get(k));
        }
        if (str(doc, "sendOrgan").isEmpty()) doc.addProperty("sendOrgan", myUnit(r));
        if (str(doc, "registePerson").isEmpty()) doc.addProperty("registePerson", r.userId);
        return ok(true);
    }

    private Object setState(OfficeServer.Req r) {
        JsonObject doc = doc(r.param("id"));
        if (doc == null || !Arrays.asList("0", "6").contains(r.param("state"))) return ok(false);
        doc.addProperty("edocState", r.param("state"));
        return ok(true);
    }

    /** Sends the document to the given units: one dispatch record each, not yet signed for. */
    private Object dispatch(OfficeServer.Req r) {
        JsonObject doc = doc(r.param("id"));
        List<String> units = new ArrayList<>();
        for (String k : new String[]{"mainSendOrgan", "signOrgan", "copySendOrgan"}) {
            for (String id : ids(r.param(k))) if (!units.contains(id)) units.add(id);
        }
        for (String id : units) if (unit(id) == null) return ok(false);
        if (doc == null || units.isEmpty()) return ok(false);
        for (String id : units) {
            JsonObject sign = new JsonObject();
            sign.addProperty("ID", OfficeServer.newId());
            sign.addProperty("EDOC_BASE_ID", str(doc, "id"));
            sign.addProperty("SIGN_ORGAN", id);
            sign.addProperty("SIGN_ORGAN_NAME", str(unit(id), "deptName"));
            sign.addProperty("SIGN_STATE", "0");
            sign.addProperty("PRINT_NUM", num(r.param("printNum"), 1));
            sign.addProperty("DISPATCH_TIME", now());
            sign.addProperty("DISPATCH_PERSON_NAME", str(s.user(r.userId), "userName"));
            sign.addProperty("DEADLINE", r.params.getOrDefault("deadline", ""));
            sign.addProperty("SMS_TIPS", r.params.getOrDefault("smsTips", "0"));
            all("exSigns").add(sign);
        }
        return ok(true);
    }

    private Object copyToDraft(OfficeServer.Req r) {
        JsonObject doc = doc(r.param("ids"));
        if (doc == null) return ok(false);
        JsonObject copy = doc.deepCopy();
        copy.addProperty("id", OfficeServer.newId());
        copy.addProperty("edocState", "0");
        copy.addProperty("isCancel", "0");
        copy.addProperty("registeTime", now());
        all("exDocs").add(copy);
        return ok(true);
    }

    private Object delete(OfficeServer.Req r) {
        JsonObject doc = doc(r.param("ids"));
        if (doc == null) return ok(false);
        all("exDocs").remove(doc);
        for (JsonElement e : recordsOf(str(doc, "id"))) all("exSigns").remove(e);
        return ok(true);
    }

    /** Takes a sent document back to the drafts, while no unit has signed for it. */
    private Object recall(OfficeServer.Req r) {
        JsonObject doc = doc(str(map(r), "id"));
        if (doc == null || !str(doc, "edocState").equals("6")) return mapOk(false);
        for (JsonElement e : recordsOf(str(doc, "id"))) {
            if (str(e.getAsJsonObject(), "SIGN_STATE").equals("1")) return mapOk(false);
        }
        for (JsonElement e : recordsOf(str(doc, "id"))) all("exSigns").remove(e);
        doc.addProperty("edocState", "0");
        return mapOk(true);
    }

    private Object cancel(OfficeServer.Req r) {
        JsonObject doc = doc(r.param("ids"));
        if (doc == null || str(doc, "isCancel").equals("1")) return ok(false);
        doc.addProperty("isCancel", "1");
        doc.addProperty("cancelReason", r.param("reason"));
        doc.addProperty("cancelTime", now());
        return ok(true);
    }

    // ---- units ----

    private Object unitRoot(OfficeServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : all("exUnits")) {
            if (str(e.getAsJsonObject(), "parentId").isEmpty()) rows.add(item("0", e.getAsJsonObject()));
        }
        return envelope(rows);
    }

    private Object unitChildren(OfficeServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : all("exUnits")) {
            if (str(e.getAsJsonObject(), "parentId").equals(r.param("struId"))) rows.add(e.getAsJsonObject());
        }
        return rows;
    }
}
