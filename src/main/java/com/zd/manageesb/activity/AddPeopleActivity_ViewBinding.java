/*
 * Binds the views of AddPeopleActivity by resource id into its fields and wires the filter text
 * and the OK button to its onClick handler; unbind undoes both. Each lookup is a required one, so
 * a layout that lacks any of these ids fails while binding rather than leaving a null field.
 */
package com.zd.manageesb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class AddPeopleActivity_ViewBinding implements Unbinder {
  private AddPeopleActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners after the target's fields are
   * nulled.
   */
  private View textScreenClickView;

  private View buttonOkClickView;

  @UiThread
  public AddPeopleActivity_ViewBinding(AddPeopleActivity activity) {
    // With no explicit root, the search starts at the window's decor view, so the activity's
    // layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AddPeopleActivity_ViewBinding(final AddPeopleActivity target, View source) {
    this.target = target;

    View view;
    target.addPeoList = Utils.findRequiredViewAsType(source, R.id.addPeoList, "field 'addPeoList'", ListView.class);
    // The quoted text names the field and the method in the error thrown if the view is not found.
    view = Utils.findRequiredView(source, R.id.text_screen, "field 'textScreen' and method 'onClick'");
    target.textScreen = Utils.castView(view, R.id.text_screen, "field 'textScreen'", TextView.class);
    textScreenClickView = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onClick'");
    target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", Button.class);
    buttonOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.spinnerOne = Utils.findRequiredViewAsType(source, R.id.spinner_one, "field 'spinnerOne'", Spinner.class);
    target.spinnerTwo = Utils.findRequiredViewAsType(source, R.id.spinner_two, "field 'spinnerTwo'", Spinner.class);
    target.spinnerThree = Utils.findRequiredViewAsType(source, R.id.spinner_three, "field 'spinnerThree'", Spinner.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.textWu = Utils.findRequiredViewAsType(source, R.id.text_wu, "field 'textWu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPeopleActivity target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    View view;
    target.addPeoList = null;
    target.textScreen = null;
    target.drawerLayout = null;
    target.buttonOk = null;
    target.spinnerOne = null;
    target.spinnerTwo = null;
    target.spinnerThree = null;
    target.content = null;
    target.textWu = null;

    // Removing the listeners stops these views from reaching back into the activity through their
    // click handlers.
    view = textScreenClickView;
    textScreenClickView = null;
    
    view.setOnClickListener(null);

    view = buttonOkClickView;
    buttonOkClickView = null;

    view.setOnClickListener(null);
  }
}
