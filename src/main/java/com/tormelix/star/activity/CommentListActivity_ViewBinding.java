/*
 * Binds CommentListActivity's three view fields to the views with matching ids and routes taps on
 * the send view to onViewClicked; unbind clears both again.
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

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  private View sendView;

  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    target.editReply = Utils.findRequiredViewAsType(source, R.id.edt_reply, "field 'editReply'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.tv_send, "field 'send'", TextView.class);
    sendView = view;
    // The debouncing listener drops taps that come in quick succession and forwards the rest, so
    // onViewClicked receives the send view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editReply = null;
    target.send = null;
    target.recyclerView = null;

    // Removing the listener stops the view from calling into the activity after unbinding.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
