/*
 * Connects MMCSFragment to its layout. The constructor looks up the four result text views, the
 * four filter spinners and the two unit labels by ID and stores each in the fragment's field.
 * unbind guards against a second call, clears all ten fields, then lets the base binding release
 * its own state.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class MMCSFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MMCSFragment target;

    @UiThread
    public MMCSFragment_ViewBinding(MMCSFragment target, View source) {
        super(target, source.getContext());
        this.target = target;

        // Each lookup throws, naming the field, if the ID is absent from the view or the view is
        // of another type, so these fields are never left null after construction.
        target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", TextView.class);
        target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
        target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
        target.capacity = Utils.findRequiredViewAsType(source, R.id.capacity, "field 'capacity'", TextView.class);
        target.popuSpi = Utils.findRequiredViewAsType(source, R.id.popuSpi, "field 'popuSpi'", Spinner.class);
        target.executeSpi = Utils.findRequiredViewAsType(source, R.id.executeSpi, "field 'executeSpi'", Spinner.class);
        target.citySpi = Utils.findRequiredViewAsType(source, R.id.citySpi, "field 'citySpi'", Spinner.class);
        target.voltageSpi = Utils.findRequiredViewAsType(source, R.id.voltageSpi, "field 'voltageSpi'", Spinner.class);
        target.unitKm = Utils.findRequiredViewAsType(source, R.id.unitKm, "field 'unitKm'", TextView.class);
        target.unitMVA = Utils.findRequiredViewAsType(source, R.id.unitMVA, "field 'unitMVA'", TextView.class);
    }

    @Override
    public void unbind() {
        MMCSFragment target = this.target;
        // target is cleared first, so any later unbind fails here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.go = null;
        target.ok = null;
        target.length = null;
        target.capacity = null;
        target.popuSpi = null;
        target.executeSpi = null;
        target.citySpi = null;
        target.voltageSpi = null;
        target.unitKm = null;
        target.unitMVA = null;

        // Runs last, after this class's own ten fields are released.
        super.unbind();
    }


}
