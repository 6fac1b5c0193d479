/*
 * Stand-in backend (see StubServer): teams (战队) with their members' positions, sign-ins, review
 * and propaganda post; the teams' groups (小组) with their game, leader and members; the chat hall
 * messages of teams and groups. Membership of a team is Store.User.groups (AddGroup, in Accounts,
 * adds to it); what this part keeps per member (join time, last sign-in) is looked up by user id.
 */
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class Teams {

    /** The team sign-in reward (TeamDetailActivity: "签到奖励：水晶+5"). */
    public static final double SIGN_IN_CRYSTAL = 5;
    static final int LEADER = 1, GROUP_LEADER = 2, PROPAGANDA = 3, MEMBER = 4;

    public static class Team {
        public int id, leaderId, propagandaId;
        public String name, pic, remark, otherInfo, propagandaName = "";
        /** The founding date the creator picked, and the time of creation (seconds). */
        public long date, created = Store.now();
        /** False until the operator's review lets the team in (approve). */
        public boolean approved;
        final Map<Integer, Long> joined = new HashMap<>();
        final Map<Integer, Long> lastSignIn = new HashMap<>();
        final List<Integer> signedToday = new ArrayList<>();
        LocalDate signDay = LocalDate.now();
    }

    /** A group (小组) inside a team. */
    public static class Group {
        public int id, teamId, gameId, leaderId;
        public String name;
        public final Map<Integer, Long> members = new LinkedHashMap<>();
    }

    /** A chat hall message: Type 1 a team's hall (target = team id), 2 a group's (target = group id). */
    static class Message {
        int id, type, target, messageType, senderId;
        String message, title, pic, para;
        long date = Store.now();
    }

    public final Map<Integer, Team> teams = new LinkedHashMap<>();
    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    /** The latest hall message id each user has read, by "userId:type:target". */
    private final Map<String, Integer> read = new HashMap<>();
    private final Store st;
    private final StubServer s;

    private Teams(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    /** The operator's review lets a created team in; its creator becomes its leader and member. */
    public void approve(int teamId) {
        Team t = teams.get(teamId);
        t.approved = true;
        st.users.get(t.leaderId).groups.add(t.id);
    }

    /** The approved team the user is in, or null. */
    public Team teamOf(Store.User u) {
        for (int id : u.groups) {
            Team t = teams.get(id);
            if (t != null && t.approved) {
                return t;
            }
        }
        return null;
    }

    boolean isMember(Team t, Store.User u) {
        return t.approved && u.groups.contains(t.id);
    }

    /** 1 leader, 2 a group's leader, 3 propaganda, 4 member. */
    int status(Team t, int userId) {
        if (userId == t.leaderId) return LEADER;
        for (Group g : groupsOf(t)) {
            if (g.leaderId == userId) return GROUP_LEADER;
        }
        return userId == t.propagandaId ? PROPAGANDA : MEMBER;
    }

    String position(Team t, int userId) {
        switch (status(t, userId)) {
            case LEADER: return "队长";
            case GROUP_LEADER: return "组长";
            case PROPAGANDA: return t.propagandaName;
            default: return "队员";
        }
    }

    /** Leader first, then by position and the time of joining. */
    List<Store.User> members(Team t) {
        return st.users.values().stream().filter(u -> isMember(t, u))
                .sorted(Comparator.comparingInt((Store.User u) -> status(t, u.id)).thenComparingLong(u -> joinedAt(t, u.id)))
                .collect(Collectors.toList());
    }

    long joinedAt(Team t, int userId) {
        return t.joined.computeIfAbsent(userId, k -> Store.now());
    }

    public List<Group> groupsOf(Team t) {
        return groups.values().stream().filter(g -> g.teamId == t.id).collect(Collectors.toList());
    }

    /** 0 silver ... 4 king, by head count. */
    int star(Team t) {
        int n = members(t).size();
        return n >= 50 ? 4 : n >= 20 ? 3 : n >= 10 ? 2 : n >= 5 ? 1 : 0;
    }

    List<Team> approvedTeams() {
        return teams.values().stream().filter(t -> t.approved).collect(Collectors.toList());
    }

    String userName(int userId) {
        Store.User u = st.users.get(userId);
        return u == null ? "" : u.userName;
    }

    /** Today's sign-ins, in their order; a new day starts empty. */
    List<Integer> signedToday(Team t) {
        if (!t.signDay.equals(LocalDate.now())) {
            t.signDay = LocalDate.now();
            t.signedToday.clear();
        }
        return t.signedToday;
    }

    /** GroupListBeanNew.OtherGroupListBean (and its siblings). */
    Map<String, Object> teamRow(Team t) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("GroupName", t.name);
        b.put("PicPath", t.pic);
        b.put("LeaderName", userName(t.leaderId));
        b.put("GroupId", t.id);
        b.put("CreateDate", t.date);
        b.put("Date", t.created);
        b.put("GroupRemark", t.remark);
        b.put("OtherInfo", t.otherInfo);
        b.put("GroupStar", star(t));
        b.put("UserCount", members(t).size());
        return b;
    }

    List<Team> byHeadCount() {
        List<Team> all = approvedTeams();
        all.sort(Comparator.comparingInt((Team t) -> -members(t).size()).thenComparingInt(t -> t.id));
        return all;
    }

    /** model.TeamMemberBean. */
    Map<String, Object> memberRow(Team t, Store.User u) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("UserId", u.id);
        b.put("UserGroupName", u.userName);
        b.put("Pic", u.picPath);
        b.put("GroupStatus", status(t, u.id));
        b.put("SigninDate", t.lastSignIn.getOrDefault(u.id, 0L));
        b.put("PositionName", position(t, u.id));
        return b;
    }

    /** model.GroupListBean (and SearchTeamBean). */
    Map<String, Object> joinRow(Team t) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("GroupId", t.id);
        b.put("GroupName", t.name);
        b.put("GroupRemark", t.remark);
        b.put("LeaderName", userName(t.leaderId));
        b.put("GroupPic", t.pic);
        b.put("CreateDate", t.date);
        b.put("UserCount", members(t).size());
        b.put("GroupSignInCount", signedToday(t).size());
        return b;
    }

    /** Search (SearchTeamBean rows): the teams whose name or aim holds every word, newest first. */
    List<Object> search(List<String> words) {
        List<Object> rows = new ArrayList<>();
        for (Team t : approvedTeams()) {
            if (Articles.matches(words, t.name, t.remark)) rows.add(0, joinRow(t));
        }
        return rows;
    }

    /** The form's team, when the caller is its leader; else null. */
    private Team ledBy(Store.User u, Map<String, String> f) {
        Team t = teams.get(Store.toInt(f.get("GroupId")));
        return t != null && t.approved && t.leaderId == u.id ? t : null;
    }

    static void install(StubServer s) {
        Teams part = new Teams(s);
        s.add(part);
        part.installTeams();
        part.installGroups();
        part.installMessages();
    }

    private void installTeams() {
        // Page 1 heads the list with my team, the top and the newest teams and the match banner;
        // the other teams follow, newest first.
        s.onLoggedIn("GroupListNew", (u, f) -> {
            Team mine = teamOf(u);
            List<Object> others = new ArrayList<>();
            for (Team t : approvedTeams()) {
                if (t != mine) others.add(0, teamRow(t));
            }
            int pageIndex = Store.toInt(f.get("PageIndex"));
            List<Object> rows = Store.page(others, f.get("PageIndex"));
            if (pageIndex > 1 && rows.isEmpty()) {
                return StubServer.ok(new ArrayList<>());
            }
            Map<String, Object> b = new LinkedHashMap<>();
            List<Object> my = new ArrayList<>(), top = new ArrayList<>(), fresh = new ArrayList<>();
            if (pageIndex <= 1) {
                if (mine != null) my.add(teamRow(mine));
                byHeadCount().stream().limit(3).forEach(t -> top.add(teamRow(t)));
                approvedTeams().stream().sorted(Comparator.comparingLong((Team t) -> -t.created).thenComparingInt(t -> -t.id))
                        .limit(3).forEach(t -> fresh.add(teamRow(t)));
            }
            b.put("MatchList", pageIndex <= 1 ? s.part(Games.class).matchBanners() : new ArrayList<>());
            b.put("MyGroupList", my);
            b.put("TopGroupList", top);
            b.put("NewStarGroupList", fresh);
            b.put("OtherGroupList", rows);
            // The caller's latest post or dynamic, under his team.
            b.put("MyGroupPage", mine == null ? new ArrayList<>() : s.part(Articles.class).latestOf(u.id));
            return StubServer.list(b);
        });

        // The teams one may join (model.GroupListBean), newest first.
        s.onLoggedIn("GroupList", (u, f) -> {
            Team mine = teamOf(u);
            List<Object> rows = new ArrayList<>();
            for (Team t : approvedTeams()) {
                if (t != mine) rows.add(0, joinRow(t));
            }
            return StubServer.ok(Store.page(rows, f.get("PageIndex")));
        });

        // GroupId 0 is the caller's own team.
        s.onLoggedIn("MyGroupInfoNew", (u, f) -> {
            int id = Store.toInt(f.get("GroupId"));
            Team t = id == 0 ? teamOf(u) : teams.get(id);
            if (t == null || !t.approved) {
                return StubServer.fail(2, "战队不存在");
            }
            Team mine = teamOf(u);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("CreateDate", t.date);
            b.put("GroupId", t.id);
            b.put("GroupName", t.name);
            b.put("GroupPic", t.pic);
            b.put("GroupRemark", t.remark);
            b.put("GroupSignInCount", signedToday(t).size());
            b.put("GroupStar", star(t));
            b.put("HaveAdd", mine == t ? 1 : mine != null ? 2 : 0);
            b.put("IsSignInToday", signedToday(t).contains(u.id));
            b.put("LeaderName", userName(t.leaderId));
            b.put("SignInRank", signedToday(t).indexOf(u.id) + 1);
            b.put("UserCount", members(t).size());
            b.put("GroupStatus", mine == t ? status(t, u.id) : 0);
            b.put("GroupCommentList", s.part(Articles.class).teamDynamics(t.id, u, f.get("PageIndex")));
            return StubServer.list(b);
        });

        // A created team waits for the operator's review (State 1) before it counts.
        s.onLoggedIn("UserHaveGroup", (u, f) -> {
            Team t = teamOf(u);
            if (t != null) {
                return StubServer.ok((double) t.id);
            }
            for (Team p : teams.values()) {
                if (!p.approved && p.leaderId == u.id) {
                    Map<String, Object> e = StubServer.ok(0.0);
                    e.put("State", 1);
                    e.put("Msg", "战队审核中");
                    return e;
                }
            }
            Map<String, Object> e = StubServer.fail(2, "你还没有加入战队");
            e.put("ObjData", 0.0);
            return e;
        });

        s.onLoggedIn("UserGroupStatus", (u, f) -> {
            Team t = teamOf(u);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("State", t == null ? 1 : 0);
            b.put("GroupId", t == null ? 0 : t.id);
            b.put("UserGroupStatus", t == null ? 0 : status(t, u.id));
            return StubServer.list(b);
        });

        s.onLoggedIn("CreateGroup", (u, f) -> {
            String name = f.getOrDefault("GroupName", "").trim();
            long date = Store.toInt(f.get("Date"));
            if (name.isEmpty()) return StubServer.fail(2, "战队名不能为空");
            if (f.getOrDefault("GroupPic", "").isEmpty()) return StubServer.fail(2, "请先选择战队LOGO");
            if (f.getOrDefault("GroupRemark", "").trim().isEmpty()) return StubServer.fail(2, "战队宗旨不能为空");
            if (date < 0) return StubServer.fail(2, "请选择战队成立时间");
            if (teamOf(u) != null) return StubServer.fail(3, "你已加入战队，不能再创建战队");
            for (Team t : teams.values()) {
                if (!t.approved && t.leaderId == u.id) return StubServer.fail(4, "你创建的战队正在审核中");
                if (t.name.equals(name)) return StubServer.fail(5, "战队名已存在");
            }
            Team t = new Team();
            t.id = st.nextId("team");
            t.name = name;
            t.pic = f.get("GroupPic");
            t.remark = f.get("GroupRemark").trim();
            t.otherInfo = f.getOrDefault("OtherInfo", "");
            t.date = date;
            t.leaderId = u.id;
            teams.put(t.id, t);
            return StubServer.ok(new ArrayList<>());
        });

        // The leader can't leave his team, nor a group's leader before handing the group over.
        s.onLoggedIn("GroupUserQuite", (u, f) -> {
            Team t = teams.get(Store.toInt(f.get("GroupId")));
            if (t == null || !isMember(t, u)) return StubServer.fail(2, "你不在该战队");
            if (status(t, u.id) == LEADER) return StubServer.fail(3, "队长不能退出战队");
            if (status(t, u.id) == GROUP_LEADER) return StubServer.fail(4, "组长不能退出战队");
            removeMember(t, u);
            return StubServer.ok(new ArrayList<>());
        });

        s.onLoggedIn("GroupUserSignIn", (u, f) -> {
            Team t = teams.get(Store.toInt(f.get("GroupId")));
            if (t == null || !isMember(t, u)) return StubServer.fail(2, "请先加入战队");
            if (signedToday(t).contains(u.id)) return StubServer.fail(3, "今日已签到过了！");
            signedToday(t).add(u.id);
            t.lastSignIn.put(u.id, Store.now());
            s.part(Tasks.class).earn(u, SIGN_IN_CRYSTAL, "战队签到");
            return StubServer.ok(new ArrayList<>());
        });

        s.onLoggedIn("GroupUserList", (u, f) -> {
            Team t = teams.get(Store.toInt(f.get("GroupId")));
            if (t == null || !t.approved) return StubServer.fail(2, "战队不存在");
            List<Object> rows = new ArrayList<>();
            for (Store.User m : members(t)) {
                joinedAt(t, m.id); // a listed member gets his join time now if he has none (members() orders by it)
                rows.add(memberRow(t, m));
            }
            return StubServer.ok(Store.page(rows, f.get("PageIndex")));
        });

        // Only the leader removes, and only a member without a post.
        s.onLoggedIn("delGroupUser", (u, f) -> {
            Team t = ledBy(u, f);
            Store.User m = st.users.get(Store.toInt(f.get("delUserId")));
            if (t == null) return StubServer.fail(2, "只有队长可以剔除成员");
            if (m == null || !isMember(t, m)) return StubServer.fail(3, "该用户不是战队成员");
            if (status(t, m.id) != MEMBER) return StubServer.fail(4, "只能剔除普通成员");
            removeMember(t, m);
            return StubServer.ok(new ArrayList<>());
        });

        s.onLoggedIn("GetGroupPositionInfo", (u, f) -> {
            Team t = teams.get(Store.toInt(f.get("GroupId")));
            if (t == null || t.propagandaId == 0) return StubServer.ok(new ArrayList<>());
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("PositionName", t.propagandaName);
            b.put("UserId", t.propagandaId);
            b.put("UserName", userName(t.propagandaId));
            return StubServer.list(b);
        });

        // The leader appoints one member to the propaganda post, replacing the one before.
        s.onLoggedIn("SetGroupPosition", (u, f) -> {
            Team t = ledBy(u, f);
            Store.User m = st.users.get(Store.toInt(f.get("SetUserId")));
            String name = f.getOrDefault("PositionName", "").trim();
            if (t == null) return StubServer.fail(2, "只有队长可以任命职位");
            if (name.isEmpty()) return StubServer.fail(3, "请先输入职位名");
            if (m == null || !isMember(t, m)) return StubServer.fail(4, "请先选择任职成员");
            if (m.id != t.propagandaId && status(t, m.id) != MEMBER) return StubServer.fail(5, "非普通成员无法任命该职位");
            t.propagandaId = m.id;
            t.propagandaName = name;
            return StubServer.ok(new ArrayList<>());
        });

        // A team's games: those of its groups, the newest group's shown as the one played now.
        s.onLoggedIn("UserGroupGameList", (u, f) -> {
            Team t = teams.get(Store.toInt(f.get("GroupId")));
            List<Object> rows = new ArrayList<>();
            if (t == null) return StubServer.ok(rows);
            List<Group> gs = groupsOf(t);
            List<Integer> seen = new ArrayList<>();
            for (int i = gs.size() - 1; i >= 0; i--) {
                Map<String, Object> game = s.part(Games.class).game(gs.get(i).gameId);
                if (game == null || seen.contains(gs.get(i).gameId)) continue;
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("GameId", gs.get(i).gameId);
                b.put("GroupId", t.id);
                b.put("GroupShowType", seen.isEmpty() ? 1 : 0);
                for (String k : new String[]{"GameName", "Banner", "GamePic", "GameRemark", "GameStar"}) b.put(k, game.get(k));
                seen.add(gs.get(i).gameId);
                rows.add(b);
            }
            return StubServer.ok(Store.page(rows, f.get("PageIndex")));
        });
    }

    private void removeMember(Team t, Store.User m) {
        m.groups.remove(t.id);
        t.joined.remove(m.id);
        if (t.propagandaId == m.id) {
            t.propagandaId = 0;
            t.propagandaName = "";
        }
        for (Group g : groupsOf(t)) g.members.remove(m.id);
    }

    /** The form's group (TeamId) of a team the caller is in, or null. */
    private Group groupOf(Store.User u, Map<String, String> f) {
        Group g = groups.get(Store.toInt(f.get("TeamId")));
        return g != null && isMember(teams.get(g.teamId), u) ? g : null;
    }

    /** model.TeamGroupBean. */
    private Map<String, Object> groupRow(Group g, Store.User caller) {
        Map<String, Object> b = new LinkedHashMap<>();
        Map<String, Object> game = s.part(Games.class).game(g.gameId);
        b.put("Id", g.id);
        b.put("TeamName", g.name);
        b.put("GameId", g.gameId);
        b.put("UserId", g.leaderId);
        b.put("GroupId", g.teamId);
        b.put("UserCount", g.members.size());
        b.put("TeamLeaderName", userName(g.leaderId));
        b.put("TeamPic", game == null ? "" : game.get("GamePic"));
        b.put("HaveAdd", g.members.containsKey(caller.id) ? 1 : 0);
        return b;
    }

    /** Checks a group's form (TeamName, GameId, TeamUserId) by the team's leader; null when it holds. */
    private Object badGroupForm(Team t, Group editing, Map<String, String> f) {
        Store.User leader = st.users.get(Store.toInt(f.get("TeamUserId")));
        if (t == null) return StubServer.fail(2, "只有队长可以管理组群");
        if (f.getOrDefault("TeamName", "").trim().isEmpty()) return StubServer.fail(3, "请输入群组名");
        if (s.part(Games.class).game(Store.toInt(f.get("GameId"))) == null) return StubServer.fail(4, "请选择组群所属游戏");
        if (leader == null || !isMember(t, leader)) return StubServer.fail(5, "请任命组长");
        boolean same = editing != null && editing.leaderId == leader.id;
        if (!same && status(t, leader.id) != MEMBER) return StubServer.fail(6, "非普通成员无法任命该职位");
        return null;
    }

    private void installGroups() {
        s.onLoggedIn("GroupTeamList", (u, f) -> {
            Team t = teams.get(Store.toInt(f.get("GroupId")));
            List<Object> rows = new ArrayList<>();
            if (t != null) for (Group g : groupsOf(t)) rows.add(groupRow(g, u));
            return StubServer.ok(rows);
        });

        s.onLoggedIn("AddGroupTeam", (u, f) -> {
            Group g = groupOf(u, f);
            if (g == null || g.teamId != Store.toInt(f.get("GroupId"))) return StubServer.fail(2, "请先加入该战队");
            if (g.members.containsKey(u.id)) return StubServer.fail(3, "你已加入该组群");
            g.members.put(u.id, Store.now());
            return StubServer.ok(new ArrayList<>());
        });

        s.onLoggedIn("CreateGroupTeam", (u, f) -> {
            Team t = ledBy(u, f);
            Object bad = badGroupForm(t, null, f);
            if (bad != null) return bad;
            Group g = new Group();
            g.id = st.nextId("group");
            g.teamId = t.id;
            fill(g, f);
            groups.put(g.id, g);
            return StubServer.ok(new ArrayList<>());
        });

        s.onLoggedIn("EditGroupTeamInfo", (u, f) -> {
            Team t = ledBy(u, f);
            Group g = groups.get(Store.toInt(f.get("TeamId")));
            if (t != null && (g == null || g.teamId != t.id)) return StubServer.fail(7, "组群不存在");
            Object bad = badGroupForm(t, g, f);
            if (bad != null) return bad;
            fill(g, f);
            return StubServer.ok(new ArrayList<>());
        });

        // Deleting a group takes every member out of it, its leader too.
        s.onLoggedIn("DelGroupTeam", (u, f) -> {
            Team t = ledBy(u, f);
            Group g = groups.get(Store.toInt(f.get("TeamId")));
            if (t == null) return StubServer.fail(2, "只有队长可以管理组群");
            if (g == null || g.teamId != t.id) return StubServer.fail(7, "组群不存在");
            groups.remove(g.id);
            return StubServer.ok(new ArrayList<>());
        });

        s.onLoggedIn("GetGroupTeamInfo", (u, f) -> {
            Group g = groups.get(Store.toInt(f.get("TeamId")));
            if (g == null) return StubServer.fail(7, "组群不存在");
            Map<String, Object> game = s.part(Games.class).game(g.gameId);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("TeamName", g.name);
            b.put("GameId", g.gameId);
            b.put("GameName", game == null ? "" : game.get("GameName"));
            b.put("UserId", g.leaderId);
            b.put("UserName", userName(g.leaderId));
            return StubServer.list(b);
        });

        // The games a group may play: the catalogue.
        s.onLoggedIn("GroupGameList", (u, f) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> game : s.part(Games.class).games()) {
                Map<String, Object> b = new LinkedHashMap<>();
                for (String k : new String[]{"GameId", "GameName", "GamePic"}) b.put(k, game.get(k));
                rows.add(b);
            }
            return StubServer.ok(rows);
        });

        s.onLoggedIn("GroupUserLists", (u, f) -> {
            Group g = groups.get(Store.toInt(f.get("TeamId")));
            if (g == null) return StubServer.fail(7, "组群不存在");
            Team t = teams.get(g.teamId);
            List<Object> rows = new ArrayList<>();
            for (int id : g.members.keySet()) rows.add(memberRow(t, st.users.get(id)));
            return StubServer.ok(Store.page(rows, f.get("PageIndex")));
        });

        s.onLoggedIn("TeamUserQuite", (u, f) -> {
            Group g = groupOf(u, f);
            if (g == null || !g.members.containsKey(u.id)) return StubServer.fail(2, "你不在该组群");
            if (g.leaderId == u.id) return StubServer.fail(3, "组长不能退出组群");
            g.members.remove(u.id);
            return StubServer.ok(new ArrayList<>());
        });

        // The group's leader (or the team's) removes; never the group's leader nor the team's.
        s.onLoggedIn("delGroupTeamUser", (u, f) -> {
            Group g = groupOf(u, f);
            int del = Store.toInt(f.get("delUserId"));
            if (g == null || (g.leaderId != u.id && teams.get(g.teamId).leaderId != u.id)) {
                return StubServer.fail(2, "只有组长可以剔除成员");
            }
            if (!g.members.containsKey(del)) return StubServer.fail(3, "该用户不是组群成员");
            if (del == g.leaderId || del == teams.get(g.teamId).leaderId) return StubServer.fail(4, "不能剔除组长或队长");
            g.members.remove(del);
            return StubServer.ok(new ArrayList<>());
        });
    }

    private void fill(Group g, Map<String, String> f) {
        g.name = f.get("TeamName").trim();
        g.gameId = Store.toInt(f.get("GameId"));
        g.leaderId = Store.toInt(f.get("TeamUserId"));
        g.members.putIfAbsent(g.leaderId, Store.now());
    }

    /**
     * Who may post notices in a hall, as GroupMessageList's State tells the app: 1 the team's
     * leader, 3 its propaganda (team hall); 5 the group's leader (group hall); 0 read only.
     */
    private int poster(Store.User u, int type, int target) {
        if (type == 1 && teams.containsKey(target) && isMember(teams.get(target), u)) {
            int status = status(teams.get(target), u.id);
            return status == LEADER || status == PROPAGANDA ? status : 0;
        }
        Group g = groups.get(target);
        return type == 2 && g != null && g.leaderId == u.id ? 5 : 0;
    }

    /** Type 0 is the official hall, which everyone reads (and only the operator writes). */
    private boolean reader(Store.User u, int type, int target) {
        if (type == 0) return true;
        if (type == 1) return teams.containsKey(target) && isMember(teams.get(target), u);
        return type == 2 && groups.containsKey(target) && groups.get(target).members.containsKey(u.id);
    }

    /** model.MessageBean's team-hall row (Type 1): the team, its latest hall message and the caller's unread count. */
    Map<String, Object> hallRow(Store.User u, int teamId) {
        Team t = teams.get(teamId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Type", 1);
        row.put("GroupTeamId", teamId);
        row.put("GroupName", t.name);
        row.put("GroupPic", t.pic);
        int unread = 0, seen = read.getOrDefault(u.id + ":1:" + teamId, 0);
        for (Message m : messages) {
            if (m.type != 1 || m.target != teamId) continue;
            row.put("Message", m.message);
            row.put("SendDate", m.date);
            unread += m.id > seen && m.senderId != u.id ? 1 : 0;
        }
        row.put("Count", unread);
        return row;
    }

    private void installMessages() {
        // A hall's messages, newest first (the screen draws them bottom up).
        s.onLoggedIn("GroupMessageList", (u, f) -> {
            int type = Store.toInt(f.get("Type")), target = Store.toInt(f.get("GroupTeamId"));
            if (!reader(u, type, target)) return StubServer.fail(2, "你不在该战队");
            read.put(u.id + ":" + type + ":" + target, messages.isEmpty() ? 0 : messages.get(messages.size() - 1).id);
            List<Object> rows = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message m = messages.get(i);
                if (m.type != type || m.target != target) continue;
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("ReadCount", 0);
                b.put("MessageId", String.valueOf(m.id));
                b.put("Type", m.type);
                b.put("GroupTeamId", m.target);
                b.put("MessageType", m.messageType);
                b.put("Message", m.message);
                b.put("Title", m.title);
                b.put("Pic", m.pic);
                b.put("MessagePara", m.para);
                b.put("SendDate", m.date);
                b.put("SendUserId", m.senderId);
                b.put("SendUserName", userName(m.senderId));
                b.put("SendUserPic", st.users.get(m.senderId).picPath);
                rows.add(b);
            }
            Map<String, Object> e = StubServer.ok(Store.page(rows, f.get("PageIndex")));
            e.put("State", poster(u, type, target));
            return e;
        });

        s.onLoggedIn("addGroupMessage", (u, f) -> {
            int type = Store.toInt(f.get("Type")), target = Store.toInt(f.get("GroupTeamId"));
            if (poster(u, type, target) == 0) return StubServer.fail(2, "你没有发布公告的权限");
            if (f.getOrDefault("Message", "").trim().isEmpty()) return StubServer.fail(3, "请输入公告消息");
            Message m = new Message();
            m.id = st.nextId("message");
            m.type = type;
            m.target = target;
            m.messageType = Store.toInt(f.get("MessageType"));
            m.message = f.get("Message").trim();
            m.title = f.getOrDefault("Title", "");
            m.pic = f.getOrDefault("Pic", "");
            m.para = f.getOrDefault("MessagePara", "");
            m.senderId = u.id;
            messages.add(m);
            return StubServer.ok(new ArrayList<>());
        });
    }
}
