/*
 * Binds one strategy category per row: its label, a "more" child click target, and a nested
 * vertical list of its posts. Tapping a post in that list opens the post detail screen.
 */
package com.tormelix.star.gameinformation.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.activity.PostDetailActivityNew;
import com.tormelix.star.gameinformation.model.StrategyTypeBean;
import com.tormelix.star.widgets.RecycleViewDivider;

public class StrategyAdapter extends BaseQuickAdapter<StrategyTypeBean,BaseViewHolder> {

    public StrategyAdapter() {
        super(R.layout.item_strategy);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyTypeBean bean) {
        helper.setText(R.id.type,bean.getLabelTitle());
        helper.addOnClickListener(R.id.more);
        // The nested list is rebuilt on every bind. A fresh StrategyPostAdapter replaces whatever
        // a reused row held, so only the current category's posts show.
        RecyclerView recyclerView = helper.getView(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 复用的条目已有分割线，不重复添加
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext,LinearLayoutManager.VERTICAL));
        }
        StrategyPostAdapter postAdapter = new StrategyPostAdapter();
        recyclerView.setAdapter(postAdapter);
        postAdapter.setNewData(bean.getStrategyBeanList());
        postAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            // mContext is cast to Activity, so this adapter must be hosted with an Activity
            // context.
            PostDetailActivityNew.openPostDetail((Activity)mContext, "" + postAdapter.getItem(position).getArticleId());
        });
    }
}
