/*
 * Binds the plan list and its commit and cancel buttons into the fragment and sends clicks on both
 * buttons to the fragment's onClick through debouncing listeners; unbind clears the three fields,
 * detaches both listeners and then calls the parent's unbind, and may run only once.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class ProjectPlanTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProjectPlanTwoFragment target;

  /**
   * Kept so unbind can remove the commit button's listener after the fragment's fields are nulled.
   */
  private View viewCommit;

  private View viewButtonCancel;

  @UiThread
  public ProjectPlanTwoFragment_ViewBinding(final ProjectPlanTwoFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // A missing id or a view of another class makes these required lookups throw.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onClick'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    viewButtonCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectPlanTwoFragment target = this.target;
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.commit = null;
    target.buttonCancel = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;

    super.unbind();
  }
}
