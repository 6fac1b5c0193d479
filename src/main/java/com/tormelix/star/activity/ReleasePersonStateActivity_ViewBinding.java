/*
 * Binds a ReleasePersonStateActivity's views and click handlers by resource id, and releases them
 * again. The constructor finds each required view, stores it in the activity's fields, and routes
 * clicks on tv_right, t_status and select_game to the activity's single onViewClicked through
 * debounced listeners. Those three clickable views are also kept here so that unbind can detach
 * their listeners. unbind may run only once, and after it the activity's bound fields are null.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class ReleasePersonStateActivity_ViewBinding implements Unbinder {
    private ReleasePersonStateActivity target;

    private View view7f0903c7;
    private View view7f090306;
    private View view7f0902c4;

    public ReleasePersonStateActivity_ViewBinding(ReleasePersonStateActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ReleasePersonStateActivity_ViewBinding(final ReleasePersonStateActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the quoted field, when the id
        // is missing or the view has another type.
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view7f0903c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvChooseGame = Utils.findRequiredViewAsType(source, R.id.t_game, "field 'mTvChooseGame'", TextView.class);
        view = Utils.findRequiredView(source, R.id.t_status, "field 'tStatus' and method 'onViewClicked'");
        target.tStatus = Utils.castView(view, R.id.t_status, "field 'tStatus'", TextView.class);
        view7f090306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_game, "method 'onViewClicked'");
        view7f0902c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ReleasePersonStateActivity target = this.target;
        // A second unbind hits this guard, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editContent = null;
        target.recyclerView = null;
        target.tvRight = null;
        target.mTvChooseGame = null;
        target.tStatus = null;

        // Clearing the listeners drops the anonymous listeners, which capture the activity, so the
        // views no longer keep it reachable.
        view7f0903c7.setOnClickListener(null);
        view7f0903c7 = null;
        view7f090306.setOnClickListener(null);
        view7f090306 = null;
        view7f0902c4.setOnClickListener(null);
        view7f0902c4 = null;
    }
}
