/*
 * Binds PersonInfoActivity's views and click listeners from a root view and releases them in
 * unbind. The constructor looks up each required view and assigns the activity's fields. It routes
 * clicks on the nickname, signature, avatar row and score row to onViewClicked through debouncing
 * listeners. The four clickable views are kept in fields so unbind can detach their listeners, and
 * unbind can run only once.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  private View view7f0903ab;

  private View view7f0903cf;

  private View view7f09028d;

  private View view7f0901e1;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // When only the activity is given, its window's decor view is the root under which the ids are
    // looked up.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, and the
    // description string names the field in the message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName' and method 'onViewClicked'");
    target.mTvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    // Kept so that unbind can remove this view's listener.
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvCreditScore = Utils.findRequiredViewAsType(source, R.id.tv_credit_score, "field 'mTvCreditScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onViewClicked'");
    target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    view7f0903cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar row is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onViewClicked'");
    view7f09028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onViewClicked'");
    view7f0901e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second call throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvAccount = null;
    target.mTvCreditScore = null;
    target.mTvSign = null;

    // Listeners are detached before the references are dropped, so these views stop calling into
    // the activity.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903cf.setOnClickListener(null);
    view7f0903cf = null;
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f0901e1.setOnClickListener(null);
    view7f0901e1 = null;
  }
}
