/*
 * Connects AddGroupActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's field and gives the five clickable views a debouncing listener that calls
 * onViewClicked. Each clickable view is also kept here so unbind can remove its listener. unbind
 * clears everything once; a second call throws.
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

public class AddGroupActivity_ViewBinding implements Unbinder {
  private AddGroupActivity target;

  private View view2131297117;

  private View view2131297178;

  private View view2131297110;

  private View view2131297124;

  private View view2131297223;

  public AddGroupActivity_ViewBinding(AddGroupActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup throw; the text names the field
    // for that error message.
    target.mEdtGroupName = Utils.findRequiredViewAsType(source, R.id.edt_group_name, "field 'mEdtGroupName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_game, "field 'mTvChoseGame' and method 'onViewClicked'");
    target.mTvChoseGame = Utils.castView(view, R.id.tv_chose_game, "field 'mTvChoseGame'", TextView.class);
    view2131297117 = view;
    // A debouncing listener drops a rapid repeat click, so a double tap does not open two pickers
    // or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leader_name, "field 'mTvChooseLeaderName' and method 'onViewClicked'");
    target.mTvChooseLeaderName = Utils.castView(view, R.id.tv_leader_name, "field 'mTvChooseLeaderName'", TextView.class);
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131297223 = view;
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
    AddGroupActivity target = this.target;
    // target is nulled just below, so this check rejects a second call to unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they do not hold on to the layout after unbinding.
    target.mEdtGroupName = null;
    target.mTvChoseGame = null;
    target.mTvChooseLeaderName = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;

    // Listeners are removed from the kept views because each one refers to the activity through
    // target.
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
  }
}
