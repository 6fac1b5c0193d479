/*
 * Connects NickNameActivity's view fields and sends clicks from three views to its single
 * onViewClicked method. All lookups happen in the constructor, so a missing id or a view of the
 * wrong type fails at bind time. Each clicked view is kept in a field so unbind can detach its
 * listener. unbind also nulls the activity's view fields and can run only once.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  /**
   * Each of these three fields holds a view given a click listener, and is kept only for unbind.
   */
  private View viewIvAddPic;

  private View viewIvRegister;

  private View viewPass;

  @UiThread
  public NickNameActivity_ViewBinding(NickNameActivity target) {
    // The decor view is used as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameActivity_ViewBinding(final NickNameActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nick_name, "field 'mEdtNickName'", EditText.class);
    // iv_add_pic is both a bound field and a click source, so it is looked up once, then cast to
    // ImageButton and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'mIvAddPic' and method 'onViewClicked'");
    target.mIvAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'mIvAddPic'", ImageButton.class);
    viewIvAddPic = view;
    // Every listener passes the clicked view, and onViewClicked tells the three apart by its id.
    // Debouncing drops rapid repeat taps, so one burst does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register, "method 'onViewClicked'");
    viewIvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass, "method 'onViewClicked'");
    viewPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameActivity target = this.target;
    // Throws on a second call because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtNickName = null;
    target.mIvAddPic = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    viewIvAddPic.setOnClickListener(null);
    viewIvAddPic = null;
    viewIvRegister.setOnClickListener(null);
    viewIvRegister = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
  }
}
