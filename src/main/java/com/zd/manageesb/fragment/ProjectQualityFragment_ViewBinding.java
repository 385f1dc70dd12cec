/*
 * Butter Knife view binding for ProjectQualityFragment. The constructor assigns the WebView and
 * two TextViews from the inflated view, failing if any is missing or of the wrong type. unbind
 * nulls them and can run only once; a second call throws IllegalStateException.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class ProjectQualityFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProjectQualityFragment target;

  @UiThread
  public ProjectQualityFragment_ViewBinding(ProjectQualityFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.okTV = Utils.findRequiredViewAsType(source, R.id.okTV, "field 'okTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectQualityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.content = null;
    target.okTV = null;

    super.unbind();
  }
}
