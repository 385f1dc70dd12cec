/*
 * Connects MyHistoryActivity's refresh container and list to its layout by id, searching the
 * window decor view unless a root is given. Each lookup throws if the id is missing or the view
 * has the wrong type. unbind nulls both fields.
 */
package com.zd.manageesb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;
import com.zd.manageesb.custom.SwipeRefreshView;

public class MyHistoryActivity_ViewBinding implements Unbinder {
  private MyHistoryActivity target;

  @UiThread
  public MyHistoryActivity_ViewBinding(MyHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHistoryActivity_ViewBinding(MyHistoryActivity target, View source) {
    this.target = target;

    target.srView = Utils.findRequiredViewAsType(source, R.id.srView, "field 'srView'", SwipeRefreshView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryActivity target = this.target;
    // The null check makes a second unbind fail with an exception instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srView = null;
    target.listView = null;
  }
}
