/*
 * Lists projects from an SQQueryBean, one row per entry of resultsBeans, showing the project name,
 * the participant note and the completion status. Tapping a row opens SQDetailActivity for that
 * entry, with its id, name and completion percent as extras. Each row view is inflated once from
 * item_sq_query and is reused through its ViewHolder tag.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.manageesb.R;
import com.zd.manageesb.activity.SQDetailActivity;
import com.zd.manageesb.bean.SQQueryBean;

import java.util.HashMap;

public class SqSqueryAdapter extends BaseAdapter {

    public SqSqueryAdapter(Context context, SQQueryBean queryBean) {
        this.context = context;
        this.queryBean = queryBean;
        // The inflater comes from the constructor's context, which is also used to start the
        // detail activity.
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // The row count comes from queryBean.size, not from the list, so size is expected not to
        // exceed resultsBeans.size(); a null bean yields no rows.
        return queryBean != null ? queryBean.size : 0;
    }

    @Override
    public Object getItem(int position) {
        return queryBean.resultsBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sq_query, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        viewHolder.projectID.setText(queryBean.resultsBeans.get(position).projectname);
        viewHolder.takePart.setText("参与人数: " + queryBean.resultsBeans.get(position).note);
        viewHolder.planTimeOk.setText("计划完成时间: " + queryBean.resultsBeans.get(position).completeStatus);

        // A new listener is set on each bind, so a recycled row opens the entry at its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SQDetailActivity.class);
                // The int projectid travels as a String, so 42 becomes "42".
                intent.putExtra("projectid", Integer.toString(queryBean.resultsBeans.get(position).projectid));
                intent.putExtra("proNmae" ,queryBean.resultsBeans.get(position).projectname);
                intent.putExtra("completePercent",queryBean.resultsBeans.get(position).completePercent);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    private HashMap<String, String> params = new HashMap<>();

    static class ViewHolder {
        @BindView(R.id.advanceIv)
        ImageView advanceIv;
        @BindView(R.id.takePart)
        TextView takePart;
        @BindView(R.id.planTimeOk)
        TextView planTimeOk;
        @BindView(R.id.projectID)
        TextView projectID;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private Context context;
    private LayoutInflater inflater;
    private SQQueryBean queryBean;
}
