/*
 * Links the four view fields of PlanOverviewAdapter's ViewHolder to children of an inflated row.
 * The constructor throws if an id is missing or has the wrong type. unbind clears the holder
 * reference first, then the four fields, and throws if it is called a second time.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class PlanOverviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private PlanOverviewAdapter.ViewHolder holder;

  @UiThread
  public PlanOverviewAdapter$ViewHolder_ViewBinding(PlanOverviewAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.textV = Utils.findRequiredViewAsType(source, R.id.textV, "field 'textV'", TextView.class);
    holder.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    holder.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    holder.proBar = Utils.findRequiredViewAsType(source, R.id.proBar, "field 'proBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PlanOverviewAdapter.ViewHolder holder = this.holder;
    // A null holder means unbind already ran.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.textV = null;
    holder.number = null;
    holder.timeTv = null;
    holder.proBar = null;
  }
}
