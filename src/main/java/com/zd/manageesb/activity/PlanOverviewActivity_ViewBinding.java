/*
 * Connects PlanOverviewActivity's annotated fields to views in its layout, routes taps on queryTv
 * to the activity's onClick, and undoes all of this in unbind. Each lookup is a required one that
 * throws if the id is absent. The layout must therefore contain listV, planSrf, conditionTv,
 * queryTv and NoData.
 */
package com.zd.manageesb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.manageesb.R;
import com.zd.manageesb.custom.SwipeRefreshView;

public class PlanOverviewActivity_ViewBinding implements Unbinder {

    private PlanOverviewActivity target;
    /**
     * Kept so that unbind can detach the click listener after the activity field is nulled.
     */
    private View queryTvClickView;

    @UiThread
    public PlanOverviewActivity_ViewBinding(PlanOverviewActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlanOverviewActivity_ViewBinding(final PlanOverviewActivity target, View source) {
        this.target = target;

        View view;
		target.listV = Utils.findRequiredViewAsType(source, R.id.listV, "field 'listV'", ListView.class);
		target.planSrf = Utils.findRequiredViewAsType(source, R.id.planSrf, "field 'planSrf'", SwipeRefreshView.class);
		target.conditionTv = Utils.findRequiredViewAsType(source, R.id.conditionTv, "field 'conditionTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.queryTv, "field 'queryTv' and method 'onClick'");
		target.queryTv = Utils.castView(view, R.id.queryTv, "field 'queryTv'", TextView.class);
		queryTvClickView = view;
		// The debouncing listener ignores a tap that arrives before the next frame after an
		// accepted one, so a quick double tap calls finish only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.noData = Utils.findRequiredViewAsType(source, R.id.NoData, "field 'noData'", TextView.class);
    }

  @Override
  	@CallSuper
  	public void unbind() {
    PlanOverviewActivity target = this.target;
    // A second unbind throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
    target.planSrf = null;
    target.conditionTv = null;
    target.queryTv = null;
    target.noData = null;

    queryTvClickView.setOnClickListener(null);
    queryTvClickView = null;
  }
}
