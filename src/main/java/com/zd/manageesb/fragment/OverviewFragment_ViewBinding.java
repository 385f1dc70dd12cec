/*
 * Assigns OverviewFragment's tab layout and pager fields from the inflated layout and clears them
 * again in unbind(), using ButterKnife.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.zd.manageesb.R;
import com.zd.manageesb.custom.NoScrollViewPager;

public class OverviewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OverviewFragment target;

  @UiThread
  public OverviewFragment_ViewBinding(OverviewFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a mismatched layout
    // fails when binding.
    target.overviewTab = Utils.findRequiredViewAsType(source, R.id.overviewTab, "field 'overviewTab'", TabLayout.class);
    target.overviewVP = Utils.findRequiredViewAsType(source, R.id.overviewVP, "field 'overviewVP'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    OverviewFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overviewTab = null;
    target.overviewVP = null;

    super.unbind();
  }
}
