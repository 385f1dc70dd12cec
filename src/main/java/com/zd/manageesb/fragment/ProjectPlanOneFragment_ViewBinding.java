/*
 * Wires the views of the plan fragment's layout into the fragment's fields and sends clicks on ten
 * of them to the fragment's single onClick: the pass and reject buttons, the three file-name texts
 * and the five record and playback buttons. The constructor fills every field from the source view
 * and attaches a listener to each clickable view, keeping that view in a private field of its own.
 * unbind reverses this: it clears the fragment's fields, detaches each listener, then calls the
 * parent's unbind, and it may run once per binding.
 */
package com.zd.manageesb.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class ProjectPlanOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being filled; set by the constructor and set to null by unbind, so null marks a
   * binding that has already been cleared.
   */
  private ProjectPlanOneFragment target;

  /**
   * This and the nine View fields below hold each clickable view apart from the fragment's own
   * fields, because unbind nulls those fields first and still needs the views to remove their
   * listeners.
   */
  private View viewPass;

  private View viewReject;

  private View viewTextFileName;

  private View viewTextFileNameOne;

  private View viewTextFileNameTwo;

  private View viewStartRecord;

  private View viewStopRecord;

  private View viewStartPlay;

  private View viewStopPlay;

  private View viewPausePlay;

  /**
   * Runs on the main thread, as it touches views. Every lookup is required: a missing id or a view
   * of another class makes the Utils call throw, so the layout must contain every id used here.
   */
  @UiThread
  public ProjectPlanOneFragment_ViewBinding(final ProjectPlanOneFragment target, View source) {
    // The parent binding is built from the fragment and the source view's context before any of
    // this class's fields are filled.
    super(target, source.getContext());

    this.target = target;

    // Reused for each clickable view: looked up as a plain View, stored, then given a listener.
    View view;
    // Views without a click handler are found and cast in one call and need no private field.
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    // The description names both the field and the onClick method, so a lookup failure message
    // points at both uses of the id.
    view = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'onClick'");
    target.pass = Utils.castView(view, R.id.pass, "field 'pass'", Button.class);
    viewPass = view;
    // The debouncing listener drops a click that comes in quick succession after one it has just
    // handled, so a fast double tap is processed once. Every listener here calls the same
    // target.onClick, so the fragment tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reject, "field 'reject' and method 'onClick'");
    target.reject = Utils.castView(view, R.id.reject, "field 'reject'", Button.class);
    viewReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only text fields, bound without listeners.
    target.kehu = Utils.findRequiredViewAsType(source, R.id.kehu, "field 'kehu'", TextView.class);
    target.gongsi = Utils.findRequiredViewAsType(source, R.id.gongsi, "field 'gongsi'", TextView.class);
    target.diquName = Utils.findRequiredViewAsType(source, R.id.diquName, "field 'diquName'", TextView.class);
    target.dianyaTV = Utils.findRequiredViewAsType(source, R.id.dianyaTV, "field 'dianyaTV'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.xiangxiCity = Utils.findRequiredViewAsType(source, R.id.xiangxiCity, "field 'xiangxiCity'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.staDate = Utils.findRequiredViewAsType(source, R.id.staDate, "field 'staDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
    target.finishDate = Utils.findRequiredViewAsType(source, R.id.finishDate, "field 'finishDate'", TextView.class);
    target.remakeInfo = Utils.findRequiredViewAsType(source, R.id.remakeInfo, "field 'remakeInfo'", TextView.class);
    // The recycler view is only bound here; no adapter or layout manager is set in this class.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The three file-name texts are clickable as well and share the buttons' onClick.
    view = Utils.findRequiredView(source, R.id.text_file_name, "field 'textFileName' and method 'onClick'");
    target.textFileName = Utils.castView(view, R.id.text_file_name, "field 'textFileName'", TextView.class);
    viewTextFileName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_file_name_one, "field 'textFileNameOne' and method 'onClick'");
    target.textFileNameOne = Utils.castView(view, R.id.text_file_name_one, "field 'textFileNameOne'", TextView.class);
    viewTextFileNameOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_file_name_two, "field 'textFileNameTwo' and method 'onClick'");
    target.textFileNameTwo = Utils.castView(view, R.id.text_file_name_two, "field 'textFileNameTwo'", TextView.class);
    viewTextFileNameTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.startRecord, "field 'startRecord' and method 'onClick'");
    target.startRecord = Utils.castView(view, R.id.startRecord, "field 'startRecord'", Button.class);
    viewStartRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stopRecord, "field 'stopRecord' and method 'onClick'");
    target.stopRecord = Utils.castView(view, R.id.stopRecord, "field 'stopRecord'", Button.class);
    viewStopRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.startPlay, "field 'startPlay' and method 'onClick'");
    target.startPlay = Utils.castView(view, R.id.startPlay, "field 'startPlay'", Button.class);
    viewStartPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stopPlay, "field 'stopPlay' and method 'onClick'");
    target.stopPlay = Utils.castView(view, R.id.stopPlay, "field 'stopPlay'", Button.class);
    viewStopPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pausePlay, "field 'pausePlay' and method 'onClick'");
    target.pausePlay = Utils.castView(view, R.id.pausePlay, "field 'pausePlay'", Button.class);
    viewPausePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two record-area containers are bound as LinearLayout, so the layout must use that class
    // or a subclass for these ids.
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.recordPreview = Utils.findRequiredViewAsType(source, R.id.record_preview, "field 'recordPreview'", TextView.class);
    target.recordPlay = Utils.findRequiredViewAsType(source, R.id.record_play, "field 'recordPlay'", LinearLayout.class);
    target.uploadRecord = Utils.findRequiredViewAsType(source, R.id.upload_record, "field 'uploadRecord'", TextView.class);
  }

  /**
   * Clears all bindings; a second call throws IllegalStateException, since target is already null.
   */
  @Override
  public void unbind() {
    ProjectPlanOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call fails at the check above instead
    // of touching the fields again.
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of a layout that is going
    // away.
    target.etExplain = null;
    target.pass = null;
    target.reject = null;
    target.kehu = null;
    target.gongsi = null;
    target.diquName = null;
    target.dianyaTV = null;
    target.city = null;
    target.xiangxiCity = null;
    target.num = null;
    target.number = null;
    target.staDate = null;
    target.endDate = null;
    target.finishDate = null;
    target.remakeInfo = null;
    target.recycler = null;
    target.textFileName = null;
    target.textFileNameOne = null;
    target.textFileNameTwo = null;
    target.startRecord = null;
    target.stopRecord = null;
    target.startPlay = null;
    target.stopPlay = null;
    target.pausePlay = null;
    target.recordLayout = null;
    target.time = null;
    target.recordPreview = null;
    target.recordPlay = null;
    target.uploadRecord = null;

    // Each listener captures the fragment, so it is removed before the stored view is dropped and
    // the view no longer reaches the fragment.
    viewPass.setOnClickListener(null);
    viewPass = null;
    viewReject.setOnClickListener(null);
    viewReject = null;
    viewTextFileName.setOnClickListener(null);
    viewTextFileName = null;
    viewTextFileNameOne.setOnClickListener(null);
    viewTextFileNameOne = null;
    viewTextFileNameTwo.setOnClickListener(null);
    viewTextFileNameTwo = null;
    viewStartRecord.setOnClickListener(null);
    viewStartRecord = null;
    viewStopRecord.setOnClickListener(null);
    viewStopRecord = null;
    viewStartPlay.setOnClickListener(null);
    viewStartPlay = null;
    viewStopPlay.setOnClickListener(null);
    viewStopPlay = null;
    viewPausePlay.setOnClickListener(null);
    viewPausePlay = null;

    // The parent's unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
