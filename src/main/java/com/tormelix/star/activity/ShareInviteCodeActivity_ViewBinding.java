/*
 * Connects ShareInviteCodeActivity's fields and click handler to its views and later disconnects
 * them. The constructor looks up each required view by id under the given root, assigns the
 * activity fields, and sets debounced click listeners on the copy and save buttons, which both
 * call onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class ShareInviteCodeActivity_ViewBinding implements Unbinder {
    private ShareInviteCodeActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners.
     */
    private View view2131296359;
    private View view2131296638;

    public ShareInviteCodeActivity_ViewBinding(ShareInviteCodeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShareInviteCodeActivity_ViewBinding(final ShareInviteCodeActivity target, View source) {
        this.target = target;

        View view;
        target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
        target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", Button.class);
        view2131296638 = view;
        // The debouncing listener ignores taps that come right after a handled tap, so quick
        // repeat taps do not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.invited = Utils.findRequiredViewAsType(source, R.id.invited, "field 'invited'", TextView.class);
        target.getPower = Utils.findRequiredViewAsType(source, R.id.get_power, "field 'getPower'", TextView.class);
        target.QRCode = Utils.findRequiredViewAsType(source, R.id.QR_code, "field 'QRCode'", ImageView.class);
        // The save button gets only a click listener and no activity field.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        view2131296359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareInviteCodeActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inviteCode = null;
        target.ivCopy = null;
        target.invited = null;
        target.getPower = null;
        target.QRCode = null;

        // Removing the listeners drops their references to the activity.
        view2131296638.setOnClickListener(null);
        view2131296638 = null;
        view2131296359.setOnClickListener(null);
        view2131296359 = null;
    }
}
