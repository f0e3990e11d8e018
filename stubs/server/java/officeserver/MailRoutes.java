/* Stand-in of the office server (see OfficeServer): mail. Each mail of "mails" has its sender and its
 * receivers (parties, by employee organ id) with their read state; a draft is seen by its sender only.
 * Attachments ("mailFiles") are stored under the business id they were uploaded with, the mail's msgId.
 * Box codes as the detail screen sends them: 1 inbox, 0 sent, 2 drafts. */
package officeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

class MailRoutes {
    /** Where the attachments are downloaded from (the list's url_head). */
    static final String DOWNLOAD = "cfileSer/mailattach";
    private final OfficeServer s;

    MailRoutes(OfficeServer s) {
        this.s = s;
    }

    void register() {
        s.route("live/queryInBoxList.jsp", r -> box(r, "1"));
        s.route("live/querySentList.jsp", r -> box(r, "0"));
        s.route("live/queryOutBoxList.jsp", r -> box(r, "2"));
        s.route("live/queryMailDetail.jsp", this::detail);
        s.route("live/queryMailParties.jsp", this::parties);
        s.route("live/cuishouMail.jsp", this::urge);
        s.route("live/sendMail2.jsp", r -> write(r, false));
        s.route("live/saveMail2.jsp", r -> write(r, true));
        s.route("live/delmail.jsp", this::delete);
        s.route(DOWNLOAD, this::download);
        // shared with the documents' file service: mail's own requests are told by their business kind
        s.share("cfileSer/fileupload", r -> "webmailattachment".equals(r.param("biz")), this::files);
        s.share("mobile/edocUpload.jsp", r -> "webmailattachment".equals(r.param("category")), this::upload);
    }

    private String organ(OfficeServer.Req r) {
        return s.user(r.userId).get("employeeOrganId").getAsString();
    }

    private JsonObject mail(String msgId) {
        return s.find("mails", "msgId", msgId);
    }

    private static JsonObject party(JsonObject mail, String organId) {
        return OfficeServer.find(mail.getAsJsonArray("receivers"), "partyId", organId);
    }

    private static boolean draft(JsonObject mail) {
        return mail.get("draft").getAsBoolean();
    }

    private static boolean sender(JsonObject mail, String organId) {
        return mail.get("senderId").getAsString().equals(organId);
    }

    /** Whether the mail is in the user's box: 1 inbox, 0 sent, 2 drafts. */
    private static boolean inBox(JsonObject mail, String organId, String box) {
        JsonObject p = party(mail, organId);
        switch (box) {
            case "1":
                return !draft(mail) && p != null && !p.has("deleted");
            case "0":
                return !draft(mail) && sender(mail, organId) && !mail.has("senderDeleted");
            default:
                return draft(mail) && sender(mail, organId);
        }
    }

    private static boolean unread(JsonObject mail) {
        for (JsonElement e : mail.getAsJsonArray("receivers")) {
            if ("0".equals(e.getAsJsonObject().get("readState").getAsString())) return true;
        }
        return false;
    }

