/*
 * Binds the four views of SqSqueryAdapter.ViewHolder, three TextViews and one ImageView, to the
 * children of a row by id, and nulls them on unbind. ButterKnife.bind in the holder's constructor
 * finds this class by name. A missing id, or a view of the wrong type, makes
 * findRequiredViewAsType throw.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class SqSqueryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SqSqueryAdapter.ViewHolder target;

    @UiThread
    public SqSqueryAdapter$ViewHolder_ViewBinding(SqSqueryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.takePart = Utils.findRequiredViewAsType(source, R.id.takePart, "field 'takePart'", TextView.class);
        target.planTimeOk = Utils.findRequiredViewAsType(source, R.id.planTimeOk, "field 'planTimeOk'", TextView.class);
        target.advanceIv = Utils.findRequiredViewAsType(source, R.id.advanceIv, "field 'advanceIv'", ImageView.class);
        target.projectID = Utils.findRequiredViewAsType(source, R.id.projectID, "field 'projectID'", TextView.class);

    }

    @Override
    public void unbind() {
        SqSqueryAdapter.ViewHolder target = this.target;
        // A null target means unbind has already run once, so the second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.takePart = null;
        target.planTimeOk = null;
        target.advanceIv = null;
        target.projectID = null;

        this.target = null;
    }
}
