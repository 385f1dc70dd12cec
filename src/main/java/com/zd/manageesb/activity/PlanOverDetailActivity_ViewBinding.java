/*
 * Binds PlanOverDetailActivity's TabLayout and ViewPager by id under a root view, which is the
 * window decor view when only the activity is given. unbind nulls both fields and throws
 * IllegalStateException on a second call.
 */
package com.zd.manageesb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class PlanOverDetailActivity_ViewBinding implements Unbinder {
  private PlanOverDetailActivity target;

  @UiThread
  public PlanOverDetailActivity_ViewBinding(PlanOverDetailActivity target) {
    // The decor view holds the layout only after setContentView, so binding has to come after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanOverDetailActivity_ViewBinding(PlanOverDetailActivity target, View source) {
    this.target = target;

    target.detailTab = Utils.findRequiredViewAsType(source, R.id.detailTab, "field 'detailTab'", TabLayout.class);
    target.detailVP = Utils.findRequiredViewAsType(source, R.id.detailVP, "field 'detailVP'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanOverDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTab = null;
    target.detailVP = null;
  }
}
