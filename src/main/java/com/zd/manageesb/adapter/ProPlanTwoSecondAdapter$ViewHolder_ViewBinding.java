/*
 * Binds the seven TextView fields of ProPlanTwoSecondAdapter.ViewHolder to the child views of one
 * row, found by id under the source view, and clears them again on unbind. ButterKnife.bind in the
 * holder's constructor finds this class by its name and runs the constructor.
 * findRequiredViewAsType throws if an id is missing or the view is not a TextView, and names the
 * field in the message using the description string.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class ProPlanTwoSecondAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProPlanTwoSecondAdapter.ViewHolder target;

    @UiThread
    public ProPlanTwoSecondAdapter$ViewHolder_ViewBinding(ProPlanTwoSecondAdapter.ViewHolder target, View source) {
        this.target = target;

        target.stateTV = Utils.findRequiredViewAsType(source, R.id.stateTV, "field 'stateTV'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.xinghao = Utils.findRequiredViewAsType(source, R.id.xinghao, "field 'xinghao'", TextView.class);
        target.danwei = Utils.findRequiredViewAsType(source, R.id.danwei, "field 'danwei'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.planTime = Utils.findRequiredViewAsType(source, R.id.plan_time, "field 'planTime'", TextView.class);
        target.realityTime = Utils.findRequiredViewAsType(source, R.id.reality_time, "field 'realityTime'", TextView.class);

    }

    @Override
    public void unbind() {
        ProPlanTwoSecondAdapter.ViewHolder target = this.target;
        // target also serves as the bound flag: after the first unbind it is null, so a second
        // call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.stateTV = null;
        target.name = null;
        target.xinghao = null;
        target.danwei = null;
        target.num = null;
        target.planTime = null;
        target.realityTime = null;

        this.target = null;
    }
}
