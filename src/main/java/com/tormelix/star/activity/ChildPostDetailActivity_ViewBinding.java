/*
 * ButterKnife view binding for ChildPostDetailActivity: the constructor finds the recycler view,
 * the reply box and the send button under a root view and writes them into the activity's fields.
 * It also routes send-button clicks to onViewClicked. unbind undoes all of this and may run only
 * once, because a second call finds target null and throws.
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

public class ChildPostDetailActivity_ViewBinding implements Unbinder {
  private ChildPostDetailActivity target;

  /**
   * Held so that unbind can remove the click listener after the activity's own field has been
   * cleared.
   */
  private View mTvSendView;

  public ChildPostDetailActivity_ViewBinding(ChildPostDetailActivity target) {
    // Binds against the window's decor view, so the content view must already be set; otherwise
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChildPostDetailActivity_ViewBinding(final ChildPostDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEdtReply = Utils.findRequiredViewAsType(source, R.id.edt_reply, "field 'mEdtReply'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    mTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChildPostDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEdtReply = null;
    target.mTvSend = null;

    mTvSendView.setOnClickListener(null);
    mTvSendView = null;
  }
}
