// Stands in for the state and the per-module logic of the app's HTTP backend (funny/api/*).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Backend {
    static final String BASE = "http://203.0.113.10:8801/funny/";
    private static final long MINUTE = 60000L, DAY = 1440 * MINUTE;
    /** Question kind → key of the template rule that limits it. */
    private static final String[][] KINDS = {{"101", "tiankong"}, {"102", "lianxian"}, {"103", "pinshi"},
            {"104", "xuanze"}, {"105", "panduan"}, {"106", "langsong"}, {"107", "shiping"}, {"112", "lingmo"},
            {"121", "kousuan"}, {"122", "jisuan"}, {"123", "tiankong"}, {"124", "xuanzhe"}};

    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Random rnd = new Random();
    private JsonObject upgrade;
    // the request being handled
    private JsonObject params;
    private String token, msg;
    private int page, rows;

    private static class Fail extends RuntimeException {
        final String status;

        Fail(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    Backend() {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                Backend.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        fixTimes(seed, now, startOfDay(now));
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement x : e.getValue().getAsJsonArray()) table(e.getKey()).add(x.getAsJsonObject());
            }
        }
        upgrade = seed.getAsJsonObject("upgrade");
    }

    /** Seed times: "today" is today 00:00, a small number is minutes from now. */
    private static void fixTimes(JsonElement e, long now, long today) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) fixTimes(x, now, today);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            JsonElement v = en.getValue();
            if (en.getKey().endsWith("Time") && v.isJsonPrimitive()) {
                if ("today".equals(v.getAsString())) en.setValue(new JsonPrimitive(today));
                else if (v.getAsJsonPrimitive().isNumber() && Math.abs(v.getAsLong()) < 1000000000L)
                    en.setValue(new JsonPrimitive(now + v.getAsLong() * MINUTE));
            } else fixTimes(v, now, today);
        }
    }

    // ---------------------------------------------------------------- entry points

    synchronized JsonObject call(String module, String body) {
        JsonObject res = new JsonObject();
        String method = "";
        try {
            JsonElement env0 = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body);
            JsonObject env = env0.isJsonObject() ? env0.getAsJsonObject() : new JsonObject();
            params = env.has("params") && env.get("params").isJsonObject() ? env.getAsJsonObject("params") : new JsonObject();
            method = str(env, "method");
            token = str(env, "token");
            page = num(env, "page", num(params, "page", 0));
            rows = num(env, "rows", num(params, "rows", 10));
            msg = "操作成功";
            JsonElement data = dispatch(module + "/" + method);
            res.addProperty("status", "200");
            res.addProperty("msg", msg);
            res.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Fail f) {
            res.addProperty("status", f.status);
            res.addProperty("msg", f.getMessage());
            res.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            res.addProperty("status", "500");
            res.addProperty("msg", "服务器错误: " + e);
            res.add("data", JsonNull.INSTANCE);
        }
        res.addProperty("method", module + "/" + method);
        return res;
    }

    /** The method an envelope names ("" where it names none). */
    static String method(String body) {
        try {
            JsonElement env = new JsonParser().parse(body);
            return env.isJsonObject() ? str(env.getAsJsonObject(), "method") : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    synchronized String lastCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    synchronized void setLatestVersion(String versionName) {
        upgrade.addProperty("versionName", versionName);
    }

    /** accessKey, secretKey, bucket and path prefix of the upload host, as the dict gives them. */
    synchronized String[] qiniu() {
        return str(find("dict", "type", "qiniu_token"), "value").split(",");
    }

    /** The user a shop page's token belongs to, or null. */
    synchronized JsonObject sessionUser(String tok) {
        Integer id = sessions.get(tok);
        return id == null ? null : byId("users", id).deepCopy();
    }

    private JsonElement dispatch(String mm) {
        switch (mm) {
            case "login/login": return login();
            case "login/sendCode": return sendCode();
            case "login/register": return register();
            case "login/setPassword": return setPassword();
            case "app/upgrade": return upgradeInfo();
            case "dict/queryType": return dict();
            default:
        }
        JsonObject u = me();
        switch (mm) {
            case "login/switchUser": return switchUser(u);
            case "user/relatedUsers": return relatedUsers(u);
            case "user/feedback": return feedback(u);
            case "user/querySchoolClass": return querySchoolClass();
            case "user/setSchoolGradeClass": return setSchoolGradeClass(u);
            case "user/modify": return modify(u);
            case "app/uploadFile": return uploadFile(u);
            case "app/modify": return modifyPassword(u);
            case "teacherClass/getTeacherClassList": return teacherClasses(u);
            case "homework/autoPaper": return autoPaper(u);
            case "homework/getDraft": return getDraft(u);
            case "homework/pubHomework": return pubHomework(u);
            case "homework/putInHomework": return putInHomework(u);
            case "homework/putInHomeworkAutoPaper": return putInAutoPaper(u);
            case "homework/queryHomeworkList": return homeworkList(u);
            case "homework/scoreDistribution": return scoreDistribution(u);
            case "homework/getHomeworkReport": return homeworkReport();
            case "homework/getStatisticReport": return statisticReport();
            case "homework/homeReport": return homeReport(u);
            case "answerResult/getAnswerResultDetail": return answerResultDetail();
            case "answerWrongBook/getAnswerWrongBookList": return wrongBook(u);
            case "answerWrongBook/queryCollectionWrong": return studentMistakes();
            case "homeworkTemplate/getTemplate": return getTemplate();
            case "privateMessage/queryPrivateMessageList": return conversations(u);
            case "privateMessage/unreadMessageNum": return json("unMessageNum", unread(u, num(params, "friendId", -1)));
            case "privateMessage/queryPrivateMessage": return chat(u);
            case "privateMessage/insertPrivateMessage": return sendMessage(u);
            case "interaction/addInteraction": return addInteraction(u);
            case "interaction/queryInteractionList": return classMembers(u);
            case "interaction/queryDataList": return classNotices(u);
            case "unit/selectUnit": return selectUnit(u);
            case "notice/queryNoticeList": return notices(u);
            case "notice/queryNoticeDetail": return noticeDetail(u);
            case "userScore/query": return userScore(u);
            case "item/addItem": return addItem(u);
            case "itemInteract/queryMyItem": return myItems(u);
            case "itemInteract/addShare": return addShare(u);
            case "itemInteract/addItemInteract": return addItemInteract(u);
            case "itemComment/queryItemCommentList": return comments();
            case "itemComment/addItemComment": return addComment(u);
            case "studytool/studyTool": return tools();
            case "studytool/searchTool": return searchTool();
            case "studytool/queryCollectionList": return collectedTools(u);
            case "studytool/studyToolCollection": return collectTool(u);
            case "studytool/delPersonalCollection": return uncollectTool(u);
            case "honor/teacherPraise": return praise();
            case "topic/queryTopicPage": return topics(u);
            case "topic/addPersonalTopic": return collectTopic(u);
            case "topic/updatePersonalTopic": return editTopic(u);
            case "topic/deletePersonalTopic": return deleteTopic(u);
            case "broadcastImages/queryBroadcastImages": return banners();
            default: throw bad("未知接口: " + mm);
        }
    }

    // ---------------------------------------------------------------- login and accounts

    private JsonObject me() {
        Integer id = sessions.get(token);
        JsonObject u = id == null ? null : byId("users", id);
        if (u == null) throw new Fail("401", "登录已失效,请重新登录");
        return u;
    }

    private JsonObject session(JsonObject u) {
        String tok = UUID.randomUUID().toString().replace("-", "");
        sessions.put(tok, num(u, "id", 0));
        return json("token", tok, "courseId", num(u, "courseId", 0), "user", userJson(u));
    }

    private JsonObject userJson(JsonObject u) {
        int g = num(u, "grade", 1), s = num(u, "semester", 1);
        return json("id", num(u, "id", 0), "username", str(u, "username"), "mobile", str(u, "username"),
                "nickname", str(u, "nickname"), "name", courseName(num(u, "courseId", 0)), "roleType", str(u, "roleType"),
                "avatarUrl", full(str(u, "avatar")), "sex", str(u, "sex"), "sexStr", sexStr(str(u, "sex")),
                "receivingAddress", str(u, "receivingAddress"), "schoolId", str(u, "schoolId"),
                "courseId", num(u, "courseId", 0), "term", json("id", (g - 1) * 2 + s, "grade", g, "semester", s));
    }

    private JsonElement login() {
        String name = str(params, "username"), pw = str(params, "password");
        if (name.isEmpty() || pw.isEmpty()) throw bad("请输入账号和密码");
        JsonObject u = find("users", "username", name);
        if (u == null || !"2".equals(str(u, "roleType"))) throw bad("该账号不存在");
        if (!pw.equals(str(u, "password"))) throw bad("密码错误");
        msg = "登录成功";
        return session(u);
    }

    private JsonElement sendCode() {
        String m = mobile();
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(m, new String[]{code, "" + System.currentTimeMillis()});
        // Here the code is only printed to the console and not texted to the phone, as the real
        // backend does; checkCode then accepts it for ten minutes.
        System.out.println("SMS code for " + m + ": " + code);
        msg = "验证码已发送";
        return null;
    }

    private String mobile() {
        String m = str(params, "mobile");
        if (!m.matches("1\\d{10}")) throw bad("手机号格式不正确");
        return m;
    }

    private void checkCode(String m) {
        String code = str(params, "verifyCode");
        if (code.isEmpty()) throw bad("请输入验证码");
        String[] c = codes.get(m);
        if (c == null) throw bad("请先获取验证码");
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > 10 * MINUTE) {
            codes.remove(m);
            throw bad("验证码已过期,请重新获取");
        }
        if (!c[0].equals(code)) throw bad("验证码错误");
        codes.remove(m);
    }

    private JsonElement register() {
        String m = mobile();
        if (find("users", "username", m) != null) throw bad("该手机号已注册");
        checkCode(m);
        int id = nextId("users");
        JsonObject u = json("id", id, "roleType", "2", "username", m, "nickname", "老师" + m.substring(7), "sex", "1",
                "receivingAddress", "", "avatar", "", "schoolId", "0", "grade", 1, "semester", 1,
                "classIds", new JsonArray(), "courseId", 0, "group", "u" + id);
        table("users").add(u);
        msg = "注册成功";
        return session(u);
    }

    private JsonElement setPassword() {
        String pw = str(params, "password");
        if (pw.isEmpty()) throw bad("请输入密码");
        if (params.has("verifyCode")) {
            String m = mobile();
            JsonObject u = find("users", "username", m);
            if (u == null) throw bad("该手机号未注册");
            checkCode(m);
            u.addProperty("password", pw);
            msg = "密码重置成功";
            return null;
        }
        me().addProperty("password", pw);
        msg = "密码设置成功";
        return null;
    }

    private JsonElement modifyPassword(JsonObject u) {
        String pw = str(params, "newPassword");
        if (!str(params, "oldPassword").equals(str(u, "password"))) throw bad("原密码错误");
        if (pw.isEmpty()) throw bad("请输入新密码");
        u.addProperty("password", pw);
        msg = "密码修改成功";
        return null;
    }

    private JsonElement switchUser(JsonObject u) {
        JsonObject to = byId("users", num(params, "uid", -1));
        if (to == null || !str(to, "group").equals(str(u, "group"))) throw bad("无法切换到该账号");
        msg = "切换成功";
        return session(to);
    }

    private JsonElement relatedUsers(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : table("users")) {
            if (str(x, "group").equals(str(u, "group")))
                l.add(json("id", num(x, "id", 0), "nickname", str(x, "nickname"),
                        "name", courseName(num(x, "courseId", 0)), "avatarUrl", full(str(x, "avatar"))));
        }
        return arr(l);
    }

    private JsonElement feedback(JsonObject u) {
        String c = str(params, "content");
        if (c.isEmpty()) throw bad("请输入反馈内容");
        table("feedback").add(json("userId", num(u, "id", 0), "content", c, "createTime", System.currentTimeMillis()));
        msg = "提交成功,感谢您的反馈";
        return null;
    }

    private JsonElement querySchoolClass() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : table("schools")) {
            List<JsonObject> cl = new ArrayList<>();
            for (JsonObject c : table("classes")) {
                if (str(c, "schoolId").equals(str(s, "id")))
                    cl.add(json("id", num(c, "id", 0), "className", str(c, "name"), "grade", num(c, "grade", 0)));
            }
            l.add(json("schoolId", str(s, "id"), "schoolName", str(s, "name"), "classList", arr(cl)));
        }
        return json("schoolClassList", arr(l));
    }

    private JsonElement setSchoolGradeClass(JsonObject u) {
        String sid = str(params, "schoolId");
        if (find("schools", "id", sid) == null) throw bad("请选择学校");
        int g = num(params, "grade", 0), s = num(params, "semeter", num(params, "semester", 0));
        if (g < 1 || g > 6) throw bad("请选择年级");
        if (s < 1 || s > 2) throw bad("请选择学期");
        List<Integer> cls = ints(params, "classIdArr");
        if (cls.isEmpty()) throw bad("请选择班级");
        for (int c : cls) {
            if (!sid.equals(str(byId("classes", c), "schoolId"))) throw bad("所选班级不属于该学校");
        }
        List<Integer> cs = ints(params, "courseIdArr");
        if (cs.isEmpty() || byId("courses", cs.get(0)) == null) throw bad("请选择学科");
        u.addProperty("schoolId", sid);
        u.addProperty("grade", g);
        u.addProperty("semester", s);
        u.add("classIds", ints(cls));
        u.addProperty("courseId", cs.get(0));
        msg = "设置成功,请重新登录";
        return null;
    }

    private JsonElement modify(JsonObject u) {
        if (!str(params, "nickname").isEmpty()) u.addProperty("nickname", str(params, "nickname"));
        String sex = str(params, "sex");
        if (sex.equals("1") || sex.equals("男")) u.addProperty("sex", "1");
        if (sex.equals("2") || sex.equals("女")) u.addProperty("sex", "2");
        if (params.has("receivingAddress")) u.addProperty("receivingAddress", str(params, "receivingAddress"));
        if (params.has("avatarUrl")) u.addProperty("avatar", rel(str(params, "avatarUrl")));
        msg = "修改成功";
        return json("nickname", str(u, "nickname"), "sexStr", sexStr(str(u, "sex")), "avatarUrl", full(str(u, "avatar")));
    }

    // ---------------------------------------------------------------- app and dict

    private JsonElement upgradeInfo() {
        String cur = str(params, "curVer");
        JsonObject d = upgrade.deepCopy();
        d.addProperty("updated", !cur.isEmpty() && compareVersions(str(upgrade, "versionName"), cur) > 0 ? 1 : 0);
        return d;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0,
                    i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private JsonElement uploadFile(JsonObject u) {
        String f = str(params, "file");
        if (f.isEmpty()) throw bad("请选择文件");
        if (f.contains("base64,")) f = f.substring(f.indexOf("base64,") + 7);
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(f.replace('-', '+').replace('_', '/'));
        } catch (IllegalArgumentException e) {
            throw bad("文件格式不正确");
        }
        String ext = str(params, "type").isEmpty() ? "jpg" : str(params, "type");
        String path = "attachment/upload/" + num(u, "id", 0) + "_" + System.currentTimeMillis() + "." + ext;
        files.put(path, bytes);
        msg = "上传成功";
        return json("fileName", BASE + path);
    }

    private JsonElement dict() {
        String type = str(params, "type");
        if (type.isEmpty()) throw bad("缺少参数type");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : table("dict")) {
            if (str(d, "type").equals(type)) l.add(json("id", str(d, "id"), "code", str(d, "code"), "value", str(d, "value")));
        }
        msg = "查询成功";
        return arr(l);
    }

    // ---------------------------------------------------------------- classes

    private JsonElement teacherClasses(JsonObject u) {
        JsonObject who = params.has("userId") ? byId("users", num(params, "userId", -1)) : u;
        if (who == null) throw bad("用户不存在");
        List<JsonObject> l = new ArrayList<>();
        for (int c : ints(who, "classIds")) {
            l.add(json("classId", c, "className", className(c), "studentNum", students(c).size()));
        }
        msg = "查询成功";
        return arr(l);
    }

    private JsonElement classMembers(JsonObject u) {
        int cid = num(params, "classId", -1);
        if (byId("classes", cid) == null) throw bad("班级不存在");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : students(cid)) {
            JsonObject x = person(s);
            long last = lastMessageTime(u, num(s, "id", 0));
            x.addProperty("createTime", last > 0 ? last : lng(s, "createTime"));
            l.add(x);
        }
        return arr(l);
    }

    private JsonObject person(JsonObject s) {
        int id = num(s, "id", 0);
        return json("id", id, "friendId", "" + id, "nickname", str(s, "nickname"), "username", str(s, "username"),
                "avatarUrl", full(str(s, "avatar")));
    }

    private JsonElement praise() {
        JsonObject s = byId("users", num(params, "userId", -1));
        if (s == null || !"1".equals(str(s, "roleType"))) throw bad("学生不存在");
        s.addProperty("praise", num(s, "praise", 0) + Math.max(1, num(params, "num", 1)));
        msg = "点赞成功";
        return null;
    }

    // ---------------------------------------------------------------- homework

    private JsonElement autoPaper(JsonObject u) {
        int c = num(params, "courseId", num(u, "courseId", 0)), g = num(params, "grade", num(u, "grade", 0));
        int s = num(params, "semester", num(u, "semester", 0));
        for (JsonObject m : table("materials")) {
            if (num(m, "courseId", 0) != c || num(m, "grade", 0) != g || num(m, "semester", 0) != s) continue;
            for (JsonElement un : m.getAsJsonArray("unitList")) {
                for (JsonElement le : un.getAsJsonObject().getAsJsonArray("lessonList")) {
                    JsonObject l = le.getAsJsonObject();
                    JsonArray a = new JsonArray();
                    a.add(json("id", num(l, "lessonId", 0), "materialName", str(m, "name"),
                            "unitName", str(un.getAsJsonObject(), "name"), "name", str(l, "name")));
                    return a;
                }
            }
        }
        return new JsonArray();
    }

    private JsonElement getDraft(JsonObject u) {
        JsonObject d = null;
        for (JsonObject h : table("homework")) {
            if (num(h, "teacherId", 0) == num(u, "id", 0) && num(h, "status", 0) != 2) d = h;
        }
        if (d == null) return new JsonObject();
        return json("id", num(d, "id", 0), "name", str(d, "name"), "note", str(d, "note"), "pid", num(d, "pid", 0),
                "className", classNames(ints(d, "classIds")), "startTime", lng(d, "startTime"), "endTime", lng(d, "endTime"));
    }

    /** Reads the fields the assign screen sends into hw; every one is checked. */
    private void homeworkFields(JsonObject u, JsonObject hw) {
        int pid = num(params, "pid", 0);
        if (lesson(pid) == null) throw bad("请选择章节");
        List<Integer> cl = ints(params, "classList");
        if (cl.isEmpty()) throw bad("请选择班级");
        for (int c : cl) if (!ints(u, "classIds").contains(c)) throw bad("班级不存在");
        long st = time(str(params, "startTime")), et = time(str(params, "endTime"));
        if (st < 0) throw bad("请选择作业开始时间");
        if (et < 0) throw bad("请选择交作业时间");
        if (et <= st) throw bad("交作业时间须晚于开始时间");
        long rt = time(str(params, "resultTime"));
        String name = str(params, "name").isEmpty() ? str(lesson(pid)[2], "name") + "练习" : str(params, "name");
        put(hw, "name", name, "note", str(params, "note"), "pid", pid, "classIds", ints(cl), "isAuto", str(params, "isAuto"),
                "startTime", st, "endTime", et, "resultTime", rt < 0 ? st : rt);
    }

    private JsonObject newHomework(JsonObject u) {
        JsonObject hw = json("id", nextId("homework"), "teacherId", num(u, "id", 0), "courseId", num(u, "courseId", 0),
                "status", 0, "topicIds", new JsonArray(), "createTime", System.currentTimeMillis());
        homeworkFields(u, hw);
        return hw;
    }

    private JsonElement pubHomework(JsonObject u) {
        JsonObject hw = newHomework(u);
        String tid = str(params, "templateId");
        if (!tid.isEmpty()) {
            JsonObject tpl = byId("templates", num(params, "templateId", -1));
            if (tpl == null || num(tpl, "courseId", 0) != num(u, "courseId", 0)) throw bad("请选择模板");
            List<JsonObject> picked = autoPick(u, tpl.getAsJsonObject("rule"), num(hw, "pid", 0));
            if (picked.isEmpty()) throw bad("该章节暂无可用题目");
            List<Integer> ids = new ArrayList<>();
            for (JsonObject x : picked) ids.add(num(x, "id", 0));
            hw.add("topicIds", ints(ids));
            hw.addProperty("templateId", num(tpl, "id", 0));
            table("homework").add(hw);
            msg = "组卷成功";
            return json("homeworkId", num(hw, "id", 0), "topicList", arr(picked));
        }
        table("homework").add(hw);
        msg = "创建成功";
        return new JsonPrimitive(num(hw, "id", 0));
    }

    /** Takes, per kind, as many bank questions of the lesson as the template's rule allows. */
    private List<JsonObject> autoPick(JsonObject u, JsonObject rule, int lessonId) {
        List<JsonObject> l = new ArrayList<>();
        for (String[] k : KINDS) {
            int max = num(rule, k[1], 0);
            for (JsonObject x : table("topics")) {
                if (max > 0 && str(x, "kind").equals(k[0]) && num(x, "lessonId", 0) == lessonId && visible(u, x)) {
                    l.add(x.deepCopy());
                    max--;
                }
            }
        }
        return l;
    }

    private JsonObject ownHomework(JsonObject u) {
        JsonObject hw = byId("homework", num(params, "workId", -1));
        if (hw == null || num(hw, "teacherId", 0) != num(u, "id", 0)) throw bad("作业不存在");
        if (num(hw, "status", 0) == 2) throw bad("该作业已发布");
        return hw;
    }

    /** workId 0: a basket published with no draft behind it (from the question bank) becomes a new homework. */
    private JsonElement putInHomework(JsonObject u) {
        boolean fresh = num(params, "workId", 0) == 0;
        JsonObject hw = fresh ? null : ownHomework(u);
        List<Integer> ids = ints(params, "topicList");
        if (ids.isEmpty()) throw bad("请先选择题目");
        for (int id : ids) if (byId("topics", id) == null) throw bad("题目不存在: " + id);
        if (fresh) table("homework").add(hw = newHomework(u));
        else homeworkFields(u, hw);
        hw.add("topicIds", ints(ids));
        boolean send = !"1".equals(str(params, "status"));
        hw.addProperty("status", send ? 2 : 1);
        msg = send ? "发布成功" : "已存为草稿";
        return null;
    }

    private JsonElement putInAutoPaper(JsonObject u) {
        JsonObject hw = ownHomework(u);
        if (ints(hw, "topicIds").isEmpty()) throw bad("该作业没有题目");
        hw.addProperty("status", 2);
        msg = "发布成功";
        return null;
    }

    private List<JsonObject> published(int teacherId, int classId, int courseId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject h : table("homework")) {
            if (num(h, "status", 0) == 2 && (teacherId <= 0 || num(h, "teacherId", 0) == teacherId)
                    && (classId <= 0 || ints(h, "classIds").contains(classId))
                    && (courseId <= 0 || num(h, "courseId", 0) == courseId)) l.add(h);
        }
        return l;
    }

    private JsonElement homeworkList(JsonObject u) {
        int cid = num(params, "classId", 0);
        long day = time(str(params, "startTime"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject h : published(num(params, "teacherId", num(u, "id", 0)), cid, 0)) {
            if (day >= 0 && startOfDay(lng(h, "startTime")) != startOfDay(day)) continue;
            List<Integer> cl = ints(h, "classIds");
            l.add(json("id", num(h, "id", 0), "name", str(h, "name"), "note", str(h, "note"), "courseId", num(h, "courseId", 0),
                    "classId", cid > 0 ? cid : cl.get(0), "className", cid > 0 ? className(cid) : classNames(cl),
                    "startTime", lng(h, "startTime"), "endTime", lng(h, "endTime")));
        }
        sortDesc(l, "startTime");
        msg = "查询成功";
        return paged(l);
    }

    private JsonObject answer(int hwId, int userId) {
        for (JsonObject a : table("answers")) {
            if (num(a, "homeworkId", 0) == hwId && num(a, "userId", 0) == userId) return a;
        }
        return null;
    }

    /** Score in percent of the homework's full marks. */
    private int score(JsonObject hw, JsonObject a) {
        int total = 0, lost = 0;
        JsonObject wrong = a.getAsJsonObject("wrong");
        for (int id : ints(hw, "topicIds")) {
            int f = num(byId("topics", id), "fraction", 0);
            total += f;
            if (wrong.has("" + id)) lost += f;
        }
        return total == 0 ? 0 : Math.round((total - lost) * 100f / total);
    }

    /** Average score of a student over the given homework he answered, or -1. */
    private int average(JsonObject s, List<JsonObject> hws) {
        int sum = 0, n = 0;
        for (JsonObject h : hws) {
            JsonObject a = answer(num(h, "id", 0), num(s, "id", 0));
            if (a != null) {
                sum += score(h, a);
                n++;
            }
        }
        return n == 0 ? -1 : Math.round((float) sum / n);
    }

    private JsonElement scoreDistribution(JsonObject u) {
        int cid = num(params, "classId", 0);
        List<JsonObject> hws = published(num(params, "teacherId", num(u, "id", 0)), cid, num(params, "courseId", 0));
        int[] lv = new int[4];
        for (JsonObject s : students(cid)) {
            int avg = average(s, hws);
            if (avg >= 0) lv[level(avg)]++;
        }
        return json("excellent", lv[0], "good", lv[1], "qualified", lv[2], "unqualified", lv[3]);
    }

    private static int level(int score) {
        return score >= 90 ? 0 : score >= 75 ? 1 : score >= 60 ? 2 : 3;
    }

    private JsonObject homework() {
        JsonObject hw = byId("homework", num(params, "homeworkId", -1));
        if (hw == null) throw bad("作业不存在");
        return hw;
    }

    /** Students of the class given, or of every class the homework went to. */
    private List<JsonObject> studentsOf(JsonObject hw) {
        int cid = num(params, "classId", 0);
        if (cid > 0) return students(cid);
        List<JsonObject> l = new ArrayList<>();
        for (int c : ints(hw, "classIds")) l.addAll(students(c));
        return l;
    }

    private JsonElement homeworkReport() {
        JsonObject hw = homework();
        final int hid = num(hw, "id", 0);
        List<JsonObject> studs = studentsOf(hw), done = new ArrayList<>(), answers = new ArrayList<>();
        int[] lv = new int[4];
        int sum = 0, min = 0, max = 0;
        for (JsonObject s : studs) {
            JsonObject a = answer(hid, num(s, "id", 0));
            if (a == null) continue;
            answers.add(a);
            int sc = score(hw, a);
            lv[level(sc)]++;
            min = done.isEmpty() ? sc : Math.min(min, sc);
            max = Math.max(max, sc);
            sum += sc;
            int sec = num(a, "useSec", 0);
            JsonObject x = json("id", num(s, "id", 0), "nickname", str(s, "nickname"), "username", str(s, "username"),
                    "total_score", sc, "total_time", String.format("%d分%02d秒", sec / 60, sec % 60),
                    "num", a.getAsJsonObject("wrong").size());
            done.add(x);
        }
        sortDesc(done, "total_score");
        List<JsonObject> wrongList = new ArrayList<>();
        for (int id : ints(hw, "topicIds")) {
            int n = 0;
            for (JsonObject a : answers) if (a.getAsJsonObject("wrong").has("" + id)) n++;
            JsonObject tp = byId("topics", id);
            wrongList.add(json("topicId", id, "kind", num(tp, "kind", 0), "detail", str(tp, "detail"), "studentNum", n));
        }
        double avg = done.isEmpty() ? 0 : Math.round(sum * 10.0 / done.size()) / 10.0;
        return json("homeworkId", hid, "name", str(hw, "name"), "studentNum", studs.size(), "completeNum", done.size(),
                "oneLevel", lv[0], "twoLevel", lv[1], "threeLevel", lv[2], "fourLevel", lv[3],
                "averageScore", avg, "minScore", min, "maxScore", max,
                "answerWrongList", arr(wrongList), "completeStatusList", arr(done));
    }

    private JsonElement answerResultDetail() {
        JsonObject hw = homework();
        boolean submitted = !"2".equals(str(params, "status"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : studentsOf(hw)) {
            JsonObject a = answer(num(hw, "id", 0), num(s, "id", 0));
            if ((a != null) != submitted) continue;
            JsonObject x = person(s);
            if (a != null) x.addProperty("createTime", lng(a, "createTime"));
            l.add(x);
        }
        return json("list", arr(l));
    }

    private JsonElement statisticReport() {
        int cid = num(params, "classId", -1);
        if (byId("classes", cid) == null) throw bad("请选择班级");
        long since = System.currentTimeMillis() - 7 * DAY;
        List<JsonObject> week = new ArrayList<>();
        int[] per = new int[3];
        for (JsonObject h : published(0, cid, 0)) {
            if (lng(h, "startTime") < since) continue;
            week.add(h);
            int c = num(h, "courseId", 0) - 10;
            if (c >= 0 && c < 3) per[c]++;
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : students(cid)) {
            JsonObject x = person(s);
            put(x, "perWeekScore", Math.max(0, average(s, week)), "score", "" + (num(s, "score", 0) + num(s, "praise", 0)),
                    "cll_topic_num", "" + num(s, "cllTopic", 0), "cll_item_num", "" + num(s, "cllItem", 0));
            l.add(x);
        }
        JsonArray counts = new JsonArray();
        for (int n : per) counts.add(n);
        return json("countList", counts, "homeworkCount", week.size(), "studentList", arr(l));
    }

    private JsonElement homeReport(JsonObject u) {
        int cid = num(params, "classId", 0);
        List<JsonObject> hws = published(num(params, "teacherId", num(u, "id", 0)), cid, num(params, "courseId", 0));
        List<JsonObject> studs = students(cid), l = new ArrayList<>();
        int total = hws.size() * studs.size(), done = 0;
        for (JsonObject s : studs) {
            int n = 0;
            for (JsonObject h : hws) {
                JsonObject a = answer(num(h, "id", 0), num(s, "id", 0));
                if (a != null && lng(a, "createTime") <= lng(h, "endTime")) n++;
            }
            done += n;
            JsonObject x = person(s);
            put(x, "serialNumber", "" + (l.size() + 1), "submission", "" + n, "unsubmitted", hws.size() - n);
            l.add(x);
        }
        return json("total", total, "submissionNumber", done, "unsubmittedNumber", total - done,
                "submissionRate", (total == 0 ? 0 : Math.round(done * 100f / total)) + "%", "list1", arr(l));
    }

    private JsonElement wrongBook(JsonObject u) {
        int cid = num(params, "classId", -1);
        if (byId("classes", cid) == null) throw bad("请选择班级");
        long now = System.currentTimeMillis(), from = 0, to = Long.MAX_VALUE;
        switch (str(params, "timeType")) {
            case "1": from = now - 30 * DAY; break;
            case "2": from = now - 91 * DAY; break;
            case "3": from = now - 182 * DAY; break;
            case "4": from = now - 365 * DAY; to = now - 182 * DAY; break;
            default:
        }
        String kind = str(params, "kind");
        Map<Integer, int[]> agg = new LinkedHashMap<>();
        for (JsonObject h : published(0, cid, num(u, "courseId", 0))) {
            if (lng(h, "startTime") < from || lng(h, "startTime") >= to) continue;
            for (JsonObject s : students(cid)) {
                JsonObject a = answer(num(h, "id", 0), num(s, "id", 0));
                if (a == null) continue;
                for (int id : ints(h, "topicIds")) {
                    int[] c = agg.computeIfAbsent(id, k -> new int[2]);
                    c[1]++;
                    if (a.getAsJsonObject("wrong").has("" + id)) c[0]++;
                }
            }
        }
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : agg.entrySet()) {
            JsonObject tp = byId("topics", e.getKey());
            int[] c = e.getValue();
            if (c[0] == 0 || tp == null || (!kind.isEmpty() && !kind.equals(str(tp, "kind")))) continue;
            l.add(json("topicId", e.getKey(), "kind", num(tp, "kind", 0), "detail", str(tp, "detail"),
                    "count", c[0], "percent", Math.round(c[0] * 100f / c[1])));
        }
        sortDesc(l, "count");
        return paged(l);
    }

    private JsonElement studentMistakes() {
        JsonObject hw = homework();
        JsonObject a = answer(num(hw, "id", 0), num(params, "userId", -1));
        List<JsonObject> l = new ArrayList<>();
        if (a != null) {
            for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("wrong").entrySet()) {
                JsonObject tp = byId("topics", Integer.parseInt(e.getKey()));
                l.add(json("topicId", Integer.parseInt(e.getKey()), "kind", num(tp, "kind", 0), "detail", str(tp, "detail"),
                        "answerUser", e.getValue().getAsString(), "answer", str(tp, "analysis"),
                        "totalScore", num(tp, "fraction", 0)));
            }
        }
        return arr(l);
    }

    private JsonElement getTemplate() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : table("templates")) {
            if (num(x, "id", 0) == num(params, "id", -1) && num(x, "courseId", 0) == num(params, "courseId", -1)) {
                l.add(json("id", num(x, "id", 0), "courseId", num(x, "courseId", 0), "grade", num(x, "grade", 0),
                        "name", str(x, "name"), "rule", x.get("rule").toString()));
            }
        }
        return arr(l);
    }

    // ---------------------------------------------------------------- messages and notices

    private boolean between(JsonObject m, int a, int b) {
        int s = num(m, "senderId", 0), r = num(m, "receiverId", 0);
        return (s == a && r == b) || (s == b && r == a);
    }

    private long lastMessageTime(JsonObject u, int friend) {
        long last = 0;
        for (JsonObject m : table("messages")) {
            if (between(m, num(u, "id", 0), friend)) last = Math.max(last, lng(m, "createTime"));
        }
        return last;
    }

    private int unread(JsonObject u, int friend) {
        int n = 0;
        for (JsonObject m : table("messages")) {
            if (num(m, "senderId", 0) == friend && num(m, "receiverId", 0) == num(u, "id", 0)
                    && !m.get("read").getAsBoolean()) n++;
        }
        return n;
    }

    private JsonElement conversations(JsonObject u) {
        int me = num(u, "id", 0);
        Map<Integer, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject m : table("messages")) {
            int s = num(m, "senderId", 0), r = num(m, "receiverId", 0);
            if (s != me && r != me) continue;
            int f = s == me ? r : s;
            if (!last.containsKey(f) || lng(last.get(f), "createTime") <= lng(m, "createTime")) last.put(f, m);
        }
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> e : last.entrySet()) {
            JsonObject f = byId("users", e.getKey());
            if (f == null) continue;
            JsonObject x = person(f);
            put(x, "createTime", lng(e.getValue(), "createTime"), "messageContent", str(e.getValue(), "content"),
                    "unMessageNum", unread(u, e.getKey()));
            l.add(x);
        }
        sortDesc(l, "createTime");
        return arr(l);
    }

    private JsonElement chat(JsonObject u) {
        int me = num(u, "id", 0);
        JsonObject f = byId("users", num(params, "friendId", -1));
        if (f == null) throw bad("用户不存在");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : table("messages")) {
            if (!between(m, me, num(f, "id", 0))) continue;
            if (num(m, "receiverId", 0) == me) m.addProperty("read", true);
            l.add(json("id", num(m, "id", 0), "senderType", num(m, "senderId", 0) == me ? 2 : 1,
                    "messageContent", str(m, "content"), "createTime", lng(m, "createTime"),
                    "senderUrl", full(str(u, "avatar")), "receiverUrl", full(str(f, "avatar"))));
        }
        return arr(l);
    }

    private JsonElement sendMessage(JsonObject u) {
        String c = str(params, "messageContent");
        if (c.isEmpty()) throw bad("消息不能为空");
        JsonObject f = byId("users", num(params, "friendId", -1));
        if (f == null) throw bad("用户不存在");
        table("messages").add(json("id", nextId("messages"), "senderId", num(u, "id", 0), "receiverId", num(f, "id", 0),
                "content", c, "createTime", System.currentTimeMillis(), "read", false));
        msg = "发送成功";
        return null;
    }

    private JsonElement addInteraction(JsonObject u) {
        int cid = num(params, "classId", -1);
        if (!ints(u, "classIds").contains(cid)) throw bad("请选择班级");
        if (str(params, "title").isEmpty()) throw bad("请输入通知标题");
        if (str(params, "context").isEmpty()) throw bad("请输入通知内容");
        table("interactions").add(json("id", nextId("interactions"), "classId", cid, "userId", num(u, "id", 0),
                "title", str(params, "title"), "context", str(params, "context"), "termId", num(params, "termId", 0),
                "createTime", System.currentTimeMillis()));
        msg = "发布成功";
        return null;
    }

    private JsonElement classNotices(JsonObject u) {
        int cid = num(params, "classId", 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : table("interactions")) {
            int c = num(n, "classId", 0);
            if (cid > 0 ? c != cid : !ints(u, "classIds").contains(c)) continue;
            JsonObject a = byId("users", num(n, "userId", 0));
            l.add(json("id", num(n, "id", 0), "classId", c, "className", className(c), "title", str(n, "title"),
                    "context", str(n, "context"), "createTime", lng(n, "createTime"),
                    "nickname", str(a, "nickname"), "avatarUrl", str(a, "avatar")));
        }
        sortDesc(l, "createTime");
        return arr(l);
    }

    private boolean noticeRead(JsonObject u, int id) {
        for (JsonObject r : table("noticeReads")) {
            if (num(r, "userId", 0) == num(u, "id", 0) && num(r, "noticeId", 0) == id) return true;
        }
        return false;
    }

    private JsonObject noticeJson(JsonObject u, JsonObject n) {
        int id = num(n, "id", 0);
        return json("id", id, "type", num(n, "type", 0), "title", str(n, "title"), "content", str(n, "content"),
                "publisher", str(n, "publisher"), "publishTime", lng(n, "publishTime"), "readStatus", noticeRead(u, id) ? 1 : 0);
    }

    private JsonElement notices(JsonObject u) {
        String type = str(params, "type");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : table("notices")) {
            if (type.isEmpty() || type.equals(str(n, "type"))) l.add(noticeJson(u, n));
        }
        sortDesc(l, "publishTime");
        return paged(l);
    }

    private JsonElement noticeDetail(JsonObject u) {
        JsonObject n = byId("notices", num(params, "id", -1));
        if (n == null) throw bad("通知不存在");
        if (!noticeRead(u, num(n, "id", 0))) table("noticeReads").add(json("userId", num(u, "id", 0), "noticeId", num(n, "id", 0)));
        return noticeJson(u, n);
    }

    // ---------------------------------------------------------------- units, topics

    private JsonElement selectUnit(JsonObject u) {
        int c = num(params, "courseId", num(u, "courseId", 0));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : table("materials")) if (num(m, "courseId", 0) == c) l.add(m.deepCopy());
        msg = "查询成功";
        return arr(l);
    }

    /** {material, unit, lesson} of a lesson id, or null. */
    private JsonObject[] lesson(int id) {
        for (JsonObject m : table("materials")) {
            for (JsonElement un : m.getAsJsonArray("unitList")) {
                for (JsonElement le : un.getAsJsonObject().getAsJsonArray("lessonList")) {
                    if (num(le.getAsJsonObject(), "lessonId", 0) == id)
                        return new JsonObject[]{m, un.getAsJsonObject(), le.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** Bank questions (school, district) are seen by all; personal ones by their owner only. */
    private boolean visible(JsonObject u, JsonObject x) {
        return num(x, "fkType", 0) != 1 || num(x, "ownerId", 0) == num(u, "id", 0);
    }

    private JsonElement topics(JsonObject u) {
        String kind = str(params, "kind"), fk = str(params, "fkType");
        int lid = num(params, "lessonId", 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : table("topics")) {
            if ((kind.isEmpty() || kind.equals(str(x, "kind"))) && (fk.isEmpty() || fk.equals(str(x, "fkType")))
                    && (lid == 0 || lid == num(x, "lessonId", 0)) && visible(u, x)) l.add(x.deepCopy());
        }
        msg = "查询成功";
        return paged(l);
    }

    private JsonElement collectTopic(JsonObject u) {
        JsonObject x = byId("topics", num(params, "id", -1));
        if (x == null || !visible(u, x)) throw bad("题目不存在");
        if (num(x, "fkType", 0) == 1) throw bad("该题已在个人题库中");
        for (JsonObject y : table("topics")) {
            if (num(y, "ownerId", 0) == num(u, "id", 0) && num(y, "srcId", 0) == num(x, "id", 0)) throw bad("您已收藏过该题");
        }
        JsonObject c = x.deepCopy();
        put(c, "id", nextId("topics"), "fkType", 1, "ownerId", num(u, "id", 0), "srcId", num(x, "id", 0),
                "lessonId", num(params, "lessonId", num(x, "lessonId", 0)));
        table("topics").add(c);
        msg = "收藏成功";
        return null;
    }

    private JsonObject ownTopic(JsonObject u) {
        JsonObject x = byId("topics", num(params, "id", -1));
        if (x == null || num(x, "fkType", 0) != 1 || num(x, "ownerId", 0) != num(u, "id", 0)) throw bad("只能修改个人题目");
        return x;
    }

    private JsonElement editTopic(JsonObject u) {
        JsonObject x = ownTopic(u);
        if (str(params, "detail").isEmpty()) throw bad("内容不能为空");
        x.addProperty("detail", str(params, "detail"));
        msg = "修改成功";
        return null;
    }

    private JsonElement deleteTopic(JsonObject u) {
        table("topics").remove(ownTopic(u));
        msg = "删除成功";
        return null;
    }

    // ---------------------------------------------------------------- videos, comments, scores

    private void addScore(JsonObject u, int type, int score, String desc) {
        table("scores").add(json("userId", num(u, "id", 0), "type", type, "score", score, "description", desc,
                "createTime", System.currentTimeMillis()));
    }

    private JsonElement userScore(JsonObject u) {
        String type = str(params, "type");
        int total = 0;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : table("scores")) {
            if (num(s, "userId", 0) != num(u, "id", 0)) continue;
            total += num(s, "score", 0);
            if (type.isEmpty() || type.equals(str(s, "type"))) l.add(s.deepCopy());
        }
        sortDesc(l, "createTime");
        return json("queryScore", json("score", total, "scoreFree", total - num(u, "scoreSpent", 0)), "detailsList", arr(l));
    }

    private JsonElement addItem(JsonObject u) {
        if (str(params, "name").isEmpty()) throw bad("请填写视频描述");
        if (str(params, "videoUrl").isEmpty()) throw bad("请选择上传视频");
        if (lesson(num(params, "lessonId", 0)) == null) throw bad("请选择课程");
        table("items").add(json("id", nextId("items"), "ownerId", num(u, "id", 0), "lessonId", num(params, "lessonId", 0),
                "name", str(params, "name"), "imageUrl", str(params, "imageUrl"), "videoUrl", str(params, "videoUrl"),
                "second", num(params, "second", 0), "praiseCnum", 0, "collectCnum", 0,
                "createTime", System.currentTimeMillis(), "shares", new JsonArray()));
        addScore(u, 2, 10, "上传微课视频");
        msg = "上传成功";
        return null;
    }

    private boolean sharedWith(JsonObject it, String type, JsonObject u) {
        for (JsonElement e : it.getAsJsonArray("shares")) {
            JsonObject s = e.getAsJsonObject();
            List<String> ids = Arrays.asList(str(s, "fkIds").split(","));
            String fk = str(s, "fkType");
            if (type.equals("3") && fk.equals("1") && ids.contains(str(u, "schoolId"))) return true;
            if (type.equals("2")) {
                for (int c : ints(u, "classIds")) {
                    if (fk.equals("3") && ids.contains("" + c)) return true;
                    for (JsonObject st : students(c)) if (fk.equals("5") && ids.contains(str(st, "id"))) return true;
                }
            }
        }
        return false;
    }

    private JsonElement myItems(JsonObject u) {
        String type = str(params, "type").isEmpty() ? "1" : str(params, "type");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject it : table("items")) {
            if (type.equals("1") ? num(it, "ownerId", 0) != num(u, "id", 0) : !sharedWith(it, type, u)) continue;
            JsonObject x = it.deepCopy();
            x.remove("shares");
            int n = 0;
            for (JsonObject c : table("comments")) if (num(c, "itemId", 0) == num(it, "id", 0)) n++;
            put(x, "commentCnum", n, "arTarget", str(byId("users", num(it, "ownerId", 0)), "nickname"), "videoUrl", full(str(it, "videoUrl")));
            l.add(x);
        }
        sortDesc(l, "createTime");
        return arr(l);
    }

    private JsonObject item() {
        JsonObject it = byId("items", num(params, "itemId", -1));
        if (it == null) throw bad("视频不存在");
        return it;
    }

    private JsonElement addShare(JsonObject u) {
        JsonObject it = item();
        if (num(it, "ownerId", 0) != num(u, "id", 0)) throw bad("只能分享自己上传的视频");
        String fk = str(params, "fkType");
        if (!fk.matches("[135]")) throw bad("分享类型不正确");
        if (str(params, "fkIds").isEmpty()) throw bad("请选择分享对象");
        it.getAsJsonArray("shares").add(json("fkType", fk, "fkIds", str(params, "fkIds")));
        msg = "分享成功";
        return null;
    }

    private JsonElement addItemInteract(JsonObject u) {
        JsonObject it = item();
        String type = str(params, "type");
        if (!type.equals("3") && !type.equals("4")) throw bad("操作类型不正确");
        boolean like = type.equals("4");
        for (JsonObject a : table("itemActs")) {
            if (num(a, "itemId", 0) == num(it, "id", 0) && num(a, "userId", 0) == num(u, "id", 0) && type.equals(str(a, "type")))
                throw bad(like ? "您已经点过赞了" : "您已经收藏过了");
        }
        table("itemActs").add(json("itemId", num(it, "id", 0), "userId", num(u, "id", 0), "type", type));
        String key = like ? "praiseCnum" : "collectCnum";
        it.addProperty(key, num(it, key, 0) + 1);
        addScore(u, like ? 3 : 5, 1, like ? "点赞视频" : "收藏视频");
        msg = like ? "点赞成功" : "收藏成功";
        return null;
    }

    private JsonElement comments() {
        JsonObject it = item();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : table("comments")) {
            if (num(c, "itemId", 0) != num(it, "id", 0)) continue;
            JsonObject a = byId("users", num(c, "userId", 0));
            String name = str(a, "nickname").isEmpty() ? str(a, "username") : str(a, "nickname");
            l.add(json("id", num(c, "id", 0), "content", str(c, "content"), "createTime", lng(c, "createTime"),
                    "username", name, "pic", str(a, "avatar")));
        }
        sortDesc(l, "createTime");
        return paged(l);
    }

    private JsonElement addComment(JsonObject u) {
        JsonObject it = item();
        if (str(params, "content").isEmpty()) throw bad("评论内容不能为空");
        table("comments").add(json("id", nextId("comments"), "itemId", num(it, "id", 0), "userId", num(u, "id", 0),
                "content", str(params, "content"), "createTime", System.currentTimeMillis()));
        addScore(u, 4, 2, "评论视频");
        msg = "评论成功";
        return null;
    }

    // ---------------------------------------------------------------- study tools, banners

    private JsonElement tools() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : table("tools")) {
            if (str(x, "type").equals(str(params, "type")) && num(x, "status", 1) == num(params, "status", 1)) l.add(x.deepCopy());
        }
        return paged(l);
    }

    private JsonElement searchTool() {
        String q = str(params, "content");
        if (q.isEmpty()) throw bad("请输入搜索内容");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : table("tools")) {
            if (str(x, "title").contains(q) || str(x, "content").contains(q)) l.add(x.deepCopy());
        }
        return paged(l);
    }

    private JsonObject collection(JsonObject u, int toolId) {
        for (JsonObject c : table("toolCollections")) {
            if (num(c, "userId", 0) == num(u, "id", 0) && num(c, "toolId", 0) == toolId) return c;
        }
        return null;
    }

    private JsonElement collectedTools(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : table("tools")) if (collection(u, num(x, "id", 0)) != null) l.add(x.deepCopy());
        return arr(l);
    }

    private JsonElement collectTool(JsonObject u) {
        JsonObject x = byId("tools", num(params, "id", -1));
        if (x == null) throw bad("资料不存在");
        if (collection(u, num(x, "id", 0)) != null) throw bad("您已收藏过该资料");
        table("toolCollections").add(json("userId", num(u, "id", 0), "toolId", num(x, "id", 0)));
        msg = "收藏成功";
        return null;
    }

    private JsonElement uncollectTool(JsonObject u) {
        JsonObject c = collection(u, num(params, "id", -1));
        if (c == null) throw bad("未收藏该资料");
        table("toolCollections").remove(c);
        msg = "已取消收藏";
        return null;
    }

    private JsonElement banners() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : table("banners")) {
            if (str(params, "type").isEmpty() || str(params, "type").equals(str(b, "type"))) l.add(b.deepCopy());
        }
        return arr(l);
    }

    // ---------------------------------------------------------------- helpers

    private List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject x : table(table)) if (str(x, key).equals(value)) return x;
        return null;
    }

    private JsonObject byId(String table, int id) {
        return find(table, "id", "" + id);
    }

    private int nextId(String table) {
        int max = 0;
        for (JsonObject x : table(table)) max = Math.max(max, num(x, "id", 0));
        return max + 1;
    }

    private List<JsonObject> students(int classId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : table("users")) {
            if ("1".equals(str(u, "roleType")) && num(u, "classId", 0) == classId) l.add(u);
        }
        return l;
    }

    private String className(int id) {
        return str(byId("classes", id), "name");
    }

    private String classNames(List<Integer> ids) {
        StringBuilder b = new StringBuilder();
        for (int c : ids) b.append(b.length() == 0 ? "" : ",").append(className(c));
        return b.toString();
    }

    private String courseName(int id) {
        return str(byId("courses", id), "name");
    }

    private static String sexStr(String sex) {
        return sex.equals("1") ? "男" : sex.equals("2") ? "女" : "";
    }

    static String full(String rel) {
        return rel.isEmpty() || rel.startsWith("http") ? rel : BASE + rel;
    }

    static String rel(String url) {
        int i = url.indexOf("/funny/");
        return i < 0 ? url : url.substring(i + 7);
    }

    private JsonArray paged(List<JsonObject> l) {
        if (page > 0 && rows > 0) {
            int from = Math.min(l.size(), (page - 1) * rows);
            l = l.subList(from, Math.min(l.size(), from + rows));
        }
        return arr(l);
    }

    private static void sortDesc(List<JsonObject> l, final String key) {
        Collections.sort(l, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(lng(b, key), lng(a, key));
            }
        });
    }

    private static long time(String s) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(s).getTime();
            } catch (ParseException e) {
                // next form
            }
        }
        return -1;
    }

    private static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static Fail bad(String msg) {
        return new Fail("500", msg);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static int num(JsonObject o, String k, int def) {
        try {
            String s = str(o, k);
            return s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long lng(JsonObject o, String k) {
        try {
            return (long) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Ints from a JSON array (of numbers or strings) or from a comma-separated string. */
    private static List<Integer> ints(JsonObject o, String k) {
        List<Integer> l = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return l;
        List<String> parts = new ArrayList<>();
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) parts.add(x.getAsString());
        else parts.addAll(Arrays.asList(e.getAsString().split(",")));
        for (String s : parts) {
            try {
                l.add((int) Double.parseDouble(s.trim()));
            } catch (NumberFormatException x) {
                // skip
            }
        }
        return l;
    }

    private static JsonArray ints(List<Integer> l) {
        JsonArray a = new JsonArray();
        for (int i : l) a.add(i);
        return a;
    }

    private static JsonArray arr(Collection<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject x : l) a.add(x);
        return a;
    }

    static JsonObject json(Object... kv) {
        return put(new JsonObject(), kv);
    }

    private static JsonObject put(JsonObject r, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) r.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) r.add(k, (JsonElement) v);
            else if (v instanceof Number) r.addProperty(k, (Number) v);
            else if (v instanceof Boolean) r.addProperty(k, (Boolean) v);
            else r.addProperty(k, v.toString());
        }
        return r;
    }
}
