/*
 * Connects PrivilegeCenterActivity's six @BindView fields to views in its layout and clears them
 * again. The one-argument constructor searches from the window's decor view. Each lookup requires
 * a view with the given id and type, and the quoted field name describes a missing or mismatched
 * view. unbind may run only once: a second call throws because target is already null.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelix.star.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PrivilegeCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and treats that null as the sign of a cleared
   * binding.
   */
  private PrivilegeCenterActivity target;

  public PrivilegeCenterActivity_ViewBinding(PrivilegeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivilegeCenterActivity_ViewBinding(PrivilegeCenterActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'mIvUserPic'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'mTvLevelName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mIvLevelPic = Utils.findRequiredViewAsType(source, R.id.iv_level_pic, "field 'mIvLevelPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrivilegeCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvUserPic = null;
    target.mTvUserName = null;
    target.mTvLevelName = null;
    target.mTvLevel = null;
    target.mIvLevelPic = null;
  }
}
