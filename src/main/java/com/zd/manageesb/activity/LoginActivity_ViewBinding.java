/*
 * Connects LoginActivity's two input fields, its button and its version label to the layout, and
 * routes button clicks to LoginActivity.onClick. The constructor looks up and type-checks each
 * required id in the source view, which defaults to the window decor view. unbind nulls the
 * fields, removes the click listener and may run only once.
 */
package com.zd.manageesb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.userET = Utils.findRequiredViewAsType(source, R.id.user, "field 'userET'", EditText.class);
    target.pwdET = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwdET'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread's next pass, so a rapid double tap calls onClick once and starts one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userET = null;
    target.pwdET = null;
    target.login = null;
    target.versionName = null;

    // Removing the listener drops the anonymous listener's reference to the activity along with
    // the view reference.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
