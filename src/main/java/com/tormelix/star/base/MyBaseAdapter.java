/*
 * ListView adapter base that keeps a list of items, inflates one layout resource per row and hands
 * each row to initView for binding. The list given to the constructor is stored as is, so the data
 * methods change that same list and then call notifyDataSetChanged.
 */
package com.tormelix.star.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
    private List<T> list;
    private LayoutInflater inflater;
    private int res;

    public MyBaseAdapter(Context context, List<T> list, int res) {
        super();
        // With a null context nothing is stored, so the list and inflater stay null and getCount
        // reports 0.
        if (context != null) {
            this.list = list;
            this.inflater = LayoutInflater.from(context);
            this.res = res;
        }
    }

    public void addData(List list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public ArrayList<T> getDatas() {
        // The cast succeeds only when the backing list is an ArrayList.
        return (ArrayList<T>) this.list;
    }

    public void clearData() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void delData(int position) {
        if (list != null) {
            list.remove(position);
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored; otherwise the current items are replaced by the new ones, and
     * the list is created if none exists yet.
     */
    public void refreshData(List list) {
        if (list == null) return;
        if (this.list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected abstract void initView(View convertView, T userInfo, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused: a recycled convertView skips inflation and is only rebound by initView.
        if (convertView == null) {
            convertView = inflater.inflate(res, null);
        }
        initView(convertView, list.get(position), position);
        return convertView;
    }
}
