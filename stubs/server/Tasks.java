/*
 * Stand-in backend (see StubServer): crystals, tasks, sign-in, gifts, cards, goods and invitations.
 * Each user has one crystal balance and one capacity (产能) value, kept here with their histories;
 * the other parts earn and spend through earn/spend/addForce. The catalogue (tasks, goods, earn
 * entries) comes from seed.json; its times are given in days from the server's start.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class Tasks {

    static final int DAY = 86400;
    /** Crystals for signing a day; a Sunday gives the weekly bonus instead. */
    static final int SIGN_CRYSTAL = 10, SUNDAY_CRYSTAL = 30;
    /** What the invitee gets, and what the inviter gets for the 1st, 2nd and each later friend. */
    static final int INVITEE_CRYSTAL = 100;
    static final int[] INVITER_CRYSTAL = {500, 200, 50};
    static final int MAX_INVITES = 10, INVITE_FORCE = 10;

    /** One user's crystals, capacity, sign-ins, tasks, prizes and invitation. */
    static class Account {
        double crystal, force;
        final List<Object> crystalLog = new ArrayList<>(), forceLog = new ArrayList<>();
        int patchCards;
        /** Signed days, as the day's start in milliseconds. */
        final TreeSet<Long> signDays = new TreeSet<>();
        /** Taken task id -> its record. */
        final Map<Integer, Taken> tasks = new LinkedHashMap<>();
        final List<Map<String, Object>> prizes = new ArrayList<>();
        final Map<Integer, Integer> exchanged = new HashMap<>();
        String filledCode = "";
        long lastInviteDay = -1;
    }

    static class Taken {
        String device;
        /** Child task id -> ChildTaskState (1 review, 2 not passed, 3 rewarded). */
        final Map<Integer, Integer> steps = new HashMap<>();
        int got;
    }

    private final StubServer s;
    private final Store st;
    private final long start = Store.now();
    private final Map<Integer, Account> accounts = new HashMap<>();
    /** Task id -> copies taken; goods id -> copies exchanged. */
    private final Map<Integer, Integer> tasksTaken = new HashMap<>(), goodsOut = new HashMap<>();
    /** Task id -> shares of that task's page. */
    public final Map<Integer, Integer> pageShares = new HashMap<>();

    private Tasks(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    static void install(StubServer s) {
        Tasks part = new Tasks(s);
        s.add(part);
        part.crystals();
        part.tasks();
        part.signIn();
        part.goods();
        part.invitations();
    }

    // ---- for the other parts ----

    // Each runs under the store's lock, which the handlers already hold.

    private Account account(Store.User u) {
        synchronized (st) {
            return accounts.computeIfAbsent(u.id, id -> new Account());
        }
    }

    public double crystal(Store.User u) {
        synchronized (st) {
            return account(u).crystal;
        }
    }

    public double force(Store.User u) {
        synchronized (st) {
            return account(u).force;
        }
    }

    /** Adds crystals with a line in the user's history (AccountType 1). */
    public void earn(Store.User u, double amount, String title) {
        synchronized (st) {
            Account a = account(u);
            a.crystal += amount;
            a.crystalLog.add(0, crystalLine(u, title, amount, 1));
        }
    }

    /** Takes crystals when the balance covers them (AccountType 2); false when it does not. */
    public boolean spend(Store.User u, double amount, String title) {
        synchronized (st) {
            Account a = account(u);
            if (amount <= 0 || a.crystal < amount) {
                return false;
            }
            a.crystal -= amount;
            a.crystalLog.add(0, crystalLine(u, title, amount, 2));
            return true;
        }
    }

    /** Adds capacity; getsType 1 daily login, 2 invite, 3 task (taskName shown), 4 lucky diamond. */
    public void addForce(Store.User u, double value, int getsType, String taskName) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("UserId", u.id);
        line.put("ForceValue", value);
        line.put("GetsType", getsType);
        line.put("AccountType", 1);
        line.put("Date", (int) Store.now());
        line.put("TaskName", taskName);
        synchronized (st) {
            Account a = account(u);
            a.force += value;
            a.forceLog.add(0, line);
        }
    }

    /** Prizes held: isGiftOrCard 1 gifts, 2 cards, 3 shop goods. */
    public int prizeCount(Store.User u, int isGiftOrCard) {
        int n = 0;
        synchronized (st) {
            for (Map<String, Object> p : account(u).prizes) {
                n += p.get("IsGiftorCard").equals(isGiftOrCard) ? 1 : 0;
            }
        }
        return n;
    }

    private static Map<String, Object> crystalLine(Store.User u, String title, double amount, int accountType) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("title", title);
        line.put("UserId", u.id);
        line.put("Crystal", amount);
        line.put("Date", Store.now());
        line.put("AccountType", accountType);
        return line;
    }

    // ---- balances, histories, ranks, ways to earn ----

    private void crystals() {
        s.onLoggedIn("CrystalDetailList", (u, f) -> {
            Account a = account(u);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("NormalCrystal", a.crystal);
            b.put("LuckyCrystal", 0.0);
            b.put("CrystalDetailList", new ArrayList<>(a.crystalLog));
            return StubServer.list(b);
        });
        s.onLoggedIn("ForceValueDetailList", (u, f) -> {
            Account a = account(u);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("ForceValue", a.force);
            b.put("ForceValueDetailList", new ArrayList<>(a.forceLog));
            return StubServer.list(b);
        });
        // Type 1 crystals, 2 capacity: every user, highest first.
        s.onLoggedIn("RankList", (me, f) -> {
            boolean byForce = "2".equals(f.get("Type"));
            List<Store.User> users = new ArrayList<>(st.users.values());
            users.sort((x, y) -> Double.compare(byForce ? force(y) : crystal(y), byForce ? force(x) : crystal(x)));
            List<Object> rows = new ArrayList<>();
            for (Store.User u : users.subList(0, Math.min(50, users.size()))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("PicPath", u.picPath);
                row.put("UserId", u.id);
                row.put("UserName", u.userName);
                if (byForce) {
                    row.put("ForceValue", force(u));
                } else {
                    row.put("Crystal", crystal(u));
                    row.put("LuckyCrystal", 0.0);
                }
                rows.add(row);
            }
            return StubServer.ok(rows);
        });
        s.onLoggedIn("ModulePageList", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : st.seedList("modules")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "Type").equals(f.getOrDefault("Type", ""))) {
                    Map<String, Object> b = bean(m);
                    b.put("Link", s.url() + "h5/" + str(m, "Link"));
                    rows.add(b);
                }
            }
            return StubServer.ok(Store.page(rows, f.get("PageIndex")));
        });
        // Each entry's page: its text and a link to the gift exchange (the web screens' "native" bridge).
        for (JsonElement e : st.seedList("modules")) {
            JsonObject m = e.getAsJsonObject();
            s.on(str(m, "Link"), f -> Games.page(str(m, "Title"), "<p>" + str(m, "Text")
                    + "</p><button onclick=\"native.openPage('0','1')\">去兑换礼品</button>"));
        }
        // The ip-info service (GET ?ip=): "myip" is the caller, who is on this loopback server.
        s.on("getIpInfo2.php", f -> {
            String ip = f.getOrDefault("ip", "myip");
            Map<String, Object> data = new LinkedHashMap<>();
            // Whatever ip is asked, this stub gives a fixed region (局域网) with an empty country and
            // city, and "myip" becomes this machine's loopback address; a real ip-info lookup
            // reports where the address is located, and for "myip" the caller's address as that
            // service sees it.
            data.put("ip", ip.equals("myip") ? InetAddress.getLoopbackAddress().getHostAddress() : ip);
            data.put("country", "");
            data.put("region", "局域网");
            data.put("city", "");
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("code", 0);
            b.put("data", data);
            return b;
        });
        // Ways to raise capacity: today's sign-in and today's invitation, and no limited tasks.
        s.onLoggedIn("ExpanseProduction", (u, f) -> {
            Account a = account(u);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("DayLoginState", a.signDays.contains(today()) ? 1 : 0);
            b.put("InviteFriendState", a.lastInviteDay == today() ? 1 : 0);
            b.put("TaskList", new ArrayList<>());
            return StubServer.list(b);
        });
    }

    // ---- tasks ----

    /** GameBean.TaskListBean rows: the catalogue's tasks of a game (TaskId, showType). */
    public List<Object> tasksOfGame(int gameId) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : st.seedList("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("GameId").getAsInt() == gameId) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("TaskId", t.get("TaskId").getAsInt());
                b.put("showType", t.get("ShowType").getAsInt());
                rows.add(b);
            }
        }
        return rows;
    }

    private JsonObject task(String id) {
        for (JsonElement e : st.seedList("tasks")) {
            if (str(e.getAsJsonObject(), "TaskId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject step(JsonObject task, String id) {
        for (JsonElement e : task.getAsJsonArray("ChildTaskList")) {
            if (str(e.getAsJsonObject(), "Id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private long day(JsonObject o, String key) {
        return start + (long) (o.get(key).getAsDouble() * DAY);
    }

    private int remaining(JsonObject task) {
        return task.get("TotalCount").getAsInt() - tasksTaken.getOrDefault(task.get("TaskId").getAsInt(), 0);
    }

    private static int totalReward(JsonObject task) {
        int sum = 0;
        for (JsonElement e : task.getAsJsonArray("ChildTaskList")) {
            sum += e.getAsJsonObject().get("Reward").getAsInt();
        }
        return sum;
    }

    private void tasks() {
        s.onLoggedIn("CrystalTaskList", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
            for (JsonElement e : st.seedList("tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (!str(t, "ShowType").equals(f.get("ShowType"))) {
                    continue;
                }
                Map<String, Object> b = new LinkedHashMap<>();
                for (String k : new String[]{"TaskId", "Logo", "TaskName", "TaskRemark", "TotalCount", "CreditScore", "ShowType"}) {
                    b.put(k, t.get(k));
                }
                b.put("TaskBeginTime", date.format(new Date(day(t, "BeginDays") * 1000)));
                b.put("TaskEndtTime", date.format(new Date(day(t, "EndDays") * 1000)));
                b.put("RemainCount", remaining(t));
                b.put("TaskReward", totalReward(t));
                b.put("JumpUrl", "");
                b.put("TaskTimeZoneList", new ArrayList<>());
                rows.add(b);
            }
            return StubServer.ok(Store.page(rows, f.get("PageIndex")));
        });

        s.onLoggedIn("TaskInfo", (u, f) -> {
            JsonObject t = task(f.getOrDefault("TaskId", ""));
            if (t == null) {
                return StubServer.fail(2, "任务不存在");
            }
            Taken taken = account(u).tasks.get(t.get("TaskId").getAsInt());
            Map<String, Object> b = new LinkedHashMap<>();
            for (String k : new String[]{"GameId", "AndroidPackage", "AndroidDownloadUrl", "TaskId", "TaskName", "CreditScore",
                    "TaskRemark", "TaskInstruction"}) {
                b.put(k, t.get(k));
            }
            // a task's game is downloaded from where Games serves that game's APK
            String apk = s.part(Games.class).apkUrl(t.get("GameId").getAsInt());
            if (!apk.isEmpty()) {
                b.put("AndroidDownloadUrl", apk);
            }
            b.put("TaskLogo", t.get("Logo"));
            b.put("TaskReward", totalReward(t));
            b.put("TaskState", taken == null ? 0 : 1);
            List<Object> steps = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("ChildTaskList")) {
                JsonObject c = e.getAsJsonObject();
                Map<String, Object> step = bean(c);
                step.remove("EndDays");
                step.put("EndTime", (int) day(c, "EndDays"));
                int state = taken == null ? 0 : taken.steps.getOrDefault(c.get("Id").getAsInt(), 0);
                step.put("ChildTaskState", state == 0 && expired(c) ? 4 : state);
                steps.add(step);
            }
            b.put("ChildTaskList", steps);
            return StubServer.list(b);
        });

        // States as TaskDetailActivity reads them: 2/8 none left, 3 this device took it for
        // another user, 4 the device reported root or emulator at login, 5 taken, 6 expired, 7 not open.
        s.onLoggedIn("StartTask", (u, f) -> {
            JsonObject t = task(f.getOrDefault("TaskId", ""));
            if (t == null) {
                return StubServer.fail(0, "任务不存在");
            }
            int id = t.get("TaskId").getAsInt();
            String device = f.getOrDefault("DeviceNumber", "");
            if (account(u).tasks.containsKey(id)) {
                return StubServer.fail(5, "你已经接取了该任务");
            }
            if (Store.now() > day(t, "EndDays")) {
                return StubServer.fail(6, "该任务已过期");
            }
            if (Store.now() < day(t, "BeginDays")) {
                return StubServer.fail(7, "未到开放时间段");
            }
            if (unsafe(u)) {
                return StubServer.fail(4, "该设备存在安全问题");
            }
            if (device.isEmpty() || deviceTookTask(device, id)) {
                return StubServer.fail(3, "该设备存在安全问题");
            }
            if (remaining(t) <= 0) {
                return StubServer.fail(2, "该任务已被抢光啦");
            }
            Taken taken = new Taken();
            taken.device = device;
            account(u).tasks.put(id, taken);
            tasksTaken.merge(id, 1, Integer::sum);
            return StubServer.ok(new ArrayList<>());
        });

        // A step with screenshots passes review when every picture is on this server's storage.
        s.onLoggedIn("SubmitChildTask", (u, f) -> withStep(u, f, true, (t, c, taken) -> {
            List<String> pics = new ArrayList<>();
            for (String url : f.getOrDefault("SubmitPic", "").split(",")) {
                if (!url.isEmpty()) {
                    pics.add(url);
                }
            }
            if (pics.isEmpty()) {
                return StubServer.fail(0, "请选择任务截图");
            }
            for (String url : pics) {
                if (s.upload(URI.create(url).getPath()) == null) {
                    taken.steps.put(c.get("Id").getAsInt(), 2);
                    return StubServer.ok(new ArrayList<>());
                }
            }
            return reward(u, t, c, taken);
        }));

        s.onLoggedIn("ChildTaskAcceptPrize", (u, f) -> withStep(u, f, false, (t, c, taken) -> {
            if (Store.toInt(f.getOrDefault("TotalExperienceTime", "")) < c.get("LimitMinutes").getAsInt()) {
                return StubServer.fail(6, "体验时长未达到");
            }
            return reward(u, t, c, taken);
        }));

        s.onLoggedIn("MyReceiveTaskList", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<Integer, Taken> e : account(u).tasks.entrySet()) {
                JsonObject t = task(String.valueOf(e.getKey()));
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("TaskLogo", t.get("Logo"));
                b.put("TaskName", t.get("TaskName"));
                b.put("TaskRewark", t.get("TaskRemark"));
                b.put("GetReward", e.getValue().got);
                b.put("TotalReward", totalReward(t));
                b.put("TaskId", e.getKey());
                rows.add(0, b);
            }
            return StubServer.ok(rows);
        });
    }

    interface StepHandler {
        Object handle(JsonObject task, JsonObject step, Taken taken);
    }

    /** The checks that submitting and claiming share; States as StepAdapter/SubmitTaskActivity read them. */
    private Object withStep(Store.User u, Map<String, String> f, boolean withPics, StepHandler h) {
        JsonObject t = task(f.getOrDefault("TaskId", ""));
        JsonObject c = t == null ? null : step(t, f.getOrDefault("ChildTaskId", ""));
        Taken taken = c == null ? null : account(u).tasks.get(t.get("TaskId").getAsInt());
        if (taken == null) {
            return StubServer.fail(0, "请先接取任务");
        }
        if (c.get("IsSubmitPic").getAsInt() != (withPics ? 1 : 0)) {
            return StubServer.fail(0, withPics ? "该步骤无需提交截图" : "该步骤需提交截图");
        }
        int state = taken.steps.getOrDefault(c.get("Id").getAsInt(), 0);
        if (state == 1 || state == 3) {
            return StubServer.fail(5, "您已提交完成");
        }
        if (expired(c) || Store.now() > day(t, "EndDays")) {
            return StubServer.fail(1, "该任务已过期");
        }
        if (!taken.device.equals(f.getOrDefault("DeviceNumber", ""))) {
            return StubServer.fail(2, "该设备存在安全问题");
        }
        if (unsafe(u)) {
            return StubServer.fail(4, "该设备存在安全问题");
        }
        return h.handle(t, c, taken);
    }

    private Object reward(Store.User u, JsonObject t, JsonObject c, Taken taken) {
        int reward = c.get("Reward").getAsInt();
        taken.steps.put(c.get("Id").getAsInt(), 3);
        taken.got += reward;
        earn(u, reward, str(t, "TaskName") + "：" + str(c, "Name"));
        return StubServer.ok(new ArrayList<>());
    }

    /** A step past its deadline; an open-limit step's EndTime is when it opens, not a deadline. */
    private boolean expired(JsonObject step) {
        return step.get("IsOpenLimit").getAsInt() == 0 && Store.now() > day(step, "EndDays");
    }

    /** The device the user logged in with last reported root or an emulator. */
    private static boolean unsafe(Store.User u) {
        return "1".equals(u.device.get("IsRoot")) || "1".equals(u.device.get("IsSimulator"));
    }

    private boolean deviceTookTask(String device, int taskId) {
        for (Account a : accounts.values()) {
            Taken t = a.tasks.get(taskId);
            if (t != null && t.device.equals(device)) {
                return true;
            }
        }
        return false;
    }

    // ---- daily sign-in ----

    private void signIn() {
        s.onLoggedIn("DailySignActivity", (u, f) -> {
            Account a = account(u);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("Crystal", a.crystal);
            b.put("IsSignToday", a.signDays.contains(today()) ? 1 : 0);
            b.put("TotalSignCount", a.signDays.size());
            b.put("PatchCardCount", a.patchCards);
            List<Object> days = new ArrayList<>();
            for (long d : a.signDays.descendingSet()) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("SignInDate", d);
                day.put("UserId", u.id);
                day.put("Type", 1);
                days.add(day);
            }
            b.put("UserSignInList", days);
            return StubServer.list(b);
        });

        // Date: a moment of the day to sign (ms). Type 1 today; Type 2 a missed day of the last
        // week, paid with a patch card. Whether it is a Sunday is read from the date itself.
        s.onLoggedIn("DailySign", (u, f) -> {
            Account a = account(u);
            long day;
            try {
                day = startOfDay(Long.parseLong(f.getOrDefault("Date", "")));
            } catch (NumberFormatException e) {
                return StubServer.fail(3, "只能签到今天");
            }
            boolean patch = "2".equals(f.get("Type"));
            if (a.signDays.contains(day)) {
                return StubServer.fail(2, patch ? "这一天已经签到过了" : "今天已经签到过了");
            }
            if (!patch && day != today()) {
                return StubServer.fail(3, "只能签到今天");
            }
            if (patch && (day >= today() || day < today() - 7L * DAY * 1000)) {
                return StubServer.fail(3, "只能补签最近一周的日子");
            }
            if (patch && a.patchCards <= 0) {
                return StubServer.fail(4, "补签卡不足");
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(day);
            a.patchCards -= patch ? 1 : 0;
            a.signDays.add(day);
            earn(u, c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? SUNDAY_CRYSTAL : SIGN_CRYSTAL, patch ? "补签" : "每日签到");
            return StubServer.ok(new ArrayList<>());
        });
    }

    // ---- gifts, cards, goods ----

    private JsonObject good(String id) {
        for (JsonElement e : st.seedList("goods")) {
            if (str(e.getAsJsonObject(), "Id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A gift's task page (its ActivityUrl), found by the task id that TaskWebActivity shares it under; null if none. */
    private JsonObject taskPage(int taskId) {
        for (JsonElement e : st.seedList("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!str(g, "ActivityUrl").isEmpty() && g.get("TaskId").getAsInt() == taskId) {
                return g;
            }
        }
        return null;
    }

    /** ActivityShareCount for a task page (Type 10): counts the page's share and gives its share text, "title===text===picture". */
    Object sharePage(int taskId) {
        JsonObject g = taskPage(taskId);
        if (g == null) {
            return StubServer.fail(2, "页面不存在");
        }
        pageShares.merge(taskId, 1, Integer::sum);
        return StubServer.ok(str(g, "Name") + "===" + str(g, "Introduction") + "===" + str(g, "Pic"));
    }

    private void goods() {
        // A gift's task page: what it asks and a link to the task (the web screens' "native" bridge).
        for (JsonElement e : st.seedList("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!str(g, "ActivityUrl").isEmpty()) {
                s.on(str(g, "ActivityUrl"), f -> Games.page(str(g, "Name"), "<p>" + str(g, "Introduction")
                        + "</p><button onclick=\"native.openPage('" + str(g, "TaskId") + "','3')\">去做任务</button>"));
            }
        }
        // IsGiftorCard 1 gifts, 2 cards, 3 the shop, a page of 20; with this user's exchange count and balance.
        s.onLoggedIn("GoodsTypeList", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : st.seedList("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (!str(g, "IsGiftorCard").equals(f.get("IsGiftorCard"))) {
                    continue;
                }
                int id = g.get("Id").getAsInt();
                Map<String, Object> b = bean(g);
                b.remove("ValidDays");
                b.put("RemainNumber", g.get("Count").getAsInt() - goodsOut.getOrDefault(id, 0));
                b.put("ExchangeCount", account(u).exchanged.getOrDefault(id, 0));
                b.put("ValidTime", start);
                b.put("EndValidTime", day(g, "ValidDays"));
                b.put("UserTotalCrystal", crystal(u));
                if (!str(g, "ActivityUrl").isEmpty()) {
                    b.put("ActivityUrl", s.url() + "h5/" + str(g, "ActivityUrl"));
                }
                rows.add(b);
            }
            return StubServer.ok(Store.page(rows, f.get("PageIndex")));
        });

        // Raw ExchangeResultBean: ObjData the code given ("number|password" for a card).
        s.onLoggedIn("ExchangeGoods", (u, f) -> {
            JsonObject g = good(f.getOrDefault("GoodsId", ""));
            if (g == null || !str(g, "IsGiftorCard").equals(f.get("Type")) || g.get("ApproachAchieving").getAsInt() != 1) {
                return refused(4, "该商品不可兑换");
            }
            int id = g.get("Id").getAsInt();
            Account a = account(u);
            if (a.exchanged.getOrDefault(id, 0) >= g.get("ExchangeMax").getAsInt()) {
                return refused(2, "兑换次数已达上限");
            }
            if (g.get("Count").getAsInt() - goodsOut.getOrDefault(id, 0) <= 0) {
                return refused(3, "该商品已兑完");
            }
            if (!spend(u, g.get("Price").getAsDouble(), "兑换" + str(g, "Name"))) {
                return refused(1, "水晶不足");
            }
            a.exchanged.merge(id, 1, Integer::sum);
            goodsOut.merge(id, 1, Integer::sum);
            String code = st.randomString("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 12);
            if (g.get("IsGiftorCard").getAsInt() == 2) {
                code += "|" + st.randomString("0123456789", 8);
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("Id", st.nextId("prize"));
            p.put("State", 0);
            p.put("IsModeType", g.get("CardType"));
            p.put("Name", str(g, "Name"));
            p.put("Pic", str(g, "Pic"));
            p.put("ActiveCode", code);
            String until = new SimpleDateFormat("yyyy/MM/dd").format(new Date(day(g, "ValidDays") * 1000));
            p.put("ValidTime", until);
            p.put("EndValidTime", until);
            p.put("Introduction", str(g, "Introduction"));
            p.put("IsGiftorCard", g.get("IsGiftorCard").getAsInt());
            a.prizes.add(0, p);
            Map<String, Object> e = StubServer.ok(code);
            e.put("Msg", "兑换成功");
            return e;
        });

        s.onLoggedIn("MyGoodsList", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> p : account(u).prizes) {
                if (String.valueOf(p.get("IsGiftorCard")).equals(f.get("IsGiftorCard"))) {
                    rows.add(p);
                }
            }
            return StubServer.ok(Store.page(rows, f.get("PageIndex")));
        });
    }

    /** A refused exchange: ExchangeResultBean's ObjData is a String, "" here. */
    private static Map<String, Object> refused(int state, String msg) {
        Map<String, Object> e = StubServer.fail(state, msg);
        e.put("ObjData", "");
        return e;
    }

    // ---- invitations ----

    private void invitations() {
        // Raw InviteCodeBean: ObjData my own code.
        s.onLoggedIn("InviteFriends", (u, f) -> StubServer.ok(u.inviteCode));
        // Raw InviteCodeBean: ObjData the code I filled in, "" when none.
        s.onLoggedIn("FillInInviteCode", (u, f) -> StubServer.ok(account(u).filledCode));

        s.onLoggedIn("SubmitInviteCode", (u, f) -> {
            String code = f.getOrDefault("code", "").trim();
            Store.User inviter = code.isEmpty() ? null : st.userByInviteCode(code);
            if (!account(u).filledCode.isEmpty()) {
                return StubServer.fail(2, "你已填写过邀请码");
            }
            if (inviter == null) {
                return StubServer.fail(3, "邀请码不存在");
            }
            if (inviter == u) {
                return StubServer.fail(4, "不能填写自己的邀请码");
            }
            if (inviter.invitedCount >= MAX_INVITES) {
                return StubServer.fail(5, "该邀请码的邀请名额已用完");
            }
            account(u).filledCode = inviter.inviteCode;
            earn(u, INVITEE_CRYSTAL, "填写邀请码");
            int n = inviter.invitedCount++;
            earn(inviter, INVITER_CRYSTAL[Math.min(n, 2)], "邀请好友");
            Account a = account(inviter);
            a.patchCards += n < 2 ? 1 : 0;
            a.lastInviteDay = today();
            addForce(inviter, INVITE_FORCE, 2, "邀请好友");
            return StubServer.ok(new ArrayList<>());
        });
    }

    // ---- helpers ----

    /** A seed object as a bean: its fields with plain values. */
    private static Map<String, Object> bean(JsonObject o) {
        Map<String, Object> b = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            b.put(e.getKey(), e.getValue());
        }
        return b;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long today() {
        return startOfDay(System.currentTimeMillis());
    }

    static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
