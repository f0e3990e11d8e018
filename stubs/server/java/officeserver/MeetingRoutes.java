/* Stand-in of the office server (see OfficeServer): meetings with their sign-ups per unit and person,
 * sent meetings and drafts, rooms, agenda items with opinions and decisions, and attachments. */
package officeserver;

import static officeserver.OfficeServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

class MeetingRoutes {
    private final OfficeServer s;

    MeetingRoutes(OfficeServer s) {
        this.s = s;
    }

    void register() {
        s.route("meetingMessage/partakePage", this::partakePage);
        s.route("meetingMessage/page", this::sentPage);
        s.route("meetingMessage/inOrNot", r -> sign(r, "0", null));
        s.route("meetingMessage/inOrNotMobile", r -> sign(r, r.param("signState"), r.param2("refuseReason")));
        s.route("meetingMessage/internalSignUp2", this::internalSignUp);
        s.route("meetingMessage/repeat", this::forward);
        s.route("meetingMessage/signPersonSave2", this::outsideSignUp);
        s.route("meetingMessage/organList", this::organList);
        s.route("meetingMessage/setPersonDelete", this::deleteSign);
        s.route("meetingMessage/urge", this::urge);
        s.route("meetingMessage/ajaxdelete", r -> {
            boolean gone = meetings().remove(meeting(last(r)));
            return success(gone);
        });
        s.route("mobileMeeting/meetingMessageEdit", this::editDetail);
        s.route("meetingMessage/ajaxsave2", this::save);
        s.route("meetingRoom/page", r -> page(s.state.getAsJsonArray("meetingRooms"), r));
        s.route("mobileMeeting/meetingRoomPage", r -> {
            JsonArray rooms = new JsonArray();
            for (JsonElement room : s.state.getAsJsonArray("meetingRooms")) {
                if (str(room.getAsJsonObject(), "roomName").contains(r.params.getOrDefault("roomName", ""))) rooms.add(room);
            }
            return page(rooms, r);
        });
        s.route("mobileMeeting/discussionPage", this::agenda);
        s.route("discussion/data", this::pool);
        s.route("meetingMessage/discussionSave", this::addAgenda);
        s.route("meetingMessage/discussionListSortSave", this::sortAgenda);
        s.route("meetingMessage/discussionDelete", this::deleteAgenda);
        s.route("meetingMessage/discussOpinionSave", this::opinion);
        s.route("discussion/edit", r -> saveDiscussion(r, discussion(r.param("id"))));
        s.route("discussion/add", r -> saveDiscussion(r, null));
        s.route("discussion/ajaxdelete", r -> {
            boolean gone = s.state.getAsJsonArray("discussions").remove(discussion(last(r)));
            JsonObject o = new JsonObject();
            o.addProperty("status", gone);
            o.addProperty("success", gone);
            return o;
        });
        s.route("mobileDiscussion/toAdd", r -> discussionForm(r, null));
        s.route("mobileDiscussion/toEdit", r -> "GET".equals(r.method) ? discussionForm(r, discussion(r.param("id")))
                : OfficeServer.envelope(true, "data", discussionForm(r, null)));
        s.route("mobileDiscussion/toDetail", this::discussionDetail);
        // command/attach/MobilePage, upload and down: OpinionRoutes, which keeps the solicitations' ones in the same meetingAttachments
        s.route("command/attach/delete", r -> {
            boolean gone = s.state.getAsJsonArray("meetingAttachments").remove(attachment(r.param("id")));
            JsonObject o = OfficeServer.envelope(gone, "data", null);
            o.addProperty("code", gone ? "0" : "1");
            o.addProperty("msg", gone ? "删除成功" : "附件不存在");
            return o;
        });
        s.route("getRootForHelp", this::unitRoots);
        s.route("getUnderling", this::searchUnits);
        // the organisation tree's children; the handling screen's department tab (its departments from
        // getRootForHelpApp) sends struTypeId and reads the persons under struId too
        s.route("dispatch/getSelect", r -> r.param("struTypeId") == null ? units(r.param("parentId")) : staff(r.param("struId")));
        s.route("dispatch/getRootForHelpApp", r -> {
            JsonObject o = OfficeServer.envelope(true, "data", staff(str(s.user(r.userId), "corporationOrganId")));
            o.addProperty("code", "0");
            return o;
        });
        s.route("mobileMeeting/signPersonPage", this::signPersonPage);
        s.route("meetingMessage/signPersonSave", this::signPersonSave);
        s.route("meetingMessage/signPersonDelete", r -> {
            for (JsonElement e : meetings()) {
                JsonArray persons = OfficeServer.array(e.getAsJsonObject(), "persons");
                if (persons.remove(byId(persons, last(r)))) return data(true, null);
            }
            return data(false, null);
        });
        s.route("mobileMeeting/setSignPersonLink", this::signUnitLink);
        s.route("mobileMeeting/reason", this::reason);
        s.route("meetingMessage/signPersonDate", this::signPersonDate);
    }

