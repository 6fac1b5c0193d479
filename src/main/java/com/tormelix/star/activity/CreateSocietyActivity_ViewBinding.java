/*
 * Connects CreateSocietyActivity to its layout. It looks up each view by id, stores it in the
 * activity's matching field, and sends clicks on the icon, the create-time text and the submit
 * button to onViewClicked. The one-argument constructor binds against the window's decor view, so
 * it must run after the activity's layout is set. unbind clears the fields and listeners and can
 * run only once.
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

public class CreateSocietyActivity_ViewBinding implements Unbinder {
    private CreateSocietyActivity target;

    /**
     * Keeps each clickable view so that unbind can detach its listener.
     */
    private View view2131296665;
    private View view2131297232;
    private View view2131297237;

    public CreateSocietyActivity_ViewBinding(CreateSocietyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required and fails with an exception naming the field or method when the id
     * is absent from source.
     */
    public CreateSocietyActivity_ViewBinding(final CreateSocietyActivity target, View source) {
        this.target = target;

        View view;
        target.mEdtSocietyName = Utils.findRequiredViewAsType(source, R.id.edt_society_name, "field 'mEdtSocietyName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_society_icon, "field 'mIvSocietyIcon' and method 'onViewClicked'");
        target.mIvSocietyIcon = Utils.castView(view, R.id.iv_society_icon, "field 'mIvSocietyIcon'", ImageView.class);
        view2131296665 = view;
        // DebouncingOnClickListener suppresses rapid repeated taps before forwarding the view to
        // the shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtSocietyAim = Utils.findRequiredViewAsType(source, R.id.edt_society_aim, "field 'mEdtSocietyAim'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_society_create_time, "field 'mTvSocietyCreateTime' and method 'onViewClicked'");
        target.mTvSocietyCreateTime = Utils.castView(view, R.id.tv_society_create_time, "field 'mTvSocietyCreateTime'", TextView.class);
        view2131297232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtOtherInfo = Utils.findRequiredViewAsType(source, R.id.edt_other_info, "field 'mEdtOtherInfo'", EditText.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        // The submit button is bound only for its click, with no field in the activity.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view2131297237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateSocietyActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtSocietyName = null;
        target.mIvSocietyIcon = null;
        target.mEdtSocietyAim = null;
        target.mTvSocietyCreateTime = null;
        target.mEdtOtherInfo = null;
        target.mTvRight = null;

        view2131296665.setOnClickListener(null);
        view2131296665 = null;
        view2131297232.setOnClickListener(null);
        view2131297232 = null;
        view2131297237.setOnClickListener(null);
        view2131297237 = null;
    }
}
