/*
 * Lists one text row per SQSpinnerBean.ResultShowBean, showing its showname. Each row is inflated
 * from item_popu_list once and then recycled, with a holder kept in the view's tag so its TextView
 * is looked up only when the row is first created.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zd.manageesb.R;
import com.zd.manageesb.bean.SQSpinnerBean;

import java.util.List;

/**
 * 筛选的spinnerAdapter.
 */
public class FilterSpinnerAdapter extends BaseAdapter{
	private List<SQSpinnerBean.ResultShowBean>items;
	private Context context;
	private List<String>names;

	public FilterSpinnerAdapter(Context context, List<SQSpinnerBean.ResultShowBean> items){
		this.context=context;
		this.items=items;
	}


	public void setNamesWithAllOption(List<String> names) {
		this.names = names;
		// The "全部" entry is inserted at index 0 of the caller's own list, so that list must accept
		// add and the caller sees the change. Each call adds another copy.
		this.names.add(0,"全部");
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null items list gives zero rows, so getView and getItem are never called against it.
		return items==null?0:items.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		FilterViewHolder holder;

		// A recycled row already holds its holder in the tag, so findViewById runs only for newly
		// inflated rows.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_popu_list,null);
			holder = new FilterViewHolder();
			holder.textView = convertView.findViewById(R.id.pupulistTV);
			convertView.setTag(holder);
		} else {
			holder=(FilterViewHolder) convertView.getTag();
		}
		SQSpinnerBean.ResultShowBean bean = items.get(position);
		holder.textView.setText(bean.showname);
		// The row's position is stored on the TextView so click handlers can read it back.
		holder.textView.setTag(position);
		return convertView;
	}

	static class FilterViewHolder {
		TextView textView;

	}
}
