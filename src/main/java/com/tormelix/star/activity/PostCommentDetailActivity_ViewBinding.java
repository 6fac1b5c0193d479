/*
 * Binds the comment-detail activity's views with ButterKnife. The constructor looks up the list,
 * the reply box and the send button in the given root, and routes send clicks to onViewClicked;
 * unbind reverses this once. The one-argument form uses the window's decor view as the root.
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

public class PostCommentDetailActivity_ViewBinding implements Unbinder {
    private PostCommentDetailActivity target;

    private View tvSendView;

    public PostCommentDetailActivity_ViewBinding(PostCommentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostCommentDetailActivity_ViewBinding(final PostCommentDetailActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEdtReply = Utils.findRequiredViewAsType(source, R.id.edt_reply, "field 'mEdtReply'", EditText.class);
        // The send button is both kept as a field and given a listener, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
        target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
        tvSendView = view;
        // DebouncingOnClickListener collapses rapid repeat clicks into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PostCommentDetailActivity target = this.target;
        // A second unbind throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEdtReply = null;
        target.mTvSend = null;

        tvSendView.setOnClickListener(null);
        tvSendView = null;

    }
}
