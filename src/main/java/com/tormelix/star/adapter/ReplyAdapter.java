/*
 * Supplies a list of strings to the post-detail comment row layout through MyBaseAdapter; its row
 * binding writes nothing into the inflated view, so each row shows the layout as inflated.
 */
package com.tormelix.star.adapter;

import android.content.Context;
import android.view.View;

import com.tormelix.star.R;
import com.tormelix.star.base.MyBaseAdapter;

import java.util.List;

public class ReplyAdapter extends MyBaseAdapter<String> {
    private int mPublishUserId;

    public ReplyAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_post_detail_comment);
    }

    @Override
    protected void initView(View view, String item, final int position) {
    }
}
