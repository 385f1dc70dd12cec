/*
 * Supplies rows for a popup list of departments, each row a single text view showing one
 * department's name. getView inflates a row only when none is offered for reuse and keeps its
 * holder in the view's tag. On a recycled view it takes that holder back, so only the text and the
 * tag change.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.manageesb.R;
import com.zd.manageesb.bean.AddPeoDepartBean;

import java.util.List;

/**
 * @类描述：弹窗的adapter类
 */

public class AddPeoDepartAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null; getCount then reports zero, so no row indexes it.
     */
    private List<AddPeoDepartBean.ResultsBean> departments;

    public AddPeoDepartAdapter(Context context, List<AddPeoDepartBean.ResultsBean> departments) {
        this.context = context;
        this.departments = departments;
    }

    @Override
    public int getCount() {
        return departments == null ? 0:departments.size();
    }

    @Override
    public Object getItem(int i) {
        // Index i must be below getCount; the list's own bounds check applies.
        return departments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null){
            // Inflated without a parent, so the layout_* attributes of the row's root are ignored.
            view = View.inflate(context, R.layout.item_popu_list,null);
            viewHolder = new ViewHolder(view);
            viewHolder.pupulistTV = view.findViewById(R.id.pupulistTV);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.pupulistTV.setText(departments.get(i).department);
        // The text view carries its row index as its tag, so anything holding the view can read
        // which position it shows.
        viewHolder.pupulistTV.setTag(i);
        return view;
    }

    /**
     * The field stays package-visible so the binding class can assign it when the constructor
     * calls ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.pupulistTV)
        TextView pupulistTV;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
