/*
 * Binds LoginActivity's phone, code, SMS, login, QQ and agreement views to its fields, and routes
 * taps on six views to onViewClicked. Each tapped view is kept so unbind can detach its listener.
 * unbind may run only once; it clears the fields, removes the six listeners and drops the kept
 * views.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these fields holds one tapped view only so unbind can remove its listener; back,
   * tv_deal and tv_agreement have no activity field, so these are their only references here.
   */
  private View view1571;

  private View view1290;

  private View view1387;

  private View view1576;

  private View view1390;

  private View view1167;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view serves as the root, so every id below must be present in the activity's
    // window or construction throws.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    // The SMS, login and QQ views feed both a field and the click handler, so each is found as a
    // View and then cast; a wrong type fails with the given description.
    view = Utils.findRequiredView(source, R.id.btn_get_sms, "field 'mBtnGetSms' and method 'onViewClicked'");
    target.mBtnGetSms = Utils.castView(view, R.id.btn_get_sms, "field 'mBtnGetSms'", Button.class);
    view1571 = view;
    // Debouncing drops rapid repeated taps, so a quick double tap does not reach onViewClicked
    // twice and start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login, "field 'ivLogin' and method 'onViewClicked'");
    target.ivLogin = Utils.castView(view, R.id.iv_login, "field 'ivLogin'", TextView.class);
    view1290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "field 'qqLogin' and method 'onViewClicked'");
    target.qqLogin = Utils.castView(view, R.id.qq_login, "field 'qqLogin'", CircleImageView.class);
    view1387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view1576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal, "method 'onViewClicked'");
    view1390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view1167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mBtnGetSms = null;
    target.ivLogin = null;
    target.qqLogin = null;
    target.check = null;

    view1571.setOnClickListener(null);
    view1571 = null;
    view1290.setOnClickListener(null);
    view1290 = null;
    view1387.setOnClickListener(null);
    view1387 = null;
    view1576.setOnClickListener(null);
    view1576 = null;
    view1390.setOnClickListener(null);
    view1390 = null;
    view1167.setOnClickListener(null);
    view1167 = null;
  }
}
