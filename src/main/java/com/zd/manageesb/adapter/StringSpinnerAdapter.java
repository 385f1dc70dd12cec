/*
 * Supplies a Spinner from a plain list of strings. The closed view is a new single-line TextView
 * and the drop-down rows are inflated from sprinner_drop_down_view, with convertView ignored in
 * both cases. Observer registration does nothing, so the Spinner is not told about later changes
 * to the list.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zd.manageesb.R;

import java.util.List;

/**
 * 自定义spinner适配器.
 */
public class StringSpinnerAdapter implements SpinnerAdapter {

    private List<String> items;

    private Context context;

    public StringSpinnerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, with no parent, so no layout params come from the
        // Spinner.
        View view = LayoutInflater.from(context).inflate(R.layout.sprinner_drop_down_view, null);

        TextView textView = view.findViewById(R.id.tvDropDown);
        // getItem returns the list's own String, so toString gives the text unchanged.
        textView.setText(getItem(position).toString());
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        // The list must not be null; getCount and isEmpty read it directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        // A plain setTextSize value is interpreted in sp, so this text follows the user's
        // font-scale setting.
        textView.setTextSize(14);
        // One line keeps a long entry from growing the closed Spinner's height.
        textView.setLines(1);
        textView.setText(items.get(position));
        return textView;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }
}
