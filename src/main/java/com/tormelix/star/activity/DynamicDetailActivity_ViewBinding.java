/*
 * Binds DynamicDetailActivity's views from a layout root into its fields and routes clicks on the
 * send button to onViewClicked, passing the clicked view. unbind undoes both steps. The
 * one-argument constructor uses the window's decor view as the root, so it only finds the views
 * once the activity's content view has been set.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  /**
   * Holds the send button only so that unbind can detach its click listener after the target's
   * fields have been nulled.
   */
  private View view2;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEdtReply = Utils.findRequiredViewAsType(source, R.id.edt_reply, "field 'mEdtReply'", EditText.class);
    // findRequiredView throws if the id is missing from the layout, and names both the field and
    // the method in the message. The same view is then cast for the field and given the debounced
    // listener, which drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'mLlReply'", LinearLayout.class);
    target.mLine = Utils.findRequiredView(source, R.id.line1, "field 'mLine'");
  }

  @Override
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEdtReply = null;
    target.mTvSend = null;
    target.mLlReply = null;
    target.mLine = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}
