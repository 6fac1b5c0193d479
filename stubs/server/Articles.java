/*
 * Stand-in backend (see StubServer): posts (articles) of every kind, their comments, replies, likes, tips, shares, votes and PKs, the feeds and search.
 * Also the home popup (FirstPopup), from the seed's "popups".
 * Articles come from the seed's "articles" list (author 10000, the official account) and from what users publish;
 * every feed lists what is stored here, newest first. Dynamics (status posts, PostGroupComment) live here too.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

class Articles {

    /** The official account that seeded articles are published by (the app treats author 10000 as official). */
    static final int OFFICIAL = 10000;
    static final String OFFICIAL_NAME = "星球官方";
    static final int FEED_PAGE = 10;

    static class Slide {
        int id;
        String pic = "";
        String content = "";
        String redInfo = "";
        String blueInfo = "";
    }

    static class Article {
        int id;
        int userId;
        int type;
        int contentType;
        int gameId;
        int groupId;
        int label;
        String labelTitle = "";
        String title = "";
        String content = "";
        String cover = "";
        String videoCover = "";
        String videoUrl = "";
        String url = "";
        String recommend = "";
        int coverWidth;
        int coverHeight;
        long date;
        long endTime;
        final List<Slide> slides = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        final Set<Integer> sharers = new HashSet<>();
        int shares;
        int tipCount;
        double tipped;
        final Set<Integer> lookers = new HashSet<>();
        /** PK and vote: voter id to the option (slide id, or 1 red / 2 blue) chosen. */
        final Map<Integer, Integer> votes = new LinkedHashMap<>();
    }

    static class Comment {
        String id;
        int userId;
        String msg;
        long date;
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Reply> replies = new ArrayList<>();
    }

    static class Reply {
        String id;
        int fromUserId;
        int toUserId;
        String msg;
        long date;
    }

    /** A dynamic (status post): text with up to 9 pictures, in a team or on the user's page. */
    static class Dynamic {
        String id;
        int userId;
        int groupId;
        int gameId;
        int type;
        String content;
        final List<String> pics = new ArrayList<>();
        long date;
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Reply> replies = new ArrayList<>();
    }

    /** An old forum post (page): an invitation post, its replies (child pages) and their comments. */
    static class Page {
        String id;
        int userId;
        int gameId;
        String title;
        String content;
        long date;
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> dislikes = new LinkedHashSet<>();
        final Set<Integer> viewers = new HashSet<>();
        final Set<Integer> rewarded = new HashSet<>();
        final List<Page> children = new ArrayList<>();
        /** Comments on a child page: fromUserId, toUserId, msg. */
        final List<Reply> comments = new ArrayList<>();
    }

    /** Crystals a reader claims once per page after reading it (PostDetailActivity's countdown). */
    static final double PAGE_READING_CRYSTAL = 0.5;

    final Map<String, Page> pages = new LinkedHashMap<>();
    private final StubServer s;
    private final Store st;
    final Map<Integer, Article> articles = new LinkedHashMap<>();
    final Map<String, Dynamic> dynamics = new LinkedHashMap<>();
    /** Recommended users each user dismissed. */
    private final Map<Integer, Set<Integer>> dismissed = new HashMap<>();

    private Articles(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    static void install(StubServer s) {
        Articles part = new Articles(s);
        s.add(part);
        part.seed();
        part.installFeeds();
        part.installPosts();
        part.installPublishing();
        part.installVideos();
        part.installForum();
        part.installSearch();
    }

    // ---- seed ----

    private void seed() {
        st.addUser(OFFICIAL, "official", OFFICIAL_NAME, "");
        long date = Store.now() - 86400L * st.seedList("articles").size();
        for (JsonElement e : st.seedList("articles")) {
            JsonObject o = e.getAsJsonObject();
            Article a = new Article();
            a.userId = OFFICIAL;
            a.type = num(o, "ArticleType");
            a.contentType = num(o, "ContentType");
            a.gameId = num(o, "GameId");
            a.label = num(o, "UserArticleLabel");
            a.labelTitle = text(o, "UserArticleLabelTitle");
            a.title = text(o, "Title");
            a.content = text(o, "Content");
            a.cover = text(o, "Cover");
            a.videoCover = text(o, "VideoCover");
            a.videoUrl = text(o, "VideoUrl");
            a.url = text(o, "Url");
            a.recommend = text(o, "Recommend");
            a.endTime = o.has("EndDays") ? Store.now() + 86400L * num(o, "EndDays") : 0;
            if (o.has("SlideList")) {
                for (JsonElement se : o.getAsJsonArray("SlideList")) {
                    JsonObject so = se.getAsJsonObject();
                    Slide slide = new Slide();
                    slide.id = a.slides.size() + 1;
                    slide.pic = text(so, "Pic");
                    slide.content = text(so, "Content");
                    slide.redInfo = text(so, "RedInfo");
                    slide.blueInfo = text(so, "BlueInfo");
                    a.slides.add(slide);
                }
            }
            add(a, date += 86400);
        }
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    Article add(Article a, long date) {
        a.id = st.nextId("article");
        a.date = date;
        articles.put(a.id, a);
        return a;
    }

    // ---- lookups other parts may use ----

    Article article(String id) {
        return articles.get(Store.toInt(id));
    }

    /** Articles matching the filter, newest first. */
    List<Article> newest(Predicate<Article> filter) {
        List<Article> list = new ArrayList<>();
        for (Article a : articles.values()) {
            if (filter.test(a)) {
                list.add(a);
            }
        }
        Collections.reverse(list);
        return list;
    }

    String userName(int userId) {
        Store.User u = st.users.get(userId);
        return u == null ? "" : u.userName;
    }

    String userPic(int userId) {
        Store.User u = st.users.get(userId);
        return u == null ? "" : u.picPath;
    }

    /** A field of the catalogue's game (kept by Games), "" when there is no such game. */
    String gameField(int gameId, String field) {
        Map<String, Object> g = s.part(Games.class).game(gameId);
        return g == null ? "" : (String) g.getOrDefault(field, "");
    }

    /** Ids of the users this user follows (kept by Users). */
    Set<Integer> following(int userId) {
        return new HashSet<>(s.part(Users.class).follows(userId).keySet());
    }

    /** The user's level (Users computes it). */
    int level(int userId) {
        Store.User u = st.users.get(userId);
        return u == null ? 1 : s.part(Users.class).level(st, u);
    }

    /** How many posts and dynamics a user has published (for the levels Users computes). */
    int postCount(int userId) {
        return newest(a -> a.userId == userId).size();
    }

    int dynamicCount(int userId) {
        return newestDynamics(d -> d.userId == userId).size();
    }

    /**
     * UserFollowStatusBean.FocusUserListBean: users to follow, up to 10: not followed yet, not dismissed; those
     * playing the caller's game first (FocusType 2), then by follows in common, then by fans.
     */
    List<Object> recommended(Store.User me) {
        Users users = s.part(Users.class);
        Set<Integer> mine = following(me.id);
        int myGame = users.playing.getOrDefault(me.id, 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            if (u.id == me.id || mine.contains(u.id) || dismissed.getOrDefault(me.id, new HashSet<>()).contains(u.id)) {
                continue;
            }
            Set<Integer> common = following(u.id);
            common.retainAll(mine);
            int game = users.playing.getOrDefault(u.id, 0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("UserId", u.id);
            m.put("UserName", u.userName);
            m.put("UserPic", u.picPath);
            m.put("FansCount", users.fans(u.id).size());
            m.put("FocusType", game != 0 && game == myGame ? 2 : 1);
            m.put("FocusGameName", gameField(game, "GameName"));
            m.put("FocusUserCount", common.size());
            m.put("Focus", false);
            rows.add(m);
        }
        rows.sort((a, b) -> {
            int c = Integer.compare((int) b.get("FocusType"), (int) a.get("FocusType"));
            c = c != 0 ? c : Integer.compare((int) b.get("FocusUserCount"), (int) a.get("FocusUserCount"));
            return c != 0 ? c : Integer.compare((int) b.get("FansCount"), (int) a.get("FansCount"));
        });
        return new ArrayList<>(rows.subList(0, Math.min(10, rows.size())));
    }

    /** model.FindModel: one feed tile. */
    Map<String, Object> tile(Article a, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ArticleId", a.id);
        m.put("Title", a.title);
        m.put("GameId", a.gameId);
        m.put("UserId", a.userId);
        m.put("ArticleType", a.type);
        m.put("Cover", a.cover);
        m.put("VideoCover", a.videoCover);
        m.put("VideoUrl", a.videoUrl);
        m.put("PublishDate", a.date);
        // A web article (type 9) carries its address where the others carry the author's name.
        m.put("UserName", a.type == 9 ? a.url : userName(a.userId));
        m.put("UserPic", userPic(a.userId));
        m.put("LikeCount", a.likes.size());
        m.put("ContentType", a.contentType);
        m.put("CoverHeight", a.coverHeight);
        m.put("CoverWidth", a.coverWidth);
        m.put("IsDoLike", a.likes.contains(viewer));
        m.put("IsShowGroup", a.groupId != 0 ? 1 : 0);
        m.put("UserArticleLabel", a.label);
        m.put("UserArticleLabelTitle", a.labelTitle);
        m.put("CommentCount", a.comments.size());
        m.put("ViewCount", a.lookers.size());
        return m;
    }

    List<Object> tiles(List<Article> list, int viewer) {
        List<Object> out = new ArrayList<>();
        for (Article a : list) {
            out.add(tile(a, viewer));
        }
        return out;
    }

    // ---- home: popup, feeds ----

    private void installFeeds() {

        // Each popup's picture is a file beside the seed, served at this server's address.
        for (JsonElement e : st.seedList("popups")) {
            String pic = text(e.getAsJsonObject(), "PopPic");
            s.on(pic, f -> Store.seedFile(pic));
        }
        s.onLoggedIn("FirstPopup", (u, f) -> {
            List<Object> pops = new ArrayList<>();
            for (JsonElement e : st.seedList("popups")) {
                Map<String, Object> pop = new Gson().fromJson(e, LinkedHashMap.class);
                pop.put("PopPic", s.url() + "h5/" + pop.get("PopPic"));
                pops.add(pop);
            }
            return StubServer.ok(pops);
        });

        // Discover: every article; strategy: the strategy posts (ArticleType 3).
        feed("HomePageFind", a -> true);
        feed("HomePageStrategy", a -> a.type == 3);

        s.onLoggedIn("UserArticleByFocusUser", (u, f) -> {
            Set<Integer> follows = following(u.id);
            return StubServer.ok(tiles(Store.page(newest(a -> follows.contains(a.userId)), f.get("PageIndex"), FEED_PAGE), u.id));
        });

        // A game's posts (GamePostBean): its rating and its posts, newest first, 20 a page.
        s.onLoggedIn("UserArticleListByGame", (u, f) -> {
            int game = Store.toInt(f.get("GameId"));
            Map<String, Object> m = new LinkedHashMap<>();
            Map<String, Object> g = s.part(Games.class).game(game);
            if (g != null) {
                m.put("GameStar", ((Number) g.get("GameStar")).doubleValue());
            }
            m.put("GameStarList", s.part(Games.class).starCounts(game));
            m.put("UserArticleList", tiles(Store.page(newest(a -> a.gameId == game && a.type >= 3 && a.type <= 7), f.get("PageIndex")), u.id));
            return StubServer.list(m);
        });

        // Dynamics of the users the caller follows (20 a page, newest first) and, with them, users to follow.
        s.onLoggedIn("GroupCommentByFocusUser", (u, f) -> {
            Set<Integer> follows = following(u.id);
            List<Object> list = new ArrayList<>();
            for (Dynamic d : Store.page(newestDynamics(d -> follows.contains(d.userId)), f.get("PageIndex"))) {
                list.add(dynamic(d, u.id));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("GroupCommentList", list);
            m.put("FocusUserList", recommended(u));
            return StubServer.list(m);
        });

        s.onLoggedIn("DelRecommendUserList", (u, f) -> {
            dismissed.computeIfAbsent(u.id, k -> new HashSet<>()).add(Store.toInt(f.get("RecommendUserId")));
            return StubServer.ok(new ArrayList<>());
        });

        // ArticleListType -1: the official posts; -2: the posts of team GroupId.
        s.onLoggedIn("UserArticleListByType", (u, f) -> {
            int type = Store.toInt(f.get("ArticleListType"));
            int group = Store.toInt(f.get("GroupId"));
            List<Article> list = newest(a -> type == -1 ? a.userId == OFFICIAL : a.groupId == group && group != 0);
            return StubServer.ok(tiles(Store.page(list, f.get("PageIndex")), u.id));
        });
    }

    private void feed(String name, Predicate<Article> filter) {
        s.onLoggedIn(name, (u, f) -> StubServer.ok(tiles(Store.page(newest(filter), f.get("PageIndex"), FEED_PAGE), u.id)));
    }

    // ---- a post: detail, comments, replies, likes, tips, shares ----

    /** One answer for the three beans UserArticleDetail is read as (PostDetailNewBean, PostBean, PKBean). */
    Map<String, Object> detail(Article a, Store.User viewer) {
        Map<String, Object> m = tile(a, viewer.id);
        m.put("UserName", userName(a.userId));
        m.put("Content", a.content);
        m.put("Recommend", a.recommend);
        m.put("PushTime", a.date);
        m.put("EndTime", a.endTime);
        m.put("GroupId", a.groupId);
        m.put("GroupName", teamName(a.groupId));
        m.put("UserLevel", level(a.userId));
        m.put("GameName", gameField(a.gameId, "GameName"));
        m.put("GameLogo", gameField(a.gameId, "GamePic"));
        m.put("IsFocus", following(viewer.id).contains(a.userId) ? 1 : 0);
        m.put("SharedCount", a.shares);
        m.put("IsDoShared", a.sharers.contains(viewer.id));
        m.put("ArticleTipCount", a.tipCount);
        m.put("Crystal", a.tipped);
        m.put("IsReceiveCrystal", false);
        m.put("CommentCount", a.comments.size());
        int total = a.comments.size();
        for (Comment c : a.comments) {
            total += c.replies.size();
        }
        m.put("CommentTotalCount", total);
        Integer voted = a.votes.get(viewer.id);
        List<Object> slides = new ArrayList<>();
        for (Slide sl : a.slides) {
            Map<String, Object> sm = new LinkedHashMap<>();
            sm.put("Id", sl.id);
            sm.put("Pic", sl.pic);
            sm.put("Content", sl.content);
            sm.put("RedInfo", sl.redInfo);
            sm.put("BlueInfo", sl.blueInfo);
            sm.put("VoteCount", votesFor(a, sl.id));
            sm.put("IsCheck", voted != null && voted == sl.id);
            slides.add(sm);
        }
        m.put("SlideList", slides);
        List<Object> more = new ArrayList<>();
        for (Article o : newest(o -> o.id != a.id && o.type >= 3 && o.type <= 7 && (o.gameId == a.gameId || o.userId == a.userId))) {
            if (more.size() < 3) {
                more.add(tile(o, viewer.id));
            }
        }
        m.put("ViewArticleList", more);
        return m;
    }

    /** The VoteIds an article takes: 1 and 2 for a PK, its options' ids for a poll, none otherwise. */
    static List<Integer> options(Article a) {
        List<Integer> ids = new ArrayList<>();
        if (a.type == 1) {
            ids.add(1);
            ids.add(2);
        } else if (a.type == 2) {
            for (Slide sl : a.slides) {
                ids.add(sl.id);
            }
        }
        return ids;
    }

    static int votesFor(Article a, int option) {
        int n = 0;
        for (int v : a.votes.values()) {
            if (v == option) {
                n++;
            }
        }
        return n;
    }

    /** model.PostDetailCommentBean, with the first replies (up to replies) or one page of them. */
    Map<String, Object> comment(Comment c, int viewer, List<Reply> replies) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("CommentId", c.id);
        m.put("UserId", c.userId);
        m.put("UserName", userName(c.userId));
        m.put("UserPic", userPic(c.userId));
        m.put("IsDoLike", c.likes.contains(viewer));
        m.put("LikeCount", c.likes.size());
        m.put("Msg", c.msg);
        m.put("Date", c.date);
        m.put("ReplayCount", c.replies.size());
        List<Object> list = new ArrayList<>();
        for (Reply r : replies) {
            list.add(reply(r));
        }
        m.put("ReplayList", list);
        return m;
    }

    Map<String, Object> reply(Reply r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ReplayId", r.id);
        m.put("fromUserId", r.fromUserId);
        m.put("fromUserName", userName(r.fromUserId));
        m.put("fromUserPic", userPic(r.fromUserId));
        m.put("toUserId", r.toUserId);
        m.put("toUserName", userName(r.toUserId));
        m.put("LikeCount", 0);
        m.put("Msg", r.msg);
        m.put("Date", r.date);
        return m;
    }

    static Comment find(Article a, String commentId) {
        for (Comment c : a.comments) {
            if (c.id.equals(commentId)) {
                return c;
            }
        }
        return null;
    }

    /** Handler of an endpoint about one article of the caller's: answers loggedOut / "帖子不存在" itself. */
    interface ArticleHandler {
        Object handle(Store.User u, Article a, Map<String, String> f);
    }

    void onArticle(String name, ArticleHandler h) {
        s.onLoggedIn(name, (u, f) -> {
            Article a = article(f.get("ArticleId"));
            return a == null ? StubServer.fail(2, "帖子不存在") : h.handle(u, a, f);
        });
    }

    private void installPosts() {
        onArticle("UserArticleDetail", (u, a, f) -> StubServer.list(detail(a, u)));

        // Newest comments first, 20 a page, each with its first two replies.
        onArticle("UserArticleCommentList", (u, a, f) -> {
            List<Comment> list = new ArrayList<>(a.comments);
            Collections.reverse(list);
            List<Object> out = new ArrayList<>();
            for (Comment c : Store.page(list, f.get("PageIndex"))) {
                out.add(comment(c, u.id, c.replies.subList(0, Math.min(2, c.replies.size()))));
            }
            return StubServer.ok(out);
        });

        onArticle("UserArticleCommentAdd", (u, a, f) -> {
            String msg = f.getOrDefault("Msg", "");
            if (msg.trim().isEmpty()) {
                return StubServer.fail(2, "请输入评论");
            }
            Comment c = new Comment();
            c.id = String.valueOf(st.nextId("comment"));
            c.userId = u.id;
            c.msg = msg;
            c.date = Store.now();
            a.comments.add(c);
            return StubServer.ok(new ArrayList<>());
        });

        onArticle("AddUserArticleLike", (u, a, f) -> a.likes.add(u.id)
                ? StubServer.ok(new ArrayList<>()) : StubServer.fail(2, "你已经点过赞了"));
        onArticle("DelUserArticleLike", (u, a, f) -> a.likes.remove(u.id)
                ? StubServer.ok(new ArrayList<>()) : StubServer.fail(2, "你还没有点赞"));

        onArticle("AddUserArticleCommentLike", (u, a, f) -> {
            Comment c = find(a, f.get("CommentId"));
            if (c == null) {
                return StubServer.fail(3, "评论不存在");
            }
            return c.likes.add(u.id) ? StubServer.ok(new ArrayList<>()) : StubServer.fail(2, "你已经点过赞了");
        });
        onArticle("DelUserArticleCommentLike", (u, a, f) -> {
            Comment c = find(a, f.get("CommentId"));
            if (c == null) {
                return StubServer.fail(3, "评论不存在");
            }
            return c.likes.remove(u.id) ? StubServer.ok(new ArrayList<>()) : StubServer.fail(2, "你还没有点赞");
        });

        // One comment with a page of its replies (oldest first, 20 a page).
        onArticle("UserArticleCommentDetail", (u, a, f) -> {
            Comment c = find(a, f.get("CommentId"));
            if (c == null) {
                return StubServer.fail(3, "评论不存在");
            }
            return StubServer.list(comment(c, u.id, Store.page(c.replies, f.get("PageIndex"))));
        });

        onArticle("UserArticleReplayAdd", (u, a, f) -> {
            Comment c = find(a, f.get("CommentId"));
            if (c == null) {
                return StubServer.fail(3, "评论不存在");
            }
            String msg = f.getOrDefault("Msg", "");
            if (msg.trim().isEmpty()) {
                return StubServer.fail(2, "请输入回复内容");
            }
            c.replies.add(reply(u, Store.toInt(f.get("ToUserId")), c.userId, msg));
            return StubServer.ok(new ArrayList<>());
        });

        // PK (ArticleType 1: VoteId 1 blue, 2 red) and poll (ArticleType 2: VoteId = an option's Id): one vote per user.
        onArticle("IsUserArticleVote", (u, a, f) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("IsVote", a.votes.containsKey(u.id));
            m.put("VoteId", a.votes.getOrDefault(u.id, 0));
            return StubServer.list(m);
        });
        onArticle("AddUserArticleVote", (u, a, f) -> {
            int option = Store.toInt(f.get("VoteId"));
            if (!options(a).contains(option)) {
                return StubServer.fail(2, "请选择");
            }
            if (a.votes.containsKey(u.id)) {
                return StubServer.fail(3, "你已经投过票了");
            }
            if (a.endTime != 0 && a.endTime < Store.now()) {
                return StubServer.fail(4, "投票已结束");
            }
            a.votes.put(u.id, option);
            return StubServer.ok(new ArrayList<>());
        });
        onArticle("GetUserArticleVoteList", (u, a, f) -> {
            List<Object> out = new ArrayList<>();
            for (int option : options(a)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("VoteId", option);
                m.put("Count", String.valueOf(votesFor(a, option)));
                out.add(m);
            }
            return StubServer.ok(out);
        });

        // A tip: the tipper's crystals go to the author (crystals are kept by Tasks).
        onArticle("ArticleTip", (u, a, f) -> {
            int tip = Store.toInt(f.get("TipCrystal"));
            if (tip <= 0) {
                return StubServer.fail(2, "请选择打赏数量");
            }
            if (a.userId == u.id) {
                return StubServer.fail(3, "不能打赏自己的帖子");
            }
            Tasks tasks = s.part(Tasks.class);
            if (!tasks.spend(u, tip, "打赏帖子")) {
                return StubServer.fail(4, "水晶不足");
            }
            Store.User author = st.users.get(a.userId);
            if (author != null) {
                tasks.earn(author, tip, "帖子获得打赏");
            }
            a.tipCount++;
            a.tipped += tip;
            return StubServer.ok(new ArrayList<>());
        });

        onArticle("AddUserArticleShare", (u, a, f) -> {
            a.shares++;
            a.sharers.add(u.id);
            return StubServer.ok(new ArrayList<>());
        });
    }

    // ---- publishing ----

    private Object likeDynamic(Store.User u, Map<String, String> f, boolean add) {
        Dynamic d = dynamics.get(f.getOrDefault("PageId", ""));
        if (d == null) {
            return StubServer.fail(2, "动态不存在");
        }
        boolean changed = add ? d.likes.add(u.id) : d.likes.remove(u.id);
        return changed ? StubServer.ok(new ArrayList<>()) : StubServer.fail(3, add ? "你已经点过赞了" : "你还没有点赞");
    }

    private void installPublishing() {
        // A dynamic: text, up to 9 pictures ("url,url"), a game; in the writer's team when GroupId is one.
        s.onLoggedIn("PostGroupComment", (u, f) -> {
            Dynamic d = new Dynamic();
            d.content = f.getOrDefault("Content", "").trim();
            d.gameId = Store.toInt(f.get("GameId"));
            for (String pic : f.getOrDefault("Pic", "").split(",")) {
                if (!pic.isEmpty()) {
                    d.pics.add(pic);
                }
            }
            if (d.content.isEmpty()) {
                return StubServer.fail(2, "请输入动态内容");
            }
            if (d.gameId <= 0) {
                return StubServer.fail(3, "请先选择游戏");
            }
            if (d.pics.size() > 9) {
                return StubServer.fail(4, "最多只能上传9张图片");
            }
            d.id = String.valueOf(st.nextId("dynamic"));
            d.userId = u.id;
            d.groupId = Math.max(0, Store.toInt(f.get("GroupId")));
            d.type = Store.toInt(f.get("CommentType"));
            d.date = Store.now();
            dynamics.put(d.id, d);
            return StubServer.ok(new ArrayList<>());
        });

        // A dynamic with a page (20) of its comments, oldest first (DynamicDetailBean).
        s.onLoggedIn("GroupCommentInfo", (u, f) -> {
            Dynamic d = dynamics.get(f.getOrDefault("PageId", ""));
            if (d == null) {
                return StubServer.fail(2, "动态不存在");
            }
            Map<String, Object> m = dynamic(d, u.id);
            m.put("IsFocus", following(u.id).contains(d.userId) ? 1 : 0);
            m.put("UserLevel", level(d.userId));
            m.put("GroupName", teamName(d.groupId));
            List<Object> list = new ArrayList<>();
            for (Reply r : Store.page(d.replies, f.get("PageIndex"))) {
                list.add(pageComment(r));
            }
            m.put("CommentList", list);
            return StubServer.list(m);
        });

        s.onLoggedIn("AddUserGroupCommentReply", (u, f) -> {
            Dynamic d = dynamics.get(f.getOrDefault("PageId", ""));
            if (d == null) {
                return StubServer.fail(2, "动态不存在");
            }
            String msg = f.getOrDefault("Content", "");
            if (msg.trim().isEmpty()) {
                return StubServer.fail(3, "请输入回复内容");
            }
            d.replies.add(reply(u, Store.toInt(f.get("toUserId")), d.userId, msg));
            return StubServer.ok(new ArrayList<>());
        });

        // A user's page: Type 1 their dynamics (UserDynamicBean), Type 2 their posts (FindModel); newest first, 20 a page.
        s.onLoggedIn("UserPageList", (u, f) -> {
            int other = Store.toInt(f.get("OtherUserId"));
            List<Object> out = new ArrayList<>();
            if (Store.toInt(f.get("Type")) == 1) {
                for (Dynamic d : Store.page(newestDynamics(d -> d.userId == other), f.get("PageIndex"))) {
                    out.add(dynamic(d, u.id));
                }
            } else {
                out = tiles(Store.page(newest(a -> a.userId == other), f.get("PageIndex")), u.id);
            }
            return StubServer.ok(out);
        });

        s.onLoggedIn("addUserGroupCommentLike", (u, f) -> likeDynamic(u, f, true));
        s.onLoggedIn("delUserGroupCommentLike", (u, f) -> likeDynamic(u, f, false));

        // A picture post (ContentType 1: Slidelist "url|caption,url|caption") or a video post (ContentType 2).
        s.onLoggedIn("UserArticlePost", (u, f) -> {
            Article a = new Article();
            a.userId = u.id;
            a.type = Store.toInt(f.get("ArticleType"));
            a.contentType = Store.toInt(f.get("ContentType"));
            a.gameId = Math.max(0, Store.toInt(f.get("GameId")));
            a.groupId = Math.max(0, Store.toInt(f.get("GroupId")));
            a.title = f.getOrDefault("Title", "").trim();
            a.content = f.getOrDefault("Content", "");
            a.cover = f.getOrDefault("Cover", "");
            measureCover(a);
            a.videoCover = f.getOrDefault("VideoCover", "");
            a.videoUrl = f.getOrDefault("VideoUrl", "");
            for (String item : f.getOrDefault("Slidelist", "").split(",")) {
                if (!item.isEmpty()) {
                    Slide slide = new Slide();
                    slide.id = a.slides.size() + 1;
                    int bar = item.indexOf('|');
                    slide.pic = bar < 0 ? item : item.substring(0, bar);
                    slide.content = bar < 0 ? "" : item.substring(bar + 1);
                    a.slides.add(slide);
                }
            }
            if (a.type < 3 || a.type > 7) {
                return StubServer.fail(2, "请选择帖子类型");
            }
            if (a.title.isEmpty()) {
                return StubServer.fail(3, "请输入帖子标题");
            }
            if (a.contentType == 1 ? a.slides.isEmpty() : a.contentType == 2 && a.videoUrl.isEmpty()) {
                return StubServer.fail(4, a.contentType == 1 ? "请先选择图片" : "请选择视频");
            }
            add(a, Store.now());
            return StubServer.ok(new ArrayList<>());
        });
    }

    /**
     * The app sends no cover size, so the size is that of the uploaded picture that Cover points to; a Cover that
     * is not one of this server's uploads, or not a picture ImageIO reads, leaves it 0x0.
     */
    private void measureCover(Article a) {
        byte[] picture = a.cover.startsWith(s.url()) ? s.upload(a.cover.substring(s.url().length() - 1)) : null;
        try {
            BufferedImage image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
            if (image != null) {
                a.coverWidth = image.getWidth();
                a.coverHeight = image.getHeight();
            }
        } catch (IOException e) {
            // not a picture: the size stays 0x0
        }
    }

    /** UserFollowStatusBean.GroupCommentListBean: one dynamic as the lists show it. */
    Map<String, Object> dynamic(Dynamic d, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("PageId", d.id);
        m.put("UserId", d.userId);
        m.put("UserName", userName(d.userId));
        m.put("UserPic", userPic(d.userId));
        m.put("Content", d.content);
        m.put("Pic", new ArrayList<>(d.pics));
        m.put("PublishDate", d.date);
        m.put("LikeCount", d.likes.size());
        m.put("IsDoLike", d.likes.contains(viewer));
        m.put("CommentCount", d.replies.size());
        m.put("GameId", d.gameId);
        m.put("GameName", gameField(d.gameId, "GameName"));
        m.put("GamePic", gameField(d.gameId, "GamePic"));
        m.put("GroupId", d.groupId);
        m.put("IsShowGroup", d.groupId != 0 ? 1 : 0);
        return m;
    }

    /** A page of a team's dynamics, newest first (what Teams shows on a team's page). */
    List<Object> teamDynamics(int groupId, Store.User caller, String pageIndex) {
        List<Object> out = new ArrayList<>();
        for (Dynamic d : Store.page(newestDynamics(d -> d.groupId == groupId), pageIndex)) {
            out.add(dynamic(d, caller.id));
        }
        return out;
    }

    /** The name of team groupId (kept by Teams), "" for none. */
    String teamName(int groupId) {
        Teams.Team t = s.part(Teams.class).teams.get(groupId);
        return t == null ? "" : t.name;
    }

    /** GroupListBeanNew.MyGroupPageBean: the user's latest post, or latest dynamic (Type 1) when that is newer; or none. */
    List<Object> latestOf(int userId) {
        List<Object> out = new ArrayList<>();
        List<Article> posts = newest(a -> a.userId == userId);
        List<Dynamic> own = newestDynamics(d -> d.userId == userId);
        if (!own.isEmpty() && (posts.isEmpty() || own.get(0).date >= posts.get(0).date)) {
            Map<String, Object> m = dynamic(own.get(0), userId);
            m.put("Type", 1);
            m.put("ArticleId", own.get(0).id);
            m.put("PicList", m.get("Pic"));
            out.add(m);
        } else if (!posts.isEmpty()) {
            Map<String, Object> m = tile(posts.get(0), userId);
            m.put("Type", 2);
            out.add(m);
        }
        return out;
    }

    /** Dynamics matching the filter, newest first. */
    List<Dynamic> newestDynamics(Predicate<Dynamic> filter) {
        List<Dynamic> list = new ArrayList<>();
        for (Dynamic d : dynamics.values()) {
            if (filter.test(d)) {
                list.add(d);
            }
        }
        Collections.reverse(list);
        return list;
    }

    // ---- videos: the vertical feed, the video/picture post list, their comments, video ads ----

    /** model.VideoListBean and VideoArticleListBean: one post in the video screens. */
    Map<String, Object> video(Article a, Store.User viewer) {
        Map<String, Object> m = detail(a, viewer);
        m.put("DoLike", a.likes.contains(viewer.id));
        m.put("Level", level(a.userId));
        m.put("CommentCount", m.get("CommentTotalCount"));
        List<Object> first = new ArrayList<>();
        List<Comment> list = new ArrayList<>(a.comments);
        Collections.reverse(list);
        for (Comment c : list.subList(0, Math.min(3, list.size()))) {
            first.add(videoComment(c, viewer.id));
        }
        m.put("CommentdataList", first);
        return m;
    }

    /** model.VideoCommentBean (also read as VideoArticleListBean.CommentdataListBean). */
    Map<String, Object> videoComment(Comment c, int viewer) {
        Map<String, Object> m = comment(c, viewer, new ArrayList<>());
        m.put("Level", level(c.userId));
        List<Object> replies = new ArrayList<>();
        for (Reply r : c.replies.subList(0, Math.min(2, c.replies.size()))) {
            Map<String, Object> rm = new LinkedHashMap<>();
            rm.put("FromUserId", r.fromUserId);
            rm.put("FromUserName", userName(r.fromUserId));
            rm.put("FromUserPic", userPic(r.fromUserId));
            rm.put("FromLevel", level(r.fromUserId));
            rm.put("ToUserId", r.toUserId);
            rm.put("ToUserName", userName(r.toUserId));
            rm.put("Msg", r.msg);
            replies.add(rm);
        }
        m.put("ReplayList", replies);
        return m;
    }

    /** This article first, then the other posts of its content type, newest first; 20 a page. */
    List<Object> videos(Article first, int contentType, String pageIndex, Store.User u) {
        List<Article> list = newest(a -> a.id != first.id && a.type >= 3 && a.type <= 7 && a.contentType == contentType);
        list.add(0, first);
        List<Object> out = new ArrayList<>();
        for (Article a : Store.page(list, pageIndex)) {
            out.add(video(a, u));
        }
        return out;
    }

    private void installVideos() {
        onArticle("HomePageViedoArticleList", (u, a, f) -> StubServer.ok(videos(a, 2, f.get("PageIndex"), u)));
        onArticle("HomePageArticleList", (u, a, f) -> {
            int type = Store.toInt(f.get("ContentType"));
            return StubServer.ok(videos(a, type > 0 ? type : a.contentType, f.get("PageIndex"), u));
        });
        onArticle("HomePageArticleCommentList", (u, a, f) -> {
            List<Comment> list = new ArrayList<>(a.comments);
            Collections.reverse(list);
            List<Object> out = new ArrayList<>();
            for (Comment c : Store.page(list, f.get("PageIndex"))) {
                out.add(videoComment(c, u.id));
            }
            return StubServer.ok(out);
        });
        onArticle("AddUserLookArticle", (u, a, f) -> {
            a.lookers.add(u.id);
            return StubServer.ok(new ArrayList<>());
        });

        // A video ad (ArticleType 8): the raw VideoAdBean, its game in ObjData.
        s.onLoggedIn("ArticleVideoAds", (u, f) -> {
            Article a = article(f.get("ArticleId"));
            if (a == null || a.type != 8) {
                Map<String, Object> e = StubServer.fail(2, "视频不存在");
                e.put("ObjData", null);
                return e;
            }
            Map<String, Object> game = new LinkedHashMap<>();
            game.put("GameId", a.gameId);
            game.put("GameName", gameField(a.gameId, "GameName"));
            game.put("GamePic", gameField(a.gameId, "GamePic"));
            game.put("Label", gameField(a.gameId, "GameRemark"));
            game.put("VideoUrl", a.videoUrl);
            game.put("ChoiceTime", a.date);
            return StubServer.ok(game);
        });
    }

    // ---- the old forum: pages (invitation posts), their replies (child pages), likes and dislikes ----

    /** Handler of an endpoint about one page (and, when the form names one, one of its child pages). */
    interface PageHandler {
        Object handle(Store.User u, Page page, Page child, Map<String, String> f);
    }

    void onPage(String name, boolean needsChild, PageHandler h) {
        s.onLoggedIn(name, (u, f) -> {
            Page page = pages.get(f.getOrDefault("PageId", ""));
            if (page == null) {
                return StubServer.fail(2, "帖子不存在");
            }
            Page child = null;
            for (Page c : page.children) {
                if (c.id.equals(f.get("ChildPageId"))) {
                    child = c;
                }
            }
            return needsChild && child == null ? StubServer.fail(3, "回帖不存在") : h.handle(u, page, child, f);
        });
    }

    /** Like and dislike of one page are exclusive: adding one takes the other away. */
    void onOpinion(String name, boolean child, boolean like, boolean add) {
        onPage(name, child, (u, page, c, f) -> {
            Page p = child ? c : page;
            (like ? p.likes : p.dislikes).remove(u.id);
            if (add) {
                (like ? p.dislikes : p.likes).remove(u.id);
                (like ? p.likes : p.dislikes).add(u.id);
            }
            return StubServer.ok(new ArrayList<>());
        });
    }

    Map<String, Object> pageComment(Reply r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UserId", r.fromUserId);
        m.put("KKMsg", r.msg);
        m.put("Date", r.date);
        m.put("toUserId", r.toUserId);
        m.put("toUserName", userName(r.toUserId));
        m.put("fromUserName", userName(r.fromUserId));
        m.put("fromUserPic", userPic(r.fromUserId));
        return m;
    }

    /** model.ChildPostDetailBean and PostDetailBean.CommentListBean: a reply with its comments (up to max). */
    Map<String, Object> childPage(Page c, int viewer, List<Reply> comments) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ChildPageId", c.id);
        m.put("UserId", c.userId);
        m.put("UserName", userName(c.userId));
        m.put("UserPic", userPic(c.userId));
        m.put("Pic", userPic(c.userId));
        m.put("UserStatus", "");
        m.put("PublishDate", c.date);
        m.put("Date", c.date);
        m.put("Content", c.content);
        m.put("KKMsg", c.content);
        m.put("LikeCount", c.likes.size());
        m.put("DisLikeCount", c.dislikes.size());
        m.put("IsDoLike", c.likes.contains(viewer));
        m.put("IsDoDisLike", c.dislikes.contains(viewer));
        m.put("CommentCount", c.comments.size());
        List<Object> list = new ArrayList<>();
        for (Reply r : comments) {
            list.add(pageComment(r));
        }
        m.put("CommentList", list);
        m.put("UserCommentList", list);
        return m;
    }

    private void installForum() {
        // KKSociaty/AddUserInvitation: the form names its writer by UserId alone (no UserKey).
        s.on("AddUserInvitation", f -> {
            Store.User u = st.users.get(Store.toInt(f.get("UserId")));
            if (u == null) {
                return StubServer.fail(2, "用户不存在");
            }
            String content = f.getOrDefault("cContent", "");
            if (content.trim().isEmpty()) {
                return StubServer.fail(3, "请输入回复内容");
            }
            Page p = new Page();
            p.id = String.valueOf(st.nextId("page"));
            p.userId = u.id;
            p.gameId = Math.max(0, Store.toInt(f.get("GameId")));
            p.title = f.getOrDefault("Title", "");
            p.content = content;
            p.date = Store.now();
            pages.put(p.id, p);
            return StubServer.ok(new ArrayList<>());
        });

        // model.PostListBean: the pages, newest first, 20 a page.
        s.onLoggedIn("PagesList", (u, f) -> {
            List<Page> list = new ArrayList<>(pages.values());
            Collections.reverse(list);
            List<Object> out = new ArrayList<>();
            for (Page p : Store.page(list, f.get("PageIndex"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Id", p.id);
                m.put("PageTitle", p.title);
                m.put("PageContent", unescape(p.content));
                m.put("UserId", p.userId);
                m.put("UserName", userName(p.userId));
                m.put("UserPic", userPic(p.userId));
                m.put("PublishDate", p.date);
                m.put("GameId", p.gameId);
                m.put("GameName", gameField(p.gameId, "GameName"));
                m.put("GamePic", gameField(p.gameId, "GamePic"));
                m.put("LikeCount", p.likes.size());
                m.put("CommentCount", p.children.size());
                m.put("ViewCount", p.viewers.size());
                m.put("isLike", p.likes.contains(u.id));
                out.add(m);
            }
            return StubServer.ok(out);
        });

        // The post with one page (20) of its replies, oldest first; its content is sent back as HTML.
        onPage("PagesInfo", false, (u, p, c, f) -> {
            p.viewers.add(u.id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", p.id);
            m.put("Title", p.title);
            m.put("Content", unescape(p.content));
            m.put("UserId", p.userId);
            m.put("UserName", userName(p.userId));
            m.put("UserPic", userPic(p.userId));
            m.put("UserStatus", "");
            m.put("PublishDate", p.date);
            m.put("LikeCount", p.likes.size());
            m.put("DisLikeCount", p.dislikes.size());
            m.put("IsDoLike", p.likes.contains(u.id));
            m.put("IsDoDisLike", p.dislikes.contains(u.id));
            m.put("CommentCount", p.children.size());
            m.put("ViewCount", p.viewers.size());
            m.put("Crystal", PAGE_READING_CRYSTAL);
            m.put("IsReceiveCrystal", p.rewarded.contains(u.id));
            List<Object> list = new ArrayList<>();
            for (Page child : Store.page(p.children, f.get("PageIndex"))) {
                list.add(childPage(child, u.id, child.comments.subList(0, Math.min(2, child.comments.size()))));
            }
            m.put("CommentList", list);
            return StubServer.list(m);
        });

        // The reading reward of a page, once per reader (BaseEntityDouble: the crystals received).
        onPage("UserReceivePageCrystal", false, (u, p, c, f) -> {
            if (!p.rewarded.add(u.id)) {
                Map<String, Object> e = StubServer.fail(2, "你已经领取过了");
                e.put("ObjData", 0.0);
                return e;
            }
            s.part(Tasks.class).earn(u, PAGE_READING_CRYSTAL, "阅读帖子");
            return StubServer.ok(PAGE_READING_CRYSTAL);
        });

        onOpinion("AddPageLike", false, true, true);
        onOpinion("delPageLike", false, true, false);
        onOpinion("AddPageDisLike", false, false, true);
        onOpinion("delPageDisLike", false, false, false);
        onOpinion("AddChildPageLike", true, true, true);
        onOpinion("delChildPageLike", true, true, false);
        onOpinion("AddChildPageDisLike", true, false, true);
        onOpinion("delChildPageDisLike", true, false, false);

        onPage("AddPageComment", false, (u, p, c, f) -> {
            String content = f.getOrDefault("PageContent", "");
            if (content.trim().isEmpty()) {
                return StubServer.fail(3, "请输入回复内容");
            }
            Page child = new Page();
            child.id = String.valueOf(st.nextId("page"));
            child.userId = u.id;
            child.content = content;
            child.date = Store.now();
            p.children.add(child);
            return StubServer.ok(new ArrayList<>());
        });

        onPage("ChildPageInfo", true, (u, p, c, f) ->
                StubServer.list(childPage(c, u.id, Store.page(c.comments, f.get("PageIndex")))));

        onPage("AddChildPageComment", true, (u, p, c, f) -> {
            String msg = f.getOrDefault("KKMsg", "");
            if (msg.trim().isEmpty()) {
                return StubServer.fail(3, "请输入回复内容");
            }
            c.comments.add(reply(u, Store.toInt(f.get("toUserId")), c.userId, msg));
            return StubServer.ok(new ArrayList<>());
        });
    }

    /** A reply from u to the given user, or to the owner when none is given. */
    private Reply reply(Store.User u, int to, int owner, String msg) {
        Reply r = new Reply();
        r.id = String.valueOf(st.nextId("reply"));
        r.fromUserId = u.id;
        r.toUserId = to > 0 ? to : owner;
        r.msg = msg;
        r.date = Store.now();
        return r;
    }

    /** HttpUtils.String2html: the app posts rich text escaped. */
    static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
                .replace("&nbsp;", " ").replace("&amp;", "&");
    }

    // ---- search (SearchListNew: Type 0 posts, 1 games, 2 teams, 3 all three) ----

    /** The words of a query: split at blanks, lower case. */
    static List<String> words(String query) {
        List<String> words = new ArrayList<>();
        for (String w : query.trim().toLowerCase().split("\\s+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        return words;
    }

    /** True when the text holds every word (ignoring case). */
    static boolean matches(List<String> words, String... texts) {
        String all = String.join(" ", texts).toLowerCase();
        for (String w : words) {
            if (!all.contains(w)) {
                return false;
            }
        }
        return !words.isEmpty();
    }

    List<Object> gameMatches(List<String> words) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : s.part(Games.class).games()) {
            String name = (String) g.getOrDefault("GameName", ""), remark = (String) g.getOrDefault("GameRemark", "");
            if (matches(words, name, remark)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("GameId", String.valueOf(g.get("GameId")));
                m.put("Logo", g.getOrDefault("GamePic", ""));
                m.put("GameName", name);
                m.put("GameStar", g.containsKey("GameStar") ? ((Number) g.get("GameStar")).doubleValue() : 0);
                m.put("GameRemark", remark);
                out.add(m);
            }
        }
        return out;
    }

    List<Object> postMatches(List<String> words, int viewer) {
        return tiles(newest(a -> matches(words, a.title, a.content)), viewer);
    }

    private void installSearch() {
        s.onLoggedIn("SearchListNew", (u, f) -> {
            List<String> words = words(f.getOrDefault("SearchContent", ""));
            if (words.isEmpty()) {
                return StubServer.fail(2, "请输入搜索内容");
            }
            switch (Store.toInt(f.get("Type"))) {
                case 0:
                    return StubServer.ok(postMatches(words, u.id));
                case 1:
                    return StubServer.ok(gameMatches(words));
                case 2:
                    return StubServer.ok(s.part(Teams.class).search(words));
                default:
                    // SearchAllBean: the three lists in one object.
                    Map<String, Object> all = new LinkedHashMap<>();
                    all.put("SearchGameList", gameMatches(words));
                    all.put("SearchGroupList", s.part(Teams.class).search(words));
                    all.put("SearchPageList", postMatches(words, u.id));
                    return StubServer.ok(all);
            }
        });
    }
}
