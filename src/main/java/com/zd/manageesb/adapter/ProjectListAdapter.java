/*
 * Lists one text row per PlanExecuteBean.ResultsBean, showing its projectname. Rows are inflated
 * from item_popu_list once and then recycled, with a holder in the view's tag so the TextView
 * lookup happens only for new rows.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zd.manageesb.R;
import com.zd.manageesb.bean.PlanExecuteBean;

import java.util.List;

/**
 * 项目选择适配器
 */
public class ProjectListAdapter extends BaseAdapter{
	private List<PlanExecuteBean.ResultsBean>items;
	private Context context;
	private List<String>names;

	public ProjectListAdapter(Context context,List<PlanExecuteBean.ResultsBean> items){
		this.context=context;
		this.items=items;
	}

	public void setNames(List<String> names) {
		// The list is stored as passed; getCount and getView build rows only from items.
		this.names = names;
	}
	@Override
	public int getCount() {
		// A null items list means no rows, so getView never indexes into it.
		if(items==null)
			return 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProjectViewHolder holder;

		// A recycled row reuses its tagged holder, so inflation and findViewById happen only on
		// the first use of a row view.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_popu_list,null);
			holder = new ProjectViewHolder();
			holder.textView = convertView.findViewById(R.id.pupulistTV);
			convertView.setTag(holder);
		} else {
			holder=(ProjectViewHolder) convertView.getTag();
		}
		PlanExecuteBean.ResultsBean resultsBean = items.get(position);
		holder.textView.setText(resultsBean.projectname);
		// The position is stored on the TextView so click handlers can recover which project the
		// row shows.
		holder.textView.setTag(position);
		return convertView;
	}

	static class ProjectViewHolder{
		TextView textView;

	}

}
