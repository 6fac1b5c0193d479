/*
 * Assigns ExchangeActivity's tab layout and pager from the source view and hooks the back view's
 * click to onViewClicked, passing the clicked view so the activity can check its id. unbind nulls
 * the fields and removes that listener; imgBackView is held only for that removal.
 */
package com.tormelix.star.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the tab layout and pager of ExchangeActivity and routes back clicks to onViewClicked.
 */
public class ExchangeActivity_ViewBinding implements Unbinder {
    private ExchangeActivity target;

    private View imgBackView;

    public ExchangeActivity_ViewBinding(ExchangeActivity target) {
        // The decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // findRequiredView fails with the given description if the id is missing, so a layout
        // without the back view breaks binding.
        View view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
