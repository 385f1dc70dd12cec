/*
 * Connects MyFragment's annotated view fields to the inflated layout and routes clicks on four
 * rows to its onClick, using ButterKnife. The constructor looks up each id in source, assigns the
 * field and keeps the clickable views so that unbind() can later remove their listeners. unbind()
 * nulls every field and detaches those listeners, and it can run only once per binding.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyFragment target;

  private View myHistoryClickView;
  private View aboutClickView;
  private View personalDetailClickView;
  private View backLoginClickView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    // Passes the target and the view's context to the base binding before this class fills in its
    // own fields.
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a mismatched layout fails at bind time rather than on first use.
    target.idName = Utils.findRequiredViewAsType(source, R.id.idName, "field 'idName'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.myHistory, "field 'myHistory' and method 'onClick'");
    target.myHistory = Utils.castView(view, R.id.myHistory, "field 'myHistory'", TextView.class);
    myHistoryClickView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap on
    // a row starts only one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalDetail, "field 'personalDetail' and method 'onClick'");
    target.personalDetail = Utils.castView(view, R.id.personalDetail, "field 'personalDetail'", TextView.class);
    personalDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // about also gets a listener, so its clicks reach onClick even though onClick has no branch
    // for that id.
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onClick'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", TextView.class);
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.backLogin, "field 'backLogin' and method 'onClick'");
    target.backLogin = Utils.castView(view, R.id.backLogin, "field 'backLogin'", TextView.class);
    backLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.bgIV = Utils.findRequiredViewAsType(source, R.id.bgIV, "field 'bgIV'", ImageView.class);
    target.proCompany = Utils.findRequiredViewAsType(source, R.id.pro_company, "field 'proCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idName = null;
    target.company = null;
    target.myHistory = null;
    target.personalDetail = null;
    target.about = null;
    target.backLogin = null;
    target.iv = null;
    target.bgIV = null;
    target.proCompany = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // click listeners.
    myHistoryClickView.setOnClickListener(null);
    myHistoryClickView = null;
    personalDetailClickView.setOnClickListener(null);
    personalDetailClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    backLoginClickView.setOnClickListener(null);
    backLoginClickView = null;

    super.unbind();
  }
}
