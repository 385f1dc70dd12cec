/*
 * Connects BasicInfoFragment's fields to the views of its inflated layout and routes their clicks.
 * The constructor looks up each view by id, casts it to the field's type and stores it in the
 * fragment. The play, file-name and replay views also get a DebouncingOnClickListener that calls
 * the fragment's onClick(View). unbind reverses this by nulling every field, detaching the three
 * listeners and then calling the base unbind, and it can run only once.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class BasicInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind, so a second unbind finds null and throws IllegalStateException.
   */
  private BasicInfoFragment target;

  /**
   * Kept so that unbind can remove the click listener even after the fragment field has been
   * cleared.
   */
  private View viewButtonPlay;

  private View viewTextFileName;

  private View viewButtonReplay;

  @UiThread
  public BasicInfoFragment_ViewBinding(final BasicInfoFragment target, View source) {
    // Calls the Context-based base constructor rather than the deprecated one that takes a View.
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, using the given description, when the
    // id is missing from the layout or the view has the wrong type.
    target.contentNA = Utils.findRequiredViewAsType(source, R.id.contentNA, "field 'contentNA'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.kehuTV = Utils.findRequiredViewAsType(source, R.id.kehuTV, "field 'kehuTV'", TextView.class);
    target.gongsiTV = Utils.findRequiredViewAsType(source, R.id.gongsiTV, "field 'gongsiTV'", TextView.class);
    target.diquName = Utils.findRequiredViewAsType(source, R.id.diquName, "field 'diquName'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.xiangxiCity = Utils.findRequiredViewAsType(source, R.id.xiangxiCity, "field 'xiangxiCity'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.staDate = Utils.findRequiredViewAsType(source, R.id.staDate, "field 'staDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
    target.finishDate = Utils.findRequiredViewAsType(source, R.id.finishDate, "field 'finishDate'", TextView.class);
    target.remakeInfo = Utils.findRequiredViewAsType(source, R.id.remakeInfo, "field 'remakeInfo'", TextView.class);
    target.dianya = Utils.findRequiredViewAsType(source, R.id.dianya, "field 'dianya'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.llLeader = Utils.findRequiredViewAsType(source, R.id.llLeader, "field 'llLeader'", RelativeLayout.class);
    // The view is looked up once and then cast, because the same view both fills a field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.button_play, "field 'buttonPlay' and method 'onClick'");
    target.buttonPlay = Utils.castView(view, R.id.button_play, "field 'buttonPlay'", Button.class);
    viewButtonPlay = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicking
    // after this one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_file_name, "field 'textFileName' and method 'onClick'");
    target.textFileName = Utils.castView(view, R.id.text_file_name, "field 'textFileName'", TextView.class);
    viewTextFileName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The seek bar has no click handler, so it is bound like the plain fields.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.playSeekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.button_replay, "field 'replay' and method 'onClick'");
    target.replay = Utils.castView(view, R.id.button_replay, "field 'replay'", Button.class);
    viewButtonReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BasicInfoFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentNA = null;
    target.ok = null;
    target.kehuTV = null;
    target.gongsiTV = null;
    target.diquName = null;
    target.city = null;
    target.xiangxiCity = null;
    target.num = null;
    target.number = null;
    target.staDate = null;
    target.endDate = null;
    target.finishDate = null;
    target.remakeInfo = null;
    target.dianya = null;
    target.gridView = null;
    target.llLeader = null;
    target.buttonPlay = null;
    target.textFileName = null;
    target.seekBar = null;
    target.replay = null;

    // Removing the listeners drops the views' references to these anonymous listeners and, through
    // them, to the fragment.
    viewButtonPlay.setOnClickListener(null);
    viewButtonPlay = null;
    viewTextFileName.setOnClickListener(null);
    viewTextFileName = null;
    viewButtonReplay.setOnClickListener(null);
    viewButtonReplay = null;

    // Called last, as the base's @CallSuper requires.
    super.unbind();
  }
}
