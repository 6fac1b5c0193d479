/*
 * Stand-in backend (see StubServer): profiles, follows, private messages, the message list, the personal
 * centre, levels (seed.json "levels"), credit scores, feedback, the version file (seed.json "version"), and
 * the game each user plays (picked from the catalogue, seed.json "games").
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers the user endpoints on the given StubServer through install, which also stores the
 * server in the part so that later calls can reach the Games, Articles, Teams and Tasks parts
 * through s.part. Each handler takes the logged-in user and the form fields, reads or changes the
 * maps kept here, and answers with StubServer.ok, list or fail. Follows are kept per follower in
 * the order they were made, each with a growing number, and fans() builds each user's fans by
 * scanning every follower's map and sorting by that number, newest first. The message list,
 * personal centre and privilege page are built on each request from this state. Their unread
 * counts come from newFans and from the like and comment totals remembered by ClickMyLike and
 * ClickMyComment, and the level comes from walking the seed levels in order until the first one
 * whose requirements are not met.
 */
class Users {

    /** A private message. */
    static class Message {
        int from;
        int to;
        String text;
        long time = Store.now();
        boolean read;
    }

    /** The game each user plays, by user id; absent or 0 when none was picked. */
    final Map<Integer, Integer> playing = new HashMap<>();
    /** Whom each user follows (user id to the follow's number, which grows with each follow), oldest first. */
    final Map<Integer, LinkedHashMap<Integer, Long>> following = new HashMap<>();
    /** When each follow (by its number) was made, in Unix seconds. */
    final Map<Long, Long> followTimes = new HashMap<>();
    /** Each user's fans not yet seen in the new-fans list. */
    final Map<Integer, Set<Integer>> newFans = new HashMap<>();
    /** Users who have set a nickname and an avatar of their own (the level-2 task). */
    final Set<Integer> editedInfo = new HashSet<>();
    final List<Message> messages = new ArrayList<>();
    /** How many likes and comments each user had received when he last opened their lists (ClickMyLike/Comment). */
    final Map<Integer, Integer> seenLikes = new HashMap<>(), seenComments = new HashMap<>();
    private StubServer s;

