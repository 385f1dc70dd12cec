/*
 * Looks up the grid cell's image and text views in a row view and stores them on a
 * GridViewAdapter.ViewHolder, then clears them again on unbind.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class GridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GridViewAdapter.ViewHolder holder;

    @UiThread
    public GridViewAdapter$ViewHolder_ViewBinding(final GridViewAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // findRequiredViewAsType fails if either id is missing from the source view, so the cell
        // layout must contain both views.
        holder.photo = Utils.findRequiredViewAsType(source, R.id.iv_gridView_item, "field 'photo'", ImageView.class);
        holder.tvGridViewItem = Utils.findRequiredViewAsType(source, R.id.tv_gridView_item, "field 'tvGridViewItem'", TextView.class);
    }

    @Override
    public void unbind() {
        GridViewAdapter.ViewHolder holder = this.holder;
        // A second unbind call finds holder null and returns without doing anything.
        if (holder == null) {
            return;
        }
        this.holder = null;
        holder.photo = null;
        holder.tvGridViewItem = null;
    }
}
