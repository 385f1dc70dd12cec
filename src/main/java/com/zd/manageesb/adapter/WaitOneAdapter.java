/*
 * Lists pending tasks from a list of WaitProBean.ResultsBean, with a project name, a process name
 * and a planned end time on each row. projectType decides the rest. A "进度" row shows planEndTime
 * and one icon, and tapping that icon opens ProjectPlanActivity. A "质量" row shows "无" and another
 * icon, and tapping opens SafetyWaitActivity. Rows are inflated from item_wait once and reused
 * through the ViewHolder tag.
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
import com.zd.manageesb.activity.ProjectPlanActivity;
import com.zd.manageesb.activity.SafetyWaitActivity;
import com.zd.manageesb.bean.WaitProBean;

import java.util.List;

public class WaitOneAdapter extends BaseAdapter {

    private Context context;

    /**
     * This leaves items and inflater null; getCount then reports 0, so no row is ever requested.
     */
    public WaitOneAdapter(Context context) {
        this.context = context;
    }

    public WaitOneAdapter(Context context, List<WaitProBean.ResultsBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
      return  items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wait, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.projectName.setText(items.get(position).projectName);
        viewHolder.safetyTV.setText(items.get(position).processName);
        // Types other than "进度" and "质量" set neither text nor icon, so a recycled row keeps
        // whatever its previous entry left there.
        if (items.get(position).projectType.equals("进度")) {
            viewHolder.timePlan.setText(items.get(position).planEndTime);
        }
        if (items.get(position).projectType.equals("质量")) {
            viewHolder.timePlan.setText("无");
        }
        // Only the safety image reacts to taps, not the whole row. The listener is replaced on
        // each bind, so it reads the current position.
        viewHolder.safety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.get(position).projectType.equals("进度")) {
                    Intent intent = new Intent(context, ProjectPlanActivity.class);
                    // NEW_TASK lets startActivity work from a context that is not an Activity.
                    // SINGLE_TOP reuses the target if it is already on top instead of stacking a
                    // copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pendingId", items.get(position).pendingId);
                    intent.putExtra("projName", items.get(position).projectName);
                    intent.putExtra("huanjie", items.get(position).processName);
                    intent.putExtra("processId", items.get(position).processId);
                    intent.putExtra("projectId", items.get(position).projectId);
                    context.startActivity(intent);
                }
                if (items.get(position).projectType.equals("质量")) {
                    Intent intent = new Intent(context, SafetyWaitActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The quality screen receives only pendingId, unlike the plan screen, which
                    // receives five extras.
                    intent.putExtra("pendingId", items.get(position).pendingId);

                    context.startActivity(intent);
                }
            }
        });
        if (items.get(position).projectType.equals("进度")) {
            viewHolder.safety.setImageResource(R.drawable.safety_a);
        }
        if (items.get(position).projectType.equals("质量")) {
            viewHolder.safety.setImageResource(R.drawable.safety_a_);
        }
        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.waitName)
        TextView projectName;
        @BindView(R.id.safety)
        ImageView safety;
        @BindView(R.id.planJH)
        TextView plan;
        @BindView(R.id.timePlan)
        TextView timePlan;
        @BindView(R.id.safetyTV)
        TextView safetyTV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only the two-argument constructor sets this.
     */
    private List<WaitProBean.ResultsBean> items;
    private LayoutInflater inflater;
}
