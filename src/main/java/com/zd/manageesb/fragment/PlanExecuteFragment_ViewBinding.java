/*
 * Binds the five views of the plan-execution layout into a PlanExecuteFragment's fields after the
 * base binding is set up, and nulls them again in unbind. Each lookup throws an exception naming
 * the field if the id is missing or has the wrong type. No listeners are attached here, so unbind
 * only clears fields.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.zd.manageesb.R;

public class PlanExecuteFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PlanExecuteFragment target;

  @UiThread
  public PlanExecuteFragment_ViewBinding(PlanExecuteFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.xingzhiSpi = Utils.findRequiredViewAsType(source, R.id.xingzhiSpi, "field 'xingzhiSpi'", Spinner.class);
    target.executeSpi = Utils.findRequiredViewAsType(source, R.id.executeSpi, "field 'executeSpi'", Spinner.class);
    target.itemsSpi = Utils.findRequiredViewAsType(source, R.id.itemsSpi, "field 'itemsSpi'", Spinner.class);
    target.nul = Utils.findRequiredViewAsType(source, R.id.nul, "field 'nul'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanExecuteFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.xingzhiSpi = null;
    target.executeSpi = null;
    target.itemsSpi = null;
    target.nul = null;

    super.unbind();
  }
}
