/*
 * Connects HistoryDetailActivity's eight text-view fields to the views in its layout and later
 * clears them. The one-argument constructor searches the window's decor view. The two-argument one
 * looks up each id in the given root, checks its type and assigns the field. unbind nulls every
 * field and may run only once.
 */
package com.zd.manageesb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  private HistoryDetailActivity target;

  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the source view or
    // the view is not a TextView, so the layout must contain all eight ids.
    target.proName = Utils.findRequiredViewAsType(source, R.id.proName, "field 'proName'", TextView.class);
    target.littleName = Utils.findRequiredViewAsType(source, R.id.littleName, "field 'littleName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.replyTV = Utils.findRequiredViewAsType(source, R.id.replyTV, "field 'replyTV'", TextView.class);
    target.staTimeTV = Utils.findRequiredViewAsType(source, R.id.staTimeTV, "field 'staTimeTV'", TextView.class);
    target.replyTimeTV = Utils.findRequiredViewAsType(source, R.id.replyTimeTV, "field 'replyTimeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proName = null;
    target.littleName = null;
    target.time = null;
    target.info = null;
    target.nameTV = null;
    target.replyTV = null;
    target.staTimeTV = null;
    target.replyTimeTV = null;
  }
}
