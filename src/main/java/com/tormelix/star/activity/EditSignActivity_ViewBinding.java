/*
 * Connects EditSignActivity's views to its fields and its save click, and undoes both in unbind.
 * The save view is looked up once and stored both in the field and in view2, so unbind can still
 * detach the listener after the field is cleared.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

/**
 * Binds the signature field and the save view. A save click calls onViewClicked with no argument.
 */
public class EditSignActivity_ViewBinding implements Unbinder {
  private EditSignActivity target;

  private View view2;

  @UiThread
  public EditSignActivity_ViewBinding(EditSignActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSignActivity_ViewBinding(final EditSignActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtSign = Utils.findRequiredViewAsType(source, R.id.edt_sign, "field 'mEdtSign'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_right, "field 'mTvSave'", TextView.class);
    view2 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditSignActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSign = null;
    target.mTvSave = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}
