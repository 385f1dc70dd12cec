/*
 * Butter Knife view binding for ProjectProjressFragment. The constructor looks up the button and
 * four spinners in the inflated view, failing if any is missing or of the wrong type, and routes
 * button clicks through a debouncing listener to the fragment's onClick. unbind clears those
 * fields and the click listener and may be called only once.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class ProjectProjressFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProjectProjressFragment target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View queryBtnView;

  @UiThread
  public ProjectProjressFragment_ViewBinding(ProjectProjressFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.queryBtn, "field 'queryBtn' and method 'onClick'");
    target.queryBtn = Utils.castView(view, R.id.queryBtn, "field 'queryBtn'", Button.class);
    queryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.proXingzhiSpin = Utils.findRequiredViewAsType(source, R.id.proXingzhiSpin, "field 'proXingzhiSpin'", Spinner.class);
    target.proExecuteSpin = Utils.findRequiredViewAsType(source, R.id.proExecuteSpin, "field 'proExecuteSpin'", Spinner.class);
    target.proPlanCitySpi = Utils.findRequiredViewAsType(source, R.id.proPlanCitySpi, "field 'proPlanCitySpi'", Spinner.class);
    target.proVoltageSpin = Utils.findRequiredViewAsType(source, R.id.proVoltageSpin, "field 'proVoltageSpin'", Spinner.class);
  }

  @Override
  public void unbind() {
    ProjectProjressFragment target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queryBtn = null;
    target.proXingzhiSpin = null;
    target.proExecuteSpin = null;
    target.proPlanCitySpi = null;
    target.proVoltageSpin = null;

    queryBtnView.setOnClickListener(null);
    queryBtnView = null;

    super.unbind();
  }
}
