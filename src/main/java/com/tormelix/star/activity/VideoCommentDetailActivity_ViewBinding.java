/*
 * Binds VideoCommentDetailActivity's recycler view, reply box and send button from a view tree,
 * and sends send-button clicks to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the window's decor view as that tree. unbind nulls the fields, detaches the
 * listener, and throws if called a second time.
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

public class VideoCommentDetailActivity_ViewBinding implements Unbinder {
  private VideoCommentDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the send button.
   */
  private View tvSendView;

  public VideoCommentDetailActivity_ViewBinding(VideoCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCommentDetailActivity_ViewBinding(final VideoCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes these lookups fail during binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEdtReply = Utils.findRequiredViewAsType(source, R.id.edt_reply, "field 'mEdtReply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCommentDetailActivity target = this.target;
    // A null target marks bindings that were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEdtReply = null;
    target.mTvSend = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
