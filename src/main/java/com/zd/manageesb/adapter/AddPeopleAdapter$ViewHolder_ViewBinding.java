/*
 * Binds the five widgets of a person row (a check box, two image views and two text views) into
 * the holder's fields, and clears them on unbind. ButterKnife.bind in the holder's constructor
 * locates this class by name and passes the inflated row as source.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class AddPeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddPeopleAdapter.ViewHolder target;

  @UiThread
  public AddPeopleAdapter$ViewHolder_ViewBinding(AddPeopleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or names a view of another type,
    // naming the field in the message.
    target.cbAdd = Utils.findRequiredViewAsType(source, R.id.cbAdd, "field 'cbAdd'", CheckBox.class);
    target.headIVAdd = Utils.findRequiredViewAsType(source, R.id.headIVAdd, "field 'headIVAdd'", ImageView.class);
    target.nameAdd = Utils.findRequiredViewAsType(source, R.id.nameAdd, "field 'nameAdd'", TextView.class);
    target.littleAdd = Utils.findRequiredViewAsType(source, R.id.littleAdd, "field 'littleAdd'", TextView.class);
    target.detailIVAdd = Utils.findRequiredViewAsType(source, R.id.detailIVAdd, "field 'detailIVAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPeopleAdapter.ViewHolder target = this.target;
    // Throws on a second unbind because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.cbAdd = null;
    target.headIVAdd = null;
    target.nameAdd = null;
    target.littleAdd = null;
    target.detailIVAdd = null;
  }
}
