/*
 * Covers teams and their groups through the Team tab, the My tab entry, the team page and the
 * screens its menu opens. Results are checked on screen, through createApi() calls and in the
 * server's Teams state. TestServer.loggedIn replaces the stored user each time it is called, so
 * team() leaves the team's leader logged in and Squad leaves the member logged in. Tests that act
 * as the leader call SpUtils.saveUser first. Teams and groups are found again by name, so each
 * name goes through unique(). The leader field and the toolbar menu differ by role. Several tests
 * also ask the server directly, to show that it refuses the same action.
 */
package com.tormelix.star.activity;

import static com.tormelix.star.ScreenText.shows;
import static com.tormelix.star.ScreenText.tap;
import static com.tormelix.star.ScreenText.toasted;
import static com.tormelix.star.TestServer.intent;
import static com.tormelix.star.TestServer.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.tormelix.star.R;
import com.tormelix.star.ScreenText;
import com.tormelix.star.TestServer;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.homeactivity.fragment.MessageListJobsTest;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.widgets.bottombar.BottomBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import java.util.concurrent.atomic.AtomicInteger;

import server.StubServer;
import server.Tasks;
import server.Teams;

/** Jobs 50-63: teams and their groups, from the Team tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    /**
     * A counter shared by every test in the class, so names stay distinct for the whole run.
     */
    private static final AtomicInteger names = new AtomicInteger();

    /** A new user's team, created through CreateGroup and let in by the operator's review; the user stays logged in. */
    static Teams.Team team(String name) throws Exception {
        UserLoginBean leader = TestServer.loggedIn();
        RetrofitCreateHelper.createApi().createGroup(leader.getUserId(), leader.getUserKey(), name, "logo.png", "一起赢", "1500000000", "")
                .blockingFirst();
        Teams teams = TestServer.get().part(Teams.class);
        // Finds the team just created by its name. get() throws if no team has that name.
        Teams.Team t = teams.teams.values().stream().filter(x -> x.name.equals(name)).findFirst().get();
        // Approval is needed because an unreviewed team answers "team does not exist" to addGroup.
        teams.approve(t.id);
        return t;
    }

    static String unique(String name) {
        // For example, the first call unique("战队") gives "战队1" and the next gives "战队2".
        return name + names.incrementAndGet();
    }

    /** A team with its leader and one member; the member is logged in. */
    static class Squad {
        final Teams.Team team;
        final UserLoginBean leader, member;

        Squad() throws Exception {
            // team() leaves the leader logged in, so SpUtils.getUser must be read before
            // loggedIn() replaces that user with the member.
            team = team(unique("战队"));
            leader = SpUtils.getUser();
            member = TestServer.loggedIn();
            // The member joins through addGroup, which takes the team id as a string.
            RetrofitCreateHelper.createApi().addGroup(member.getUserId(), member.getUserKey(), team.id + "").blockingFirst();
        }

        /** A group (小组) of game 1 led by the member, created by the leader. */
        Teams.Group group(String name) throws Exception {
            // The new group is for game 1 and led by the member. Its id is found afterwards by
            // name, because the call's reply is not read.
            RetrofitCreateHelper.createApi().CreateGroupTeam(leader.getUserId(), leader.getUserKey(), team.id, name, 1,
                    Integer.parseInt(member.getUserId())).blockingFirst();
            return TestServer.get().part(Teams.class).groups.values().stream().filter(g -> g.name.equals(name)).findFirst().get();
        }
    }

    static String name(UserLoginBean u) throws Exception {
        // The name the server stores for this user, which is the text the member lists show.
        return user(u).userName;
    }

    /** The team's page as TeamFragment's rows open it, for the user now logged in, once loaded. */
    static TeamDetailActivity detail(Teams.Team t) throws Exception {
        // The team id travels as the int extra "GroupId". The helper waits until the team name is
        // shown, so callers get a loaded page.
        TeamDetailActivity a = TestServer.start(intent(TeamDetailActivity.class).putExtra("GroupId", t.id));
        assertTrue(shows(a, t.name));
        return a;
    }

    /** Taps an item of the team page's menu (built for the user's position) and opens the screen it starts. */
    static <T extends Activity> T menu(TeamDetailActivity a, int item) throws Exception {
        Toolbar bar = a.findViewById(R.id.toolbar);
        // The menu is filled in after the page loads and depends on the user's role, so the test
        // waits for this item first.
        assertTrue(TestServer.await(() -> bar.getMenu().findItem(item) != null));
        bar.getMenu().performIdentifierAction(item, 0);
        // The screen the item started is launched and returned, typed by the caller.
        return TestServer.start(TestServer.nextStarted(a));
    }

    /** Hands the result the child screen set back to the parent that started it for a result. */
    static void back(Activity parent, Activity child) {
        // getNextStartedActivityForResult removes the request from the queue, so each child
        // started for a result is handed back once.
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the view with this id in the list row showing text. */
    static void tapInRow(Activity a, String text, int id) {
        // Walks up from the view showing the text until an ancestor contains the id, which is that
        // row's own button.
        View v = ScreenText.find(a, text);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
    }

    @Test
    public void teamTabShowsMyTeamAndTheOthers() throws Exception {
        String other = unique("远航"), mine = unique("星火");
        team(other);
        team(mine);
        HomeActivity home = TestServer.start(intent(HomeActivity.class));
        ((BottomBarLayout) home.findViewById(com.tormelix.star.R.id.bbl)).getBottomItem(1).performClick();
        // The whole screen's text is the failure message, which shows what was listed instead.
        assertTrue(ScreenText.of(home), shows(home, mine) && shows(home, other));
    }

    @Test
    public void myTeamEntryOpensMyTeam() throws Exception {
        Teams.Team t = team(unique("晨曦"));
        HomeActivity home = TestServer.start(intent(HomeActivity.class));
        ((BottomBarLayout) home.findViewById(R.id.bbl)).getBottomItem(4).performClick();
        assertTrue(TestServer.await(() -> home.findViewById(R.id.group) != null));
        home.findViewById(R.id.group).performClick();
        Intent next = TestServer.nextStarted(home);
        assertEquals(TeamDetailActivity.class.getName(), next.getComponent().getClassName());
        // The entry opens this user's approved team by id.
        assertEquals(t.id, next.getIntExtra("GroupId", 0));
    }

    /** A created team waits for the operator's review: its creator's entry shows the review notice, and nobody sees it. */
    @Test
    public void aCreatedTeamCountsOnlyOnceReviewed() throws Exception {
        UserLoginBean creator = TestServer.loggedIn();
        String name = unique("待审");
        // The team is created but never approved.
        RetrofitCreateHelper.createApi().createGroup(creator.getUserId(), creator.getUserKey(), name, "logo.png", "一起赢", "1500000000", "")
                .blockingFirst();
        HomeActivity home = TestServer.start(intent(HomeActivity.class));
        ((BottomBarLayout) home.findViewById(R.id.bbl)).getBottomItem(4).performClick();
        assertTrue(TestServer.await(() -> home.findViewById(R.id.group) != null));
        home.findViewById(R.id.group).performClick();
        Intent next = TestServer.nextStarted(home);
        // While the team is unreviewed, the entry opens NoTeamActivity with hasCheck set.
        assertEquals(NoTeamActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("hasCheck", false));
        // A second team cannot be created while the first waits for review.
        assertEquals("你创建的战队正在审核中", RetrofitCreateHelper.createApi().createGroup(creator.getUserId(), creator.getUserKey(),
                unique("再建"), "logo.png", "一起赢", "1500000000", "").blockingFirst().getMsg());
        JoinSocietyActivity join = TestServer.start(intent(JoinSocietyActivity.class));
        assertTrue(shows(join, "战队"));
        // The join list is shown but does not list the unreviewed team.
        assertFalse(ScreenText.of(join).contains(name));
    }

    @Test
    public void teamPageShowsTheTeamAndItsGames() throws Exception {
        Squad s = new Squad();
        s.group(unique("一组"));
        // A third user logs in, so the page is seen by an outsider with a join button. The count
        // of 2 is the leader and the member.
        TestServer.loggedIn();
        TeamDetailActivity a = detail(s.team);
        assertTrue(shows(a, "队长：" + name(s.leader)));
        assertEquals("2", ((TextView) a.findViewById(R.id.member)).getText().toString());
        assertEquals("加入战队", ((TextView) a.findViewById(R.id.join_group_)).getText().toString());
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertTrue(shows(a, "星际远征"));
    }

    @Test
    public void joinATeamFromTheNoTeamScreen() throws Exception {
        Teams.Team t = team(unique("破晓"));
        UserLoginBean me = TestServer.loggedIn();
        // hasCheck false is the screen for a user with no team waiting for review, which offers
        // joining.
        NoTeamActivity none = TestServer.start(intent(NoTeamActivity.class).putExtra("hasCheck", false));
        none.findViewById(R.id.join_group).performClick();
        JoinSocietyActivity join = TestServer.start(TestServer.nextStarted(none));
        assertTrue(shows(join, t.name));
        ScreenText.clickRow(join, t.name);
        TeamDetailActivity a = TestServer.start(TestServer.nextStarted(join));
        assertTrue(shows(a, "加入战队"));
        a.findViewById(R.id.join_group_).performClick();
        assertTrue(toasted("成功加入战队"));
        // The server's record for this user now holds the team's id.
        assertTrue(user(me).groups.contains(t.id));
    }

    @Test
    public void createATeamWithItsLogo() throws Exception {
        UserLoginBean me = TestServer.loggedIn();
        StubServer server = TestServer.get();
        String name = unique("新星");
        CreateSocietyActivity a = TestServer.start(intent(CreateSocietyActivity.class));
        ((TextView) a.findViewById(R.id.edt_society_name)).setText(name);
        ((TextView) a.findViewById(R.id.edt_society_aim)).setText("快乐游戏");
        a.findViewById(R.id.iv_society_icon).performClick();
        File logo = File.createTempFile("logo", ".png");
        Files.write(logo.toPath(), new byte[]{1, 2, 3});
        // The logo picker is answered with a three-byte file, and the upload length is compared
        // with it at the end.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        // Tapping the date field opens a picker that confirm() accepts.
        tap(a, R.id.tv_society_create_time);
        ScreenText.confirm();
        tap(a, R.id.tv_submit);
        Intent next = TestServer.nextStarted(a);
        // After submitting, the new team waits for review, so the NoTeam screen opens with
        // hasCheck.
        assertEquals(NoTeamActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("hasCheck", false));
        Teams.Team t = server.part(Teams.class).teams.values().stream().filter(x -> x.name.equals(name)).findFirst().get();
        assertEquals(Integer.parseInt(me.getUserId()), t.leaderId);
        // The upload is looked up by the path part of the team's picture URL.
        assertEquals(3, server.upload(new URL(t.pic).getPath()).length);
    }

    @Test
    public void leaveMyTeam() throws Exception {
        Squad s = new Squad();
        // The member is logged in from Squad, so the page offers quit.
        TeamDetailActivity a = detail(s.team);
        Toolbar bar = a.findViewById(R.id.toolbar);
        assertTrue(TestServer.await(() -> bar.getMenu().findItem(R.id.quit) != null));
        bar.getMenu().performIdentifierAction(R.id.quit, 0);
        // Quitting asks first, and confirm() accepts the dialog.
        ScreenText.confirm();
        assertTrue(toasted("你已退出该战队"));
        assertFalse(user(s.member).groups.contains(s.team.id));
    }

    /** Only a plain member may leave; the leader's menu has no quit, and the server refuses him. */
    @Test
    public void theLeaderCannotLeave() throws Exception {
        Squad s = new Squad();
        // Switching to the leader makes the page build the leader's menu, so the test waits for
        // group_manage and not for quit.
        SpUtils.saveUser(s.leader);
        TeamDetailActivity a = detail(s.team);
        Toolbar bar = a.findViewById(R.id.toolbar);
        assertTrue(TestServer.await(() -> bar.getMenu().findItem(R.id.group_manage) != null));
        assertEquals(null, bar.getMenu().findItem(R.id.quit));
        assertEquals("队长不能退出战队", RetrofitCreateHelper.createApi().GroupUserQuite(s.leader.getUserId(), s.leader.getUserKey(),
                s.team.id).blockingFirst().getMsg());
    }

    /** A team can be joined only once reviewed, and a user is in one team at most. */
    @Test
    public void joinOnlyAReviewedTeamAndOnlyOne() throws Exception {
        Squad s = new Squad();
        UserLoginBean creator = TestServer.loggedIn();
        RetrofitCreateHelper.createApi().createGroup(creator.getUserId(), creator.getUserKey(), unique("未审"), "logo.png", "一起赢", "1500000000", "")
                .blockingFirst();
        // The largest team id is taken as the team just created by creator.
        int pending = TestServer.get().part(Teams.class).teams.values().stream().mapToInt(t -> t.id).max().getAsInt();
        // An unreviewed team cannot be joined.
        assertEquals("战队不存在", RetrofitCreateHelper.createApi().addGroup(s.member.getUserId(), s.member.getUserKey(), pending + "").blockingFirst().getMsg());
        Teams.Team other = team(unique("另一队"));
        // The member already belongs to the Squad team, so a second team is refused and nothing is
        // added.
        assertEquals("你已加入其他战队", RetrofitCreateHelper.createApi().addGroup(s.member.getUserId(), s.member.getUserKey(), other.id + "").blockingFirst().getMsg());
        assertFalse(user(s.member).groups.contains(other.id));
    }

    /**
     * Job 52: the team page's posts tab lists what its members published in the team (its dynamics tab, as
     * openADynamicReplyLikeAndFollowItsAuthor opens it).
     */
    @Test
    public void teamPageListsItsPosts() throws Exception {
        Squad s = new Squad();
        String title = unique("战队战报");
        // The member publishes a post tagged with this team's id, passed as a string, and the page
        // must list its title.
        RetrofitCreateHelper.createApi().UserArticlePost(s.member.getUserId(), s.member.getUserKey(), "1", s.team.id + "", "1", "7", "1",
                title, "cover.png", "", "", "", "pic.png|战报").blockingFirst();
        TeamDetailActivity a = detail(s.team);
        assertTrue(shows(a, title));
    }

    /** Job 63: a dynamic opened from the team's tab takes a reply and a like, and its author a follow. */
    @Test
    public void openADynamicReplyLikeAndFollowItsAuthor() throws Exception {
        Squad s = new Squad();
        String text = unique("周末集合");
        // The leader posts a dynamic in the team. Tab 1 of the page lists these dynamics.
        RetrofitCreateHelper.createApi().postGroupComment(s.leader.getUserId(), s.leader.getUserKey(), s.team.id, "", text, 1, 2).blockingFirst();
        TeamDetailActivity a = detail(s.team);
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(shows(a, text));
        ScreenText.clickRow(a, text);
        DynamicDetailActivity d = TestServer.start(TestServer.nextStarted(a));
        assertTrue(shows(d, text) && shows(d, s.team.name));
        ((TextView) d.findViewById(R.id.edt_reply)).setText("我来");
        tap(d, R.id.tv_send);
        // The views are read once. The test then waits on their text, because each count changes
        // only after the server answers.
        TextView comments = d.findViewById(R.id.tv_comment_count), like = d.findViewById(R.id.tv_like), follow = d.findViewById(R.id.tv_follow);
        assertTrue(toasted("发送成功") && TestServer.await(() -> "1".contentEquals(comments.getText())));
        tap(d, R.id.tv_like);
        assertTrue(TestServer.await(() -> "1".contentEquals(like.getText())));
        tap(d, R.id.tv_follow);
        assertTrue(TestServer.await(() -> "已关注".contentEquals(follow.getText())));
        // A fresh detail with the same pageId must show the like and follow again, so they were
        // stored and not only drawn.
        DynamicDetailActivity again = TestServer.start(intent(DynamicDetailActivity.class).putExtra("pageId", d.getIntent().getStringExtra("pageId")));
        TextView likes = again.findViewById(R.id.tv_like);
        assertTrue(shows(again, "已关注") && "1".contentEquals(likes.getText()));
    }

    @Test
    public void signInOnceADay() throws Exception {
        Squad s = new Squad();
        TeamDetailActivity a = detail(s.team);
        // For a member, the join_group_ button reads "sign in" instead of "join".
        assertTrue(shows(a, "签到"));
        a.findViewById(R.id.join_group_).performClick();
        assertTrue(TestServer.await(() -> ScreenText.dialog().contains("签到成功")));
        assertTrue(shows(a, "签到排名1"));
        // Signing in pays Teams.SIGN_IN_CRYSTAL, and a second sign-in by the same member fails.
        assertEquals(Teams.SIGN_IN_CRYSTAL, TestServer.get().part(Tasks.class).crystal(user(s.member)), 0);
        assertFalse(RetrofitCreateHelper.createApi().GroupUserSignIn(s.member.getUserId(), s.member.getUserKey(), s.team.id)
                .blockingFirst().isIsSuccess());
    }

    @Test
    public void theLeaderRemovesAMember() throws Exception {
        Squad s = new Squad();
        // Only the leader's menu has group_user with delete buttons, so the leader is switched in
        // first.
        SpUtils.saveUser(s.leader);
        TeamMemberActivity members = menu(detail(s.team), R.id.group_user);
        assertTrue(shows(members, name(s.member)));
        tapInRow(members, name(s.member), R.id.tv_del_user);
        // Removal asks first, and confirm() accepts.
        ScreenText.confirm();
        assertTrue(toasted("剔除成功"));
        assertFalse(user(s.member).groups.contains(s.team.id));
    }

    /** A member sees no delete button, and the server takes removals from the leader only. */
    @Test
    public void onlyTheLeaderRemoves() throws Exception {
        Squad s = new Squad();
        TeamMemberActivity members = menu(detail(s.team), R.id.group_user);
        assertTrue(shows(members, name(s.leader)));
        // The member's list shows no remove text, and the server refuses a removal the member
        // sends anyway.
        assertFalse(ScreenText.of(members).contains("剔除"));
        assertEquals("只有队长可以剔除成员", RetrofitCreateHelper.createApi().delGroupUser(s.member.getUserId(), s.member.getUserKey(),
                s.team.id + "", Integer.parseInt(s.leader.getUserId())).blockingFirst().getMsg());
    }

    @Test
    public void appointAPropagandaOfficer() throws Exception {
        Squad s = new Squad();
        SpUtils.saveUser(s.leader);
        AddGroupPropagandaActivity a = menu(detail(s.team), R.id.spokesman_manage);
        ((TextView) a.findViewById(R.id.edt_position_name)).setText("宣传官");
        a.findViewById(R.id.tv_chose_member).performClick();
        ChooseGroupLeaderActivity choose = TestServer.start(TestServer.nextStarted(a));
        assertTrue(shows(choose, name(s.member)));
        // Choosing the leader is refused with the toast, because only a plain member may take the
        // post. The member is chosen next.
        ScreenText.clickRow(choose, name(s.leader));
        assertTrue(toasted("非普通成员无法任命该职位"));
        ScreenText.clickRow(choose, name(s.member));
        // The chosen member goes back to the appointment form as its activity result.
        back(a, choose);
        a.findViewById(R.id.tv_confirm).performClick();
        assertTrue(toasted("任职成功"));
        // s.team is the server's own object, so the appointment shows on its fields.
        assertEquals(Integer.parseInt(s.member.getUserId()), s.team.propagandaId);
        assertEquals("宣传官", s.team.propagandaName);
    }

    @Test
    public void joinAGroupOfMyTeam() throws Exception {
        Squad s = new Squad();
        Teams.Group g = s.group(unique("突击组"));
        // A third user logs in and joins the team, so the groups list offers them a join button.
        TestServer.loggedIn();
        UserLoginBean me = SpUtils.getUser();
        RetrofitCreateHelper.createApi().addGroup(me.getUserId(), me.getUserKey(), s.team.id + "").blockingFirst();
        TeamGroupActivity groups = menu(detail(s.team), R.id.team_group);
        assertTrue(shows(groups, g.name));
        tapInRow(groups, g.name, R.id.rtv_join);
        assertTrue(toasted("加入成功"));
        assertTrue(shows(groups, "已加入"));
        // The group's member map now has this user's id as a key.
        assertTrue(g.members.containsKey(Integer.parseInt(me.getUserId())));
    }

    @Test
    public void createAGroupWithItsGameAndLeader() throws Exception {
        Squad s = new Squad();
        // Only the leader's menu has group_manage, which leads to creating groups.
        SpUtils.saveUser(s.leader);
        TeamGroupManagerActivity manager = menu(detail(s.team), R.id.group_manage);
        manager.findViewById(R.id.tv_right).performClick();
        AddGroupActivity add = TestServer.start(TestServer.nextStarted(manager));
        String name = unique("狙击组");
        ((TextView) add.findViewById(R.id.edt_group_name)).setText(name);
        add.findViewById(R.id.tv_chose_game).performClick();
        GroupChooseGameActivity game = TestServer.start(TestServer.nextStarted(add));
        // This game is stored as gameId 2, as checked below.
        assertTrue(shows(game, "峡谷英雄"));
        ScreenText.clickRow(game, "峡谷英雄");
        // Each chooser hands its choice back to the form through back().
        back(add, game);
        add.findViewById(R.id.tv_leader_name).performClick();
        ChooseGroupLeaderActivity leader = TestServer.start(TestServer.nextStarted(add));
        assertTrue(shows(leader, name(s.member)));
        ScreenText.clickRow(leader, name(s.member));
        back(add, leader);
        add.findViewById(R.id.tv_confirm).performClick();
        assertTrue(toasted("群组创建成功"));
        // Passing the form's result back to the manager makes it list the new group.
        back(manager, add);
        assertTrue(shows(manager, name));
        Teams.Group g = TestServer.get().part(Teams.class).groups.values().stream().filter(x -> x.name.equals(name)).findFirst().get();
        assertEquals(2, g.gameId);
        assertEquals(Integer.parseInt(s.member.getUserId()), g.leaderId);
    }

    /** The leader renames a group, then deletes it; its leader is a plain member again. */
    @Test
    public void editAndDeleteAGroup() throws Exception {
        Squad s = new Squad();
        // The member leads this group, so the edit form shows the member's name.
        Teams.Group g = s.group(unique("旧名"));
        SpUtils.saveUser(s.leader);
        TeamGroupManagerActivity manager = menu(detail(s.team), R.id.group_manage);
        assertTrue(shows(manager, g.name));
        ScreenText.clickRow(manager, g.name);
        AddGroupActivity edit = TestServer.start(TestServer.nextStarted(manager));
        assertTrue(shows(edit, name(s.member)));
        String renamed = unique("新名");
        ((TextView) edit.findViewById(R.id.edt_group_name)).setText(renamed);
        edit.findViewById(R.id.tv_confirm).performClick();
        assertTrue(toasted("群组修改成功"));
        // The rename shows on the server's own group object.
        assertEquals(renamed, g.name);
        // The form is opened directly to delete. "groupId" carries the team id and "teamId"
        // carries the group id.
        edit = TestServer.start(intent(AddGroupActivity.class).putExtra("addType", false).putExtra("groupId", s.team.id)
                .putExtra("teamId", g.id));
        assertTrue(shows(edit, renamed));
        edit.findViewById(R.id.tv_right).performClick();
        ScreenText.confirm();
        // Deleting asks first, and the form finishes once the server confirms.
        assertTrue(TestServer.await(edit::isFinishing));
        assertFalse(TestServer.get().part(Teams.class).groups.containsKey(g.id));
        // The former group leader's status is expected to be 4.
        assertEquals("4", String.valueOf(RetrofitCreateHelper.createApi().UserGroupStatus(s.member.getUserId(), s.member.getUserKey())
                .blockingFirst().getObjData().get(0).getUserGroupStatus()));
    }

    @Test
    public void leaveAGroup() throws Exception {
        Squad s = new Squad();
        Teams.Group g = s.group(unique("后勤组"));
        UserLoginBean me = TestServer.loggedIn();
        RetrofitCreateHelper.createApi().addGroup(me.getUserId(), me.getUserKey(), s.team.id + "").blockingFirst();
        // The third user joins the team, then this group, both through the API.
        RetrofitCreateHelper.createApi().AddGroupTeam(me.getUserId(), me.getUserKey(), s.team.id, g.id).blockingFirst();
        TeamGroupActivity groups = TestServer.start(intent(TeamGroupActivity.class).putExtra("GroupId", s.team.id));
        assertTrue(shows(groups, g.name));
        ScreenText.clickRow(groups, g.name);
        TeamGroupMemberActivity members = TestServer.start(TestServer.nextStarted(groups));
        assertTrue(shows(members, name(me)));
        // On the group's member screen, tv_right is the quit action for a member.
        members.findViewById(R.id.tv_right).performClick();
        assertTrue(toasted("退出成功"));
        assertFalse(g.members.containsKey(Integer.parseInt(me.getUserId())));
    }

    /** A group's leader removes its members; a member of it can't. */
    @Test
    public void theGroupLeaderRemovesAMember() throws Exception {
        Squad s = new Squad();
        Teams.Group g = s.group(unique("侦察组"));
        UserLoginBean other = TestServer.loggedIn();
        RetrofitCreateHelper.createApi().addGroup(other.getUserId(), other.getUserKey(), s.team.id + "").blockingFirst();
        RetrofitCreateHelper.createApi().AddGroupTeam(other.getUserId(), other.getUserKey(), s.team.id, g.id).blockingFirst();
        // A plain member of the group cannot remove its leader.
        assertFalse(RetrofitCreateHelper.createApi().delTeamGroupUser(other.getUserId(), other.getUserKey(), g.id,
                Integer.parseInt(s.member.getUserId())).blockingFirst().isIsSuccess());
        // The member leads the group, and the screen is opened with IsLeader, so rows show delete
        // buttons.
        SpUtils.saveUser(s.member);
        TeamGroupMemberActivity members = TestServer.start(intent(TeamGroupMemberActivity.class).putExtra("TeamId", g.id)
                .putExtra("TeamName", g.name).putExtra("IsLeader", true).putExtra("IsJoin", true));
        assertTrue(shows(members, name(other)));
        tapInRow(members, name(other), R.id.tv_del_user);
        ScreenText.confirm();
        assertTrue(toasted("剔除成功"));
        assertFalse(g.members.containsKey(Integer.parseInt(other.getUserId())));
    }

    @Test
    public void postANoticeInTheTeamHall() throws Exception {
        Squad s = new Squad();
        SpUtils.saveUser(s.leader);
        // Type "1" opens the team's hall for notices, and it is reused below for the member.
        Intent hall = intent(MessageActivity.class).putExtra("Type", "1").putExtra("GroupId", s.team.id + "").putExtra("GroupName", s.team.name);
        MessageActivity a = TestServer.start(hall);
        // The reply bar appears only for the leader, once the screen knows the role.
        assertTrue(TestServer.await(() -> a.findViewById(R.id.ll_reply).isShown()));
        ((TextView) a.findViewById(R.id.edt_reply)).setText("今晚八点训练");
        a.findViewById(R.id.tv_send).performClick();
        assertTrue(toasted("公告发布成功"));
        assertTrue(shows(a, "今晚八点训练"));
        SpUtils.saveUser(s.member);
        // The member's 消息 tab shows the team's hall with its latest notice, unread until the hall is opened.
        String row = ScreenText.texts(ScreenText.row(MessageListJobsTest.list(TestServer.start(intent(HomeActivity.class))), "今晚八点训练"));
        // The member's message row must carry the team name and a field of exactly 1, the unread
        // count.
        assertTrue(row, row.contains(s.team.name + "|") && row.contains("|1|"));
        MessageActivity seen = TestServer.start(hall);
        assertTrue(shows(seen, "今晚八点训练"));
        // Opening the hall sets the member's unread count for type 1 back to 0.
        assertEquals(0, RetrofitCreateHelper.createApi().GroupMessageCount(s.member.getUserId(), s.member.getUserKey()).blockingFirst()
                .getObjData().stream().filter(m -> m.getType() == 1).findFirst().get().getCount());
        // The member gets no reply bar, and the server refuses a notice that the member posts
        // directly.
        assertFalse(seen.findViewById(R.id.ll_reply).isShown());
        assertFalse(RetrofitCreateHelper.createApi().addGroupMessage(s.member.getUserId(), s.member.getUserKey(), s.team.id + "", "1", 1,
                "我也来", "", "", "").blockingFirst().isIsSuccess());
    }

    /** The team and group forms say what is missing, and send nothing until it is there. */
    @Test
    public void formsAskForWhatIsMissing() throws Exception {
        Squad s = new Squad();
        SpUtils.saveUser(s.leader);
        CreateSocietyActivity create = TestServer.start(intent(CreateSocietyActivity.class));
        ((TextView) create.findViewById(R.id.edt_society_name)).setText(unique("缺日期"));
        tap(create, R.id.tv_submit);
        // The missing logo is reported first, even though a name was entered.
        assertTrue(toasted("请先选择战队LOGO"));
        AddGroupActivity add = TestServer.start(intent(AddGroupActivity.class).putExtra("addType", true).putExtra("groupId", s.team.id));
        ((TextView) add.findViewById(R.id.edt_group_name)).setText(unique("缺游戏"));
        tap(add, R.id.tv_confirm);
        // A group form without a game is refused before anything is sent.
        assertTrue(toasted("请选择组群所属游戏"));
        AddGroupPropagandaActivity post = TestServer.start(intent(AddGroupPropagandaActivity.class).putExtra("groupId", s.team.id));
        ((TextView) post.findViewById(R.id.edt_position_name)).setText("宣传官");
        tap(post, R.id.tv_confirm);
        // An appointment without a chosen member is refused as well.
        assertTrue(toasted("请先选择任职成员"));
        // None of the three refused forms changed the server: there is no officer and the team has
        // no groups.
        assertEquals(0, s.team.propagandaId);
        assertTrue(TestServer.get().part(Teams.class).groupsOf(s.team).isEmpty());
    }
}
