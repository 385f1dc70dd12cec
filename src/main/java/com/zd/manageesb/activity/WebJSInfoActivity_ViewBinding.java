/*
 * Binds the widgets of an activity's detail screen to the activity's fields and later clears them.
 * The one-argument constructor passes the window's decor view to the two-argument one as the
 * search root, so the activity's content view must be set before binding. Each lookup finds a view
 * by id, checks its type and stores it on the target. unbind drops the target and nulls every
 * field, and works only once per binding.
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

public class WebJSInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held until unbind; null afterwards marks the binding as cleared.
   */
  private WebJSInfoActivity target;

  @UiThread
  public WebJSInfoActivity_ViewBinding(WebJSInfoActivity target) {
    // Searching from the decor view covers the whole window, so every id below must be in the
    // layout the activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebJSInfoActivity_ViewBinding(WebJSInfoActivity target, View source) {
    this.target = target;

    // Each call throws if the id is absent from source or the view is not of the given class, and
    // the quoted text names the field in that error. All eighteen lookups are required, so the
    // layout must contain every one of these ids.
    target.contentName = Utils.findRequiredViewAsType(source, R.id.contentName, "field 'contentName'", TextView.class);
    target.okReckon = Utils.findRequiredViewAsType(source, R.id.okReckon, "field 'okReckon'", TextView.class);
    target.kehuTV = Utils.findRequiredViewAsType(source, R.id.kehuTV, "field 'kehuTV'", TextView.class);
    target.gongsiTV = Utils.findRequiredViewAsType(source, R.id.gongsiTV, "field 'gongsiTV'", TextView.class);
    target.diquName = Utils.findRequiredViewAsType(source, R.id.diquName, "field 'diquName'", TextView.class);
    target.dianyaName = Utils.findRequiredViewAsType(source, R.id.dianyaName, "field 'dianyaName'", TextView.class);
    target.cityTV = Utils.findRequiredViewAsType(source, R.id.cityTV, "field 'cityTV'", TextView.class);
    target.xiangxiCity = Utils.findRequiredViewAsType(source, R.id.xiangxiCity, "field 'xiangxiCity'", TextView.class);
    target.numTV = Utils.findRequiredViewAsType(source, R.id.numTV, "field 'numTV'", TextView.class);
    target.numberTV = Utils.findRequiredViewAsType(source, R.id.numberTV, "field 'numberTV'", TextView.class);
    target.staDateTV = Utils.findRequiredViewAsType(source, R.id.staDateTV, "field 'staDateTV'", TextView.class);
    target.endDateTV = Utils.findRequiredViewAsType(source, R.id.endDateTV, "field 'endDateTV'", TextView.class);
    target.finishDateTV = Utils.findRequiredViewAsType(source, R.id.finishDateTV, "field 'finishDateTV'", TextView.class);
    target.remakeInfoTV = Utils.findRequiredViewAsType(source, R.id.remakeInfoTV, "field 'remakeInfoTV'", TextView.class);
    target.reportInfo = Utils.findRequiredViewAsType(source, R.id.reportInfo, "field 'reportInfo'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    // The resource id here is list_view while the field is listView; the id, not the field name,
    // drives the lookup.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // Likewise the id text_approver fills the field textApprover.
    target.textApprover = Utils.findRequiredViewAsType(source, R.id.text_approver, "field 'textApprover'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebJSInfoActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no references to its views after unbinding.
    target.contentName = null;
    target.okReckon = null;
    target.kehuTV = null;
    target.gongsiTV = null;
    target.diquName = null;
    target.dianyaName = null;
    target.cityTV = null;
    target.xiangxiCity = null;
    target.numTV = null;
    target.numberTV = null;
    target.staDateTV = null;
    target.endDateTV = null;
    target.finishDateTV = null;
    target.remakeInfoTV = null;
    target.reportInfo = null;
    target.gridView = null;
    target.listView = null;
    target.textApprover = null;
  }
}
