/*
 * Binds the views of a StartEndStatFragment layout into the fragment's fields and routes clicks on
 * the time label to the fragment's onClick. The constructor binds the base part first, then looks
 * up each required view by id. unbind nulls the fields, detaches the click listener and then hands
 * off to the base binding. It may run only once per binding.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.zd.manageesb.R;

public class StartEndStatFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StartEndStatFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View showTimeView;

  @UiThread
  public StartEndStatFragment_ViewBinding(final StartEndStatFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
    View view;
    view = Utils.findRequiredView(source, R.id.showTime, "field 'showTime' and method 'onClick'");
    target.showTime = Utils.castView(view, R.id.showTime, "field 'showTime'", TextView.class);
    showTimeView = view;
    // The debouncing listener ignores clicks that arrive too close together, so rapid taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.xiangmuSpi = Utils.findRequiredViewAsType(source, R.id.xiangmuSpi, "field 'xiangmuSpi'", Spinner.class);
    target.danweiSpi = Utils.findRequiredViewAsType(source, R.id.danweiSpi, "field 'danweiSpi'", Spinner.class);
    target.diquSpi = Utils.findRequiredViewAsType(source, R.id.diquSpi, "field 'diquSpi'", Spinner.class);
    target.voltageSpi = Utils.findRequiredViewAsType(source, R.id.voltageSpi, "field 'voltageSpi'", Spinner.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.kong, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    StartEndStatFragment target = this.target;
    // A second unbind fails here because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarChart = null;
    target.showTime = null;
    target.xiangmuSpi = null;
    target.danweiSpi = null;
    target.diquSpi = null;
    target.voltageSpi = null;
    target.emptyView = null;

    showTimeView.setOnClickListener(null);
    showTimeView = null;

    // Base fields are released after this class's own, the reverse of the constructor, which bound
    // the base first.
    super.unbind();
  }
}
