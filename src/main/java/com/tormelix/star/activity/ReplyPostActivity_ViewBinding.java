/*
 * Connects ReplyPostActivity to its layout in the same way as the numbered variant, but without
 * the title view. It finds the toolbar and rich text editor, casts the add-picture and right-hand
 * views to TextView, and sends clicks on those two to onViewClicked. unbind clears the four
 * activity fields, detaches both listeners and throws if called twice.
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

public class ReplyPostActivity_ViewBinding implements Unbinder {
  private ReplyPostActivity target;

  private View tvAddPicView;

  private View tvRightView;

  public ReplyPostActivity_ViewBinding(ReplyPostActivity target) {
    // The decor view lookup needs the content view to have been set first.
    this(target, target.getWindow().getDecorView());
  }

  public ReplyPostActivity_ViewBinding(final ReplyPostActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRichEdit = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'mRichEdit'", RichTextEditor.class);
    view = Utils.findRequiredView(source, R.id.tv_add_pic, "field 'mTvAddPic' and method 'onViewClicked'");
    target.mTvAddPic = Utils.castView(view, R.id.tv_add_pic, "field 'mTvAddPic'", TextView.class);
    tvAddPicView = view;
    // The debouncing listener ignores further clicks until the main thread runs its posted
    // re-enable, so a quick double tap does not run onViewClicked twice.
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
  }

  @Override
  public void unbind() {
    ReplyPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRichEdit = null;
    target.mTvAddPic = null;
    target.mTvRight = null;

    // Listeners are removed before the references are dropped, so the anonymous listeners, which
    // capture target, no longer tie the activity to its views.
    tvAddPicView.setOnClickListener(null);
    tvAddPicView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
