/*
 * Stand-in for the app's backend server: the in-memory state (users, tasks, answers, wallet,
 * notices, files) and what each of the 48 PPZApi paths does with it. JSON names are the app
 * beans' field names (model/bean).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 内存中的后台数据，以及每个接口路径的处理
 */
final class BackendState {

    /** 登录过期，App 的 ViewSubscriber/ErrorHandler 据此回到登录页 */
    static final String EXPIRED = "-P12001";
    /** 其余业务拒绝 */
    static final String REFUSED = "-1";

    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "user/login", "sms/sendRegistSms", "sms/sendResetPassWordSms", "user/registerOrReset",
            "user/upgrade", "user/activityPromptList", "banner/getTopBanners", "task/mainTaskList",
            "task/filterTaskByUid", "userInfos/getNoticeActivityInfo"));
    private static final int PAGE_SIZE = 10;
    /** 任务列表以 range 坐标为中心的搜索半径（米），关键字搜索时不限 */
    private static final double SEARCH_RADIUS = 20000;
    private static final double WITHDRAW_MIN = 5, WITHDRAW_MAX = 20000;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern ID_NUMBER = Pattern.compile("(^\\d{15}$)|(^\\d{17}[0-9Xx]$)");
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,20}$");
    private static final Pattern RELATIVE_TIME = Pattern.compile("^now([+-]\\d+)([mhd])$");

    private final String base;
    private final JsonArray users, persons, tasks, responses, creditLogs, activityRewards, withdrawals,
            notices, prompts, banners;
    private final JsonObject version, newPerson;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int serial = 100000;

    static final class Refused extends RuntimeException {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    BackendState(String base, JsonElement seedRoot) {
        this.base = base;
        long now = System.currentTimeMillis();
        JsonObject seed = resolve(seedRoot, now).getAsJsonObject();
        users = arr(seed, "users");
        persons = arr(seed, "persons");
        tasks = arr(seed, "tasks");
        responses = arr(seed, "responses");
        creditLogs = arr(seed, "creditLogs");
        activityRewards = arr(seed, "activityRewards");
        withdrawals = arr(seed, "withdrawals");
        notices = arr(seed, "notices");
        prompts = arr(seed, "prompts");
        banners = arr(seed, "banners");
        version = seed.has("version") ? seed.getAsJsonObject("version") : new JsonObject();
        newPerson = seed.has("newPerson") ? seed.getAsJsonObject("newPerson") : new JsonObject();
        if (seed.has("files")) {
            JsonObject seedFiles = seed.getAsJsonObject("files");
            for (String path : seedFiles.keySet()) {
                JsonObject f = seedFiles.getAsJsonObject(path);
                if (f.has("base64")) files.put(path, Base64.getDecoder().decode(s(f, "base64")));
                else if (f.has("text")) files.put(path, s(f, "text").getBytes(StandardCharsets.UTF_8));
            }
            for (String path : seedFiles.keySet()) {
                JsonObject f = seedFiles.getAsJsonObject(path);
                if (f.has("sameAs") && files.containsKey(s(f, "sameAs"))) files.put(path, files.get(s(f, "sameAs")));
            }
        }
    }

    static JsonElement parse(String json) {
        return new JsonParser().parse(json);
    }

    // 种子中的 "{base}" 换成本服务地址，"now-26h" 之类换成相对启动时刻的时间
    private JsonElement resolve(JsonElement e, long now) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) o.add(k, resolve(o.get(k), now));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i), now));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            Matcher m = RELATIVE_TIME.matcher(v);
            if (m.matches()) {
                long unit = m.group(2).equals("m") ? 60_000L : m.group(2).equals("h") ? 3_600_000L : 86_400_000L;
                return new JsonPrimitive(fmt(now + Long.parseLong(m.group(1)) * unit));
            }
            if (v.contains("{base}")) return new JsonPrimitive(v.replace("{base}", base));
        }
        return e;
    }

    // ============================== 入口 ==============================

    /**
     * 处理一个接口调用，返回 retData；路径不存在时返回 null，拒绝时抛 Refused
     */
    synchronized JsonObject call(String path, String token, JsonObject r) {
        JsonObject me = token == null ? null : byField(users, "uid", tokens.get(token));
        if (me == null && !PUBLIC.contains(path)) {
            throw new Refused(EXPIRED, "您的登录信息已过期,请重新登录");
        }
        if (r == null) r = new JsonObject();
        switch (path) {
            // 账号
            case "user/login": return login(r);
            case "sms/sendRegistSms": return sendCode("register", r);
            case "sms/sendResetPassWordSms": return sendCode("reset", r);
            case "userAccount/sendUnverifiedUserSms": return sendCode("unverified", r);
            case "user/registerOrReset": return registerOrReset(r);
            case "userInfos/updateUserPwd": return updatePassword(me, r);
            case "userInfos/getUserInfo": return userInfo(me);
            case "userInfos/updateUserInfo": return updateUserInfo(me, r);
            case "userInfos/getMyAccount": return myAccount(me);
            case "userAccount/getMyWallet": return wallet(me);
            case "userInfos/findMyPaiDouLogs": return page(newest(mine(creditLogs, me), "nowTime"), i(r, "pageNum"), null);
            // 任务
            case "task/mainTaskList": return mainTaskList(me, r);
            case "userInfos/getBookedTaskList": return bookedTaskList(me, r);
            case "task/filterTaskByUid": return taskFilter(r);
            case "banner/getTopBanners": return list(copy(banners));
            case "task/bookSubtask": return bookOrCancel(me, r);
            case "task/validate": return validate(me, r);
            case "question/getTaskQuestionsById": return questions(r);
            case "question/getTaskQuestionsByIdForEdit": return questionsForEdit(me, r);
            // 答案
            case "answer/saveTaskAnswers": return saveAnswers(me, r);
            case "answer/laterUpload": return submitLater(me, r);
            case "answer/laterUploadDelete": return cancelSubmitLater(me, r);
            case "answer/saveTaskAnswersForEdit": return saveAnswersForEdit(me, r);
            case "myAccountAnswer/getMyAnswerSummaryListInfo": return achieveNum(me);
            case "myAccountAnswer/getMyAnswerTaskListByStatus": return achieveList(me, r);
            case "myAccountAnswer/getMyAnswerDetailList": return achieveDetail(me, r);
            case "myAccountAnswer/getResponseAuditFailureReason": return failureReason(me, r);
            case "response/recallMyResponse": return recall(me, r);
            // 钱包
            case "userAccount/activityRewardList": return list(newest(mine(activityRewards, me), "answerTime"));
            case "userAccount/getUserIdentityInfo": return identity(me);
            case "userAccount/identityUserIDCard": return checkIdCard(me, r);
            case "userAccount/userIdentity": return submitIdentity(me, r);
            case "userAccount/updateAlipayNumber": return updateAlipay(me, r);
            case "userAccount/getTaxIDCardDetailInfo": return withdrawPersons(me);
            case "userAccount/delTaxIDCard": return deletePerson(me, r);
            case "userAccount/applicationForCash": return applyWithdraw(me, r);
            case "userAccount/applicationForCashLog": return withdrawRecords(me, r);
            case "userAccount/applicationForCashDetailLog": return withdrawDetail(me, r);
            case "userAccount/showTaxCommission": return delegation(me, r);
            case "userAccount/saveTaxCommission": return saveDelegation(me, r);
            case "userAccount/updateSubAccountPhone": return setPersonPhone(me, r);
            case "userAccount/getTaxIDCardImages": return teamCards(me);
            case "userAccount/addNewTaxIDCard": return addTeamCards(me, r);
            // 通知、版本
            case "userInfos/getNoticeActivityInfo": return notifyCenter(me, r);
            case "user/activityPromptList": return list(copy(prompts));
            case "user/upgrade": return upgrade(r);
            default: return null;
        }
    }

    String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    // 答卷（含所存答案）的 JSON，没有时为 null
    synchronized String response(String responseId) {
        JsonObject resp = byField(responses, "responseId", responseId);
        return resp == null ? null : resp.toString();
    }

    /**
     * 取文件；修改答案时 App 按 baseImagePath/年份/任务/答卷/题目/文件名 取图，
     * 该路径下没有时按文件名找上传过的同名文件
     */
    byte[] file(String path) {
        byte[] content = files.get(path);
        if (content == null && path.startsWith("/answers/")) {
            String name = path.substring(path.lastIndexOf('/'));
            for (Map.Entry<String, byte[]> e : files.entrySet()) if (e.getKey().endsWith(name)) return e.getValue();
        }
        return content;
    }

    /** 保存上传的文件，返回保存路径（以 / 开头） */
    String storeFile(String key, byte[] content) {
        String path = key.startsWith("/") ? key : "/" + key;
        files.put(path, content);
        return path;
    }

    // ============================== 账号 ==============================

    private JsonObject login(JsonObject r) {
        JsonObject user = byField(users, "phone", s(r, "phone"));
        if (user == null) throw no("该手机号尚未注册");
        if (!s(user, "password").equals(s(r, "password"))) throw no("手机号或密码错误");
        return loginBean(user);
    }

    private JsonObject loginBean(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user, "uid"));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("uid", s(user, "uid"));
        o.addProperty("identityStatus", i(user, "identityStatus"));
        return o;
    }

    private JsonObject sendCode(String purpose, JsonObject r) {
        String phone = s(r, "phone");
        if (!MOBILE.matcher(phone).matches()) throw no("手机号格式不正确");
        boolean registered = byField(users, "phone", phone) != null;
        if (purpose.equals("register") && registered) throw no("该手机号已注册");
        if (purpose.equals("reset") && !registered) throw no("该手机号尚未注册");
        String code = String.format("%04d", random.nextInt(10_000));
        codes.put(purpose + "|" + phone, code);
        lastCodes.put(phone, code);
        System.out.println("SMS code for " + phone + " (" + purpose + "): " + code);
        return ok("验证码已发送");
    }

    // 校验并用掉验证码
    private void useCode(String purpose, String phone, String code) {
        String expected = codes.get(purpose + "|" + phone);
        if (code == null || code.isEmpty()) throw no("请输入验证码");
        if (expected == null || !expected.equals(code)) throw no("验证码错误或已失效");
        codes.remove(purpose + "|" + phone);
    }

    private JsonObject registerOrReset(JsonObject r) {
        String phone = s(r, "phone"), password = s(r, "password");
        boolean reset = i(r, "flag") == 1;
        if (!MOBILE.matcher(phone).matches()) throw no("手机号格式不正确");
        if (!PASSWORD.matcher(password).matches()) throw no("密码须为6-20位字母、数字或符号");
        JsonObject user = byField(users, "phone", phone);
        if (reset && user == null) throw no("该手机号尚未注册");
        if (!reset && user != null) throw no("该手机号已注册");
        useCode(reset ? "reset" : "register", phone, s(r, "valiCode"));
        if (reset) {
            user.addProperty("password", password);
        } else {
            user = new JsonObject();
            int uid = 10000;
            for (JsonObject u : objs(users)) uid = Math.max(uid, i(u, "uid"));
            user.addProperty("uid", String.valueOf(uid + 1));
            user.addProperty("phone", phone);
            user.addProperty("password", password);
            user.addProperty("nickName", phone.substring(0, 3) + "****" + phone.substring(7));
            user.addProperty("identityStatus", 0);
            user.addProperty("ifCanDo", true);
            user.addProperty("paidou", 100);
            user.addProperty("freezePaidou", 0);
            user.addProperty("balance", 0.0);
            user.addProperty("withdrawn", 0.0);
            user.addProperty("paying", 0.0);
            user.addProperty("registerAddress", s(r, "address"));
            user.addProperty("registerGps", s(r, "gps"));
            users.add(user);
            creditLog(user, "", 100, "新用户注册赠送");
        }
        return loginBean(user);
    }

    private JsonObject updatePassword(JsonObject me, JsonObject r) {
        if (!s(me, "password").equals(s(r, "password"))) throw no("原密码错误");
        if (!PASSWORD.matcher(s(r, "newPassword")).matches()) throw no("新密码须为6-20位字母、数字或符号");
        me.addProperty("password", s(r, "newPassword"));
        return ok("密码已修改");
    }

    private JsonObject userInfo(JsonObject me) {
        return pick(me, "photo", "nickName", "phone", "sex", "birthday", "email", "personalIncome", "schooling", "marriage", "car");
    }

    // 只改请求里给出的字段
    private JsonObject updateUserInfo(JsonObject me, JsonObject r) {
        int changed = 0;
        for (String k : new String[]{"email", "marriage", "schooling", "sex", "car", "personalIncome", "birthday"}) {
            if (r.has(k) && !r.get(k).isJsonNull()) {
                if (k.equals("email") && !EMAIL.matcher(s(r, k)).matches()) throw no("邮箱格式不正确");
                me.addProperty(k, s(r, k));
                changed++;
            }
        }
        if (changed == 0) throw no("没有要修改的信息");
        return ok("修改成功");
    }

    private JsonObject myAccount(JsonObject me) {
        JsonObject o = pick(me, "nickName", "realName", "photo", "phone");
        o.addProperty("today", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        o.addProperty("identityStatus", i(me, "identityStatus"));
        o.addProperty("withDrawableCash", round(d(me, "balance")));
        o.addProperty("amountToBeAudited", pendingAmount(me));
        o.addProperty("freezePaidou", i(me, "freezePaidou"));
        o.addProperty("paidou", i(me, "paidou"));
        return o;
    }

    private JsonObject wallet(JsonObject me) {
        JsonObject o = new JsonObject();
        o.addProperty("identityStatus", String.valueOf(i(me, "identityStatus")));
        o.addProperty("beat", i(me, "beat"));
        o.addProperty("zfbRealName", s(me, "realName"));
        o.addProperty("zfbACounter", s(me, "zfbName"));
        boolean team = false;
        for (JsonObject p : mine(persons, me)) team |= !b(p, "self");
        o.addProperty("isHaveTaxUser", team ? "1" : "0");
        double activity = 0;
        for (JsonObject a : mine(activityRewards, me)) activity += d(a, "goldNum");
        o.addProperty("activityAmount", round(activity));
        o.addProperty("recommendedAmount", round(d(me, "recommendedAmount")));
        o.addProperty("auditedAmount", pendingAmount(me));
        o.addProperty("recommendStatus", "0");
        o.addProperty("recommendFreezeMoney", 0.0);
        o.addProperty("convertibleAmount", round(d(me, "withdrawn")));
        o.addProperty("paymentAmount", round(d(me, "paying")));
        o.addProperty("exchangeAbleAmount", round(d(me, "balance")));
        return o;
    }

    // 待审核答案的金额合计
    private double pendingAmount(JsonObject me) {
        double sum = 0;
        for (JsonObject resp : mine(responses, me)) if (i(resp, "status") == 1) sum += d(resp, "reward");
        return round(sum);
    }

    private void creditLog(JsonObject user, String taskName, int diff, String reason) {
        JsonObject log = new JsonObject();
        log.addProperty("uid", s(user, "uid"));
        log.addProperty("taskName", taskName);
        log.addProperty("diffCredit", (diff > 0 ? "+" : "") + diff);
        log.addProperty("reason", reason);
        log.addProperty("nowTime", fmt(System.currentTimeMillis()));
        creditLogs.add(log);
    }

    // ============================== 任务 ==============================

    private JsonObject mainTaskList(JsonObject me, JsonObject r) {
        double[] user = gps(s(r, "userGps"));
        double[] center = gps(s(r, "range"));
        if (center == null) center = user;
        String keyword = s(r, "searchAddress").trim();
        Set<String> taskIds = split(s(r, "taskIds"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : objs(tasks)) {
            if (!taskIds.isEmpty() && !taskIds.contains(s(t, "taskId"))) continue;
            for (JsonObject st : objs(arr(t, "subTasks"))) {
                if (activeResponse(st) != null) continue;
                String booker = booker(st);
                if (booker != null && (me == null || !booker.equals(s(me, "uid")))) continue;
                if (!keyword.isEmpty()) {
                    String text = s(t, "taskName") + "|" + s(st, "reallyAddress") + "|" + s(st, "position") + "|" + s(st, "city") + "|" + s(st, "province");
                    if (!text.contains(keyword)) continue;
                } else if (center != null && meters(center, st) > SEARCH_RADIUS) {
                    continue;
                }
                items.add(taskItem(t, st, me, user));
            }
        }
        Comparator<JsonObject> byDistance = Comparator.comparingDouble(o -> d(o, "distance"));
        items.sort("reward".equals(s(r, "listBy"))
                ? Comparator.<JsonObject>comparingDouble(o -> -d(o, "reward")).thenComparing(byDistance) : byDistance);
        return page(items, i(r, "pageNum"), null);
    }

    private JsonObject bookedTaskList(JsonObject me, JsonObject r) {
        double[] user = gps(s(r, "userGps"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : objs(tasks)) {
            for (JsonObject st : objs(arr(t, "subTasks"))) {
                if (s(me, "uid").equals(booker(st)) && activeResponse(st) == null) items.add(taskItem(t, st, me, user));
            }
        }
        return list(items);
    }

    // MainTaskBean.ListBean
    private JsonObject taskItem(JsonObject t, JsonObject st, JsonObject me, double[] user) {
        JsonObject o = pick(t, "taskId", "taskName", "taskType", "createTime", "bookCreditSum", "performRange", "hasActivity",
                "recommended", "qualifyRequire", "onlineTime", "canPerform", "canPreview", "generalSurveyStatus");
        o.addProperty("subTaskId", s(st, "subTaskId"));
        o.addProperty("reward", reward(t, st));
        o.addProperty("position", s(st, "position"));
        o.addProperty("reallyAddress", s(st, "reallyAddress"));
        o.addProperty("latitude", d(st, "latitude"));
        o.addProperty("longitude", d(st, "longitude"));
        o.addProperty("addressStatus", i(t, "taskType") != 3);
        int lave = 0;
        for (JsonObject other : objs(arr(t, "subTasks"))) if (activeResponse(other) == null) lave++;
        o.addProperty("totalCount", arr(t, "subTasks").size());
        o.addProperty("laveCount", lave);
        String booker = booker(st);
        boolean mine = me != null && s(me, "uid").equals(booker);
        o.addProperty("canBook", b(t, "bookable") && booker == null);
        o.addProperty("booked", mine);
        o.addProperty("bookedUserid", booker == null ? "" : booker);
        o.addProperty("remainingTime", mine ? remaining(parseTime(s(st, "bookedUntil"))) : "");
        o.addProperty("ifCanDo", me == null || !me.has("ifCanDo") || b(me, "ifCanDo"));
        o.addProperty("distance", user == null ? 0 : Math.round(meters(user, st)));
        return o;
    }

    private JsonObject taskFilter(JsonObject r) {
        String province = s(r, "province");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : objs(tasks)) {
            double min = Double.MAX_VALUE, max = 0;
            for (JsonObject st : objs(arr(t, "subTasks"))) {
                if (!province.isEmpty() && !s(st, "province").contains(province) && !province.contains(s(st, "province"))) continue;
                min = Math.min(min, reward(t, st));
                max = Math.max(max, reward(t, st));
            }
            if (max == 0 && min == Double.MAX_VALUE) continue;
            JsonObject o = pick(t, "taskId", "taskName");
            o.addProperty("minReward", min);
            o.addProperty("maxReward", max);
            items.add(o);
        }
        return list(items);
    }

    // bookType 1 预约一个子任务；0 取消预约，subTaskId 可为逗号分隔的多个
    private JsonObject bookOrCancel(JsonObject me, JsonObject r) {
        String uid = s(me, "uid");
        if ("0".equals(s(r, "bookType"))) {
            int cancelled = 0;
            for (String id : split(s(r, "subTaskId"))) {
                JsonObject st = subTask(id);
                if (st != null && uid.equals(booker(st))) {
                    release(st, "取消预约解冻");
                    cancelled++;
                }
            }
            if (cancelled == 0) throw no("没有可取消的预约");
            JsonObject o = ok("已取消" + cancelled + "个预约");
            o.addProperty("message", "已取消" + cancelled + "个预约");
            return o;
        }
        JsonObject st = subTask(s(r, "subTaskId"));
        if (st == null) throw no("任务不存在");
        JsonObject t = taskOf(st);
        if (!b(t, "bookable")) throw no("该任务无需预约，可直接执行");
        if (activeResponse(st) != null) throw no("该任务已被领取");
        String booker = booker(st);
        if (booker != null) throw no(booker.equals(uid) ? "您已预约该任务" : "该任务已被他人预约");
        if (me.has("ifCanDo") && !b(me, "ifCanDo")) throw no("资质审核未通过，暂不能预约");
        int credit = i(t, "bookCreditSum");
        if (i(me, "paidou") - i(me, "freezePaidou") < credit) throw no("派豆不足，无法预约");
        me.addProperty("freezePaidou", i(me, "freezePaidou") + credit);
        st.addProperty("bookedBy", uid);
        st.addProperty("bookedUntil", fmt(System.currentTimeMillis() + (long) (d(t, "bookHours") * 3_600_000L)));
        if (credit > 0) creditLog(me, s(t, "taskName"), -credit, "预约任务冻结");
        JsonObject o = ok("预约成功");
        o.addProperty("message", "预约成功");
        return o;
    }

    // 预约的用户（过期的预约在此释放）
    private String booker(JsonObject st) {
        String uid = s(st, "bookedBy");
        if (uid.isEmpty()) return null;
        if (parseTime(s(st, "bookedUntil")) > System.currentTimeMillis()) return uid;
        release(st, "预约过期解冻");
        return null;
    }

    private void release(JsonObject st, String reason) {
        JsonObject user = byField(users, "uid", s(st, "bookedBy"));
        JsonObject t = taskOf(st);
        int credit = i(t, "bookCreditSum");
        if (user != null && credit > 0) {
            user.addProperty("freezePaidou", Math.max(0, i(user, "freezePaidou") - credit));
            creditLog(user, s(t, "taskName"), credit, reason);
        }
        st.remove("bookedBy");
        st.remove("bookedUntil");
    }

    // 执行前的定位与可执行校验
    private JsonObject validate(JsonObject me, JsonObject r) {
        JsonObject st = subTask(s(r, "subTaskId"));
        JsonObject t = st == null ? null : taskOf(st);
        if (t == null || (!s(r, "taskId").isEmpty() && !s(r, "taskId").equals(s(t, "taskId")))) throw no("任务不存在");
        if (!b(t, "canPerform")) throw no("当前不在任务执行时间内");
        JsonObject resp = activeResponse(st);
        if (resp != null) {
            boolean mine = s(me, "uid").equals(s(resp, "uid"));
            if (mine && i(resp, "status") == 3) throw no("该任务的答案待修改，请到待修改列表中修改");
            if (mine && i(resp, "status") == 0) throw no("该任务已选择稍后提交，请到未提交列表中提交");
            throw no(mine ? "您已完成该任务" : "该任务已被他人完成");
        }
        String booker = booker(st);
        if (booker != null && !booker.equals(s(me, "uid"))) throw no("该任务已被他人预约");
        int range = i(t, "performRange");
        if (i(t, "taskType") != 3 && range > 0) {
            double[] p = gps(s(r, "range"));
            if (p == null) throw no("未获取到您的位置");
            double distance = meters(p, st);
            if (distance > range) throw no("您不在任务执行范围内（距门店约" + Math.round(distance) + "米，需在" + range + "米内）");
        }
        return ok("校验通过");
    }

    private JsonObject questions(JsonObject r) {
        JsonObject st = subTask(s(r, "subTaskId"));
        JsonObject t = st == null ? null : taskOf(st);
        if (t == null || (!s(r, "taskId").isEmpty() && !s(r, "taskId").equals(s(t, "taskId")))) throw no("任务不存在");
        JsonObject q = t.getAsJsonObject("questionnaire").deepCopy();
        q.addProperty("taskId", s(t, "taskId"));
        q.addProperty("subTaskId", s(st, "subTaskId"));
        return q;
    }

    // 修改被驳回的答案：问卷中填入原答案和每题的驳回原因
    private JsonObject questionsForEdit(JsonObject me, JsonObject r) {
        JsonObject resp = modifiable(me, s(r, "responseId"));
        JsonObject t = task(s(resp, "taskId"));
        JsonObject q = t.getAsJsonObject("questionnaire").deepCopy();
        q.addProperty("taskId", s(resp, "taskId"));
        q.addProperty("subTaskId", s(resp, "subTaskId"));
        q.addProperty("responseCreatedYear", s(resp, "createdYear"));
        q.addProperty("baseImagePath", base + "/answers");
        q.addProperty("editStartTime", fmt(System.currentTimeMillis()));
        // 修改的答卷只能立即提交（App 修改时走"下一题/提交"按钮，不缓存稍后提交的答案）
        q.addProperty("uploadLater", false);
        JsonObject reasons = resp.has("failedReasons") ? resp.getAsJsonObject("failedReasons") : new JsonObject();
        Map<String, JsonObject> answers = new HashMap<>();
        for (JsonObject a : objs(arr(resp.getAsJsonObject("answer"), "answerList"))) answers.put(s(a, "qId"), a);
        for (JsonObject question : objs(arr(q, "questionList"))) {
            String id = s(question, "id");
            question.addProperty("alreadyModify", false);
            if (reasons.has(id)) question.addProperty("failedReason", s(reasons, id));
            JsonObject a = answers.get(id);
            if (a == null) continue;
            question.addProperty("answer", s(a, "answer"));
            markSelected(arr(question, "choiceList"), arr(a, "choiceList"), question);
            JsonArray images = new JsonArray();
            for (JsonObject image : objs(arr(a, "imageList"))) {
                JsonObject img = new JsonObject();
                img.addProperty("imageName", s(image, "image"));
                images.add(img);
            }
            question.add("imageList", images);
            Map<String, JsonObject> pageAnswers = new HashMap<>();
            for (JsonObject pa : objs(arr(a, "pageAnswerList"))) pageAnswers.put(s(pa, "qId"), pa);
            for (JsonObject sub : objs(arr(question, "questionList"))) {
                JsonObject pa = pageAnswers.get(s(sub, "id"));
                if (pa != null) markSelected(arr(sub, "choiceList"), arr(pa, "choiceList"), null);
            }
        }
        return q;
    }

    private static void markSelected(JsonArray choices, JsonArray answered, JsonObject question) {
        for (JsonObject c : objs(choices)) {
            boolean selected = false;
            for (JsonObject a : objs(answered)) {
                if (b(a, "selected") && i(a, "optionIndex") == i(c, "optionIndex")) {
                    selected = true;
                    if (b(c, "otherAnswer") && question != null) question.addProperty("otherAnswer", s(a, "option"));
                }
            }
            c.addProperty("selected", selected);
        }
    }

    // ============================== 答案 ==============================

    private JsonObject saveAnswers(JsonObject me, JsonObject a) {
        String rid = s(a, "responseId");
        if (rid.isEmpty()) throw no("缺少答卷编号");
        JsonObject existing = byField(responses, "responseId", rid);
        JsonObject st = subTask(s(a, "subTaskId"));
        JsonObject t = st == null ? null : taskOf(st);
        if (t == null || !s(a, "taskId").equals(s(t, "taskId"))) throw no("任务不存在");
        if (existing != null) {
            // 稍后提交的答卷在截止时间前补交
            if (!s(existing, "uid").equals(s(me, "uid")) || i(existing, "status") != 0
                    || !s(existing, "subTaskId").equals(s(st, "subTaskId"))) {
                throw no("该答卷已提交，请勿重复提交");
            }
            if (parseTime(s(existing, "submitLastTime")) <= System.currentTimeMillis()) {
                responses.remove(existing);
                throw no("已超过最晚提交时间，答卷已失效");
            }
        } else {
            checkFree(me, st);
        }
        checkAnswers(t, a);
        JsonObject resp = existing != null ? existing : newResponse(me, t, st, rid);
        fillResponse(resp, st, a);
        return ok("提交成功");
    }

    private JsonObject submitLater(JsonObject me, JsonObject a) {
        String rid = s(a, "responseId");
        if (rid.isEmpty()) throw no("缺少答卷编号");
        JsonObject st = subTask(s(a, "subTaskId"));
        JsonObject t = st == null ? null : taskOf(st);
        if (t == null || !s(a, "taskId").equals(s(t, "taskId"))) throw no("任务不存在");
        if (!b(t.getAsJsonObject("questionnaire"), "uploadLater")) throw no("该任务不支持稍后提交");
        if (byField(responses, "responseId", rid) != null) throw no("该答卷已提交，请勿重复提交");
        checkFree(me, st);
        checkAnswers(t, a);
        JsonObject resp = newResponse(me, t, st, rid);
        resp.addProperty("status", 0);
        resp.addProperty("submitLastTime", fmt(System.currentTimeMillis() + (long) (d(t, "laterHours") * 3_600_000L)));
        resp.add("answer", a.deepCopy());
        JsonObject o = new JsonObject();
        o.addProperty("submitLastTime", s(resp, "submitLastTime"));
        return o;
    }

    // 取消稍后提交：三个逗号分隔的列表按位置对应
    private JsonObject cancelSubmitLater(JsonObject me, JsonObject r) {
        List<String> rids = new ArrayList<>(split(s(r, "responseId")));
        int removed = 0;
        for (String rid : rids) {
            JsonObject resp = byField(responses, "responseId", rid);
            if (resp != null && s(resp, "uid").equals(s(me, "uid")) && i(resp, "status") == 0) {
                responses.remove(resp);
                removed++;
            }
        }
        if (removed == 0) throw no("没有可取消的稍后提交任务");
        return ok("已取消" + removed + "个稍后提交任务");
    }

    private JsonObject saveAnswersForEdit(JsonObject me, JsonObject a) {
        JsonObject resp = modifiable(me, s(a, "responseId"));
        JsonObject t = task(s(resp, "taskId"));
        checkAnswers(t, a);
        resp.remove("failedReasons");
        resp.remove("auditFailureReason");
        resp.remove("modifyDeadline");
        fillResponse(resp, subTask(s(resp, "subTaskId")), a);
        return ok("修改已提交");
    }

    // 子任务可被当前用户作答：没有答卷，也没有被别人预约
    private void checkFree(JsonObject me, JsonObject st) {
        JsonObject other = activeResponse(st);
        if (other != null) throw no(s(other, "uid").equals(s(me, "uid")) ? "您已提交过该任务" : "该任务已被他人完成");
        String booker = booker(st);
        if (booker != null && !booker.equals(s(me, "uid"))) throw no("该任务已被他人预约");
    }

    // 答案与问卷对应，必答题有答案
    private void checkAnswers(JsonObject t, JsonObject a) {
        JsonArray list = arr(a, "answerList");
        if (list.size() == 0) throw no("答案不能为空");
        Map<String, JsonObject> byId = new HashMap<>();
        for (JsonObject answer : objs(list)) byId.put(s(answer, "qId"), answer);
        Set<String> ids = new HashSet<>();
        for (JsonObject q : objs(arr(t.getAsJsonObject("questionnaire"), "questionList"))) {
            ids.add(s(q, "id"));
            if (b(q, "mustAnswer") && !answered(byId.get(s(q, "id")))) {
                throw no("第" + s(q, "questionNum") + "题为必答题，请作答后再提交");
            }
        }
        for (String id : byId.keySet()) {
            if (!id.isEmpty() && !ids.contains(id)) throw no("答案与问卷不符，请重新作答");
        }
    }

    private static boolean answered(JsonObject a) {
        if (a == null) return false;
        if (!s(a, "answer").trim().isEmpty() || arr(a, "imageList").size() > 0) return true;
        for (JsonObject c : objs(arr(a, "choiceList"))) if (b(c, "selected")) return true;
        for (JsonObject st : objs(arr(a, "stitchImageList"))) if (arr(st, "imageList").size() > 0) return true;
        for (JsonObject p : objs(arr(a, "pageAnswerList"))) if (answered(p)) return true;
        for (JsonObject c : objs(arr(a, "categoryList"))) for (JsonObject sub : objs(arr(c, "categoryAnswerList"))) if (answered(sub)) return true;
        return false;
    }

    private JsonObject newResponse(JsonObject me, JsonObject t, JsonObject st, String rid) {
        JsonObject resp = new JsonObject();
        resp.addProperty("responseId", rid);
        resp.addProperty("uid", s(me, "uid"));
        resp.addProperty("taskId", s(t, "taskId"));
        resp.addProperty("subTaskId", s(st, "subTaskId"));
        resp.addProperty("reward", reward(t, st));
        resp.addProperty("createdYear", new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date()));
        responses.add(resp);
        if (s(me, "uid").equals(booker(st))) release(st, "提交答案解冻");
        return resp;
    }

    private void fillResponse(JsonObject resp, JsonObject st, JsonObject a) {
        resp.addProperty("status", 1);
        resp.addProperty("submittedTime", fmt(System.currentTimeMillis()));
        resp.addProperty("submittedAddress", s(a, "position").isEmpty() ? s(st, "position") : s(a, "position"));
        resp.remove("submitLastTime");
        resp.add("answer", a.deepCopy());
    }

    // 子任务上有效的答卷（过期的稍后提交在此删除）
    private JsonObject activeResponse(JsonObject st) {
        for (JsonObject resp : objs(responses)) {
            if (!s(resp, "subTaskId").equals(s(st, "subTaskId"))) continue;
            if (i(resp, "status") == 0 && parseTime(s(resp, "submitLastTime")) <= System.currentTimeMillis()) {
                responses.remove(resp);
                continue;
            }
            return resp;
        }
        return null;
    }

    private JsonObject myResponse(JsonObject me, String rid) {
        JsonObject resp = byField(responses, "responseId", rid);
        if (resp == null || !s(resp, "uid").equals(s(me, "uid"))) throw no("答卷不存在");
        return resp;
    }

    private JsonObject modifiable(JsonObject me, String rid) {
        JsonObject resp = myResponse(me, rid);
        if (i(resp, "status") != 3) throw no("该答卷不是待修改状态");
        if (parseTime(s(resp, "modifyDeadline")) <= System.currentTimeMillis()) throw no("已超过修改期限");
        return resp;
    }

    private JsonObject achieveNum(JsonObject me) {
        int[] count = new int[4];
        for (JsonObject resp : mine(responses, me)) {
            int status = i(resp, "status");
            if (status >= 1 && status <= 3) count[status]++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("toBeAuditedAnswerAmount", count[1]);
        o.addProperty("passedAuditAnswerAmount", count[2]);
        o.addProperty("noPassedAuditAnswerAmount", count[3]);
        return o;
    }

    // 按任务汇总某状态的答卷
    private JsonObject achieveList(JsonObject me, JsonObject r) {
        int status = i(r, "answerStatus");
        Map<String, JsonObject> byTask = new HashMap<>();
        for (JsonObject resp : mine(responses, me)) {
            if (i(resp, "status") != status) continue;
            JsonObject o = byTask.get(s(resp, "taskId"));
            if (o == null) {
                o = pick(task(s(resp, "taskId")), "taskId", "taskName");
                o.addProperty("myAnswerCount", 0);
                o.addProperty("latestSubmittedTime", "");
                byTask.put(s(resp, "taskId"), o);
            }
            o.addProperty("myAnswerCount", i(o, "myAnswerCount") + 1);
            if (s(resp, "submittedTime").compareTo(s(o, "latestSubmittedTime")) > 0) {
                o.addProperty("latestSubmittedTime", s(resp, "submittedTime"));
            }
        }
        List<JsonObject> items = new ArrayList<>(byTask.values());
        items.sort(Comparator.comparing((JsonObject o) -> s(o, "latestSubmittedTime")).reversed());
        return page(items, i(r, "pageNo"), i(r, "pageItemCount"));
    }

    // 有 taskId 时为该任务某状态的答卷；answerStatus 4 为可修改的驳回答卷（我的任务-待修改）
    private JsonObject achieveDetail(JsonObject me, JsonObject r) {
        int status = i(r, "answerStatus");
        String taskId = s(r, "taskId");
        long now = System.currentTimeMillis();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject resp : mine(responses, me)) {
            if (!taskId.isEmpty() && !taskId.equals(s(resp, "taskId"))) continue;
            int st = i(resp, "status");
            if (status == 4 ? st != 3 || parseTime(s(resp, "modifyDeadline")) <= now : st != status) continue;
            JsonObject t = task(s(resp, "taskId"));
            JsonObject sub = subTask(s(resp, "subTaskId"));
            JsonObject o = pick(resp, "responseId", "taskId", "subTaskId", "submittedAddress", "submittedTime");
            o.addProperty("taskName", s(t, "taskName"));
            o.addProperty("reward", d(resp, "reward"));
            o.addProperty("storeName", s(sub, "reallyAddress"));
            o.addProperty("position", s(sub, "position"));
            o.addProperty("taskAddressType", i(t, "taskType") == 3 ? 1 : 0);
            o.addProperty("responseStatusDescription", st == 1 ? "审核中" : st == 2 ? "审核通过" : "审核不通过");
            o.addProperty("recallRemaining", st == 1 ? remaining(recallDeadline(resp)) : "");
            o.addProperty("modifyRemaining", st == 3 ? remainingOrExpired(parseTime(s(resp, "modifyDeadline"))) : "");
            items.add(o);
        }
        items.sort(Comparator.comparing((JsonObject o) -> s(o, "submittedTime")).reversed());
        return page(items, i(r, "pageNo"), i(r, "pageItemCount"));
    }

    private JsonObject failureReason(JsonObject me, JsonObject r) {
        JsonObject resp = myResponse(me, s(r, "responseId"));
        if (i(resp, "status") != 3) throw no("该答卷未被驳回");
        JsonObject o = new JsonObject();
        o.addProperty("auditFailureReason", s(resp, "auditFailureReason"));
        return o;
    }

    // 撤回审核中的答卷：答卷删除，子任务重新可领
    private JsonObject recall(JsonObject me, JsonObject r) {
        JsonObject resp = myResponse(me, s(r, "responseId"));
        if (i(resp, "status") != 1) throw no("只有审核中的答卷可以撤回");
        if (recallDeadline(resp) <= System.currentTimeMillis()) throw no("已超过可撤回时间");
        responses.remove(resp);
        return ok("已撤回");
    }

    private long recallDeadline(JsonObject resp) {
        return parseTime(s(resp, "submittedTime")) + (long) (d(task(s(resp, "taskId")), "recallMinutes") * 60_000L);
    }

    // ============================== 钱包 ==============================

    private JsonObject identity(JsonObject me) {
        JsonObject o = pick(me, "realName", "idPeriodStart", "idPeriodEnd", "zfbName", "idNumber");
        o.addProperty("identityStatus", String.valueOf(i(me, "identityStatus")));
        o.addProperty("headPhoto", url(s(me, "headPhoto")));
        o.addProperty("cardPhoto", url(s(me, "cardPhoto")));
        return o;
    }

    private JsonObject checkIdCard(JsonObject me, JsonObject r) {
        checkIdentity(me, s(r, "realName"), s(r, "idNumber"));
        return ok("身份信息校验通过");
    }

    private void checkIdentity(JsonObject me, String realName, String idNumber) {
        if (i(me, "identityStatus") == 2) throw no("您已完成实名认证");
        if (realName.trim().isEmpty()) throw no("真实姓名不能为空");
        if (!ID_NUMBER.matcher(idNumber).matches()) throw no("身份证号格式不正确");
        for (JsonObject u : objs(users)) {
            if (u != me && i(u, "identityStatus") == 2 && idNumber.equalsIgnoreCase(s(u, "idNumber"))) {
                throw no("该身份证已被其他账号认证");
            }
        }
    }

    // 提交实名认证：正反面照片为上传过的文件名，支付宝为手机号或邮箱
    private JsonObject submitIdentity(JsonObject me, JsonObject r) {
        String realName = s(r, "realName"), idNumber = s(r, "idNumber").toUpperCase();
        checkIdentity(me, realName, idNumber);
        if (s(r, "headPhoto").isEmpty() || s(r, "cardPhoto").isEmpty()) throw no("请上传身份证正反面照片");
        String alipay = s(r, "zfbName");
        if (!MOBILE.matcher(alipay).matches() && !EMAIL.matcher(alipay).matches()) throw no("支付宝账号格式不正确");
        String expiry = s(r, "expiryDate");
        if (!expiry.matches("\\d{8}") || expiry.compareTo(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())) <= 0) {
            throw no("身份证已过有效期");
        }
        me.addProperty("identityStatus", 2);
        me.addProperty("realName", realName);
        me.addProperty("idNumber", idNumber);
        me.addProperty("headPhoto", uploaded(s(r, "headPhoto")));
        me.addProperty("cardPhoto", uploaded(s(r, "cardPhoto")));
        me.addProperty("zfbName", alipay);
        me.addProperty("idPeriodStart", s(r, "signDate"));
        me.addProperty("idPeriodEnd", expiry);
        JsonObject self = null;
        for (JsonObject p : mine(persons, me)) if (b(p, "self")) self = p;
        if (self == null) {
            self = newPerson(me, idNumber, realName);
            self.addProperty("self", true);
            persons.add(self);
        }
        self.addProperty("idNumber", idNumber);
        self.addProperty("name", realName);
        self.addProperty("status", "2");
        self.addProperty("alipayNumber", alipay);
        self.addProperty("phone", s(me, "phone"));
        self.addProperty("cardPhoto", s(me, "headPhoto"));
        self.addProperty("cardPhotoBak", s(me, "cardPhoto"));
        self.addProperty("idPeriodStart", s(r, "signDate"));
        self.addProperty("idPeriodEnd", expiry);
        return identity(me);
    }

    private JsonObject newPerson(JsonObject me, String idNumber, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("uid", s(me, "uid"));
        p.addProperty("self", false);
        p.addProperty("idNumber", idNumber);
        p.addProperty("name", name);
        p.addProperty("status", "1");
        p.addProperty("uflag", "0");
        // 新提现人的额度来自种子数据的 newPerson，没有时为 0
        for (String figure : new String[]{"transamount", "credits", "totalTransAmount"}) {
            p.addProperty(figure, money(d(newPerson, figure)));
        }
        p.addProperty("veritytime", fmt(System.currentTimeMillis()));
        p.addProperty("newflag", "1");
        p.addProperty("alipayNumber", "");
        p.addProperty("phone", "");
        p.addProperty("verifyMessage", "");
        p.add("taxCommissions", new JsonArray());
        return p;
    }

    private JsonObject person(JsonObject me, String idNumber) {
        for (JsonObject p : mine(persons, me)) if (s(p, "idNumber").equalsIgnoreCase(idNumber)) return p;
        throw no("提现人不存在");
    }

    private JsonObject updateAlipay(JsonObject me, JsonObject r) {
        String alipay = s(r, "alipayNumber");
        if (!MOBILE.matcher(alipay).matches() && !EMAIL.matcher(alipay).matches()) throw no("支付宝账号格式不正确");
        JsonObject p = person(me, s(r, "idNumber"));
        p.addProperty("alipayNumber", alipay);
        if (b(p, "self")) me.addProperty("zfbName", alipay);
        return ok("支付宝账号已修改");
    }

    private JsonObject setPersonPhone(JsonObject me, JsonObject r) {
        String phone = s(r, "phone");
        if (!MOBILE.matcher(phone).matches()) throw no("手机号格式不正确");
        JsonObject p = person(me, s(r, "idNumber"));
        useCode("unverified", phone, s(r, "valiCode"));
        p.addProperty("phone", phone);
        return ok("手机号已修改");
    }

    private JsonObject withdrawPersons(JsonObject me) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : mine(persons, me)) {
            JsonObject o = pick(p, "idNumber", "name", "status", "uflag", "transamount", "credits", "totalTransAmount", "veritytime", "newflag");
            if (b(p, "self")) items.add(0, o);
            else items.add(o);
        }
        return list(items);
    }

    private JsonObject deletePerson(JsonObject me, JsonObject r) {
        persons.remove(person(me, s(r, "idNumber")));
        return ok("已删除");
    }

    // 提现申请：每人金额在 [5, 20000) 内，合计不超过可提现余额；余额转入支付中
    private JsonObject applyWithdraw(JsonObject me, JsonObject r) {
        List<JsonObject> infos = objs(arr(r, "applyInfos"));
        if (infos.isEmpty()) throw no("请选择提现人");
        double total = 0;
        Set<String> seen = new HashSet<>();
        for (JsonObject info : infos) {
            JsonObject p = person(me, s(info, "idNumber"));
            if (!"2".equals(s(p, "status"))) throw no(s(p, "name") + "尚未通过认证，不能提现");
            if (!seen.add(s(p, "idNumber"))) throw no("提现人重复");
            double amount = d(info, "transAmount");
            if (amount < WITHDRAW_MIN || amount >= WITHDRAW_MAX) throw no("单人提现金额须不少于5元且少于20000元");
            total += amount;
        }
        total = round(total);
        if (total > round(d(me, "balance"))) throw no("提现金额超过可提现余额");
        long now = System.currentTimeMillis();
        JsonObject record = new JsonObject();
        record.addProperty("transId", "W" + (++serial));
        record.addProperty("uid", s(me, "uid"));
        record.addProperty("exchangeTime", fmt(now));
        record.addProperty("auditStatus", "1");
        record.addProperty("transAmount", money(total));
        record.addProperty("paymentAmount", money(total));
        record.addProperty("platformFreeTaxAmount", "0.00");
        record.addProperty("taxPaymentAmount", "0.00");
        JsonArray details = new JsonArray();
        for (JsonObject info : infos) {
            JsonObject p = person(me, s(info, "idNumber"));
            double amount = round(d(info, "transAmount"));
            p.addProperty("totalTransAmount", money(d(p, "totalTransAmount") + amount));
            p.addProperty("transamount", money(d(p, "transamount") + amount));
            p.addProperty("credits", money(Math.max(0, d(p, "credits") - amount)));
            JsonObject detail = new JsonObject();
            detail.addProperty("idNumber", s(p, "idNumber"));
            detail.addProperty("alipayNumber", s(p, "alipayNumber"));
            detail.addProperty("exchangeNum", money(amount));
            detail.addProperty("paymentAmount", money(amount));
            detail.addProperty("taxPaymentAmount", "0.00");
            detail.addProperty("auditStatus", "0");
            detail.addProperty("content", "");
            detail.addProperty("exchangeTime", fmt(now));
            details.add(detail);
        }
        record.add("details", details);
        withdrawals.add(record);
        me.addProperty("balance", round(d(me, "balance") - total));
        me.addProperty("paying", round(d(me, "paying") + total));
        return ok("提现申请已提交");
    }

    private JsonObject withdrawRecords(JsonObject me, JsonObject r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject w : mine(withdrawals, me)) {
            JsonObject o = pick(w, "auditStatus", "transId", "paymentAmount", "transAmount", "platformFreeTaxAmount", "taxPaymentAmount", "exchangeTime");
            o.addProperty("yearMonth", s(w, "exchangeTime").length() >= 7 ? s(w, "exchangeTime").substring(0, 7) : "");
            items.add(o);
        }
        items.sort(Comparator.comparing((JsonObject o) -> s(o, "exchangeTime")).reversed());
        return page(items, i(r, "pageNum"), null);
    }

    private JsonObject withdrawDetail(JsonObject me, JsonObject r) {
        for (JsonObject w : mine(withdrawals, me)) {
            if (s(w, "transId").equals(s(r, "transId"))) return list(copy(arr(w, "details")));
        }
        throw no("提现记录不存在");
    }

    // 税务委托：verifyStatus 1 未认证、2 通过、3 未通过、4 审核中
    private JsonObject delegation(JsonObject me, JsonObject r) {
        JsonObject p = person(me, s(r, "idNumber"));
        JsonObject o = pick(p, "name", "idNumber", "alipayNumber", "phone", "verifyMessage");
        o.addProperty("verifyStatus", i(p, "status"));
        JsonArray pictures = new JsonArray();
        for (JsonObject c : objs(arr(p, "taxCommissions"))) {
            JsonObject pic = new JsonObject();
            pic.addProperty("uid", s(me, "uid"));
            pic.addProperty("idNumber", s(p, "idNumber"));
            pic.addProperty("imageUrl", url(s(c, "imageUrl")));
            pic.addProperty("status", i(p, "status"));
            pic.addProperty("isEdit", "0");
            pictures.add(pic);
        }
        o.add("taxCommissions", pictures);
        return o;
    }

    private JsonObject saveDelegation(JsonObject me, JsonObject r) {
        JsonObject p = person(me, s(r, "idNumber"));
        String status = s(p, "status");
        if ("2".equals(status)) throw no("该提现人已通过认证");
        if ("4".equals(status)) throw no("该提现人正在审核中");
        String alipay = s(r, "alipayNumber"), phone = s(r, "phone");
        if (!MOBILE.matcher(alipay).matches() && !EMAIL.matcher(alipay).matches()) throw no("支付宝账号格式不正确");
        if (!MOBILE.matcher(phone).matches()) throw no("手机号格式不正确");
        JsonArray pictures = new JsonArray();
        for (JsonObject info : objs(arr(r, "applyInfos"))) {
            if (s(info, "imageUrl").isEmpty()) continue;
            JsonObject pic = new JsonObject();
            pic.addProperty("imageUrl", s(info, "imageUrl"));
            pictures.add(pic);
        }
        if (pictures.size() < 4) throw no("请上传至少4张委托书照片");
        if ("1".equals(status)) useCode("unverified", phone, s(r, "valiCode"));
        p.addProperty("alipayNumber", alipay);
        p.addProperty("phone", phone);
        p.add("taxCommissions", pictures);
        p.addProperty("status", "4");
        p.addProperty("verifyMessage", "");
        return ok("委托信息已提交");
    }

    private JsonObject teamCards(JsonObject me) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : mine(persons, me)) {
            if (!b(p, "self")) items.add(teamCard(p, s(p, "status")));
        }
        return list(items);
    }

    private JsonObject teamCard(JsonObject p, String status) {
        JsonObject o = pick(p, "uid", "idNumber", "idPeriodStart", "idPeriodEnd", "name");
        o.addProperty("cardPhoto", url(s(p, "cardPhoto")));
        o.addProperty("cardPhotoBak", url(s(p, "cardPhotoBak")));
        o.addProperty("verityTime", s(p, "veritytime"));
        o.addProperty("newFlag", s(p, "newflag"));
        o.addProperty("status", status);
        return o;
    }

    // 添加团队成员身份证：每张返回 status "1" 成功，否则 "0"（格式不符、重复或已满10张）
    private JsonObject addTeamCards(JsonObject me, JsonObject r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject card : objs(arr(r, "applyInfos"))) {
            String idNumber = s(card, "idNumber").toUpperCase();
            int team = 0;
            boolean duplicate = false;
            for (JsonObject p : mine(persons, me)) {
                team += b(p, "self") ? 0 : 1;
                duplicate |= s(p, "idNumber").equalsIgnoreCase(idNumber);
            }
            JsonObject p = newPerson(me, idNumber, s(card, "name"));
            p.addProperty("cardPhoto", uploaded(s(card, "cardPhoto")));
            p.addProperty("cardPhotoBak", uploaded(s(card, "cardPhotoBak")));
            p.addProperty("idPeriodStart", s(card, "idPeriodStart"));
            p.addProperty("idPeriodEnd", s(card, "idPeriodEnd"));
            boolean valid = !s(card, "name").trim().isEmpty() && ID_NUMBER.matcher(idNumber).matches()
                    && !s(card, "cardPhoto").isEmpty() && !s(card, "cardPhotoBak").isEmpty()
                    && !idNumber.equalsIgnoreCase(s(me, "idNumber")) && !duplicate && team < 10;
            if (valid) persons.add(p);
            items.add(teamCard(p, valid ? "1" : "0"));
        }
        if (items.isEmpty()) throw no("请添加身份证");
        return list(items);
    }

    // ============================== 通知、版本 ==============================

    // flag 0 公告列表，1 活动消息列表，2 只要未读数；列出的一类随后记为已读
    private JsonObject notifyCenter(JsonObject me, JsonObject r) {
        int flag = i(r, "flag");
        Set<String> read = new HashSet<>();
        if (me != null) for (JsonElement e : arr(me, "readNotices")) read.add(e.getAsString());
        int unreadNotices = 0, unreadActivities = 0;
        List<JsonObject> items = new ArrayList<>();
        String kind = flag == 0 ? "notice" : flag == 1 ? "activity" : "";
        for (JsonObject n : objs(notices)) {
            boolean unread = me != null && !read.contains(s(n, "id"));
            if ("notice".equals(s(n, "kind")) && unread) unreadNotices++;
            if ("activity".equals(s(n, "kind")) && unread) unreadActivities++;
            if (kind.equals(s(n, "kind"))) items.add(pick(n, "content", "link", "sendTime"));
            if (kind.equals(s(n, "kind")) && unread) read.add(s(n, "id"));
        }
        if (me != null) {
            JsonArray readNow = new JsonArray();
            for (String id : read) readNow.add(id);
            me.add("readNotices", readNow);
        }
        items.sort(Comparator.comparing((JsonObject o) -> s(o, "sendTime")).reversed());
        JsonObject o = list(items);
        o.addProperty("noticeCount", unreadNotices);
        o.addProperty("activityCount", unreadActivities);
        return o;
    }

    // 种子中的版本号大于 App 当前版本号时给出下载地址，否则各字段为空
    private JsonObject upgrade(JsonObject r) {
        int current;
        try {
            current = Integer.parseInt(s(r, "currentAppCode").trim());
        } catch (NumberFormatException e) {
            current = 0;
        }
        JsonObject o = new JsonObject();
        boolean newer = i(version, "versionCode") > current;
        o.addProperty("downloadURL", newer ? s(version, "downloadURL") : "");
        o.addProperty("message", newer ? s(version, "message") : "");
        o.addProperty("forceUpgrade", newer && b(version, "forceUpgrade"));
        return o;
    }

    // ============================== 工具 ==============================

    private static Refused no(String message) {
        return new Refused(REFUSED, message);
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", "0");
        o.addProperty("errMsg", message);
        return o;
    }

    private static JsonObject list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        JsonObject o = new JsonObject();
        o.add("list", a);
        return o;
    }

    // 分页：页码从 1 开始，size 为空时每页 10 条
    private static JsonObject page(List<JsonObject> items, int pageNo, Integer size) {
        int n = size == null || size <= 0 ? PAGE_SIZE : size;
        int from = Math.max(0, (Math.max(1, pageNo) - 1) * n);
        return list(from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + n)));
    }

    private static List<JsonObject> copy(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objs(a)) out.add(o.deepCopy());
        return out;
    }

    // 属于当前用户的记录
    private static List<JsonObject> mine(JsonArray a, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objs(a)) if (s(o, "uid").equals(s(me, "uid"))) out.add(o);
        return out;
    }

    // 复制（去掉 uid）并按时间字段从新到旧
    private static List<JsonObject> newest(List<JsonObject> items, String timeKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            JsonObject c = o.deepCopy();
            c.remove("uid");
            out.add(c);
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, timeKey)).reversed());
        return out;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from != null && from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    private static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject byField(JsonArray a, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : objs(a)) if (value.equals(s(o, key))) return o;
        return null;
    }

    private JsonObject task(String taskId) {
        return byField(tasks, "taskId", taskId);
    }

    private JsonObject subTask(String subTaskId) {
        for (JsonObject t : objs(tasks)) {
            JsonObject st = byField(arr(t, "subTasks"), "subTaskId", subTaskId);
            if (st != null) return st;
        }
        return null;
    }

    private JsonObject taskOf(JsonObject st) {
        for (JsonObject t : objs(tasks)) for (JsonObject other : objs(arr(t, "subTasks"))) if (other == st) return t;
        return null;
    }

    private static double reward(JsonObject t, JsonObject st) {
        return st.has("reward") ? d(st, "reward") : d(t, "reward");
    }

    // 相对路径（上传保存路径）补成本服务的地址
    private String url(String path) {
        return path.startsWith("/") ? base + path : path;
    }

    // App 传来的照片是文件名或保存路径：找到上传过的文件时用其地址
    private String uploaded(String name) {
        if (name.isEmpty() || name.startsWith("http")) return name;
        if (files.containsKey(name)) return base + name;
        for (String path : files.keySet()) if (path.endsWith("/" + name)) return base + path;
        return name;
    }

    private static Set<String> split(String csv) {
        Set<String> out = new LinkedHashSet<>();
        for (String part : csv.split(",")) if (!part.trim().isEmpty()) out.add(part.trim());
        return out;
    }

    private static double[] gps(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim()), lng = Double.parseDouble(parts[1].trim());
            return Math.abs(lat) < 1e-9 && Math.abs(lng) < 1e-9 ? null : new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // 两点间球面距离（米）
    private static double meters(double[] p, JsonObject st) {
        double lat1 = Math.toRadians(p[0]), lat2 = Math.toRadians(d(st, "latitude"));
        double dLat = lat2 - lat1, dLng = Math.toRadians(d(st, "longitude") - p[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String fmt(long time) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(time));
    }

    private static long parseTime(String text) {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    // 剩余时间文本，如 "1天2小时"、"3小时20分钟"、"15分钟"；已过期为空
    private static String remaining(long deadline) {
        long left = deadline - System.currentTimeMillis();
        if (left <= 0) return "";
        long minutes = (left + 59_999) / 60_000, days = minutes / 1440, hours = minutes % 1440 / 60;
        if (days > 0) return days + "天" + hours + "小时";
        if (hours > 0) return hours + "小时" + minutes % 60 + "分钟";
        return minutes + "分钟";
    }

    private static String remainingOrExpired(long deadline) {
        String text = remaining(deadline);
        return text.isEmpty() ? "已失效" : text;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try {
            String v = s(o, k).trim();
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) Math.round(d(o, k));
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return v.equals("true") || v.equals("1");
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
