/*
 * Binds MyActivity's text view and edit field from its layout and attaches a click listener to the
 * get button. The button has no field of its own, so its view is kept here only so unbind can
 * detach the listener.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class MyActivity_ViewBinding implements Unbinder {
  private MyActivity target;

  private View getButtonView;

  public MyActivity_ViewBinding(MyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    View view;
    // Only the method is bound here, so a missing view throws with a message naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.get, "method 'onViewClicked'");
    getButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.content = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    getButtonView.setOnClickListener(null);
    getButtonView = null;
  }
}
