/*
 * Attaches UserMessageActivity's three reply-bar views and its Send click handler, then detaches
 * them in unbind. The constructor must run after the activity's content view is set, because each
 * lookup throws if its id is missing. unbind may run once per binding and throws if called again.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class UserMessageActivity_ViewBinding implements Unbinder {
    private UserMessageActivity target;

    private View view2131297227;

    public UserMessageActivity_ViewBinding(UserMessageActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public UserMessageActivity_ViewBinding(final UserMessageActivity target, View source) {
        this.target = target;

        View view;
        target.edtReply = Utils.findRequiredViewAsType(source, R.id.edt_reply, "field 'edtReply'", EditText.class);
        target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        view2131297227 = view;
        // The debouncing listener drops clicks in quick succession, so a fast double tap sends one
        // reply rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target marks the binding as cleared for the check above.
        this.target = null;

        target.edtReply = null;
        target.llReply = null;
        target.tvSend = null;

        // Removing the listener drops the view's reference back to the activity before the field
        // itself is released.
        view2131297227.setOnClickListener(null);
        view2131297227 = null;
    }
}