    /** A box's mails, newest first, from start, maxRows of them; STAT "1" is unread (in sent: by someone). */
    private Object box(OfficeServer.Req r, String box) {
        String organId = organ(r);
        List<JsonElement> sorted = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonArray("mails")) {
            JsonObject m = e.getAsJsonObject();
            if (!inBox(m, organId, box)) continue;
            boolean unread = "1".equals(box) ? "0".equals(party(m, organId).get("readState").getAsString()) : "0".equals(box) && unread(m);
            JsonObject row = new JsonObject();
            row.addProperty("MSG_ID", m.get("msgId").getAsString());
            row.addProperty("msgId", m.get("msgId").getAsString());
            row.addProperty("title", m.get("title").getAsString());
            row.addProperty("PARTY_NAME", m.get("senderName").getAsString());
            row.addProperty("CREATE_TIME", m.get("createTime").getAsString());
            row.addProperty("SEND_TIME", m.get("createTime").getAsString());
            row.addProperty("STAT", unread ? "1" : "0");
            row.addProperty("hasAttach", files(m.get("msgId").getAsString()).size() > 0 ? "1" : "0");
            sorted.add(row);
        }
        sorted.sort((a, b) -> b.getAsJsonObject().get("CREATE_TIME").getAsString().compareTo(a.getAsJsonObject().get("CREATE_TIME").getAsString()));
        JsonObject o = OfficeServer.envelope(true, "result", OfficeServer.slice(sorted, Integer.parseInt(r.params.getOrDefault("start", "0")),
                Integer.parseInt(r.params.getOrDefault("maxRows", "20"))));
        o.addProperty("total", sorted.size());
        return o;
    }

    private static String join(JsonObject mail, String field) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : mail.getAsJsonArray("receivers")) {
            sb.append(sb.length() > 0 ? "," : "").append(e.getAsJsonObject().get(field).getAsString());
        }
        return sb.toString();
    }

    /** A mail to its sender or a receiver; a receiver's reading marks it read. */
    private Object detail(OfficeServer.Req r) {
        JsonObject m = mail(r.param("msgId"));
        String organId = organ(r);
        if (m == null || !sender(m, organId) && party(m, organId) == null) return OfficeServer.envelope(false, "result", null);
        if (party(m, organId) != null && !draft(m)) party(m, organId).addProperty("readState", "1");
        JsonObject d = new JsonObject();
        d.addProperty("subject", m.get("title").getAsString());
        d.addProperty("sender", m.get("senderName").getAsString());
        d.addProperty("receiver", join(m, "partyName"));
        d.addProperty("content", m.get("content").getAsString());
        d.addProperty("receiverOrganId", join(m, "partyId"));
        return OfficeServer.envelope(true, "result", d);
    }

    /** The receivers of the user's sent mail with their read state. */
    private Object parties(OfficeServer.Req r) {
        JsonObject m = mail(r.param("msgId"));
        if (m == null || !sender(m, organ(r))) return OfficeServer.envelope(false, "data", new JsonArray());
        return OfficeServer.envelope(true, "data", m.getAsJsonArray("receivers"));
    }

    /** Urges the chosen receivers who have not read the mail yet; they are kept in the mail's "urged". */
    private Object urge(OfficeServer.Req r) {
        JsonObject m = mail(r.param("msgId"));
        JsonObject o;
        if (m == null || !sender(m, organ(r))) {
            o = OfficeServer.envelope(false, "result", null);
            o.addProperty("msg", "无权催收该邮件");
            return o;
        }
        StringBuilder names = new StringBuilder();
        for (String id : String.valueOf(r.param("partyIds")).split(",")) {
            JsonObject p = party(m, id);
            if (p != null && "0".equals(p.get("readState").getAsString())) {
                OfficeServer.array(m, "urged").add(id);
                names.append(names.length() > 0 ? "、" : "").append(p.get("partyName").getAsString());
            }
        }
        o = OfficeServer.envelope(names.length() > 0, "result", null);
        o.addProperty("msg", names.length() > 0 ? "已催收：" + names : "所选人员均已阅读，无需催收");
        return o;
    }

    /** Sends, or saves as a draft, the mail with the client's msgId to the receivers' organ ids. */
    private Object write(OfficeServer.Req r, boolean draft) {
        String msgId = r.param("msgId");
        JsonArray receivers = new JsonArray();
        for (String id : String.valueOf(r.param("receiverId")).split(",")) {
            JsonObject u = s.userByOrgan(id);
            if (u == null) return OfficeServer.envelope(false, "result", "收件人不存在：" + id);
            JsonObject p = new JsonObject();
            p.addProperty("partyId", id);
            p.addProperty("partyName", u.get("userName").getAsString());
            p.addProperty("partyParentOrganName", u.get("departmentOrganName").getAsString());
            p.addProperty("readState", "0");
            receivers.add(p);
        }
        if (msgId == null || msgId.isEmpty()) return OfficeServer.envelope(false, "result", "缺少邮件编号");
        JsonObject old = mail(msgId);
        if (old != null) {
            if (!draft(old) || !sender(old, organ(r))) return OfficeServer.envelope(false, "result", "邮件已存在");
            s.state.getAsJsonArray("mails").remove(old);
        }
        JsonObject me = s.user(r.userId);
        JsonObject m = new JsonObject();
        m.addProperty("msgId", msgId);
        m.addProperty("title", r.param2("mailTitle"));
        m.addProperty("content", r.param2("mailSubject"));
        m.addProperty("senderId", me.get("employeeOrganId").getAsString());
        m.addProperty("senderName", me.get("userName").getAsString());
        m.addProperty("createTime", DocumentRoutes.now());
        m.addProperty("draft", draft);
        m.addProperty("sms", r.param("sms"));
        m.add("receivers", receivers);
        s.state.getAsJsonArray("mails").add(m);
        return OfficeServer.envelope(true, "result", draft ? "保存成功" : "发送成功");
    }

    /** Takes the mail out of the user's box (a draft is dropped); the type names the box. */
    private Object delete(OfficeServer.Req r) {
        JsonObject m = mail(r.param("msgId"));
        String organId = organ(r), box = String.valueOf(r.param("type"));
        if (m == null || !inBox(m, organId, box)) return OfficeServer.envelope(false, "result", "该邮箱中没有这封邮件");
        if ("1".equals(box)) {
            party(m, organId).addProperty("deleted", true);
        } else if ("0".equals(box)) {
            m.addProperty("senderDeleted", true);
        } else {
            s.state.getAsJsonArray("mails").remove(m);
        }
        return OfficeServer.envelope(true, "result", "删除成功");
    }

    private JsonArray files(String businessId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("mailFiles")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("businessId").getAsString().equals(businessId)) {
                JsonObject d = new JsonObject();
                d.addProperty("name", f.get("name").getAsString());
                d.addProperty("ext_type", f.get("ext_type").getAsString());
                d.addProperty("uuid", f.get("uuid").getAsString());
                d.addProperty("isEncodeFile", "0");
                d.addProperty("url_head", DOWNLOAD);
                out.add(d);
            }
        }
        return out;
    }

    /** The attachments of a mail (bizKey). */
    private Object files(OfficeServer.Req r) {
        return OfficeServer.envelope(true, "data", files(String.valueOf(r.param("bizKey"))));
    }

    /** Stores an uploaded attachment under its businessId. */
    private Object upload(OfficeServer.Req r) {
        byte[] bytes = r.files.get("upLoadFile");
        String businessId = r.param("businessId");
        if (bytes == null || businessId == null) return "{\"status\":\"failure\"}";
        String name = r.fileNames.get("upLoadFile");
        int dot = name.lastIndexOf('.');
        JsonObject f = new JsonObject();
        f.addProperty("uuid", OfficeServer.newId());
        f.addProperty("businessId", businessId);
        f.addProperty("name", dot < 0 ? name : name.substring(0, dot));
        f.addProperty("ext_type", dot < 0 ? "" : name.substring(dot + 1));
        f.addProperty("base64", Base64.getEncoder().encodeToString(bytes));
        s.state.getAsJsonArray("mailFiles").add(f);
        return "{\"status\":\"success\"}";
    }

    /** The bytes of a stored attachment, by its uuid (id). */
    private Object download(OfficeServer.Req r) {
        JsonObject f = s.find("mailFiles", "uuid", r.param("id"));
        if (f == null) throw new IllegalArgumentException("no such attachment: " + r.param("id"));
        return Base64.getDecoder().decode(f.get("base64").getAsString());
    }
}
