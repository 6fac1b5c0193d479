/*
 * Binds an InputInviteCodeActivity's layout to three of its fields and sends clicks on eight views
 * to its onViewClicked method. The constructor finds each view by id under the given root, stores
 * the field views in the activity, and gives each clickable view a listener that forwards the
 * click. Each clickable view is also kept in a private field so unbind can later remove its
 * listener. Build the binding only after the layout is set, because every lookup is required. Call
 * unbind only once: a second call throws IllegalStateException because target is already null.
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

public class InputInviteCodeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled and whose onViewClicked gets the clicks; unbind sets it to
     * null, and that null also marks the binding as cleared.
     */
    private InputInviteCodeActivity target;

    /**
     * Each of these fields holds one view that has a click listener, so unbind can detach that
     * listener; all are set in the constructor and set to null in unbind.
     */
    private View view7f090039;
    private View view7f0903d5;
    private View view7f0903ce;
    private View view7f0901f3;
    private View view7f0901de;
    private View view7f0901f0;
    private View view7f0901f4;
    private View view7f0901cb;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * the required lookups fail.
     */
    @UiThread
    public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputInviteCodeActivity_ViewBinding(final InputInviteCodeActivity target, View source) {
        this.target = target;

        View view;
        // am_et is both a field and a click target, so it is found once, cast to
        // VerificationCodeEditText and then given a listener; the description string tells a
        // failure message which field and method were being bound.
        view = Utils.findRequiredView(source, R.id.am_et, "field 'mAmEt' and method 'onViewClicked'");
        target.mAmEt = Utils.castView(view, R.id.am_et, "field 'mAmEt'", VerificationCodeEditText.class);
        view7f090039 = view;
        // Every listener forwards the clicked view unchanged, so onViewClicked must tell the views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        view7f0903d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_step2 only fills a field and gets no listener, so no view field is kept for it.
        target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
        // From here on the views are only click targets: no activity field receives them, and only
        // the private view fields keep them.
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
        // Target is read into a local and the field is set to null before any other work, so a
        // repeated call hits the exception instead of clearing twice.
        InputInviteCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAmEt = null;
        target.mTvSubmit = null;
        target.mTvStep2 = null;

        // The listeners capture target, so removing them stops these views from keeping the
        // activity alive after unbinding.
        view7f090039.setOnClickListener(null);
        view7f090039 = null;
        view7f0903d5.setOnClickListener(null);
        view7f0903d5 = null;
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
