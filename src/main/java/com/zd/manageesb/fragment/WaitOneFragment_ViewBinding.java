/*
 * Binds the list and the swipe layout of WaitOneFragment by id when the view is created, after
 * binding the base part, and clears both references on unbind before delegating to the base
 * binding.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class WaitOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WaitOneFragment target;

  @UiThread
  public WaitOneFragment_ViewBinding(WaitOneFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.waitList = Utils.findRequiredViewAsType(source, R.id.waitList, "field 'waitList'", ListView.class);
    target.swipeLY = Utils.findRequiredViewAsType(source, R.id.swipeLY, "field 'swipeLY'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WaitOneFragment target = this.target;
    // target doubles as the bound flag, so calling unbind a second time throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitList = null;
    target.swipeLY = null;

    super.unbind();
  }
}
