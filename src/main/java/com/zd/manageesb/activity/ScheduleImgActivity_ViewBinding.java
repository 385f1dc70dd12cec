/*
 * Binds six views of ScheduleImgActivity to its fields by id and sets up no click listeners. The
 * one-argument constructor uses the window's decor view as the root. unbind nulls the same six
 * fields and may run only once.
 */
package com.zd.manageesb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class ScheduleImgActivity_ViewBinding implements Unbinder {
  private ScheduleImgActivity target;

  @UiThread
  public ScheduleImgActivity_ViewBinding(ScheduleImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleImgActivity_ViewBinding(ScheduleImgActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the given type, and the message
    // names the field.
    target.contentName = Utils.findRequiredViewAsType(source, R.id.contentName, "field 'contentName'", TextView.class);
    target.okReckon = Utils.findRequiredViewAsType(source, R.id.okReckon, "field 'okReckon'", TextView.class);
    target.scheduleInfo = Utils.findRequiredViewAsType(source, R.id.scheduleInfo, "field 'scheduleInfo'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.textApprover = Utils.findRequiredViewAsType(source, R.id.text_approver, "field 'textApprover'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleImgActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentName = null;
    target.okReckon = null;
    target.scheduleInfo = null;
    target.gridView = null;
    target.listView = null;
    target.textApprover = null;
  }
}
