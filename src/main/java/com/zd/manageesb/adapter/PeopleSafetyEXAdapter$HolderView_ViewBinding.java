/*
 * Wires the seven view fields of PeopleSafetyEXAdapter's HolderView to the matching children of an
 * inflated row, and later clears them. The constructor looks up every id in source and throws if
 * one is missing or has the wrong type. unbind nulls the same fields and may run only once per
 * binding.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class PeopleSafetyEXAdapter$HolderView_ViewBinding implements Unbinder {
  /**
   * The row holder being filled. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private PeopleSafetyEXAdapter.HolderView holder;

  @UiThread
  public PeopleSafetyEXAdapter$HolderView_ViewBinding(PeopleSafetyEXAdapter.HolderView holder,
      View source) {
    this.holder = holder;

    holder.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", CheckBox.class);
    holder.headIV = Utils.findRequiredViewAsType(source, R.id.headIV, "field 'headIV'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    holder.little = Utils.findRequiredViewAsType(source, R.id.little, "field 'little'", TextView.class);
    holder.idNum = Utils.findRequiredViewAsType(source, R.id.idNum, "field 'idNum'", TextView.class);
    holder.detailIV = Utils.findRequiredViewAsType(source, R.id.detailIV, "field 'detailIV'", ImageView.class);
    holder.peoClass = Utils.findRequiredViewAsType(source, R.id.peo_class, "field 'peoClass'", TextView.class);
  }

  @Override
  public void unbind() {
    PeopleSafetyEXAdapter.HolderView holder = this.holder;
    // A repeat call finds holder already null and throws here rather than quietly doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.start = null;
    holder.headIV = null;
    holder.name = null;
    holder.little = null;
    holder.idNum = null;
    holder.detailIV = null;
    holder.peoClass = null;
  }
}
