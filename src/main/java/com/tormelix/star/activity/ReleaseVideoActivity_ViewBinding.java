/*
 * Binds the views of a ReleaseVideoActivity layout to the activity's fields using ButterKnife's
 * Utils lookups, and sends clicks on five of those views to the activity's single onViewClicked
 * method. It must be built after the activity's content view is set, because every lookup is
 * required and a missing id or a wrong view type throws. unbind undoes all of this in one pass: it
 * nulls the seven fields, removes the five listeners and rejects a second call.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class ReleaseVideoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private ReleaseVideoActivity target;

    /**
     * Each of these five fields holds one view that has a click listener, kept only so unbind can
     * remove the listener later.
     */
    private View view7f0901aa;

    private View view7f09022c;

    private View view7f09025a;

    private View view7f0902c7;

    private View view7f0900ae;

    public ReleaseVideoActivity_ViewBinding(ReleaseVideoActivity target) {
        // Uses the window's decor view as the lookup root, so the whole window hierarchy is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseVideoActivity_ViewBinding(final ReleaseVideoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.last_step, "field 'lastStep' and method 'onViewClicked'");
        target.lastStep = Utils.castView(view, R.id.last_step, "field 'lastStep'", TextView.class);
        view7f0901aa = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has run
        // its re-enable step, so a quick double tap reaches onViewClicked only once. All five
        // listeners call that one method, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title and editTitle are bound without a listener, so no view field is stored for them.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
        target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
        view7f09022c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
        target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
        view7f09025a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_video, "field 'selectVideo' and method 'onViewClicked'");
        target.selectVideo = Utils.castView(view, R.id.select_video, "field 'selectVideo'", ImageView.class);
        view7f0902c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout id is del_, while the field is del.
        view = Utils.findRequiredView(source, R.id.del_, "field 'del' and method 'onViewClicked'");
        target.del = Utils.castView(view, R.id.del_, "field 'del'", ImageButton.class);
        view7f0900ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    }

    @Override
    public void unbind() {
        ReleaseVideoActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lastStep = null;
        target.title = null;
        target.nextStep = null;
        target.play = null;
        target.selectVideo = null;
        target.del = null;
        target.editTitle = null;

        // Clearing the listeners stops the views from pointing back at the activity through the
        // anonymous listener classes.
        view7f0901aa.setOnClickListener(null);
        view7f0901aa = null;
        view7f09022c.setOnClickListener(null);
        view7f09022c = null;
        view7f09025a.setOnClickListener(null);
        view7f09025a = null;
        view7f0902c7.setOnClickListener(null);
        view7f0902c7 = null;
        view7f0900ae.setOnClickListener(null);
        view7f0900ae = null;
    }
}
