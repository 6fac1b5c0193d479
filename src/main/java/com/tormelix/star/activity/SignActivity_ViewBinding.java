/*
 * Fills SignActivity's four view fields from the source view and routes the sign button's clicks
 * to onViewClicked, which takes no argument because only one view is bound to it. unbind clears
 * the fields once and removes the listener through signView, the only view it keeps.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

/**
 * Binds SignActivity's counters, the week strip and the sign button, whose click goes to the
 * no-argument onViewClicked().
 */
public class SignActivity_ViewBinding implements Unbinder {
    private SignActivity target;

    private View signView;

    public SignActivity_ViewBinding(SignActivity target) {
        // The decor view is the root searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    public SignActivity_ViewBinding(final SignActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTotalSign = Utils.findRequiredViewAsType(source, R.id.tv_total_sign, "field 'mTvTotalSign'", TextView.class);
        target.mTvPatchCard = Utils.findRequiredViewAsType(source, R.id.tv_patch_card, "field 'mTvPatchCard'", TextView.class);
        target.mLlWeek = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'mLlWeek'", LinearLayout.class);
        // One lookup serves both the mTvSign field and the click handler.
        view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onViewClicked'");
        target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
        signView = view;
        // The debouncing listener drops a repeat tap that comes before the previous click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SignActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTotalSign = null;
        target.mTvPatchCard = null;
        target.mLlWeek = null;
        target.mTvSign = null;

        signView.setOnClickListener(null);
        signView = null;
    }
}
