/*
 * Binds the grid cell holder's add_iv image view into its addIv field and clears it on unbind;
 * ButterKnife.bind in the holder's constructor finds this class by name and passes the inflated
 * cell.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class GVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GVAdapter.ViewHolder target;

  @UiThread
  public GVAdapter$ViewHolder_ViewBinding(GVAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if add_iv is missing from the cell or is not an ImageView.
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GVAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addIv = null;
  }
}
