/*
 * Builds a bare activity whose content is a RecyclerView, binds FindAdapter to three FindModel
 * items parsed from JSON with Gson, and forces one layout pass so that every row is created. It
 * then checks each row's views. In the two rows with a start view, whether start and show_group
 * show depends on VideoUrl and IsShowGroup, and the like count's color depends on IsDoLike. The
 * ArticleType 1 item gets a layout that has a label view but no start view, and its title is
 * prefixed with "PK ".
 */
package com.tormelix.star.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tormelix.star.R;
import com.tormelix.star.model.FindModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The discover feed's adapter in a real RecyclerView: the layout per item type and the views its fields show or hide. */
@RunWith(RobolectricTestRunner.class)
public class FindAdapterTest {

    @Test
    public void videoPostAndPkItemsGetTheirLayoutsAndMarks() {
        // setup drives the activity through create, start and resume, so it can host the list.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        Gson gson = new Gson();
        List<FindModel> items = new ArrayList<>();
        // Gson's fromJson reads leniently, which is what lets these unquoted names and
        // single-quoted strings parse. The names must match FindModel's serialized field names.
        items.add(gson.fromJson("{ArticleType:3,VideoUrl:'v.mp4',Title:'video',LikeCount:7,IsDoLike:true,IsShowGroup:1}", FindModel.class));
        items.add(gson.fromJson("{ArticleType:4,Title:'article',LikeCount:2,IsDoLike:false,IsShowGroup:0}", FindModel.class));
        items.add(gson.fromJson("{ArticleType:1,Title:'pk'}", FindModel.class));
        FindAdapter adapter = new FindAdapter();
        list.setAdapter(adapter);
        adapter.setNewData(items);
        // Without a measure and layout pass the RecyclerView binds no children, and
        // findViewByPosition returns null. The 4000 px exact height is meant to fit all three
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);

        View video = list.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.start).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.show_group).getVisibility());
        TextView liked = video.findViewById(R.id.like_count);
        assertEquals("7", liked.getText().toString());
        // The liked item's count is red, while the unliked one below is gray.
        assertEquals(activity.getResources().getColor(R.color.text_red), liked.getCurrentTextColor());

        View article = list.getLayoutManager().findViewByPosition(1);
        assertEquals(View.GONE, article.findViewById(R.id.start).getVisibility());
        assertEquals(View.GONE, article.findViewById(R.id.show_group).getVisibility());
        assertEquals(activity.getResources().getColor(R.color.text_gray), ((TextView) article.findViewById(R.id.like_count)).getCurrentTextColor());

        View pk = list.getLayoutManager().findViewByPosition(2);
        // The PK row has no start view at all, which shows that it inflates a different layout
        // from the other two.
        assertNull(pk.findViewById(R.id.start));
        assertNotNull(pk.findViewById(R.id.label));
        assertEquals("PK pk", ((TextView) pk.findViewById(R.id.title)).getText().toString());
    }
}
