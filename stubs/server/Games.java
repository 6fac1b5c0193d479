/*
 * Stand-in backend (see StubServer): the game catalogue with its welfare activities and matches
 * (seed.json: games, welfare, matches; times there are days from the server's start; a game's
 * strategies are the Articles part's type-3 posts with a label), the APKs and H5 pages it serves,
 * and what users do with them: follows, gift codes,
 * downloads, reviews with their replies, likes and dislikes, match registrations, votes for teams,
 * treasure boxes and their prizes, match screenshots and shares.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds a game catalogue, its welfare activities and its matches, which are loaded from seed rows
 * into plain maps when the part is built, and answers the app's game, review and match requests
 * from in-memory state kept in this object's maps and lists. install builds the part, adds it to
 * the server and then registers the handlers, which read and change that shared state. A team
 * leader's registration makes the team open to votes, a vote earns a treasure box, and opening a
 * box records a prize row and credits the user through Tasks. Seeded day offsets become times in
 * seconds counted from when the part was built, and these decide a match's state and its enrolment
 * window.
 */
public class Games {

    public static class Review {
        public int id, gameId, userId, star;
        public String content;
        long date = Store.now();
        public final Set<Integer> likes = new HashSet<>(), dislikes = new HashSet<>();
        final List<Map<String, Object>> replies = new ArrayList<>();
    }

    /** The prizes of a treasure box, by the State its answer carries. */
    static final String[] PRIZES = {"水晶*1", "水晶*2", "水晶*3", "产能*2", "产能*5"};

    private final StubServer s;
    private final Store st;
    private final long start = Store.now();
    private final List<Map<String, Object>> games = new ArrayList<>(), welfare = new ArrayList<>(), matches = new ArrayList<>();
    public final Map<Integer, Set<Integer>> follows = new HashMap<>(), downloads = new HashMap<>();
    public final Map<Integer, Map<Integer, String>> giftCodes = new HashMap<>();
    final List<Review> reviews = new ArrayList<>();
    /** Per match, the teams registered and when. */
    final Map<Integer, Map<Integer, Long>> registered = new HashMap<>();
    /** Votes per team; per user the day of the last vote, the teams voted for that day, unopened boxes. */
    public final Map<Integer, Integer> votes = new HashMap<>();
    final Map<Integer, LocalDate> voteDay = new HashMap<>();
    final Map<Integer, Set<Integer>> votedToday = new HashMap<>();
    final Map<Integer, Integer> boxes = new HashMap<>();
    /** GiftRecordBean rows (UserId, Dates, Type, Key). */
    public final List<Map<String, Object>> prizes = new ArrayList<>();
    /** Screenshots sent for matches: MatchId, UserId, MatchPic and the Number, Degree or MatchType sent. */
    public final List<Map<String, Object>> matchPics = new ArrayList<>();
    public final Map<Integer, Integer> shares = new HashMap<>();

    private Games(StubServer s) {
        this.s = s;
        this.st = s.store;
        for (String name : new String[]{"games", "welfare", "matches"}) {
            for (JsonElement e : st.seedList(name)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> row = (Map<String, Object>) plain(e);
                (name.equals("games") ? games : name.equals("welfare") ? welfare : matches).add(row);
            }
        }
    }

    static void install(StubServer s) {
        Games part = new Games(s);
        s.add(part);
        part.installGames();
        part.installReviews();
        part.installMatches();
    }

