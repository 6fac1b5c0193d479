/*
 * Connects TaskDetailActivity's annotated fields to views from its layout and routes clicks on the
 * start_task view to onViewClicked through a debouncing listener. The one-argument constructor
 * uses the window's decor view as the root to search. unbind clears every field and the click
 * listener, and a second call fails.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelix.star.R;
import com.tormelix.star.widgets.MyListView;

public class TaskDetailActivity_ViewBinding implements Unbinder
{
    private TaskDetailActivity target;

    private View viewStartTask;

    /**
     * The activity's content view must already be set, because views are looked up under the decor
     * view.
     */
    public TaskDetailActivity_ViewBinding(TaskDetailActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source)
    {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has a different type.
        target.taskImage = Utils.findRequiredViewAsType(source, R.id.task_image, "field 'taskImage'", ImageView.class);
        target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TextView.class);
        target.taskAward = Utils.findRequiredViewAsType(source, R.id.task_award, "field 'taskAward'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.taskDetail = Utils.findRequiredViewAsType(source, R.id.task_detail, "field 'taskDetail'", TextView.class);
        target.taskNotice = Utils.findRequiredViewAsType(source, R.id.task_notice, "field 'taskNotice'", TextView.class);
        target.noticeDetail = Utils.findRequiredViewAsType(source, R.id.notice_detail, "field 'noticeDetail'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", MyListView.class);
        target.horizontalProgress = Utils.findRequiredViewAsType(source, R.id.horizontal_progress, "field 'horizontalProgress'", ProgressBar.class);

        // start_task is looked up once and used for both the field and the click listener; the
        // view is kept so unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.start_task, "field 'startTask' and method 'onViewClicked'");
        target.startTask = Utils.castView(view, R.id.start_task, "field 'startTask'", TextView.class);
        viewStartTask = view;
        // The debouncing listener drops clicks that come too close together, so one tap can't
        // start two actions in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked();
            }
        });

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind()
    {
        // A local copy is kept because this.target is cleared before the fields are nulled.
        TaskDetailActivity target = this.target;
        // A second unbind finds target null and throws, so each binding can be unbound only once.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.taskImage = null;
        target.taskTitle = null;
        target.taskAward = null;
        target.score = null;
        target.taskDetail = null;
        target.taskNotice = null;
        target.noticeDetail = null;
        target.listView = null;
        target.horizontalProgress = null;
        target.startTask = null;
        target.scrollView = null;

        // Removing the listener stops a late click from calling onViewClicked on an activity whose
        // fields are now null.
        viewStartTask.setOnClickListener(null);
        viewStartTask = null;
    }
}
