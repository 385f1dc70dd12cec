/*
 * Binds views from a layout into the fields of SafetyWaitActivity and sends clicks on five of them
 * to its single onClick method, then undoes all of it in unbind. The one-argument constructor uses
 * the window's decor view as the root and passes it to the two-argument constructor, which does
 * the work. Each lookup throws if the id is missing or the view has a different type. Each
 * clickable view is also kept in a field of this class so that unbind can remove its listener.
 * unbind may run only once, and a second call throws.
 */
package com.zd.manageesb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class SafetyWaitActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value here marks bindings that
   * are already released.
   */
  private SafetyWaitActivity target;

  /**
   * This and the next four fields hold the clickable views. unbind needs them to detach listeners
   * after the target's own fields have been nulled.
   */
  private View passClickView;

  private View dismissClickView;

  private View textFileNameClickView;

  private View textFileNameOneClickView;

  private View textFileNameTwoClickView;

  @UiThread
  public SafetyWaitActivity_ViewBinding(SafetyWaitActivity target) {
    // The decor view is the top of the window, so every id in the activity's content can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyWaitActivity_ViewBinding(final SafetyWaitActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears only in the exception message when R.id.via is missing, naming
    // the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.via, "field 'pass' and method 'onClick'");
    target.pass = Utils.castView(view, R.id.via, "field 'pass'", Button.class);
    passClickView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the main
    // thread has run again, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share this one handler, so onClick has to tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss, "field 'dismiss' and method 'onClick'");
    target.dismiss = Utils.castView(view, R.id.dismiss, "field 'dismiss'", Button.class);
    dismissClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one call, and get no listener.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.kehu = Utils.findRequiredViewAsType(source, R.id.kehu, "field 'kehu'", TextView.class);
    target.gongsi = Utils.findRequiredViewAsType(source, R.id.gongsi, "field 'gongsi'", TextView.class);
    target.diquName = Utils.findRequiredViewAsType(source, R.id.diquName, "field 'diquName'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.xiangxiCity = Utils.findRequiredViewAsType(source, R.id.xiangxiCity, "field 'xiangxiCity'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.staDate = Utils.findRequiredViewAsType(source, R.id.staDate, "field 'staDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
    target.finishDate = Utils.findRequiredViewAsType(source, R.id.finishDate, "field 'finishDate'", TextView.class);
    target.remakeInfo = Utils.findRequiredViewAsType(source, R.id.remakeInfo, "field 'remakeInfo'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.huanjieName = Utils.findRequiredViewAsType(source, R.id.huanjieName, "field 'huanjieName'", TextView.class);
    target.dianyeKV = Utils.findRequiredViewAsType(source, R.id.dianyeKV, "field 'dianyeKV'", TextView.class);
    // The file-name text views are clickable like the two buttons and follow the same steps: find,
    // cast, remember, attach a listener.
    view = Utils.findRequiredView(source, R.id.text_file_name, "field 'textFileName' and method 'onClick'");
    target.textFileName = Utils.castView(view, R.id.text_file_name, "field 'textFileName'", TextView.class);
    textFileNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_file_name_one, "field 'textFileNameOne' and method 'onClick'");
    target.textFileNameOne = Utils.castView(view, R.id.text_file_name_one, "field 'textFileNameOne'", TextView.class);
    textFileNameOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_file_name_two, "field 'textFileNameTwo' and method 'onClick'");
    target.textFileNameTwo = Utils.castView(view, R.id.text_file_name_two, "field 'textFileNameTwo'", TextView.class);
    textFileNameTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyWaitActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so an unbind that fails partway still
    // counts as done.
    this.target = null;

    target.pass = null;
    target.dismiss = null;
    target.recycler = null;
    target.content = null;
    target.kehu = null;
    target.gongsi = null;
    target.diquName = null;
    target.city = null;
    target.xiangxiCity = null;
    target.num = null;
    target.number = null;
    target.staDate = null;
    target.endDate = null;
    target.finishDate = null;
    target.remakeInfo = null;
    target.spinner = null;
    target.huanjieName = null;
    target.dianyeKV = null;
    target.textFileName = null;
    target.textFileNameOne = null;
    target.textFileNameTwo = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the activity reachable after unbinding.
    passClickView.setOnClickListener(null);
    passClickView = null;
    dismissClickView.setOnClickListener(null);
    dismissClickView = null;
    textFileNameClickView.setOnClickListener(null);
    textFileNameClickView = null;
    textFileNameOneClickView.setOnClickListener(null);
    textFileNameOneClickView = null;
    textFileNameTwoClickView.setOnClickListener(null);
    textFileNameTwoClickView = null;
  }
}
