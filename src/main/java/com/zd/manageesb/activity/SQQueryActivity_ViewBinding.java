/*
 * Connects an SQQueryActivity to its views, filling each field by a required lookup by id in the
 * source view; the one-argument constructor searches the window's decor view. queryTv also gets a
 * debouncing click listener that forwards to the activity's OnClick. unbind clears every field and
 * removes that listener.
 */
package com.zd.manageesb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.manageesb.R;
import com.zd.manageesb.custom.SwipeRefreshView;

public class SQQueryActivity_ViewBinding implements Unbinder {
  private SQQueryActivity target;

  /**
   * Kept so unbind can still reach the view to remove its click listener after the activity's
   * queryTv field has been nulled.
   */
  private View queryTvView;

  @UiThread
  public SQQueryActivity_ViewBinding(SQQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SQQueryActivity_ViewBinding(final SQQueryActivity target, View source) {
    this.target = target;

    target.listV = Utils.findRequiredViewAsType(source, R.id.listV, "field 'listV'", ListView.class);
    target.conditionTv = Utils.findRequiredViewAsType(source, R.id.conditionTv, "field 'conditionTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.queryTv, "field 'queryTv' and method 'OnClick'");
    target.queryTv = Utils.castView(view, R.id.queryTv, "field 'queryTv'", TextView.class);
    queryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.srfLisView = Utils.findRequiredViewAsType(source, R.id.srfLisView, "field 'srfLisView'", SwipeRefreshView.class);
    target.nullTV = Utils.findRequiredViewAsType(source, R.id.nullTV, "field 'nullTV'", TextView.class);
    target.nullLL = Utils.findRequiredViewAsType(source, R.id.nullLL, "field 'nullLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SQQueryActivity target = this.target;
    // A second unbind throws here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
    target.conditionTv = null;
    target.queryTv = null;
    target.srfLisView = null;
    target.nullTV = null;
    target.nullLL = null;

    queryTvView.setOnClickListener(null);
    queryTvView = null;
  }
}
