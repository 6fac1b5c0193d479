/*
 * Binds InviteFriendActivity's layout: four views are found and stored in the activity's fields,
 * and eight clickable views get listeners that forward to its onViewClicked. Each clickable view
 * is also kept in a private field so unbind can remove its listener. unbind then sets the
 * activity's fields and target to null. The one-argument constructor searches from the decor view,
 * so the layout must be set first. After unbind, a second call throws IllegalStateException.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.tormelix.star.view.VerificationCodeEditText;

public class InviteFriendActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views and clicks; a null value means unbind has already run.
     */
    private InviteFriendActivity target;

    /**
     * These fields hold the clickable views only, so unbind can detach their listeners.
     */
    private View view7f090366;
    private View view7f0903d2;
    private View view7f0903ce;
    private View view7f0901f3;
    private View view7f0901de;
    private View view7f0901f0;
    private View view7f0901f4;
    private View view7f0901cb;

    /**
     * Uses the window's decor view as the search root; the content view must already be set,
     * because each lookup fails when its id is missing.
     */
    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
        this.target = target;

        View view;
        // These four views only fill fields and get no listener; am_et is not a click target here.
        target.mAmEt = Utils.findRequiredViewAsType(source, R.id.am_et, "field 'mAmEt'", VerificationCodeEditText.class);
        target.mTvFirstInvite = Utils.findRequiredViewAsType(source, R.id.tv_first_invite, "field 'mTvFirstInvite'", TextView.class);
        target.mTvAfterInvite = Utils.findRequiredViewAsType(source, R.id.tv_after_invite, "field 'mTvAfterInvite'", TextView.class);
        target.mTvEndInvite = Utils.findRequiredViewAsType(source, R.id.tv_end_invite, "field 'mTvEndInvite'", TextView.class);
        // From here on, views are found only to attach a click listener; the activity gets no
        // field for them.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        view7f090366 = view;
        // The listener passes the clicked view unchanged, and onViewClicked picks the action by
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_step still forwards to onViewClicked, but that method has no case for its id, so only
        // its default path runs.
        view = Utils.findRequiredView(source, R.id.tv_step, "method 'onViewClicked'");
        view7f0903d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shopping, "method 'onViewClicked'");
        view7f0903ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
        view7f0901f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
        view7f0901de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wb, "method 'onViewClicked'");
        view7f0901f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zone, "method 'onViewClicked'");
        view7f0901f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_circle, "method 'onViewClicked'");
        view7f0901cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets target be set to null first, so a repeated call throws instead of
        // clearing twice.
        InviteFriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are set to null so the activity no longer refers to these views.
        target.mAmEt = null;
        target.mTvFirstInvite = null;
        target.mTvAfterInvite = null;
        target.mTvEndInvite = null;

        // The listeners capture target, so removing them stops these views from keeping the
        // activity alive.
        view7f090366.setOnClickListener(null);
        view7f090366 = null;
        view7f0903d2.setOnClickListener(null);
        view7f0903d2 = null;
        view7f0903ce.setOnClickListener(null);
        view7f0903ce = null;
        view7f0901f3.setOnClickListener(null);
        view7f0901f3 = null;
        view7f0901de.setOnClickListener(null);
        view7f0901de = null;
        view7f0901f0.setOnClickListener(null);
        view7f0901f0 = null;
        view7f0901f4.setOnClickListener(null);
        view7f0901f4 = null;
        view7f0901cb.setOnClickListener(null);
        view7f0901cb = null;
    }
}
