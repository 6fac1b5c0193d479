/*
 * Connects the comment editor's views and its submit click by id, and undoes that in unbind. The
 * one-argument constructor searches the activity's whole window, and a second unbind throws.
 */
package com.tormelix.star.gameinformation.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.tormelix.star.view.StarBar;

public class EditCommentActivity_ViewBinding implements Unbinder {
  private EditCommentActivity target;

  private View viewTvRight;

  public EditCommentActivity_ViewBinding(EditCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditCommentActivity_ViewBinding(final EditCommentActivity target, View source) {
    this.target = target;

    View view;
    // The submit button is both a field and a click source, so it is also stored in viewTvRight
    // for unbind to detach. Quick repeat taps are debounced.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the id is missing or the view has another class, and it names the
    // field in the message.
    target.star = Utils.findRequiredViewAsType(source, R.id.star_comment, "field 'star'", StarBar.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
  }

  @Override
  public void unbind() {
    EditCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.star = null;
    target.hint = null;
    target.comment = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
