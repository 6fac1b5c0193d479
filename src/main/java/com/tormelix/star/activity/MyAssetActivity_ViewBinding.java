/*
 * Binds MyAssetActivity's list, balance text, toolbar action and divider from its layout and
 * routes action clicks to onViewClicked; unbind clears every field and the listener. A missing or
 * mistyped view throws, naming the field.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class MyAssetActivity_ViewBinding implements Unbinder {
  private MyAssetActivity target;

  private View mTvRightView;

  public MyAssetActivity_ViewBinding(MyAssetActivity target) {
    // The search root is the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MyAssetActivity_ViewBinding(final MyAssetActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.commonDiamond = Utils.findRequiredViewAsType(source, R.id.common_diamond, "field 'commonDiamond'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    // Debouncing drops repeat taps that arrive before the first one is handled, so one burst of
    // taps does not open the exchange screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider is bound as a plain View, so no type cast is checked.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    MyAssetActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.commonDiamond = null;
    target.mTvRight = null;
    target.mDivider = null;

    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
  }
}
