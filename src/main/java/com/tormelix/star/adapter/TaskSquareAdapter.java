/*
 * Shows a list of strings in the task-square item layout; convert binds no data, so every row
 * displays the layout as inflated.
 */
package com.tormelix.star.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;

public class TaskSquareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TaskSquareAdapter() {
        super(R.layout.item_task_square);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
