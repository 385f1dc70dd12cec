/*
 * Binds the list and the custom swipe view of WaitTwoFragment by id, after the base part, and
 * releases both on unbind before the base binding releases its own.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.zd.manageesb.R;
import com.zd.manageesb.custom.SwipeRefreshView;

public class WaitTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WaitTwoFragment target;

  @UiThread
  public WaitTwoFragment_ViewBinding(WaitTwoFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.hurryList = Utils.findRequiredViewAsType(source, R.id.hurryList, "field 'hurryList'", ListView.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'swipeView'", SwipeRefreshView.class);
  }

  @Override
  public void unbind() {
    WaitTwoFragment target = this.target;
    // target acts as the bound flag, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hurryList = null;
    target.swipeView = null;

    super.unbind();
  }
}
