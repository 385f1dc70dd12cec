/*
 * Binds the image and caption views of WebJsImageAdapter.ViewHolder by their ids, and clears them
 * again on unbind. findRequiredViewAsType fails at bind time if a view is missing or of another
 * type.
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

public class WebJsImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WebJsImageAdapter.ViewHolder target;

  @UiThread
  public WebJsImageAdapter$ViewHolder_ViewBinding(WebJsImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivGridViewItem = Utils.findRequiredViewAsType(source, R.id.iv_gridView_item, "field 'ivGridViewItem'", ImageView.class);
    target.tvGridViewItem = Utils.findRequiredViewAsType(source, R.id.tv_gridView_item, "field 'tvGridViewItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebJsImageAdapter.ViewHolder target = this.target;
    // unbind nulls target right after this check, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGridViewItem = null;
    target.tvGridViewItem = null;
  }
}
