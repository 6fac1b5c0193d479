package com.tormelix.star.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tormelix.star.R;
import com.tormelix.star.TestServer;
import com.tormelix.star.activity.TopicActivity;
import com.tormelix.star.model.FindModel;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs 11-13: the home screen with its popup, and the discover and strategy feeds it shows. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** The home screen as the splash opens it for a logged-in user. */
    public static FragmentActivity home() throws Exception {
        TestServer.loggedIn();
        return TestServer.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** The first fragment of this class under the activity, searched through the child fragments. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        TestServer.await(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        return type.cast(found[0]);
    }

    private static Object find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f;
            }
            Object inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The row view of this adapter position, laid out in a tall list so that every row is bound. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @SuppressWarnings("unchecked")
    static List<FindModel> tiles(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<FindModel, ?>) list.getAdapter()).getData();
    }

    @Test
    public void homeShowsTheServersPopupWhichOpensItsTopic() throws Exception {
        FragmentActivity home = home();
        assertTrue(TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog popup = ShadowDialog.getLatestDialog();
        Banner banner = popup.findViewById(R.id.ad_banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        ((ViewGroup) pages).getChildAt(0).performClick();
        Intent topic = TestServer.nextStarted(home);
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("6", topic.getStringExtra("ArticleId"));

        // "+" opens the publish menu and leaves the bar on its tab; tab 3 shows the messages.
        com.tormelix.star.widgets.bottombar.BottomBarLayout bar = home.findViewById(R.id.bbl);
        bar.getBottomItem(2).performClick();
        assertEquals(com.tormelix.star.activity.ReleaseActivity.class.getName(), TestServer.nextStarted(home).getComponent().getClassName());
        assertEquals(0, bar.getCurrentItem());
        bar.getBottomItem(3).performClick();
        assertTrue(fragment(home, com.tormelix.star.homeactivity.fragment.MessageFragment.class).isVisible());
    }

    @Test
    public void discoverTilesOpenTheScreenOfTheirKind() throws Exception {
        FragmentActivity home = home();
        View find = fragment(home, com.tormelix.star.homeactivity.fragment.FindFragment.class).getView();
        assertTrue(TestServer.await(() -> tiles(find).size() == 8));
        String[] screens = {"AgentWebActivity", "VideoAdActivity", "TopicActivity", "VideoPostListActivity",
                "PostDetailActivityNew", "VideoPostListActivity", "VoteActivity", "PKActivity"};
        for (int i = 0; i < screens.length; i++) {
            row(find.findViewById(R.id.recyclerView), i).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(tiles(find).get(i).getTitle(), "com.tormelix.star.activity." + screens[i], next.getComponent().getClassName());
        }
    }

    @Test
    public void discoverListsEveryArticleNewestFirstAndStrategyOnlyStrategyPosts() throws Exception {
        FragmentActivity home = home();
        View find = fragment(home, com.tormelix.star.homeactivity.fragment.FindFragment.class).getView();
        assertTrue(TestServer.await(() -> tiles(find).size() == 8));
        assertEquals("周末赛事报名", tiles(find).get(0).getTitle());
        View strategy = fragment(home, com.tormelix.star.homeactivity.fragment.StrategyFragment.class).getView();
        assertTrue(TestServer.await(() -> tiles(strategy).size() == 1));
        assertEquals(3, tiles(strategy).get(0).getArticleType());
    }
}
