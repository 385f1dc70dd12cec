/*
 * Connects the department list row holder to its single text view and disconnects it again;
 * ButterKnife.bind in the holder's constructor finds this class by name and runs the two-argument
 * constructor against the inflated row.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class AddPeoDepartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddPeoDepartAdapter.ViewHolder target;

  @UiThread
  public AddPeoDepartAdapter$ViewHolder_ViewBinding(AddPeoDepartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no pupulistTV view or it is not a TextView.
    target.pupulistTV = Utils.findRequiredViewAsType(source, R.id.pupulistTV, "field 'pupulistTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPeoDepartAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pupulistTV = null;
  }
}
