/*
 * Lists urge history records from a HistoryBean, one row per result, showing project and process
 * ids, the plan time, the urging person and the urge time. Rows reuse views through a ViewHolder
 * stored in the tag. Tapping a row opens HistoryDetailActivity with that record's urge id passed
 * as an extra under the key urge.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.manageesb.R;
import com.zd.manageesb.activity.HistoryDetailActivity;
import com.zd.manageesb.bean.HistoryBean;
import com.zd.manageesb.utils.ActivityStarter;

import java.util.HashMap;

public class MyHistoryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private HistoryBean historyBean;

    public MyHistoryAdapter(Context context, HistoryBean historyBean) {
        this.context = context;
        this.historyBean = historyBean;
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null results list shows no rows; historyBean itself must not be null.
        if (historyBean.results == null) {
            return 0;
        } else {
            return historyBean.results.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return historyBean.results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row, which the list view does itself.
            convertView = inflater.inflate(R.layout.item_my_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.proName.setText(historyBean.results.get(position).projectid);
        holder.littleName.setText(historyBean.getResults().get(position).processid);
        holder.time.setText(historyBean.getResults().get(position).plantime);
        // Fixed label text is prefixed to the urging person and the urge time.
        holder.textLeaderName.setText("催办人：" + historyBean.results.get(position).urgeperson);
        holder.textUrgeTime.setText("催办时间：" + historyBean.results.get(position).urgetime);

        // A fresh map is built on each getView call and captured by the listener, so a recycled
        // view opens the record it was last bound to.
        final HashMap extras = new HashMap<>();
        extras.put("urge", historyBean.getResults().get(position).urgeid);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStarter.startActivityWithExtras(context, HistoryDetailActivity.class, extras);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.proName)
        TextView proName;
        @BindView(R.id.littleName)
        TextView littleName;
        @BindView(R.id.planTime)
        TextView planTime;
        @BindView(R.id.plan_time)
        TextView time;
        @BindView(R.id.text_leader_name)
        TextView textLeaderName;
        @BindView(R.id.text_urge_time_tv)
        TextView textUrgeTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
