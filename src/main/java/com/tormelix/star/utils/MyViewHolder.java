package com.tormelix.star.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * desc   : ListView/GridView 的通用 ViewHolder. The child views found in a row are cached in a
 * SparseArray kept as the row view's tag, so each id is looked up once per row.
 */
public class MyViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
