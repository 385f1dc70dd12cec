/*
 * Lists urged tasks from WaitTwoBean.ResultsBean items, one row each with the project, process,
 * planned time, urging person and urge time. The explain button on a row opens PostponeActivity
 * for that entry and passes the project, the process and the urge id. Rows are inflated from
 * item_wait_two once and reused through the ViewHolder tag.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.manageesb.R;
import com.zd.manageesb.activity.PostponeActivity;
import com.zd.manageesb.bean.WaitTwoBean;

import java.util.List;

public class WaitTwoAdapter extends BaseAdapter {
    private Context context;
    private List<WaitTwoBean.ResultsBean> items;

    /**
     * The context later starts the postpone screen, and the inflater is built from it once here.
     */
    public WaitTwoAdapter(Context context, List<WaitTwoBean.ResultsBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list counts as empty; getItemId returns the position itself.
        return items == null ? 0 : items.size();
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
      ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wait_two, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
           viewHolder = (ViewHolder) convertView.getTag();
        }

        // The title shows projectid and the subtitle shows processid as given, with no lookup of
        // names.
        viewHolder.proName.setText(items.get(position).projectid);
        viewHolder.subhead.setText(items.get(position).processid);
        viewHolder.time.setText(items.get(position).plantime);
        // The urging person and urge time get the "催办人：" and "催办时间：" labels, so a urgetime T is
        // shown as 催办时间：T.
        viewHolder.textLeaderName.setText("催办人："+items.get(position).urgeperson);
        viewHolder.textUrgeTime.setText("催办时间："+items.get(position).urgetime);

        // The listener is replaced on every bind, so the button acts on the entry now at this
        // position.
        viewHolder.explainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PostponeActivity.class);
                // NEW_TASK allows starting from a context that is not an Activity;
                // EXCLUDE_FROM_RECENTS keeps the new task out of the recent apps list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("proName", items.get(position).projectid);
                intent.putExtra("huanjie", items.get(position).processid);
                intent.putExtra("urgeid", items.get(position).urgeid);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private LayoutInflater inflater;

    static
    class ViewHolder {
        @BindView(R.id.proName)
        TextView proName;
        @BindView(R.id.subhead)
        TextView subhead;
        @BindView(R.id.explainBtn)
        Button explainBtn;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.planTime)
        TextView planTime;
        @BindView(R.id.plan_time)
        TextView time;
        @BindView(R.id.text_leader_name)
        TextView textLeaderName;
        @BindView(R.id.text_urge_time)
        TextView textUrgeTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
