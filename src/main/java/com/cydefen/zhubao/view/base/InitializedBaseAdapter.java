/*
 * Base for list adapters that keep their rows in one List field. The mutators replace or extend
 * that list and call notifyDataSetChanged, so the attached list re-asks getCount and getView, and
 * the final getView looks up each row's item and passes it to the subclass.
 */
package com.cydefen.zhubao.view.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base holding the rows in data. Subclasses bind one row in
 * getView(position, convertView, item). A null data list shows no rows.
 */
public abstract class InitializedBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> data = new ArrayList<>();

    public InitializedBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<T> data) {
        // The given list itself is kept, so the caller and the adapter share the same list from
        // here on.
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(T item) {
        this.data.add(item);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, getItem(position));
    }

    protected abstract View getView(int position, View convertView, T item);
}
