/*
 * Connects AddGroupPropagandaActivity to its layout. The constructor finds the required views by
 * id, stores them in the activity's fields and gives the three clickable views a debouncing
 * listener that calls onViewClicked. Those views are kept here so unbind can remove their
 * listeners; unbind works once and throws on a second call.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.tormelix.star.view.RTextView;

public class AddGroupPropagandaActivity_ViewBinding implements Unbinder {
  private AddGroupPropagandaActivity target;

  private View view2131297118;

  private View view2131297110;

  private View view2131297124;

  public AddGroupPropagandaActivity_ViewBinding(AddGroupPropagandaActivity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public AddGroupPropagandaActivity_ViewBinding(final AddGroupPropagandaActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not an EditText; the text names the field for that
    // message.
    target.mEdtPositionName = Utils.findRequiredViewAsType(source, R.id.edt_position_name, "field 'mEdtPositionName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_member, "field 'mTvChoseMember' and method 'onViewClicked'");
    target.mTvChoseMember = Utils.castView(view, R.id.tv_chose_member, "field 'mTvChoseMember'", TextView.class);
    view2131297118 = view;
    // Drops rapid repeat clicks, so one tap sends at most one assignment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", RTextView.class);
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", RTextView.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGroupPropagandaActivity target = this.target;
    // target is nulled just below, so a second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPositionName = null;
    target.mTvChoseMember = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;

    // Removes each listener, since each one holds the activity as target.
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
  }
}
