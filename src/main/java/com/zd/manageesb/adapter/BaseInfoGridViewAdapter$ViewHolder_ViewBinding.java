/*
 * Binds the grid cell holder's image view and caption text view by id and clears them on unbind;
 * ButterKnife.bind in the holder's constructor finds this class by name. The ids iv_gridView_item
 * and tv_gridView_item fill the fields ivGridViewItem and tvGridViewItem.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class BaseInfoGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseInfoGridViewAdapter.ViewHolder target;

  @UiThread
  public BaseInfoGridViewAdapter$ViewHolder_ViewBinding(BaseInfoGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the cell layout or names a view of another type.
    target.ivGridViewItem = Utils.findRequiredViewAsType(source, R.id.iv_gridView_item, "field 'ivGridViewItem'", ImageView.class);
    target.tvGridViewItem = Utils.findRequiredViewAsType(source, R.id.tv_gridView_item, "field 'tvGridViewItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoGridViewAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGridViewItem = null;
    target.tvGridViewItem = null;
  }
}