    // ---- state ----

    private JsonArray meetings() {
        return s.state.getAsJsonArray("meetings");
    }

    private JsonObject meeting(String id) {
        return byId(meetings(), id);
    }

    private JsonObject discussion(String id) {
        return byId(s.state.getAsJsonArray("discussions"), id);
    }

    private JsonObject attachment(String id) {
        return byId(s.state.getAsJsonArray("meetingAttachments"), id);
    }

    private static JsonObject byId(JsonArray all, String id) {
        return OfficeServer.find(all, "id", id);
    }

    /** The last segment of the path: the id the app puts there. */
    private static String last(OfficeServer.Req r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static JsonObject success(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        return o;
    }

    private static JsonObject data(boolean ok, String msg) {
        JsonObject d = success(ok);
        if (msg != null) d.addProperty("msg", msg);
        return OfficeServer.envelope(true, "data", d);
    }

    /** The {total, data} of a list, from the start and limit the app asks for. */
    private static JsonObject page(JsonArray all, OfficeServer.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("data", OfficeServer.slice(all, Integer.parseInt(r.params.getOrDefault("start", "0")),
                Integer.parseInt(r.params.getOrDefault("limit", "20"))));
        return o;
    }

    private static JsonObject list(JsonArray all) {
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("data", all);
        return o;
    }

    private static boolean named(JsonObject m, String name) {
        return name == null || name.isEmpty() || "null".equals(name) || str(m, "meetingName").contains(name);
    }

    private String myUnit(OfficeServer.Req r) {
        return s.user(r.userId).get("departmentOrganId").getAsString();
    }

    private String organName(String organId) {
        return str(s.find("organs", "organId", organId), "organName");
    }

    private String parentOf(String organId) {
        return str(s.find("organs", "organId", organId), "parentId");
    }

    /** The sign-up of a unit to a meeting, or null. */
    private static JsonObject signOf(JsonObject m, String organId) {
        return OfficeServer.find(OfficeServer.array(m, "signs"), "organId", organId);
    }

    private static List<String> invited(JsonObject m) {
        return new ArrayList<>(Arrays.asList(str(m, "participantsId").split(",")));
    }

    /** The user's unit's state in a meeting: 0 signed up, 1 not taking part, 2 on leave, 3 waiting. */
    private static String stateOf(JsonObject m, String unit) {
        JsonObject sign = signOf(m, unit);
        return sign == null ? "3" : str(sign, "signState");
    }

    // ---- my meetings ----

    private Object partakePage(OfficeServer.Req r) {
        String unit = myUnit(r);
        String wanted = r.param("signState");
        JsonArray found = new JsonArray();
        for (JsonElement e : meetings()) {
            JsonObject m = e.getAsJsonObject();
            if (!"1".equals(str(m, "sendState")) || !invited(m).contains(unit) || !named(m, r.param("meetingName"))) continue;
            String state = stateOf(m, unit);
            boolean ended = str(m, "endTime").compareTo(now()) < 0;
            if ("true".equals(r.param("isEnd")) ? !ended
                    : "true".equals(r.param("isRepeat")) ? !OfficeServer.array(m, "forwardedBy").toString().contains("\"" + r.userId + "\"")
                    : ended || wanted != null && !(wanted.equals(state) || "1".equals(wanted) && "2".equals(state))) {
                continue;
            }
            JsonObject row = m.deepCopy();
            row.remove("signs");
            row.addProperty("signState", state);
            found.add(row);
        }
        return page(found, r);
    }

    /** Attending (0), or not taking part (1) or on leave (2) with a reason, for the user's unit. */
    private Object sign(OfficeServer.Req r, String state, String reason) {
        JsonObject m = meeting(r.param("meetingId"));
        if (m == null || state == null) return data(false, "会议不存在");
        String unit = myUnit(r);
        JsonObject sign = signOf(m, unit);
        if (sign == null) {
            sign = newSign(unit, organName(unit), "1");
            m.getAsJsonArray("signs").add(sign);
        }
        sign.addProperty("signState", state);
        sign.addProperty("signTime", now());
        sign.addProperty("cancelReason", "1".equals(state) ? reason : null);
        sign.addProperty("leaveReason", "2".equals(state) ? reason : null);
        return data(true, null);
    }

    private JsonObject newSign(String organId, String name, String type) {
        JsonObject sign = new JsonObject();
        sign.addProperty("id", OfficeServer.newId());
        sign.addProperty("organId", organId);
        sign.addProperty("organName", name);
        sign.addProperty("unit", "1".equals(type) ? name : "外部人员");
        sign.addProperty("type", type);
        sign.addProperty("signState", "0");
        sign.addProperty("signTime", now());
        return sign;
    }

    private Object internalSignUp(OfficeServer.Req r) {
        JsonObject m = meeting(r.param("meetingId"));
        String ids = r.param("organIds");
        if (m == null || ids == null || ids.isEmpty()) return data(false, "请选择报名单位");
        String[] names = String.valueOf(r.param2("organNames")).split(",");
        String[] organs = ids.split(",");
        for (int i = 0; i < organs.length; i++) {
            JsonObject sign = signOf(m, organs[i]);
            if (sign == null) {
                m.getAsJsonArray("signs").add(newSign(organs[i], i < names.length ? names[i] : organName(organs[i]), "1"));
            } else {
                sign.addProperty("signState", "0");
            }
        }
        return data(true, null);
    }

    private Object forward(OfficeServer.Req r) {
        JsonObject m = meeting(r.param("meetingId"));
        String ids = r.param("organIds");
        if (m == null || ids == null || ids.isEmpty()) return data(false, "请选择转发单位");
        List<String> invited = invited(m);
        String[] names = String.valueOf(r.param("organNames")).split(",");
        String[] organs = ids.split(",");
        for (int i = 0; i < organs.length; i++) {
            if (!invited.contains(organs[i])) {
                m.addProperty("participantsId", str(m, "participantsId") + "," + organs[i]);
                m.addProperty("participantsName", str(m, "participantsName") + "," + (i < names.length ? names[i] : ""));
            }
        }
        OfficeServer.array(m, "forwardedBy").add(r.userId);
        return data(true, null);
    }

    private Object outsideSignUp(OfficeServer.Req r) {
        JsonObject m = meeting(r.param("meetingId"));
        String name = r.param2("organName");
        if (m == null || name == null || name.isEmpty()) return data(false, "请填写姓名");
        JsonObject sign = newSign(OfficeServer.newId(), name, "2");
        sign.addProperty("position", r.param2("position"));
        sign.addProperty("phone", r.param("phone"));
        sign.addProperty("sex", r.param("sex"));
        sign.addProperty("note", r.param("note"));
        m.getAsJsonArray("signs").add(sign);
        return data(true, null);
    }

    /** The sign-ups of a meeting; with signState 3, the invited units that have not signed up. */
    private Object organList(OfficeServer.Req r) {
        JsonObject m = meeting(r.param("meetingId"));
        JsonArray out = new JsonArray();
        if ("3".equals(r.param("signState"))) {
            for (String unit : invited(m)) {
                if (signOf(m, unit) == null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", unit);
                    o.addProperty("organId", unit);
                    o.addProperty("organName", organName(unit));
                    o.addProperty("unit", organName(unit));
                    o.addProperty("signState", "3");
                    out.add(o);
                }
            }
        } else {
            out = m.getAsJsonArray("signs");
        }
        JsonObject d = new JsonObject();
        d.add("organList", out);
        return OfficeServer.envelope(true, "data", d);
    }

    private Object deleteSign(OfficeServer.Req r) {
        String id = last(r);
        for (JsonElement e : meetings()) {
            JsonArray signs = OfficeServer.array(e.getAsJsonObject(), "signs");
            JsonObject sign = byId(signs, id);
            if (sign != null) {
                signs.remove(sign);
                return data(true, null);
            }
        }
        return data(false, "报名不存在");
    }

    private Object urge(OfficeServer.Req r) {
        JsonObject m = meeting(r.param("meetingId"));
        if (m == null) return data(false, "会议不存在");
        JsonArray urged = OfficeServer.array(m, "urged");
        for (String unit : invited(m)) {
            if (signOf(m, unit) == null) urged.add(unit);
        }
        return data(true, null);
    }

    // ---- sent meetings, drafts, the meeting form ----

    private Object sentPage(OfficeServer.Req r) {
        String organ = s.user(r.userId).get("employeeOrganId").getAsString();
        String now = now();
        JsonArray found = new JsonArray();
        for (JsonElement e : meetings()) {
            JsonObject m = e.getAsJsonObject();
            if (!organ.equals(str(m, "createOrganId")) || !str(m, "sendState").equals(r.param("sendState"))
                    || !named(m, r.param("meetingName"))
                    || "true".equals(r.param("isWjz")) && str(m, "signEndTime").compareTo(now) < 0
                    || "true".equals(r.param("isJxz")) && !(str(m, "signEndTime").compareTo(now) < 0 && str(m, "endTime").compareTo(now) >= 0)
                    || "true".equals(r.param("isEnd")) && str(m, "endTime").compareTo(now) >= 0) {
                continue;
            }
            JsonObject row = m.deepCopy();
            row.remove("signs");
            found.add(row);
        }
        return page(found, r);
    }

    private static final String[] FIELDS = {"meetingName", "meetingType", "meetingState", "startTime", "endTime",
            "meetingNum", "meetingSumNum", "boardRoomId", "boardRoom", "address", "daiXunDanWei", "emcee", "contact",
            "partNum", "accountOrganId", "accountOrganName", "serviceOrganId", "serviceOrganName", "undertakerOrgan",
            "undertakerOrganName", "participantsId", "participantsName", "signEndTime", "otherInfo", "note", "unifyCar",
            "createOrganId", "createOrganName", "createTime"};
    /** The form values the app URL-encodes itself. */
    private static final List<String> ENCODED = Arrays.asList("meetingName", "address", "createOrganName", "boardRoom",
            "daiXunDanWei", "emcee", "undertakerOrganName", "accountOrganName", "participantsName", "serviceOrganName",
            "OtherPersonnel", "otherInfo");

    private Object editDetail(OfficeServer.Req r) {
        JsonObject m = meeting(r.param("meetingId"));
        JsonObject model = new JsonObject();
        for (String f : FIELDS) model.addProperty(f, m == null ? "" : str(m, f));
        model.addProperty("otherPersonnel", m == null ? "" : str(m, "otherPersonnel"));
        JsonObject d = new JsonObject();
        d.addProperty("meetingId", r.param("meetingId"));
        d.add("model", model);
        return OfficeServer.envelope(true, "data", d);
    }

    private Object save(OfficeServer.Req r) {
        JsonObject reply = new JsonObject();
        String name = r.param2("meetingName");
        if (name == null || name.trim().isEmpty() || r.param("id") == null) {
            reply.addProperty("success", false);
            reply.addProperty("message", "会议名称不能为空");
            return reply;
        }
        JsonObject m = meeting(r.param("id"));
        if (m == null) {
            m = new JsonObject();
            m.addProperty("id", r.param("id"));
            m.add("signs", new JsonArray());
            meetings().add(m);
        }
        for (String f : FIELDS) {
            if (r.params.containsKey(f)) m.addProperty(f, ENCODED.contains(f) ? r.param2(f) : r.param(f));
        }
        m.addProperty("otherPersonnel", r.param2("OtherPersonnel"));
        m.addProperty("sendState", "1");
        reply.addProperty("success", true);
        reply.addProperty("message", "保存成功");
        return reply;
    }

    /** The units of the organisation tree, all at the top, each with whether organs (persons too) lie below it. */
    private Object unitRoots(OfficeServer.Req r) {
        JsonObject root = new JsonObject();
        root.addProperty("success", true);
        root.add("rows", units(null));
        JsonObject map = new JsonObject();
        map.add("rootRecord", root);
        JsonObject o = new JsonObject();
        o.add("map", map);
        return o;
    }

    /** The units under a parent (all units for null), as the unit trees read them. */
    private JsonArray units(String parent) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("organs")) {
            JsonObject o = e.getAsJsonObject();
            if ("8".equals(str(o, "organType")) || parent != null && !parent.equals(str(o, "parentId"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("organId", str(o, "organId"));
            row.addProperty("organName", str(o, "organName"));
            row.addProperty("deptName", str(o, "organName"));
            row.addProperty("struId", str(o, "organId"));
            row.addProperty("isLeaf", (parent == null ? s.organsUnder(str(o, "organId")).size()
                    : units(str(o, "organId")).size()) > 0 ? "0" : "1");
            rows.add(row);
        }
        return rows;
    }

    /** The organs whose names hold the searched text, as the unit search reads them (it keeps the 单位 rows). */
    private Object searchUnits(OfficeServer.Req r) {
        String name = str(OfficeServer.map(r), "organName");
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("organs")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "organName").contains(name)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("ORGAN_ID", str(o, "organId"));
            row.addProperty("ORGAN_NAME", str(o, "organName"));
            row.addProperty("ORGAN_TYPE_NAME", "8".equals(str(o, "organType")) ? "人员" : "单位");
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("rows", rows);
        return o;
    }

    /** The organs, persons too, under a node of the tree, as the department tab reads them (WorkGroupBean). */
    private JsonArray staff(String struId) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : s.organsUnder(struId)) {
            JsonObject row = o.deepCopy();
            row.addProperty("deptName", str(row, "organName"));
            row.addProperty("struId", str(row, "organId"));
            rows.add(row);
        }
        return rows;
    }

    // ---- agenda items ----

    private JsonObject agendaRow(JsonObject link) {
        JsonObject row = discussion(str(link, "discussionId")).deepCopy();
        row.addProperty("discussionId", row.get("id").getAsString());
        row.addProperty("id", str(link, "id"));
        return row;
    }

    private Object agenda(OfficeServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : OfficeServer.array(meeting(r.param("id")), "agenda")) rows.add(agendaRow(e.getAsJsonObject()));
        return list(rows);
    }

    private Object pool(OfficeServer.Req r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("discussions")) {
            String subject = r.param("subject");
            if (subject == null || str(e.getAsJsonObject(), "subject").contains(subject)) found.add(e);
        }
        return page(found, r);
    }

    private Object addAgenda(OfficeServer.Req r) {
        JsonObject m = meeting(r.param("meetingId"));
        String ids = r.param("discussionIds");
        if (m == null || ids == null || ids.isEmpty()) return data(false, "请选择议题");
        JsonArray agenda = OfficeServer.array(m, "agenda");
        for (String id : ids.split(",")) {
            if (discussion(id) == null || agenda.toString().contains("\"discussionId\":\"" + id + "\"")) continue;
            JsonObject link = new JsonObject();
            link.addProperty("id", OfficeServer.newId());
            link.addProperty("discussionId", id);
            agenda.add(link);
        }
        return data(true, null);
    }

    /** The agenda in the order of the ids in the path; a meeting's links not named keep their place after. */
    private Object sortAgenda(OfficeServer.Req r) {
        List<String> ids = Arrays.asList(last(r).split(","));
        for (JsonElement e : meetings()) {
            JsonArray agenda = OfficeServer.array(e.getAsJsonObject(), "agenda");
            if (byId(agenda, ids.get(0)) == null) continue;
            JsonArray sorted = new JsonArray();
            for (String id : ids) if (byId(agenda, id) != null) sorted.add(byId(agenda, id));
            for (JsonElement l : agenda) if (!ids.contains(str(l.getAsJsonObject(), "id"))) sorted.add(l);
            e.getAsJsonObject().add("agenda", sorted);
            return success(true);
        }
        return success(false);
    }

    private Object deleteAgenda(OfficeServer.Req r) {
        for (JsonElement e : meetings()) {
            JsonArray agenda = OfficeServer.array(e.getAsJsonObject(), "agenda");
            if (agenda.remove(byId(agenda, last(r)))) return data(true, null);
        }
        return data(false, null);
    }

    private Object opinion(OfficeServer.Req r) {
        JsonObject d = discussion(r.param("discussionId"));
        JsonObject o = new JsonObject();
        o.addProperty("success", String.valueOf(d != null));
        if (d == null) return o;
        JsonObject op = new JsonObject();
        op.addProperty("id", OfficeServer.newId());
        op.addProperty("discussionId", str(d, "id"));
        op.addProperty("opinion", r.param("opinion"));
        op.addProperty("organ_id", s.user(r.userId).get("employeeOrganId").getAsString());
        op.addProperty("organ_name", s.user(r.userId).get("userName").getAsString());
        op.addProperty("createTime", now());
        OfficeServer.array(d, "opinions").add(op);
        return o;
    }

    private static final String[] DISCUSSION = {"createOrganName", "createDept", "createTime", "endTime", "subject",
            "disOrgan", "wordNo", "meetingType", "discussionState", "reportSubjectUnit", "summary", "relateDeptOpinion",
            "concertOpinion", "tdOpinion", "leaderOpinion", "meetingDecided", "remark"};

    /** A new agenda item (d null) or the given one, with the values sent. */
    private Object saveDiscussion(OfficeServer.Req r, JsonObject d) {
        JsonObject o = new JsonObject();
        if (d == null && (r.param("subject") == null || r.param("subject").isEmpty() || !r.path.endsWith("add"))) {
            o.addProperty("success", "false");
            o.addProperty("message", "议题名称不能为空");
            return o;
        }
        if (d == null) {
            d = new JsonObject();
            d.addProperty("id", r.param("id") == null || r.param("id").isEmpty() ? OfficeServer.newId() : r.param("id"));
            s.state.getAsJsonArray("discussions").add(d);
        }
        for (String f : DISCUSSION) if (r.params.containsKey(f)) d.addProperty(f, r.param(f));
        o.addProperty("success", "true");
        o.addProperty("message", "success");
        return o;
    }

    private JsonArray types() {
        return s.state.getAsJsonArray("meetingTypes");
    }

    /** The form of an agenda item: a new one of the user (with a new id) or the given one. */
    private Object discussionForm(OfficeServer.Req r, JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d == null ? "" : str(d, "id"));
        JsonObject disc = d == null ? new JsonObject() : d.deepCopy();
        if (d == null) {
            disc.addProperty("id", OfficeServer.newId());
            disc.addProperty("createTime", now());
            disc.addProperty("createOrganName", s.user(r.userId).get("userName").getAsString());
            disc.addProperty("createDept", s.user(r.userId).get("departmentOrganName").getAsString());
        }
        disc.remove("opinions");
        o.add("discussion", disc);
        o.add("listMeetingType", types());
        return o;
    }

    private Object discussionDetail(OfficeServer.Req r) {
        JsonObject d = discussion(r.param("id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(d, "id"));
        JsonObject disc = d.deepCopy();
        disc.remove("opinions");
        o.add("discussion", disc);
        o.add("meetingType", byId(types(), str(d, "meetingType")));
        o.add("list", OfficeServer.array(d, "opinions"));
        return o;
    }

    // ---- sign-up persons and units (the screens nothing starts) ----

    private Object signPersonPage(OfficeServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : OfficeServer.array(meeting(r.param("meetingId")), "persons")) rows.add(e);
        return page(rows, r);
    }

    /** Adds the chosen persons (organIds) or, with an id, changes that person's name, phone and job. */
    private Object signPersonSave(OfficeServer.Req r) {
        JsonObject m = meeting(r.param("meetingId"));
        if (m == null || r.param("organIds") == null || r.param("organIds").isEmpty()) return data(false, null);
        JsonArray persons = OfficeServer.array(m, "persons");
        if (r.param("id") != null) {
            JsonObject p = byId(persons, r.param("id"));
            if (p == null) return data(false, null);
            for (String f : new String[]{"name", "phone", "position"}) if (r.param(f) != null) p.addProperty(f, r.param(f));
            return data(true, null);
        }
        for (String organ : r.param("organIds").split(",")) {
            JsonObject p = new JsonObject();
            p.addProperty("id", OfficeServer.newId());
            p.addProperty("meeting_id", str(m, "id"));
            p.addProperty("organ_id", organ);
            p.addProperty("unitId", parentOf(organ));
            p.addProperty("name", organName(organ));
            p.addProperty("position", "");
            p.addProperty("phone", "");
            p.addProperty("createTime", now());
            persons.add(p);
        }
        return data(true, null);
    }

    private Object signUnitLink(OfficeServer.Req r) {
        JsonObject m = meeting(r.param("meetingId"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : OfficeServer.array(m, "signs")) {
            JsonObject sign = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", str(sign, "id"));
            row.addProperty("organ_name", str(sign, "organName"));
            row.addProperty("organ_id", str(sign, "organId"));
            row.addProperty("meeting_id", str(m, "id"));
            row.addProperty("signState", str(sign, "signState"));
            row.addProperty("signTime", str(sign, "signTime"));
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("list", rows);
        return o;
    }

    private Object reason(OfficeServer.Req r) {
        for (JsonElement e : meetings()) {
            JsonObject sign = byId(OfficeServer.array(e.getAsJsonObject(), "signs"), r.param("meetingTypeOrganId"));
            if (sign != null) {
                JsonObject model = new JsonObject();
                model.addProperty("leaveReason", str(sign, "2".equals(r.param("signState")) ? "leaveReason" : "cancelReason"));
                JsonObject o = new JsonObject();
                o.add("model", model);
                return o;
            }
        }
        return new JsonObject();
    }

    /** The persons a unit signed up to a meeting. */
    private Object signPersonDate(OfficeServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : OfficeServer.array(meeting(r.param("meetingId")), "persons")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (!str(p, "organ_id").equals(r.param("organId")) && !str(p, "unitId").equals(r.param("organId"))) continue;
            if (!p.has("signStatu")) p.addProperty("signStatu", "0");
            rows.add(p);
        }
        JsonObject inner = new JsonObject();
        inner.add("data", rows);
        return OfficeServer.envelope(true, "data", inner);
    }
}
