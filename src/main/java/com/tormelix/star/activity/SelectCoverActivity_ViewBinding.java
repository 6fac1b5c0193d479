/*
 * Connects SelectCoverActivity's annotated fields and click handler to its layout through
 * ButterKnife. The constructor finds each required view, casts it into the matching activity
 * field, and gives clickable views a debounced listener that forwards to onViewClicked. It also
 * keeps those views so unbind can later null the fields and detach every listener; a binding can
 * be unbound only once.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class SelectCoverActivity_ViewBinding implements Unbinder {
  private SelectCoverActivity target;

  /**
   * Views kept only so unbind can remove their listeners; select_game and select_type have no
   * field in the activity.
   */
  private View lastStepView;

  private View nextStepView;

  private View addCoverView;

  private View tStatusView;

  private View selectGameView;

  private View selectTypeView;

  public SelectCoverActivity_ViewBinding(SelectCoverActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCoverActivity_ViewBinding(final SelectCoverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, when the id is absent;
    // castView does the same for a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.last_step, "field 'lastStep' and method 'onViewClicked'");
    target.lastStep = Utils.castView(view, R.id.last_step, "field 'lastStep'", TextView.class);
    lastStepView = view;
    // The debounced listener drops a repeat click that arrives before the first has been handled,
    // then calls onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_cover, "field 'addCover' and method 'onViewClicked'");
    target.addCover = Utils.castView(view, R.id.add_cover, "field 'addCover'", ImageView.class);
    addCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.tGame = Utils.findRequiredViewAsType(source, R.id.t_game, "field 'tGame'", TextView.class);
    target.tPostType = Utils.findRequiredViewAsType(source, R.id.t_post_type, "field 'tPostType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.t_status, "field 'tStatus' and method 'onViewClicked'");
    target.tStatus = Utils.castView(view, R.id.t_status, "field 'tStatus'", TextView.class);
    tStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click handler is bound here, so the view is looked up without any cast.
    view = Utils.findRequiredView(source, R.id.select_game, "method 'onViewClicked'");
    selectGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_type, "method 'onViewClicked'");
    selectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCoverActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastStep = null;
    target.title = null;
    target.nextStep = null;
    target.addCover = null;
    target.editTitle = null;
    target.tGame = null;
    target.tPostType = null;
    target.tStatus = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    lastStepView.setOnClickListener(null);
    lastStepView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    addCoverView.setOnClickListener(null);
    addCoverView = null;
    tStatusView.setOnClickListener(null);
    tStatusView = null;
    selectGameView.setOnClickListener(null);
    selectGameView = null;
    selectTypeView.setOnClickListener(null);
    selectTypeView = null;
  }
}
