/*
 * Binds SQFragment's query button and four spinners from the inflated view and routes button
 * clicks to the fragment's onClick; unbind reverses all of it. The constructor hands the context
 * to the BaseFragment_ViewBinding parent first, and unbind clears every field before calling the
 * parent's unbind.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class SQFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SQFragment target;

  private View queryBtnView;

  @UiThread
  public SQFragment_ViewBinding(final SQFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.queryBtn, "field 'queryBtn' and method 'onClick'");
    target.queryBtn = Utils.castView(view, R.id.queryBtn, "field 'queryBtn'", Button.class);
    queryBtnView = view;
    // A debouncing listener drops rapid repeated taps, so one burst of clicks opens the query
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.popuSpin = Utils.findRequiredViewAsType(source, R.id.popuSpin, "field 'popuSpin'", Spinner.class);
    target.executeSpin = Utils.findRequiredViewAsType(source, R.id.executeSpin, "field 'executeSpin'", Spinner.class);
    target.citySpin = Utils.findRequiredViewAsType(source, R.id.citySpin, "field 'citySpin'", Spinner.class);
    target.voltageSpin = Utils.findRequiredViewAsType(source, R.id.voltageSpin, "field 'voltageSpin'", Spinner.class);
  }

  @Override
  public void unbind() {
    SQFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queryBtn = null;
    target.popuSpin = null;
    target.executeSpin = null;
    target.citySpin = null;
    target.voltageSpin = null;

    // Detaching the listener drops the view's reference to the fragment.
    queryBtnView.setOnClickListener(null);
    queryBtnView = null;

    super.unbind();
  }
}
