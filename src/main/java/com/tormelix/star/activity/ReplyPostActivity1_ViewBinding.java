/*
 * Connects ReplyPostActivity1 to its layout. The constructor finds the toolbar, the rich text
 * editor and the add-picture, right-hand and title views in the given root, and stores the first
 * four in the activity's fields. Clicks on the three clickable views all go to the activity's
 * single onViewClicked handler, which tells them apart by the view passed in. The View fields keep
 * those clickable views so unbind can detach their listeners. unbind must follow the constructor
 * exactly once; a second call throws.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.tormelix.star.view.richtext.RichTextEditor;

public class ReplyPostActivity1_ViewBinding implements Unbinder {
  private ReplyPostActivity1 target;

  private View tvAddPicView;

  private View tvRightView;

  private View titleView;

  public ReplyPostActivity1_ViewBinding(ReplyPostActivity1 target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReplyPostActivity1_ViewBinding(final ReplyPostActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout change fails here instead of as a later null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRichEdit = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'mRichEdit'", RichTextEditor.class);
    view = Utils.findRequiredView(source, R.id.tv_add_pic, "field 'mTvAddPic' and method 'onViewClicked'");
    target.mTvAddPic = Utils.castView(view, R.id.tv_add_pic, "field 'mTvAddPic'", TextView.class);
    tvAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title view is only wired for clicks and stored in no activity field, so titleView is
    // what unbind uses to detach its listener.
    view = Utils.findRequiredView(source, R.id.title, "method 'onViewClicked'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplyPostActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.mToolbar = null;
    target.mRichEdit = null;
    target.mTvAddPic = null;
    target.mTvRight = null;

    tvAddPicView.setOnClickListener(null);
    tvAddPicView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
