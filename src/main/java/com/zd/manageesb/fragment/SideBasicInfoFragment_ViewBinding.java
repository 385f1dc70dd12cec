/*
 * Binds SideBasicInfoFragment's webView, content and ok fields to the views with matching ids
 * inside source, after the base binding has set up its own fields. It clears them again on unbind.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class SideBasicInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SideBasicInfoFragment target;

  @UiThread
  public SideBasicInfoFragment_ViewBinding(SideBasicInfoFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
  }

  @Override
  public void unbind() {
    SideBasicInfoFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once. This binding's fields are nulled before super.unbind() clears the base ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.content = null;
    target.ok = null;

    super.unbind();
  }
}
