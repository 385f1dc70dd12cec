/*
 * Connects PostponeActivity's five view fields to its layout. Taps on submit and cancel go to the
 * activity's single onClick, which tells the two apart by view id. unbind clears the fields and
 * both listeners, and it may run only once.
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

public class PostponeActivity_ViewBinding implements Unbinder {

    private PostponeActivity target;
    private View cancelClickView;
    /**
     * Both click views are kept so that unbind can remove their listeners after the activity
     * fields are nulled.
     */
    private View submitClickView;

    @UiThread
    public PostponeActivity_ViewBinding(PostponeActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostponeActivity_ViewBinding(final PostponeActivity target, View source) {
        this.target = target;

        View view;
		target.etPostpone = Utils.findRequiredViewAsType(source, R.id.et_postpone, "field 'etPostpone'", EditText.class);
		view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
		target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
		cancelClickView = view;
		// The same forwarding is used for both buttons. The debouncing wrapper ignores taps that
		// arrive before the next frame, which limits a quick double tap on submit to one request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
		target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
		submitClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
		// The view with id huanjie goes into the field huanjieName, so a rename must follow the
		// id, not the field name.
		target.huanjieName = Utils.findRequiredViewAsType(source, R.id.huanjie, "field 'huanjieName'", TextView.class);
    }

  @Override
  	@CallSuper
  	public void unbind() {
    PostponeActivity target = this.target;
    // Clearing target first means a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPostpone = null;
    target.cancel = null;
    target.submit = null;
    target.content = null;
    target.huanjieName = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
