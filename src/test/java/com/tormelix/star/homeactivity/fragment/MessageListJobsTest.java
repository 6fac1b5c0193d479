/*
 * Has a friend follow the viewer and send one message, then opens home as the viewer and checks
 * that bottom item 3's badge reads 2 and that the message tab lists a chat row and a new-fans row.
 * list switches the bar to that tab and returns the MessageFragment's RecyclerView; rows are found
 * by their text with ScreenText.row and clicked to check the screen each one starts.
 */
package com.tormelix.star.homeactivity.fragment;

import static com.tormelix.star.ScreenText.row;
import static com.tormelix.star.ScreenText.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.TestServer;
import com.tormelix.star.activity.FansListActivity;
import com.tormelix.star.activity.UserMessageActivity;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.homeactivity.HomeActivity;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.widgets.bottombar.BottomBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 78: the message list (Home tab 3) with its badges, and the rows that open the chat and the new fans. */
@RunWith(RobolectricTestRunner.class)
public class MessageListJobsTest {

    /** The 消息 tab's list, opened from the bottom bar. */
    public static RecyclerView list(HomeActivity home) {
        ((BottomBarLayout) home.findViewById(R.id.bbl)).getBottomItem(3).callOnClick();
        // callOnClick runs only the item's listener; idling the main looper lets the fragment
        // switch finish before the fragment is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Only top-level fragments are searched, and Optional.get throws if no MessageFragment is
        // among them.
        return home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MessageFragment)
                .findFirst().get().getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void aChatAndANewFanShowInTheListAndOnTheBadgeAndOpenTheirScreens() throws Exception {
        UserLoginBean friend = TestServer.loggedIn();
        UserLoginBean me = TestServer.loggedIn();
        // follow(a, b) has a follow b, so friend becomes the viewer's new fan.
        TestServer.follow(friend, me);
        RetrofitCreateHelper.createApi().addUserMessage(friend.getUserId(), friend.getUserKey(), me.getUserId(), 1, "周末一起开黑").blockingFirst();

        HomeActivity home = TestServer.start(TestServer.intent(HomeActivity.class));
        BottomBarLayout bar = home.findViewById(R.id.bbl);
        // The badge is the second child of the FrameLayout that is the item's first child, so this
        // path depends on the item's layout.
        TextView badge = (TextView) ((FrameLayout) bar.getBottomItem(3).getChildAt(0)).getChildAt(1);
        assertTrue(TestServer.await(() -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE));

        RecyclerView list = list(home);
        View chat = row(list, "周末一起开黑");
        assertTrue(texts(chat).contains(friend.getUserName() + "|") && texts(chat).contains("|1|"));
        chat.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(UserMessageActivity.class.getName(), open.getComponent().getClassName());
        // GroupId carries the friend's user id, as a string.
        assertEquals(friend.getUserId(), open.getStringExtra("GroupId"));

        shadowOf(Looper.getMainLooper()).idle();
        row(list, "新增粉丝").performClick();
        assertEquals(FansListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
