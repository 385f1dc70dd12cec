/*
 * Binds the views of a PeopleSafetyFragment layout into the fragment's fields and sends clicks on
 * three of them to the fragment's onClick; unbind undoes both. The constructor finds each required
 * view by id in the source view and casts it to the field's type. It also keeps the three
 * clickable views so unbind can later detach their listeners. The base binding is built first and
 * released last, and unbind may run only once per binding.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.manageesb.R;
import com.zd.manageesb.custom.SwipeRefreshView;

public class PeopleSafetyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PeopleSafetyFragment target;

  /**
   * The clickable views are held here, apart from the fragment's fields, because unbind nulls
   * those fields before it clears the listeners.
   */
  private View addClickView;
  private View delCheckedClickView;
  private View editTVClickView;

  @UiThread
  public PeopleSafetyFragment_ViewBinding(final PeopleSafetyFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.peopleEX = Utils.findRequiredViewAsType(source, R.id.peopleEX, "field 'peopleEX'", ExpandableListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", ImageView.class);
    addClickView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a quick double tap reaches onClick once. All three views forward to the same
    // onClick with the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delChecked, "field 'delChecked' and method 'onClick'");
    target.delChecked = Utils.castView(view, R.id.delChecked, "field 'delChecked'", ImageView.class);
    delCheckedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editTV, "field 'editTV' and method 'onClick'");
    target.editTV = Utils.castView(view, R.id.editTV, "field 'editTV'", TextView.class);
    editTVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnLL = Utils.findRequiredViewAsType(source, R.id.btnLL, "field 'btnLL'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.srfView = Utils.findRequiredViewAsType(source, R.id.srfView, "field 'srfView'", SwipeRefreshView.class);
  }

  @Override
  public void unbind() {
    PeopleSafetyFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.peopleEX = null;
    target.add = null;
    target.delChecked = null;
    target.editTV = null;
    target.btnLL = null;
    target.content = null;
    target.srfView = null;

    addClickView.setOnClickListener(null);
    addClickView = null;
    delCheckedClickView.setOnClickListener(null);
    delCheckedClickView = null;
    editTVClickView.setOnClickListener(null);
    editTVClickView = null;

    // The base binding is released only after this class's own references are cleared.
    super.unbind();
  }
}
