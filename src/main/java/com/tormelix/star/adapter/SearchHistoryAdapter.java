/*
 * Lists past search strings; each row has a delete icon that removes its entry from the adapter's
 * own data list.
 */
package com.tormelix.star.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tormelix.star.R;
import com.tormelix.star.base.MyBaseAdapter;
import com.tormelix.star.utils.MyViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends MyBaseAdapter<String> {


    private Context context;

    public SearchHistoryAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_search_history);

    }

    @Override
    protected void initView(View convertView, String item, int position) {
        TextView history = (TextView) MyViewHolder.get(convertView, R.id.tv_history);
        history.setText(item + "");

        View deleteIv = MyViewHolder.get(convertView, R.id.iv_delete);
        // The listener uses the position captured when this row was bound. After the removal,
        // notifyDataSetChanged redraws the list so the remaining rows show the shifted entries.
        deleteIv.setOnClickListener(v ->{
            getDatas().remove(position);
            notifyDataSetChanged();
        });

    }
}
