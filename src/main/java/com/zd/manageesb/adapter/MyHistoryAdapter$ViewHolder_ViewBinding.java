/*
 * Finds the six text views of a history row by id and stores them on a
 * MyHistoryAdapter.ViewHolder. Unbind clears the holder reference and all six fields, so the
 * binding no longer holds the row's views.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class MyHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyHistoryAdapter.ViewHolder holder;

    @UiThread
    public MyHistoryAdapter$ViewHolder_ViewBinding(final MyHistoryAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.proName = Utils.findRequiredViewAsType(source, R.id.proName, "field 'proName'", TextView.class);
        holder.littleName = Utils.findRequiredViewAsType(source, R.id.littleName, "field 'littleName'", TextView.class);
        holder.planTime = Utils.findRequiredViewAsType(source, R.id.planTime, "field 'planTime'", TextView.class);
        // The time field is bound to plan_time, a different id from planTime on the line above;
        // both ids must exist in the row layout, or the lookup fails.
        holder.time = Utils.findRequiredViewAsType(source, R.id.plan_time, "field 'time'", TextView.class);
        holder.textLeaderName = Utils.findRequiredViewAsType(source, R.id.text_leader_name, "field 'textLeaderName'", TextView.class);
        holder.textUrgeTime = Utils.findRequiredViewAsType(source, R.id.text_urge_time_tv, "field 'textUrgeTime'", TextView.class);
    }

    @Override
    public void unbind() {
        MyHistoryAdapter.ViewHolder holder = this.holder;
        // Returns early when already unbound, so repeated unbind calls have no effect.
        if (holder == null) {
            return;
        }
        this.holder = null;
        holder.proName = null;
        holder.littleName = null;
        holder.planTime = null;
        holder.time = null;
        holder.textLeaderName = null;
        holder.textUrgeTime = null;
    }
}
