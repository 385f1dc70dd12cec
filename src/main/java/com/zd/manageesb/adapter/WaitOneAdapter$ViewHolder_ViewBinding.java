/*
 * Binds the five views of WaitOneAdapter.ViewHolder to the children of a row and nulls them on
 * unbind; ButterKnife.bind in the holder's constructor finds this class by name. Some fields
 * differ from their ids: projectName is bound to R.id.waitName and plan to R.id.planJH.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class WaitOneAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WaitOneAdapter.ViewHolder target;

    @UiThread
    public WaitOneAdapter$ViewHolder_ViewBinding(WaitOneAdapter.ViewHolder target, View source) {
        this.target = target;

        target.projectName = Utils.findRequiredViewAsType(source, R.id.waitName, "field 'projectName'", TextView.class);
        // safety is the only ImageView here; the adapter sets its icon and attaches the tap
        // handler to it.
        target.safety = Utils.findRequiredViewAsType(source, R.id.safety, "field 'safety'", ImageView.class);
        target.plan = Utils.findRequiredViewAsType(source, R.id.planJH, "field 'plan'", TextView.class);
        target.timePlan = Utils.findRequiredViewAsType(source, R.id.timePlan, "field 'timePlan'", TextView.class);
        target.safetyTV = Utils.findRequiredViewAsType(source, R.id.safetyTV, "field 'safetyTV'", TextView.class);

    }

    @Override
    public void unbind() {
        WaitOneAdapter.ViewHolder target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.projectName = null;
        target.safety = null;
        target.plan = null;
        target.timePlan = null;
        target.safetyTV = null;

        this.target = null;
    }
}
