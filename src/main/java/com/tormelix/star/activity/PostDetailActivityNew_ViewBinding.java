/*
 * Binds the newer post-detail activity's list and reply box, and sends clicks on the send button
 * to its no-argument onViewClicked. The button itself gets no field. unbind clears the fields and
 * the listener and may run only once.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class PostDetailActivityNew_ViewBinding implements Unbinder {
    private PostDetailActivityNew target;

    private View tvSendView;

    public PostDetailActivityNew_ViewBinding(PostDetailActivityNew target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostDetailActivityNew_ViewBinding(final PostDetailActivityNew target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEdtReply = Utils.findRequiredViewAsType(source, R.id.edt_reply, "field 'mEdtReply'", EditText.class);
        // The lookup throws if the layout lacks tv_send, and its message names the method that
        // needed the view.
        View view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PostDetailActivityNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEdtReply = null;

        // The listener is removed before the reference is dropped, so the button stops calling
        // into the unbound activity.
        tvSendView.setOnClickListener(null);
        tvSendView = null;

    }
}
