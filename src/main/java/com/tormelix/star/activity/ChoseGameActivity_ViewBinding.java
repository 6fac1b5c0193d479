/*
 * ButterKnife binding for ChoseGameActivity: it finds the back button, the right text button, the
 * search box and the recycler view under a root view and stores them in the activity's fields. It
 * also wires the right button's clicks to onViewClicked. Every lookup is required, so a layout
 * missing any of these ids fails at bind time. unbind clears the fields and the listener, and a
 * second call throws.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class ChoseGameActivity_ViewBinding implements Unbinder {
  private ChoseGameActivity target;

  /**
   * Held so that unbind can remove the click listener, which keeps a reference to the activity.
   */
  private View mTvRightView;

  public ChoseGameActivity_ViewBinding(ChoseGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoseGameActivity_ViewBinding(final ChoseGameActivity target, View source) {
    this.target = target;

    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mImageBack'", ImageButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    // A debouncing listener drops rapid repeat taps, so one quick double tap on submit or skip
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoseGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBack = null;
    target.mTvRight = null;
    target.search = null;
    target.mRecyclerView = null;

    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
  }
}
