/*
 * Binds HomeFragment's tab layout and view pager fields to their views, throwing
 * IllegalStateException if either id is missing; unbind clears both fields once and then calls the
 * base unbind.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.homeTab = Utils.findRequiredViewAsType(source, R.id.homeTab, "field 'homeTab'", TabLayout.class);
    target.homeVP = Utils.findRequiredViewAsType(source, R.id.homeVP, "field 'homeVP'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTab = null;
    target.homeVP = null;

    super.unbind();
  }
}
