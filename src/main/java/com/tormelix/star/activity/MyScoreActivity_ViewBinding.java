/*
 * Binds MyScoreActivity's views by id, wires the explanation text's click to onViewClicked, and
 * releases them again in unbind. The one-argument constructor binds against the activity's window
 * decor view. The two-argument one looks up each required view in source and assigns it to the
 * target's field. unbind works only once: it clears the target, nulls every bound field and
 * removes the click listener from the view held in view2131296942.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class MyScoreActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is null after unbind, which is how a second unbind is detected.
     */
    private MyScoreActivity target;

    /**
     * Keeps the explanation view so unbind can remove its click listener.
     */
    private View view2131296942;

    public MyScoreActivity_ViewBinding(MyScoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyScoreActivity_ViewBinding(final MyScoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the view is missing or of the wrong type; the string
        // names the field in that error.
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.vernier = Utils.findRequiredViewAsType(source, R.id.vernier, "field 'vernier'", ImageView.class);
        // The explanation view is looked up once, cast into the field, and reused for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.score_explain, "field 'scoreExplain' and method 'onViewClicked'");
        target.scoreExplain = Utils.castView(view, R.id.score_explain, "field 'scoreExplain'", TextView.class);
        view2131296942 = view;
        // DebouncingOnClickListener ignores clicks arriving in quick succession before forwarding
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MyScoreActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.score = null;
        target.vernier = null;
        target.scoreExplain = null;
        target.recyclerView = null;
        target.progressBar = null;

        // Removing the listener stops the view from holding a reference to the activity.
        view2131296942.setOnClickListener(null);
        view2131296942 = null;
    }
}
