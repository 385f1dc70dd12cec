/*
 * Binds the file row holder's text view from the file_name id into its fileName field and clears
 * it on unbind; ButterKnife.bind in the holder's constructor finds this class by name and passes
 * the inflated row.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class FileNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileNameAdapter.ViewHolder target;

  @UiThread
  public FileNameAdapter$ViewHolder_ViewBinding(FileNameAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if file_name is missing from the row or is not a TextView.
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileNameAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, as the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileName = null;
  }
}