    /** Gson's tree as plain maps, lists, strings, ints and doubles. */
    private static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> kv : ((JsonObject) e).entrySet()) m.put(kv.getKey(), plain(kv.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) l.add(plain(x));
            return l;
        }
        if (e.isJsonNull()) return null;
        if (e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) && !e.getAsString().contains(".") ? (Object) (int) d : (Object) d;
        }
        return e.getAsJsonPrimitive().isBoolean() ? (Object) e.getAsBoolean() : e.getAsString();
    }

    public List<Map<String, Object>> games() {
        return games;
    }

    /** The catalogue's game, or null. */
    public Map<String, Object> game(int gameId) {
        for (Map<String, Object> g : games) {
            if (((Integer) g.get("GameId")) == gameId) return g;
        }
        return null;
    }

    /** Where this server serves the game's APK, "" when there is no such game or it has none. */
    public String apkUrl(int gameId) {
        Map<String, Object> g = game(gameId);
        String apk = g == null ? "" : (String) g.getOrDefault("Apk", "");
        return apk.isEmpty() ? "" : s.url() + "download/" + apk;
    }

    static int num(Map<String, Object> row, String key) {
        return (Integer) row.get(key);
    }

    /** A seeded day offset as seconds from the server's start. */
    long day(Object days) {
        return start + ((Integer) days) * 86400L;
    }

    private String pageUrl(Map<String, Object> row) {
        return s.url() + "h5/" + row.get("Page");
    }

    private static Set<Integer> setOf(Map<Integer, Set<Integer>> m, int key) {
        return m.computeIfAbsent(key, k -> new HashSet<>());
    }

    // ---- games ----

    /** The game's strategies (StrategyBean rows): its type-3 posts with a label, by label, newest first in each. */
    private List<Map<String, Object>> strategiesOf(int gameId, int viewer) {
        Articles articles = s.part(Articles.class);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Articles.Article a : articles.newest(a -> a.gameId == gameId && a.type == 3 && a.label > 0)) rows.add(articles.tile(a, viewer));
        rows.sort(Comparator.comparingInt((Map<String, Object> a) -> num(a, "UserArticleLabel")));
        return rows;
    }

    private void installGames() {
        s.onLoggedIn("GameList", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> g : games) {
                Map<String, Object> b = new LinkedHashMap<>();
                for (String k : new String[]{"GameId", "GameName", "Banner", "GamePic", "GameRemark", "GameStar"}) b.put(k, g.get(k));
                rows.add(b);
            }
            return StubServer.ok(Store.page(rows, f.get("PageIndex")));
        });

        s.onLoggedIn("GamePageInfo", (u, f) -> {
            int id = Store.toInt(f.get("GameId"));
            Map<String, Object> g = game(id);
            if (g == null) return StubServer.fail(2, "游戏不存在");
            Review mine = reviewOf(id, u.id);
            String code = giftCodes.getOrDefault(id, new HashMap<>()).get(u.id);
            Map<String, Object> b = new LinkedHashMap<>();
            for (String k : new String[]{"GameId", "GameName", "GamePic", "Banner", "GameRemark", "Company", "GameStar", "AndroidPackage"}) b.put(k, g.get(k));
            b.put("ActiveCode", code == null ? "" : code);
            b.put("MyContent", mine == null ? "" : mine.content);
            b.put("MyGameStar", mine == null ? 0 : mine.star);
            b.put("VideoUrl", "");
            b.put("FocusCount", setOf(follows, id).size());
            b.put("IsFocus", setOf(follows, id).contains(u.id));
            b.put("AndroidDownloadUrl", apkUrl(id));
            b.put("GameCommentCount", reviewsOf(id).size());
            b.put("GonglueCount", strategiesOf(id, u.id).size());
            b.put("IsPushGonglue", !strategiesOf(id, u.id).isEmpty());
            // Its evaluations (CommentCount) are articles.
            b.put("TaskList", s.part(Tasks.class).tasksOfGame(id));
            b.put("CommentCount", 0);
            boolean gift = g.containsKey("GiftName");
            b.put("GiftId", gift ? String.valueOf(id) : "");
            b.put("GiftName", g.getOrDefault("GiftName", ""));
            b.put("GiftPic", "");
            b.put("GiftContent", g.getOrDefault("GiftContent", ""));
            b.put("HaveReceive", code != null);
            b.put("HaveDownLoad", setOf(downloads, id).contains(u.id));
            return StubServer.list(b);
        });

        // One button: follows, or unfollows a followed game.
        s.onLoggedIn("UserFocusGame", (u, f) -> {
            int id = Store.toInt(f.get("GameId"));
            if (game(id) == null) return StubServer.fail(2, "游戏不存在");
            if (!setOf(follows, id).remove(u.id)) setOf(follows, id).add(u.id);
            return StubServer.ok(new ArrayList<>());
        });

        // A gift code per user and game; asking again gives the same code.
        s.onLoggedIn("UserReceiveGift", (u, f) -> {
            int id = Store.toInt(f.get("GameId"));
            Map<String, Object> g = game(id);
            if (g == null || !g.containsKey("GiftName")) return StubServer.fail(2, "该游戏暂无礼包");
            Map<String, Object> e = StubServer.ok(giftCodes.computeIfAbsent(id, k -> new HashMap<>())
                    .computeIfAbsent(u.id, k -> st.randomString("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 12)));
            return e;
        });

        s.onLoggedIn("UserDownloadGame", (u, f) -> {
            int id = Store.toInt(f.get("GameId"));
            if (game(id) == null) return StubServer.fail(2, "游戏不存在");
            setOf(downloads, id).add(u.id);
            return StubServer.ok(new ArrayList<>());
        });

        for (Map<String, Object> g : games) {
            String apk = (String) g.get("Apk");
            if (!apk.isEmpty()) {
                // A stand-in package: bytes to download, not an installable app.
                s.on(apk, f -> ("stand-in APK of " + g.get("GameName")).getBytes(StandardCharsets.UTF_8));
            }
        }

        // Label -1: every strategy of the game, grouped by label; else one label's, a page at a time.
        s.onLoggedIn("UserArticleListByGongLue", (u, f) -> {
            int label = Store.toInt(f.get("UserArticleLabel"));
            List<Map<String, Object>> rows = strategiesOf(Store.toInt(f.get("GameId")), u.id);
            if (label != -1) {
                rows.removeIf(a -> num(a, "UserArticleLabel") != label);
                rows = Store.page(rows, f.get("PageIndex"));
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("UserArticleList", rows);
            return StubServer.list(b);
        });

        s.onLoggedIn("WelfareActivityList", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> w : welfare) {
                if (num(w, "GameId") != Store.toInt(f.get("GameId"))) continue;
                Map<String, Object> b = new LinkedHashMap<>();
                for (String k : new String[]{"Id", "GameId", "Title", "BannerPic"}) b.put(k, w.get(k));
                b.put("Url", pageUrl(w));
                List<?> open = (List<?>) w.get("OpenDays");
                b.put("OpenTime", String.valueOf(day(open.get(0))));
                b.put("OpenTimeEnd", String.valueOf(day(open.get(1))));
                rows.add(b);
            }
            return StubServer.ok(rows);
        });
        s.on("welfare.html", f -> page("福利活动", "<p>活动期间每日登录即可领取奖励。</p>"));
    }

    // ---- reviews (user comments on games) ----

    public Review reviewOf(int gameId, int userId) {
        for (Review r : reviews) {
            if (r.gameId == gameId && r.userId == userId) return r;
        }
        return null;
    }

    /** A review's row (model.MyEvaluateBean, UserCommentBean's list): its writer and text, and whether the viewer liked it. */
    private Map<String, Object> reviewRow(Map<String, Object> b, Review r, Store.User viewer) {
        Store.User w = st.users.get(r.userId);
        b.put("UserId", r.userId);
        b.put("UserName", w.userName);
        b.put("UserPic", w.picPath);
        b.put("GameStar", r.star);
        b.put("PublishDate", r.date);
        b.put("IsLike", r.likes.contains(viewer.id));
        b.put("LikeCount", r.likes.size());
        b.put("CommentCount", r.replies.size());
        b.put("PageId", String.valueOf(r.id));
        b.put("Content", r.content);
        return b;
    }

    public List<Review> reviewsOf(int gameId) {
        List<Review> rows = new ArrayList<>();
        for (int i = reviews.size() - 1; i >= 0; i--) {
            if (reviews.get(i).gameId == gameId) rows.add(reviews.get(i));
        }
        return rows;
    }

    /** GameStarListBean: how many reviewers gave each star (a mark of 1 to 10 is half stars), in a one-row list. */
    List<Object> starCounts(int gameId) {
        int[] buckets = new int[6];
        for (Review r : reviewsOf(gameId)) buckets[(r.star + 1) / 2]++;
        Map<String, Object> counts = new LinkedHashMap<>();
        String[] names = {"", "OneStarUserCount", "TwoStarUserCount", "ThreeStarUserCount", "FourStarUserCount", "FiveStarUserCount"};
        for (int i = 5; i >= 1; i--) counts.put(names[i], buckets[i]);
        counts.put("TotalUserCount", reviewsOf(gameId).size());
        List<Object> rows = new ArrayList<>();
        rows.add(counts);
        return rows;
    }

    private Review review(Map<String, String> f) {
        int id = Store.toInt(f.get("PageId"));
        for (Review r : reviews) {
            if (r.id == id) return r;
        }
        return null;
    }

    private void installReviews() {
        // One review per user and game: posting again replaces the text and the mark (1 to 10).
        s.onLoggedIn("PostGamePage", (u, f) -> {
            int id = Store.toInt(f.get("GameId")), star = Store.toInt(f.get("GameStar"));
            String content = f.getOrDefault("Content", "").trim();
            if (game(id) == null) return StubServer.fail(2, "游戏不存在");
            if (star < 1 || star > 10) return StubServer.fail(3, "请进行评分");
            if (content.isEmpty()) return StubServer.fail(4, "请添加评论文字");
            Review r = reviewOf(id, u.id);
            if (r == null) {
                r = new Review();
                r.id = st.nextId("review");
                r.gameId = id;
                r.userId = u.id;
                reviews.add(r);
            }
            r.star = star;
            r.content = content;
            r.date = Store.now();
            return StubServer.ok(new ArrayList<>());
        });

        // My reviews of every game (MyEvaluateActivity), newest first.
        s.onLoggedIn("MyCommentList", (u, f) -> {
            List<Review> mine = new ArrayList<>();
            for (Review r : reviews) if (r.userId == u.id) mine.add(0, r);
            List<Object> rows = new ArrayList<>();
            for (Review r : Store.page(mine, f.get("PageIndex"))) {
                Map<String, Object> g = game(r.gameId), b = new LinkedHashMap<>();
                b.put("GameName", g.get("GameName"));
                b.put("GameId", r.gameId);
                b.put("GameBanner", g.get("Banner"));
                rows.add(reviewRow(b, r, u));
            }
            return StubServer.ok(rows);
        });

        s.onLoggedIn("GetUserGameCommentList", (u, f) -> {
            int id = Store.toInt(f.get("GameId"));
            List<Review> all = reviewsOf(id);
            double sum = 0;
            for (Review r : all) sum += r.star;
            Review mine = reviewOf(id, u.id);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("GameStar", all.isEmpty() ? 0.0 : Math.round(sum / all.size() * 10) / 10.0);
            detail.put("Content", mine == null ? "" : mine.content);
            detail.put("MyGameStar", mine == null ? 0.0 : (double) mine.star);
            detail.put("GameStarList", starCounts(id));
            List<Object> rows = new ArrayList<>();
            for (Review r : Store.page(all, f.get("PageIndex"))) {
                rows.add(reviewRow(new LinkedHashMap<>(), r, u));
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("GameStarDetail", new ArrayList<>(List.of(detail)));
            bean.put("UserGamePageList", rows);
            return StubServer.list(bean);
        });

        s.onLoggedIn("GetUserGameCommentInfo", (u, f) -> {
            Review r = review(f);
            if (r == null) return StubServer.fail(2, "评论不存在");
            List<Map<String, Object>> replies = Store.page(r.replies, f.get("PageIndex"));
            if (Store.toInt(f.get("PageIndex")) > 1 && replies.isEmpty()) return StubServer.ok(new ArrayList<>());
            Store.User w = st.users.get(r.userId);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("UserId", r.userId);
            b.put("Name", w.userName);
            b.put("Pic", w.picPath);
            b.put("Content", r.content);
            b.put("LikeCount", r.likes.size());
            b.put("DisLikeCount", r.dislikes.size());
            b.put("CommentCount", r.replies.size());
            b.put("IsDoLike", r.likes.contains(u.id));
            b.put("IsDoDisLike", r.dislikes.contains(u.id));
            b.put("GameStar", r.star);
            b.put("CommentList", replies);
            return StubServer.list(b);
        });

        s.onLoggedIn("addUserGameComment", (u, f) -> {
            Review r = review(f);
            Store.User to = st.users.get(Store.toInt(f.get("toUserId")));
            String content = f.getOrDefault("Content", "").trim();
            if (r == null) return StubServer.fail(2, "评论不存在");
            if (content.isEmpty()) return StubServer.fail(3, "请输入回复内容");
            if (to == null) to = st.users.get(r.userId);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("UserId", u.id);
            b.put("KKMsg", content);
            b.put("Date", Store.now());
            b.put("toUserId", to.id);
            b.put("toUserName", to.userName);
            b.put("fromUserName", u.userName);
            b.put("fromUserPic", u.picPath);
            r.replies.add(b);
            return StubServer.ok(new ArrayList<>());
        });

        // A like takes back the caller's dislike, and a dislike his like.
        vote("addUserGameCommentLike", true, true);
        vote("delUserGameCommentLike", true, false);
        vote("addUserGameCommentDisLike", false, true);
        vote("delUserGameCommentDIsLike", false, false);
    }

    private void vote(String name, boolean like, boolean add) {
        s.onLoggedIn(name, (u, f) -> {
            Review r = review(f);
            if (r == null) return StubServer.fail(2, "评论不存在");
            Set<Integer> set = like ? r.likes : r.dislikes;
            if (add) {
                set.add(u.id);
                (like ? r.dislikes : r.likes).remove(u.id);
            } else {
                set.remove(u.id);
            }
            return StubServer.ok(new ArrayList<>());
        });
    }

    // ---- matches ----

    Map<String, Object> match(int matchId) {
        for (Map<String, Object> m : matches) {
            if (num(m, "MatchId") == matchId) return m;
        }
        return null;
    }

    /** Enrolment start, enrolment end, begin and end, in seconds. */
    long[] times(Map<String, Object> m) {
        List<?> d = (List<?>) m.get("Days");
        return new long[]{day(d.get(0)), day(d.get(1)), day(d.get(2)), day(d.get(3))};
    }

    /** 1 before the match, 2 running, 3 ended. */
    int state(Map<String, Object> m) {
        long[] t = times(m);
        long now = Store.now();
        return now >= t[3] ? 3 : now >= t[2] ? 2 : 1;
    }

    Map<Integer, Long> registered(int matchId) {
        return registered.computeIfAbsent(matchId, k -> new LinkedHashMap<>());
    }

    /** GroupListBeanNew.MatchListBean rows, for the Team tab's banner: matches not ended. */
    public List<Object> matchBanners() {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> m : matches) {
            if (state(m) == 3) continue;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("PublishType", 0);
            b.put("JumpUrl", pageUrl(m));
            b.put("MatchName", m.get("MatchName"));
            b.put("MatchPic", m.get("MatchPic"));
            b.put("Id", m.get("MatchId"));
            b.put("MatchType", m.get("MatchType"));
            rows.add(b);
        }
        return rows;
    }

    /** GameMatchListBean (and MatchListNewBean.MatchListBean). */
    private Map<String, Object> matchRow(Map<String, Object> m, Store.User u) {
        Teams.Team mine = s.part(Teams.class).teamOf(u);
        long[] t = times(m);
        Map<String, Object> b = new LinkedHashMap<>();
        for (String k : new String[]{"MatchId", "MatchName", "MatchBanner", "MatchPic", "MatchType"}) b.put(k, m.get(k));
        b.put("BeginTime", t[2]);
        b.put("EndTime", t[3]);
        b.put("State", state(m));
        b.put("JumpUrl", pageUrl(m));
        b.put("JoinState", mine != null && registered(num(m, "MatchId")).containsKey(mine.id));
        b.put("EnrollSDate", t[0]);
        b.put("EnrollEDate", t[1]);
        return b;
    }

    /** Fields MatchInfoBean, GroupVoteBean and their result beans share. */
    private Map<String, Object> matchHead(Map<String, Object> m, Store.User u) {
        Teams.Team mine = s.part(Teams.class).teamOf(u);
        long[] t = times(m);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("MatchName", m.get("MatchName"));
        b.put("Banner", m.get("MatchBanner"));
        b.put("BeginTime", t[2]);
        b.put("EndTime", t[3]);
        b.put("BtnState", mine != null && registered(num(m, "MatchId")).containsKey(mine.id));
        b.put("IsGroupLeader", mine != null && mine.leaderId == u.id);
        b.put("HaveGroup", mine != null);
        b.put("MatchRule", m.get("MatchRule"));
        return b;
    }

    /** The match's teams, most votes first. */
    private List<Teams.Team> byVotes(int matchId) {
        List<Teams.Team> rows = teamsOf(matchId);
        rows.sort(Comparator.comparingInt((Teams.Team t) -> -votes.getOrDefault(t.id, 0)));
        return rows;
    }

    private Set<Integer> votedToday(Store.User u) {
        if (!LocalDate.now().equals(voteDay.get(u.id))) {
            voteDay.put(u.id, LocalDate.now());
            votedToday.put(u.id, new HashSet<>());
        }
        return votedToday.get(u.id);
    }

    private Object unknownMatch() {
        return StubServer.fail(2, "赛事不存在");
    }

    private void installMatches() {
        // The activity tab: a row per game with matches, holding its first two.
        s.onLoggedIn("ArticleMatchList", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> g : games) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> m : matches) {
                    if (num(m, "GameId") == num(g, "GameId")) list.add(matchRow(m, u));
                }
                if (list.isEmpty()) continue;
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("GameId", g.get("GameId"));
                b.put("GameName", g.get("GameName"));
                b.put("GamePic", g.get("GamePic"));
                b.put("ArticleMatchCount", list.size());
                b.put("MatchList", new ArrayList<>(list.subList(0, Math.min(2, list.size()))));
                rows.add(b);
            }
            return StubServer.ok(rows);
        });

        s.onLoggedIn("GameMatchList", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> m : matches) {
                if (num(m, "GameId") == Store.toInt(f.get("GameId"))) rows.add(matchRow(m, u));
            }
            return StubServer.ok(rows);
        });

        // Type 0: the match and its rewards; 1: its rewards with the teams winning them so far.
        s.onLoggedIn("MatchInfo", (u, f) -> {
            Map<String, Object> m = match(Store.toInt(f.get("MatchId")));
            if (m == null) return unknownMatch();
            Map<String, Object> b = matchHead(m, u);
            List<Object> rewards = rewards(m, "RewardList");
            if (Store.toInt(f.get("Type")) == 1) {
                Map<String, Object> r = new LinkedHashMap<>();
                for (String k : new String[]{"MatchName", "Banner", "BeginTime", "EndTime"}) r.put(k, b.get(k));
                List<Teams.Team> ranked = byVotes(num(m, "MatchId"));
                for (int i = 0; i < rewards.size(); i++) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> row = (Map<String, Object>) rewards.get(i);
                    row.put("Winner", i < ranked.size() ? ranked.get(i).name : "");
                }
                r.put("MatchResultList", rewards);
                return StubServer.list(r);
            }
            b.put("RewardList", rewards);
            b.put("SpecialRewardList", rewards(m, "SpecialRewardList"));
            return StubServer.list(b);
        });

        // Type 0: the vote with the registered teams; 1: the teams by votes.
        s.onLoggedIn("MatchInfoNew", (u, f) -> {
            Map<String, Object> m = match(Store.toInt(f.get("MatchId")));
            if (m == null) return unknownMatch();
            boolean results = Store.toInt(f.get("Type")) == 1;
            List<Object> rows = new ArrayList<>();
            for (Teams.Team t : results ? byVotes(num(m, "MatchId")) : teamsOf(num(m, "MatchId"))) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("GroupId", t.id);
                b.put("GroupName", t.name);
                b.put("GroupPic", t.pic);
                b.put("VoteNumber", votes.getOrDefault(t.id, 0));
                b.put("IsVote", votedToday(u).contains(t.id));
                rows.add(b);
            }
            Map<String, Object> b = matchHead(m, u);
            b.put("GroupVoteList", rows);
            return StubServer.list(b);
        });

        // A team's leader registers it, while enrolment is open.
        s.onLoggedIn("RegisterMatch", (u, f) -> {
            Map<String, Object> m = match(Store.toInt(f.get("MatchId")));
            Teams.Team mine = s.part(Teams.class).teamOf(u);
            if (m == null) return unknownMatch();
            long now = Store.now();
            if (mine == null || mine.leaderId != u.id) return StubServer.fail(3, "仅战队队长可以报名");
            if (now < times(m)[0] || now >= times(m)[1]) return StubServer.fail(4, "不在报名时间内");
            if (registered(num(m, "MatchId")).containsKey(mine.id)) return StubServer.fail(5, "你目前所在战队已经报名成功了。");
            registered(num(m, "MatchId")).put(mine.id, now);
            return StubServer.ok(new ArrayList<>());
        });

        s.onLoggedIn("RegisterMatchList", (u, f) -> {
            Map<String, Object> m = match(Store.toInt(f.get("MatchId")));
            if (m == null) return unknownMatch();
            List<Object> rows = new ArrayList<>();
            registered(num(m, "MatchId")).forEach((id, date) -> {
                Teams.Team t = s.part(Teams.class).teams.get(id);
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("Date", date);
                b.put("GroupId", t.id);
                b.put("GroupName", t.name);
                b.put("CreateUserName", s.part(Teams.class).userName(t.leaderId));
                rows.add(b);
            });
            return StubServer.ok(Store.page(rows, f.get("PageIndex")));
        });

        // One vote a day, for a team registered in a match; each vote earns a treasure box.
        s.onLoggedIn("UserLikeGroup", (u, f) -> {
            int id = Store.toInt(f.get("GroupId"));
            if (registered.values().stream().noneMatch(r -> r.containsKey(id))) return StubServer.fail(2, "该战队未报名参赛");
            if (!votedToday(u).isEmpty()) return StubServer.fail(3, "今天已经成功投票，明天再来吧！");
            votedToday(u).add(id);
            votes.merge(id, 1, Integer::sum);
            boxes.merge(u.id, 1, Integer::sum);
            return StubServer.ok(new ArrayList<>());
        });

        // State is the prize: 0-2 one to three crystals, 3 and 4 two and five points of capacity.
        s.onLoggedIn("UserOpenTreasureBox", (u, f) -> {
            if (boxes.getOrDefault(u.id, 0) == 0) return StubServer.fail(2, "投票后才能开启宝箱哦");
            boxes.merge(u.id, -1, Integer::sum);
            int prize = st.random.nextInt(PRIZES.length);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("UserId", u.id);
            b.put("Dates", Store.now());
            b.put("Type", prize);
            b.put("Key", PRIZES[prize]);
            prizes.add(b);
            if (prize < 3) s.part(Tasks.class).earn(u, prize + 1, "宝箱奖励");
            else s.part(Tasks.class).addForce(u, prize == 3 ? 2 : 5, 3, "宝箱奖励");
            Map<String, Object> e = StubServer.ok(new ArrayList<>());
            e.put("State", prize);
            return e;
        });

        s.onLoggedIn("MyPrizeResultList", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            for (int i = prizes.size() - 1; i >= 0; i--) {
                if ((Integer) prizes.get(i).get("UserId") == u.id) rows.add(prizes.get(i));
            }
            return StubServer.ok(rows);
        });

        screenshot("addUserMatchPic", "Number");
        screenshot("addMatchPic", "Degree");
        screenshot("addUserMatchPicNew", "MatchType");

        // The share text of a match page, "title===text===picture"; each share is counted. Type 10 is a task page's share.
        s.onLoggedIn("ActivityShareCount", (u, f) -> {
            if ("10".equals(f.get("Type"))) return s.part(Tasks.class).sharePage(Store.toInt(f.get("MatchId")));
            Map<String, Object> m = match(Store.toInt(f.get("MatchId")));
            if (m == null) return unknownMatch();
            shares.merge(num(m, "MatchId"), 1, Integer::sum);
            return StubServer.ok(m.get("MatchName") + "===快来和我一起参加" + m.get("MatchName") + "===" + m.get("MatchPic"));
        });

        // The match page the web screen opens (?UserId=&MatchId=): the caller's screenshots and the
        // buttons that call the app's "native" bridge.
        s.on("match.html", f -> {
            Map<String, Object> m = match(Store.toInt(f.get("MatchId")));
            if (m == null) return page("赛事", "<p>赛事不存在</p>");
            StringBuilder body = new StringBuilder("<div>" + m.get("MatchRule") + "</div><ul>");
            for (Map<String, Object> p : matchPics) {
                if (p.get("MatchId").equals(num(m, "MatchId")) && String.valueOf(p.get("UserId")).equals(f.get("UserId"))) {
                    body.append("<li><img width=\"120\" src=\"").append(p.get("MatchPic")).append("\"></li>");
                }
            }
            body.append("</ul><button onclick=\"native.updatematchpic('1')\">上传对局截图</button>")
                    .append("<button onclick=\"native.uploadgradematchpic('1')\">上传段位截图</button>")
                    .append("<button onclick=\"native.sendValueFromHtmlToOCWithValueWithValueTwo(document.title,'")
                    .append(m.get("MatchName")).append("','')\">分享</button>");
            return page((String) m.get("MatchName"), body.toString());
        });
    }

    /** The match's teams in the order they registered. */
    private List<Teams.Team> teamsOf(int matchId) {
        List<Teams.Team> rows = new ArrayList<>();
        for (int id : registered(matchId).keySet()) rows.add(s.part(Teams.class).teams.get(id));
        return rows;
    }

    @SuppressWarnings("unchecked")
    private List<Object> rewards(Map<String, Object> m, String key) {
        List<Object> rows = new ArrayList<>();
        int i = 0;
        for (Object o : (List<Object>) m.get(key)) {
            Map<String, Object> b = new LinkedHashMap<>((Map<String, Object>) o);
            b.put("Id", ++i);
            b.put("MatchId", m.get("MatchId"));
            rows.add(b);
        }
        return rows;
    }

    /** A screenshot for a match not ended, with the third field its endpoint sends. */
    private void screenshot(String name, String field) {
        s.onLoggedIn(name, (u, f) -> {
            Map<String, Object> m = match(Store.toInt(f.get("MatchId")));
            if (m == null) return unknownMatch();
            if (state(m) == 3) return StubServer.fail(3, "比赛已结束");
            if (f.getOrDefault("MatchPic", "").isEmpty()) return StubServer.fail(4, "请上传截图");
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("MatchId", num(m, "MatchId"));
            b.put("UserId", u.id);
            b.put("MatchPic", f.get("MatchPic"));
            b.put(field, f.getOrDefault(field, ""));
            matchPics.add(b);
            return StubServer.ok(new ArrayList<>());
        });
    }

    static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
