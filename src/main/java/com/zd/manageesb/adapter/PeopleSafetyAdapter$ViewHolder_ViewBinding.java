/*
 * Binds the checkbox, two image views and three text views of a worker row to a
 * PeopleSafetyAdapter.ViewHolder. Unbind drops the holder reference and nulls every field.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class PeopleSafetyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PeopleSafetyAdapter.ViewHolder holder;

    @UiThread
    public PeopleSafetyAdapter$ViewHolder_ViewBinding(final PeopleSafetyAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // The checkbox field cb comes from the id start; each lookup fails if its id is absent, so
        // the row layout must contain all six views.
        holder.cb = Utils.findRequiredViewAsType(source, R.id.start, "field 'cb'", CheckBox.class);
        holder.headIV = Utils.findRequiredViewAsType(source, R.id.headIV, "field 'headIV'", ImageView.class);
        holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        holder.detailIV = Utils.findRequiredViewAsType(source, R.id.detailIV, "field 'detailIV'", ImageView.class);
        holder.idNum = Utils.findRequiredViewAsType(source, R.id.idNum, "field 'idNum'", TextView.class);
        holder.peoClass = Utils.findRequiredViewAsType(source, R.id.peo_class, "field 'peoClass'", TextView.class);
    }

    @Override
    public void unbind() {
        PeopleSafetyAdapter.ViewHolder holder = this.holder;
        // An already-unbound binding returns here without work, so unbind can be called more than
        // once.
        if (holder == null) {
            return;
        }
        this.holder = null;
        holder.cb = null;
        holder.headIV = null;
        holder.name = null;
        holder.detailIV = null;
        holder.idNum = null;
        holder.peoClass = null;
    }
}
