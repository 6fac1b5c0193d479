/*
 * Binds MessageActivity's reply field, reply bar and send button from its layout and routes send
 * clicks to onViewClicked; unbind clears the fields and the listener. Each lookup is required and
 * throws, naming the field, if the view is missing or of another type.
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

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View tvSendView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // The window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    target.edtReply = Utils.findRequiredViewAsType(source, R.id.edt_reply, "field 'edtReply'", EditText.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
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
    MessageActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtReply = null;
    target.llReply = null;
    target.tvSend = null;

    // Detaching the listener stops later taps from reaching the activity whose fields were just
    // cleared.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
