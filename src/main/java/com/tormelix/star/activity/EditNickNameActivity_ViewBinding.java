/*
 * Binds EditNickNameActivity's name field and save button from a layout root and routes save
 * clicks to the no-argument onViewClicked. unbind nulls both fields and removes the listener. The
 * one-argument constructor searches the window's decor view.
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

public class EditNickNameActivity_ViewBinding implements Unbinder {
  private EditNickNameActivity target;

  /**
   * Keeps the save button so that unbind can remove its click listener.
   */
  private View view2;

  @UiThread
  public EditNickNameActivity_ViewBinding(EditNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNickNameActivity_ViewBinding(EditNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    // A missing tv_right view makes this throw. Otherwise the view becomes mTvSave and gets a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_right, "field 'mTvSave'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditNickNameActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtName = null;
    target.mTvSave = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}
