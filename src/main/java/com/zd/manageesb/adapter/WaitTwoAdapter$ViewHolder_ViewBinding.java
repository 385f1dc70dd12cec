/*
 * Binds the eight views of WaitTwoAdapter.ViewHolder to the children of a row by id and nulls them
 * on unbind; ButterKnife.bind in the holder's constructor finds this class by name. A missing id,
 * or a view that is not of the field's type, makes the lookup throw, with the field named in the
 * message.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class WaitTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WaitTwoAdapter.ViewHolder target;

    @UiThread
    public WaitTwoAdapter$ViewHolder_ViewBinding(WaitTwoAdapter.ViewHolder target, View source) {
        this.target = target;

        target.proName = Utils.findRequiredViewAsType(source, R.id.proName, "field 'proName'", TextView.class);
        target.subhead = Utils.findRequiredViewAsType(source, R.id.subhead, "field 'subhead'", TextView.class);
        target.explainBtn = Utils.findRequiredViewAsType(source, R.id.explainBtn, "field 'explainBtn'", Button.class);
        // line is kept as a plain View, so findRequiredView is used without a type check.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.planTime = Utils.findRequiredViewAsType(source, R.id.planTime, "field 'planTime'", TextView.class);
        // Two fields look alike: planTime is bound to R.id.planTime, while time is bound to
        // R.id.plan_time, and time is the one the adapter fills.
        target.time = Utils.findRequiredViewAsType(source, R.id.plan_time, "field 'time'", TextView.class);
        target.textLeaderName = Utils.findRequiredViewAsType(source, R.id.text_leader_name, "field 'textLeaderName'", TextView.class);
        target.textUrgeTime = Utils.findRequiredViewAsType(source, R.id.text_urge_time, "field 'textUrgeTime'", TextView.class);

    }

    @Override
    public void unbind() {
        WaitTwoAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.proName = null;
        target.subhead = null;
        target.explainBtn = null;
        target.line = null;
        target.planTime = null;
        target.time = null;
        target.textLeaderName = null;
        target.textUrgeTime = null;

        this.target = null;
    }
}
