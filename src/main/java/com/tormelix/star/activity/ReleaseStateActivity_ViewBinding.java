/*
 * Binds ReleaseStateActivity's text field, image grid, tv_right label and game label by id, and
 * routes clicks on tv_right and select_game to the activity's onViewClicked through debounced
 * listeners. Those two clickable views are kept in fields so that unbind can strip their
 * listeners, which capture the activity. unbind also clears the activity's bound fields and may
 * run only once.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;

public class ReleaseStateActivity_ViewBinding implements Unbinder {
    private ReleaseStateActivity target;

    private View view7f0903c7;
    private View view7f0902c4;

    public ReleaseStateActivity_ViewBinding(ReleaseStateActivity target) {
        // Searches from the decor view, which requires the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseStateActivity_ViewBinding(final ReleaseStateActivity target, View source) {
        this.target = target;

        View view;
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view7f0903c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvChooseGame = Utils.findRequiredViewAsType(source, R.id.t_game, "field 'mTvChooseGame'", TextView.class);
        // select_game is bound only for its clicks; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.select_game, "method 'onViewClicked'");
        view7f0902c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ReleaseStateActivity target = this.target;
        // Guards against a second unbind, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editContent = null;
        target.recyclerView = null;
        target.tvRight = null;
        target.mTvChooseGame = null;

        view7f0903c7.setOnClickListener(null);
        view7f0903c7 = null;
        view7f0902c4.setOnClickListener(null);
        view7f0902c4 = null;
    }
}
