/*
 * Connects an SQDetailActivity to its tab strip and non-scrolling pager by looking up each
 * required view by id, and clears both references on unbind. The one-argument constructor searches
 * the window's decor view.
 */
package com.zd.manageesb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;
import com.zd.manageesb.custom.NoScrollViewPager;

public class SQDetailActivity_ViewBinding implements Unbinder {
  private SQDetailActivity target;

  @UiThread
  public SQDetailActivity_ViewBinding(SQDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SQDetailActivity_ViewBinding(SQDetailActivity target, View source) {
    this.target = target;

    target.detailTab = Utils.findRequiredViewAsType(source, R.id.detailTab, "field 'detailTab'", TabLayout.class);
    target.detailVP = Utils.findRequiredViewAsType(source, R.id.detailVP, "field 'detailVP'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SQDetailActivity target = this.target;
    // unbind may run only once: target is nulled before the fields, so a second call finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTab = null;
    target.detailVP = null;
  }
}