    static void install(StubServer s) {
        Users part = new Users();
        part.s = s;
        s.add(part);
        Store st = s.store;

        s.onLoggedIn("ChooseGameList", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> g : s.part(Games.class).games()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("GameId", g.get("GameId"));
                row.put("GameCover", g.get("GamePic"));
                row.put("GameName", g.get("GameName"));
                row.put("IsFocus", Games.num(g, "GameId") == part.playing.getOrDefault(u.id, 0) ? 1 : 0);
                rows.add(row);
            }
            return StubServer.ok(rows);
        });

        s.onLoggedIn("ChooseGame", (u, f) -> {
            int gameId = Store.toInt(f.getOrDefault("GameId", ""));
            if (gameId != 0 && s.part(Games.class).game(gameId) == null) {
                return StubServer.fail(2, "游戏不存在");
            }
            part.playing.put(u.id, gameId);
            return StubServer.ok(new ArrayList<>());
        });

        s.onLoggedIn("UserInfoEdit", (u, f) -> {
            String name = f.getOrDefault("UserName", "").trim();
            if (name.isEmpty()) {
                return StubServer.fail(2, "昵称不能为空");
            }
            for (Store.User other : st.users.values()) {
                if (other != u && other.userName.equals(name)) {
                    return StubServer.fail(3, "该昵称已被使用");
                }
            }
            u.userName = name;
            u.picPath = f.getOrDefault("PicPath", "");
            u.sign = f.getOrDefault("Sign", "");
            if (!u.picPath.isEmpty() && !name.equals(defaultName(u))) {
                part.editedInfo.add(u.id);
            }
            return StubServer.ok(new ArrayList<>());
        });

        s.onLoggedIn("NewPersonCenterInfo", (u, f) -> StubServer.list(part.centre(st, u)));

        s.onLoggedIn("PrivilegeCenterPage", (u, f) -> StubServer.list(part.privileges(st, u)));

        s.onLoggedIn("UserCreditScoreList", (u, f) -> {
            // The one change a fresh account has: the score it starts with.
            List<Object> details = new ArrayList<>();
            if (Store.toInt(f.getOrDefault("PageIndex", "1")) == 1) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("TaskName", "注册账号");
                d.put("Type", 1);
                d.put("Score", 100);
                d.put("Date", u.registerTime);
                details.add(d);
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("TotalCreditScore", creditScore(u));
            b.put("UserCreditScoreDetailList", details);
            return StubServer.list(b);
        });

        s.onLoggedIn("UserFeedback", (u, f) -> {
            String text = f.getOrDefault("Content", "").trim();
            if (text.isEmpty()) {
                return StubServer.fail(2, "请输入你的宝贵意见");
            }
            return StubServer.ok(new ArrayList<>());
        });

        // The version file the app compares its versionCode with (GET /blockChain.json).
        s.on("blockChain.json", f -> {
            JsonElement v = st.seed.get("version");
            return v == null ? StubServer.fail(2, "暂无版本信息") : StubServer.list(v);
        });

        // ---- follows ----

        s.onLoggedIn("FocusUser", (u, f) -> {
            Store.User other = st.users.get(Store.toInt(f.getOrDefault("FocusUserId", "")));
            if (other == null) {
                return StubServer.fail(2, "用户不存在");
            }
            if (other == u) {
                return StubServer.fail(3, "不能关注自己");
            }
            if (part.follows(u.id).containsKey(other.id)) {
                return StubServer.fail(4, "你已关注该用户");
            }
            long follow = st.nextId("follow");
            part.follows(u.id).put(other.id, follow);
            part.followTimes.put(follow, Store.now());
            part.newFans.computeIfAbsent(other.id, k -> new LinkedHashSet<>()).add(u.id);
            return StubServer.ok(new ArrayList<>());
        });

        s.onLoggedIn("CancelFocusUser", (u, f) -> {
            int otherId = Store.toInt(f.getOrDefault("FocusUserId", ""));
            if (part.follows(u.id).remove(otherId) == null) {
                return StubServer.fail(2, "你未关注该用户");
            }
            part.newFans.getOrDefault(otherId, new HashSet<>()).remove(u.id);
            return StubServer.ok(new ArrayList<>());
        });

        // Type 3: the users OtherUserId follows, latest first; type 1: the games he follows (kept by Games).
        // Nothing keeps followed posts (type 2).
        s.onLoggedIn("MyFocusList", (u, f) -> {
            int type = Store.toInt(f.getOrDefault("Type", ""));
            List<Object> rows = new ArrayList<>();
            if (type == 1) {
                int other = Store.toInt(f.getOrDefault("OtherUserId", ""));
                for (Map.Entry<Integer, Set<Integer>> e : s.part(Games.class).follows.entrySet()) {
                    Map<String, Object> g = s.part(Games.class).game(e.getKey());
                    if (g != null && e.getValue().contains(other)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("GameId", e.getKey());
                        row.put("GameName", g.get("GameName"));
                        row.put("GamePic", g.get("GamePic"));
                        row.put("Type", 1);
                        rows.add(row);
                    }
                }
                return StubServer.ok(Store.page(rows, f.get("PageIndex")));
            }
            if (type != 3) {
                return StubServer.fail(2, "暂无关注");
            }
            for (int id : latestFirst(part.follows(Store.toInt(f.getOrDefault("OtherUserId", ""))))) {
                Store.User other = st.users.get(id);
                Map<String, Object> row = part.userRow(st, other, "UserPic");
                row.put("UserLevel", part.level(st, other));
                rows.add(row);
            }
            return StubServer.ok(Store.page(rows, f.get("PageIndex")));
        });

        s.onLoggedIn("UserFansList", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            for (int id : part.fans(Store.toInt(f.getOrDefault("OtherUserId", ""))).keySet()) {
                Store.User fan = st.users.get(id);
                Map<String, Object> row = part.userRow(st, fan, "UserPic");
                row.put("UserLevel", part.level(st, fan));
                rows.add(row);
            }
            return StubServer.ok(Store.page(rows, f.get("PageIndex")));
        });

        // New fans: everyone who follows the caller, latest first; listing them marks them seen.
        s.onLoggedIn("GroupMessageFans", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : part.fans(u.id).entrySet()) {
                Store.User fan = st.users.get(e.getKey());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Title", "关注了你");
                row.put("Date", part.followTimes.get(e.getValue()));
                row.put("UserId", fan.id);
                row.put("UserName", fan.userName);
                row.put("PicPath", fan.picPath);
                rows.add(row);
            }
            part.newFans.remove(u.id);
            return StubServer.ok(Store.page(rows, f.get("PageIndex")));
        });

        s.onLoggedIn("UserPageInfo", (u, f) -> {
            Store.User other = st.users.get(Store.toInt(f.getOrDefault("OtherUserId", "")));
            if (other == null) {
                return StubServer.fail(2, "用户不存在");
            }
            Map<String, Object> b = part.userRow(st, other, "UserPic");
            b.put("Level", part.level(st, other));
            b.put("FocusCount", part.follows(other.id).size());
            b.put("FansCount", part.fans(other.id).size());
            b.put("IsFocus", part.follows(u.id).containsKey(other.id) ? 1 : 0);
            return StubServer.list(b);
        });

        // Friends: the users the caller follows who follow back.
        s.onLoggedIn("GetAllFreind", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            for (int id : part.follows(u.id).keySet()) {
                if (part.follows(id).containsKey(u.id)) {
                    Store.User friend = st.users.get(id);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("UserId", friend.id);
                    row.put("UserName", friend.userName);
                    row.put("UserPic", friend.picPath);
                    rows.add(row);
                }
            }
            return StubServer.ok(rows);
        });

        // ---- private messages and the message list ----

        s.onLoggedIn("addUserMessage", (u, f) -> {
            Store.User to = st.users.get(Store.toInt(f.getOrDefault("toUserId", "")));
            String text = f.getOrDefault("Message", "").trim();
            if (to == null || to == u) {
                return StubServer.fail(2, "用户不存在");
            }
            if (text.isEmpty()) {
                return StubServer.fail(3, "请输入消息内容");
            }
            Message m = new Message();
            m.from = u.id;
            m.to = to.id;
            m.text = text;
            part.messages.add(m);
            return StubServer.ok(new ArrayList<>());
        });

        // The conversation with toUserId, latest first; the caller has now read what was sent to him.
        s.onLoggedIn("UserMessageList", (u, f) -> {
            int other = Store.toInt(f.getOrDefault("toUserId", ""));
            List<Object> rows = new ArrayList<>();
            for (int i = part.messages.size() - 1; i >= 0; i--) {
                Message m = part.messages.get(i);
                if (m.from == u.id && m.to == other || m.from == other && m.to == u.id) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("FromUserId", m.from);
                    row.put("Message", m.text);
                    row.put("SendDate", m.time);
                    rows.add(row);
                    m.read |= m.to == u.id;
                }
            }
            return StubServer.ok(Store.page(rows, f.get("PageIndex")));
        });

        // The message list: page 1 is GroupMessageCount (which HomeActivity also counts for its badge),
        // later pages come from UserMessageUserList.
        s.onLoggedIn("GroupMessageCount", (u, f) -> StubServer.ok(Store.page(part.messageRows(st, u), "1")));
        s.onLoggedIn("UserMessageUserList", (u, f) -> StubServer.ok(Store.page(part.messageRows(st, u), f.get("PageIndex"))));

        // Likes and comments received (kept by Articles): the lists, and marking them read.
        s.onLoggedIn("MyReceiveLikeList", (u, f) -> StubServer.ok(Store.page(part.likesReceived(st, u), f.get("PageIndex"))));
        s.onLoggedIn("MyReceiveCommentList", (u, f) -> StubServer.ok(Store.page(part.commentsReceived(st, u), f.get("PageIndex"))));
        s.onLoggedIn("ClickMyLike", (u, f) -> {
            part.seenLikes.put(u.id, part.likeCount(st, u));
            return StubServer.ok(new ArrayList<>());
        });
        s.onLoggedIn("ClickMyComment", (u, f) -> {
            part.seenComments.put(u.id, part.commentsReceived(st, u).size());
            return StubServer.ok(new ArrayList<>());
        });
    }

    /**
     * model.MessageBean rows: the teams joined (Type 1), likes (3) and comments (4) received, new fans (5),
     * then one row per conversation (10), latest first.
     */
    List<Object> messageRows(Store st, Store.User u) {
        List<Object> rows = new ArrayList<>();
        for (int groupId : u.groups) {
            rows.add(s.part(Teams.class).hallRow(u, groupId));
        }
        rows.add(noticeRow(3, "收到的赞", "查看谁赞了你", newLikes(st, u)));
        rows.add(noticeRow(4, "收到的评论", "查看谁评论了你", newComments(st, u)));
        rows.add(noticeRow(5, "新增粉丝", "查看谁关注了你", newFans.getOrDefault(u.id, new HashSet<>()).size()));
        Map<Integer, Map<String, Object>> chats = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.from != u.id && m.to != u.id) {
                continue;
            }
            Store.User other = st.users.get(m.from == u.id ? m.to : m.from);
            Map<String, Object> row = chats.get(other.id);
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("Type", 10);
                row.put("GroupTeamId", other.id);
                row.put("Title", other.userName);
                row.put("GroupPic", other.picPath);
                row.put("Message", m.text);
                row.put("SendDate", m.time);
                row.put("Count", 0);
                chats.put(other.id, row);
            }
            if (m.to == u.id && !m.read) {
                row.put("Count", (int) row.get("Count") + 1);
            }
        }
        rows.addAll(chats.values());
        return rows;
    }

    /**
     * model.MyReceiveLikeBean rows, newest post first: the caller's posts (Type 1) and dynamics (4) that others
     * liked, each with its likers, latest first.
     */
    List<Object> likesReceived(Store st, Store.User u) {
        Articles ar = s.part(Articles.class);
        List<Object> rows = new ArrayList<>();
        for (Articles.Article a : ar.newest(a -> a.userId == u.id && !a.likes.isEmpty())) {
            Map<String, Object> row = received(st, 1, a.id + "", a.date, a.title, a.cover, a.gameId);
            row.put("ArticleType", a.type);
            row.put("ContentType", a.contentType);
            rows.add(likers(st, row, a.likes));
        }
        for (Articles.Dynamic d : ar.newestDynamics(d -> d.userId == u.id && !d.likes.isEmpty())) {
            rows.add(likers(st, received(st, 4, d.id, d.date, d.content, d.pics.isEmpty() ? "" : d.pics.get(0), d.gameId), d.likes));
        }
        return rows;
    }

    private Map<String, Object> likers(Store st, Map<String, Object> row, Set<Integer> likes) {
        List<Object> users = new ArrayList<>();
        for (int id : likes) {
            Store.User liker = st.users.get(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("UserId", liker.id);
            m.put("Date", (int) (long) row.get("Date"));
            m.put("Pic", liker.picPath);
            m.put("Name", liker.userName);
            users.add(0, m);
        }
        row.put("LikeCount", likes.size());
        row.put("UserLikeList", users);
        return row;
    }

    /** Likes on the caller's posts and dynamics. */
    int likeCount(Store st, Store.User u) {
        int n = 0;
        for (Object row : likesReceived(st, u)) {
            n += (int) ((Map<?, ?>) row).get("LikeCount");
        }
        return n;
    }

    int newLikes(Store st, Store.User u) {
        return Math.max(0, likeCount(st, u) - seenLikes.getOrDefault(u.id, 0));
    }

    int newComments(Store st, Store.User u) {
        return Math.max(0, commentsReceived(st, u).size() - seenComments.getOrDefault(u.id, 0));
    }

    /**
     * model.MyReceiveCommentBean rows, latest first: others' comments on the caller's posts and replies to his
     * comments there (Type 1), and others' replies on his dynamics or to him in a dynamic (4).
     */
    List<Object> commentsReceived(Store st, Store.User u) {
        Articles ar = s.part(Articles.class);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Articles.Article a : ar.articles.values()) {
            for (Articles.Comment c : a.comments) {
                if (a.userId == u.id && c.userId != u.id) {
                    rows.add(commentRow(st, a, c.userId, c.msg, c.date));
                }
                for (Articles.Reply r : c.replies) {
                    if (r.toUserId == u.id && r.fromUserId != u.id) {
                        rows.add(commentRow(st, a, r.fromUserId, r.msg, r.date));
                    }
                }
            }
        }
        for (Articles.Dynamic d : ar.dynamics.values()) {
            for (Articles.Reply r : d.replies) {
                if (r.fromUserId != u.id && (r.toUserId == u.id || d.userId == u.id)) {
                    Map<String, Object> row = received(st, 4, d.id, r.date, d.content, d.pics.isEmpty() ? "" : d.pics.get(0), d.gameId);
                    rows.add(commenter(st, row, r.fromUserId, r.msg));
                }
            }
        }
        rows.sort((x, y) -> Long.compare((long) y.get("Date"), (long) x.get("Date")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            row.put("Date", (int) (long) row.get("Date"));
            out.add(row);
        }
        return out;
    }

    private Map<String, Object> commentRow(Store st, Articles.Article a, int from, String msg, long date) {
        Map<String, Object> row = received(st, 1, a.id + "", date, a.title, a.cover, a.gameId);
        row.put("ArticleType", a.type);
        row.put("ContentType", a.contentType);
        return commenter(st, row, from, msg);
    }

    private static Map<String, Object> commenter(Store st, Map<String, Object> row, int from, String msg) {
        Store.User who = st.users.get(from);
        row.put("UserId", who.id);
        row.put("UserName", who.userName);
        row.put("UserPic", who.picPath);
        row.put("Content", msg);
        return row;
    }

    /** The fields both received lists share: what was liked or commented (PageId, PageTitle, Banner) and its game. */
    private Map<String, Object> received(Store st, int type, String pageId, long date, String title, String banner, int gameId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Type", type);
        row.put("PageId", pageId);
        row.put("Date", date);
        row.put("PageTitle", title);
        row.put("Banner", banner);
        Map<String, Object> g = s.part(Games.class).game(gameId);
        row.put("GameId", gameId);
        row.put("GameName", g == null ? "" : g.get("GameName"));
        row.put("GamePic", g == null ? "" : g.get("GamePic"));
        return row;
    }

    private static Map<String, Object> noticeRow(int type, String name, String title, int count) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Type", type);
        row.put("GroupName", name);
        row.put("Title", title);
        row.put("Count", count);
        return row;
    }

    /** model.MyFragmentInfoBean: crystals, gifts and cards from Tasks; posts, likes and comments from Articles. */
    Map<String, Object> centre(Store st, Store.User u) {
        Map<String, Object> b = new LinkedHashMap<>();
        Tasks tasks = s.part(Tasks.class);
        b.put("Crystal", tasks.crystal(u));
        b.put("GiftCount", tasks.prizeCount(u, 1));
        b.put("CardCount", tasks.prizeCount(u, 2));
        b.put("HomePageNum", s.part(Articles.class).postCount(u.id));
        b.put("TotalCommentCount", commentsReceived(st, u).size());
        b.put("UserId", u.id);
        b.put("UserName", u.userName);
        b.put("UserPic", u.picPath);
        b.put("Sign", u.sign);
        b.put("CreditScore", creditScore(u));
        b.put("FansCount", fans(u.id).size());
        b.put("FocusCount", follows(u.id).size());
        JsonObject level = levelInfo(st, level(st, u));
        b.put("Level", level(st, u));
        b.put("LevelName", level == null ? "" : level.get("LevelName").getAsString());
        b.put("LevelPic", level == null ? "" : level.get("LevelPic").getAsString());
        List<Object> games = new ArrayList<>();
        Map<String, Object> g = s.part(Games.class).game(playing.getOrDefault(u.id, 0));
        if (g != null) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("GameName", g.get("GameName"));
            row.put("GameRemark", g.get("GameRemark"));
            row.put("GameLogo", g.get("GamePic"));
            row.put("GameId", g.get("GameId"));
            games.add(row);
        }
        b.put("MyGameList", games);
        return b;
    }

    /** model.UserLevelBean: the user's level and, for each level, its requirements and the user's progress. */
    Map<String, Object> privileges(Store st, Store.User u) {
        int level = level(st, u);
        JsonObject current = levelInfo(st, level);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("UserLevel", level);
        b.put("LevelName", current == null ? "" : current.get("LevelName").getAsString());
        b.put("LevelPic", current == null ? "" : current.get("LevelPic").getAsString());
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : st.seedList("levels")) {
            JsonObject l = e.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"Level", "LevelName", "LevelPic", "TotalCommentCount", "TotalArticleCount",
                    "TotalActivityCount"}) {
                row.put(key, l.get(key));
            }
            row.put("LeveWJieSuoPic", l.get("LevelPic"));
            row.put("IsEditInfo", editedInfo.contains(u.id) ? 1 : 0);
            // Activities are kept by Teams; none is counted here.
            row.put("FinishCommentCount", s.part(Articles.class).dynamicCount(u.id));
            row.put("FinishArticleCount", s.part(Articles.class).postCount(u.id));
            row.put("FinishActivityCount", 0);
            rows.add(row);
        }
        b.put("LevelInfoList", rows);
        return b;
    }

    /** The highest level (seed "levels", in order) whose requirements, and those of all below, are met. */
    int level(Store st, Store.User u) {
        // Activities are kept by Teams: none is counted here.
        int dynamics = s.part(Articles.class).dynamicCount(u.id);
        int posts = s.part(Articles.class).postCount(u.id);
        int activities = 0;
        int level = 1;
        for (JsonElement e : st.seedList("levels")) {
            JsonObject l = e.getAsJsonObject();
            boolean met = (!l.has("EditInfo") || editedInfo.contains(u.id)) && dynamics >= l.get("TotalCommentCount").getAsInt()
                    && posts >= l.get("TotalArticleCount").getAsInt() && activities >= l.get("TotalActivityCount").getAsInt();
            if (!met) {
                break;
            }
            level = l.get("Level").getAsInt();
        }
        return level;
    }

    private static JsonObject levelInfo(Store st, int level) {
        for (JsonElement e : st.seedList("levels")) {
            if (e.getAsJsonObject().get("Level").getAsInt() == level) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** UserId, UserName, the picture under picKey, Sign; no team (teams and their names are kept by Teams). */
    private Map<String, Object> userRow(Store st, Store.User u, String picKey) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("UserId", u.id);
        row.put("UserName", u.userName);
        row.put(picKey, u.picPath);
        row.put("Sign", u.sign);
        row.put("GroupId", 0);
        row.put("GroupName", "");
        return row;
    }

    /** The score every account starts with; tasks (Tasks) are what change it. */
    static int creditScore(Store.User u) {
        return 100;
    }

    /** The nickname an account is registered with (see Accounts). */
    static String defaultName(Store.User u) {
        return u.loginName.matches("1\\d{10}") ? "ph" + u.loginName.substring(7) : "用户" + u.id;
    }

    LinkedHashMap<Integer, Long> follows(int userId) {
        return following.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    /** Who follows the user (user id to the follow's number), latest first. */
    Map<Integer, Long> fans(int userId) {
        Map<Integer, Long> fans = new LinkedHashMap<>();
        List<Map.Entry<Integer, Long>> all = new ArrayList<>();
        for (Map.Entry<Integer, LinkedHashMap<Integer, Long>> e : following.entrySet()) {
            Long since = e.getValue().get(userId);
            if (since != null) {
                all.add(Map.entry(e.getKey(), since));
            }
        }
        all.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        for (Map.Entry<Integer, Long> e : all) {
            fans.put(e.getKey(), e.getValue());
        }
        return fans;
    }

    private static List<Integer> latestFirst(LinkedHashMap<Integer, Long> follows) {
        List<Integer> ids = new ArrayList<>(follows.keySet());
        java.util.Collections.reverse(ids);
        return ids;
    }
}
