/*
 * Connects PersonInfoActivity's annotated fields and its click handler to the views under a root
 * view, and undoes this in unbind. The constructor finds each id, casts the view to the field's
 * type and stores it on the target. The header button and the avatar also get debouncing click
 * listeners that forward to target.onClick. Those two views are kept in fields so that unbind can
 * detach their listeners after it nulls every bound field.
 */
package com.zd.manageesb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  private View view2131230919;

  private View view2131230957;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // The one-argument form searches the activity's whole window decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws an exception naming the field and method
    // instead of returning null.
    view = Utils.findRequiredView(source, R.id.head_right_text_button, "field 'headRightTextButton' and method 'onClick'");
    target.headRightTextButton = Utils.castView(view, R.id.head_right_text_button, "field 'headRightTextButton'", TextView.class);
    view2131230919 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", ImageView.class);
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sexET = Utils.findRequiredViewAsType(source, R.id.sexET, "field 'sexET'", EditText.class);
    target.ageET = Utils.findRequiredViewAsType(source, R.id.ageET, "field 'ageET'", EditText.class);
    target.unitET = Utils.findRequiredViewAsType(source, R.id.unitET, "field 'unitET'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'phoneET'", EditText.class);
    target.remarkET = Utils.findRequiredViewAsType(source, R.id.remarkET, "field 'remarkET'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.editAlterPwd = Utils.findRequiredViewAsType(source, R.id.edit_alter_pwd, "field 'editAlterPwd'", EditText.class);
    target.editAffirmPwd = Utils.findRequiredViewAsType(source, R.id.edit_affirm_pwd, "field 'editAffirmPwd'", EditText.class);
    target.layoutRelative = Utils.findRequiredViewAsType(source, R.id.layout_relative, "field 'layoutRelative'", RelativeLayout.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headRightTextButton = null;
    target.ivHead = null;
    target.sexET = null;
    target.ageET = null;
    target.unitET = null;
    target.phoneET = null;
    target.remarkET = null;
    target.name = null;
    target.company = null;
    target.editAlterPwd = null;
    target.editAffirmPwd = null;
    target.layoutRelative = null;
    target.textInfo = null;

    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
  }
}
