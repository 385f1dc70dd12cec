/*
 * Connects LeaderFragment to its layout. The constructor finds the tab layout and the pager in the
 * inflated view and stores them in the fragment's fields; unbind later clears them before handing
 * over to the base binding.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.zd.manageesb.R;
import com.zd.manageesb.custom.NoScrollViewPager;

public class LeaderFragment_ViewBinding extends BaseFragment_ViewBinding{
    private LeaderFragment target;

    @UiThread
    public LeaderFragment_ViewBinding(LeaderFragment target, View source) {
        super(target, source.getContext());
        this.target = target;

        // The lookup throws, naming the field, if the ID is absent or the view is of another type.
        target.leaderTab = Utils.findRequiredViewAsType(source, R.id.leaderTab, "field 'leaderTab'", TabLayout.class);
        target.leaderVP = Utils.findRequiredViewAsType(source, R.id.leaderVP, "field 'leaderVP'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        LeaderFragment target = this.target;
        // target is set to null below, so a second unbind fails here.
        if (target== null )throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leaderTab = null;
        target.leaderVP = null;
        super.unbind();

    }



}
