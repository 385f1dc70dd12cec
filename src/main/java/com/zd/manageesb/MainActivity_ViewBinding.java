/*
 * Binds MainActivity's bottom-bar views by id in the constructor and routes clicks on the four tab
 * containers to MainActivity.onClick. unbind clears every bound field and listener and may run
 * only once.
 */
package com.zd.manageesb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private MainActivity target;

  /**
   * The clickable containers are kept here so that unbind can remove their listeners.
   */
  private View homeView;
  private View overviewView;
  private View myView;
  private View leaderView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onClick'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", LinearLayout.class);
    homeView = view;
    // Every click is passed straight to target.onClick; the debouncing base class decides which
    // rapid repeat clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.overview, "field 'overview' and method 'onClick'");
    target.overview = Utils.castView(view, R.id.overview, "field 'overview'", LinearLayout.class);
    overviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my, "field 'my' and method 'onClick'");
    target.my = Utils.castView(view, R.id.my, "field 'my'", LinearLayout.class);
    myView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label and icon views only need to be found and cast; they get no listener.
    target.homeTV = Utils.findRequiredViewAsType(source, R.id.homeTV, "field 'homeTV'", TextView.class);
    target.overviewTV = Utils.findRequiredViewAsType(source, R.id.overviewTV, "field 'overviewTV'", TextView.class);
    target.myTV = Utils.findRequiredViewAsType(source, R.id.myTV, "field 'myTV'", TextView.class);
    target.homeIV = Utils.findRequiredViewAsType(source, R.id.homeIV, "field 'homeIV'", ImageView.class);
    target.overviewIV = Utils.findRequiredViewAsType(source, R.id.overviewIV, "field 'overviewIV'", ImageView.class);
    target.myIV = Utils.findRequiredViewAsType(source, R.id.myIV, "field 'myIV'", ImageView.class);
    target.leaderIV = Utils.findRequiredViewAsType(source, R.id.leaderIV, "field 'leaderIV'", ImageView.class);
    target.leaderTV = Utils.findRequiredViewAsType(source, R.id.leaderTV, "field 'leaderTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leaderLL, "field 'leaderLL' and method 'onClick'");
    target.leaderLL = Utils.castView(view, R.id.leaderLL, "field 'leaderLL'", LinearLayout.class);
    leaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure partway through still leaves the binding
    // marked as cleared.
    this.target = null;

    target.home = null;
    target.overview = null;
    target.my = null;
    target.homeTV = null;
    target.overviewTV = null;
    target.myTV = null;
    target.homeIV = null;
    target.overviewIV = null;
    target.myIV = null;
    target.leaderIV = null;
    target.leaderTV = null;
    target.leaderLL = null;

    // Removing the listeners drops the reference each view's listener holds to the activity.
    homeView.setOnClickListener(null);
    homeView = null;
    overviewView.setOnClickListener(null);
    overviewView = null;
    myView.setOnClickListener(null);
    myView = null;
    leaderView.setOnClickListener(null);
    leaderView = null;
  }
}
