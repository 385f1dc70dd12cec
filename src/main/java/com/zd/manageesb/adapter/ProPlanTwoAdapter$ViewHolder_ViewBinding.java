/*
 * Connects the eight view fields of ProPlanTwoAdapter's ViewHolder, including the checkbox and the
 * status label, to children of an inflated item row. The constructor throws if any id is absent or
 * has the wrong type. unbind clears the holder reference and then each field, and a second unbind
 * throws IllegalStateException.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class ProPlanTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which tests it to reject a repeat call.
   */
  private ProPlanTwoAdapter.ViewHolder holder;

  @UiThread
  public ProPlanTwoAdapter$ViewHolder_ViewBinding(ProPlanTwoAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", CheckBox.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    holder.xinghao = Utils.findRequiredViewAsType(source, R.id.xinghao, "field 'xinghao'", TextView.class);
    holder.danwei = Utils.findRequiredViewAsType(source, R.id.danwei, "field 'danwei'", TextView.class);
    holder.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // Here the field name differs from the id (plan_time, reality_time). The view is looked up by
    // id; the field name is used only in the error message.
    holder.planTime = Utils.findRequiredViewAsType(source, R.id.plan_time, "field 'planTime'", TextView.class);
    holder.realityTime = Utils.findRequiredViewAsType(source, R.id.reality_time, "field 'realityTime'", TextView.class);
    holder.stateTV = Utils.findRequiredViewAsType(source, R.id.stateTV, "field 'stateTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ProPlanTwoAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.start = null;
    holder.name = null;
    holder.xinghao = null;
    holder.danwei = null;
    holder.num = null;
    holder.planTime = null;
    holder.realityTime = null;
    holder.stateTV = null;
  }
}
