/*
 * Binds RegisterActivity's three input fields and sends clicks on tv_deal and iv_next to
 * onViewClicked, which tells them apart by view id. Each listener is a DebouncingOnClickListener,
 * which drops a repeat tap that comes in quick succession. unbind sets the fields to null,
 * detaches both listeners and throws if called a second time.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept so unbind can remove the listener from the tv_deal view.
   */
  private View view7f090371;

  /**
   * Kept so unbind can remove the listener from the iv_next view.
   */
  private View view7f090190;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root when searching for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtCard = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'mEdtCard'", EditText.class);
    target.mEdtInvite = Utils.findRequiredViewAsType(source, R.id.edt_invite, "field 'mEdtInvite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_deal, "method 'onViewClicked'");
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    view7f090190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtName = null;
    target.mEdtCard = null;
    target.mEdtInvite = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the activity.
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
    view7f090190.setOnClickListener(null);
    view7f090190 = null;
  }
}
