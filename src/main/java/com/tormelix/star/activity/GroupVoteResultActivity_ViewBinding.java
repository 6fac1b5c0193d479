/*
 * Connects the vote result screen to its layout. The constructor looks up each required view by id
 * in the given root (the window's decor view by default) and stores it in the activity's fields,
 * and unbind clears them again. The back button's click goes through a debouncing listener to the
 * activity's onViewClicked, and that view is kept here so unbind can detach its listener.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.tormelix.star.view.QMUIEmptyView;
import com.google.android.material.appbar.AppBarLayout;

public class GroupVoteResultActivity_ViewBinding implements Unbinder {
    private GroupVoteResultActivity target;

    private View imgBackView;

    public GroupVoteResultActivity_ViewBinding(GroupVoteResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupVoteResultActivity_ViewBinding(final GroupVoteResultActivity target, View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
        // The description string names both the field and the method, so a missing view reports
        // which binding needed it.
        View view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
        imgBackView = view;
        // The debouncing listener drops clicks that follow immediately on one it has just passed
        // on, so a double tap does not run the back handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.game_title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'appLayout'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupVoteResultActivity target = this.target;
        // A second call finds target already null and throws, so unbind must be called once per
        // binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.emptyView = null;
        target.banner = null;
        target.imgBack = null;
        target.title = null;
        target.toolbar = null;
        target.appLayout = null;
        target.recyclerView = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
