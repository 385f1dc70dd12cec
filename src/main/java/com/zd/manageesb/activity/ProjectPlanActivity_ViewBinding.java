/*
 * Wires ProjectPlanActivity's view fields to ids in its layout and sends taps on ten of those
 * views to the activity's single onClick method. The constructor looks up every id with a required
 * lookup, which throws if the id is missing or the view has another type. The layout must
 * therefore define each of the 37 ids used here. The ten clickable views get a debouncing listener
 * and are also held in fields of this class. unbind nulls every activity field, then removes those
 * ten listeners, and may run only once.
 */
package com.zd.manageesb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.manageesb.R;
import com.zd.manageesb.custom.NoScrollViewPager;

public class ProjectPlanActivity_ViewBinding implements Unbinder {

    private ProjectPlanActivity target;
    /**
     * References to the ten clickable views. They are needed only so unbind can clear their
     * listeners after the activity fields are nulled.
     */
    private View passClickView;
    private View rejectClickView;
    private View textFileNameClickView;
    private View textFileNameOneClickView;
    private View textFileNameTwoClickView;
    private View startRecordClickView;
    private View stopRecordClickView;
    private View startPlayClickView;
    private View stopPlayClickView;
    private View pausePlayClickView;

    @UiThread
    public ProjectPlanActivity_ViewBinding(ProjectPlanActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectPlanActivity_ViewBinding(final ProjectPlanActivity target, View source) {
        // The lookups do not depend on each other. The first missing id stops binding with an
        // exception, which leaves every later field unset.
        this.target = target;

        View view;
		// Plain lookups find the view, check it against the expected class and store it. The
		// description string appears only in the exception text when a lookup fails.
		target.tabL = Utils.findRequiredViewAsType(source, R.id.tabL, "field 'tabL'", TabLayout.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
		target.llVis = Utils.findRequiredViewAsType(source, R.id.llVis, "field 'llVis'", LinearLayout.class);
		// The field is typed as NoScrollViewPager, so the layout must use that class for viewVP; a
		// plain pager would fail the type check.
		target.viewVP = Utils.findRequiredViewAsType(source, R.id.viewVP, "field 'viewVP'", NoScrollViewPager.class);
		// Fourteen TextViews, from content to remakeInfo, are bound here without listeners.
		target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
		target.huanjie = Utils.findRequiredViewAsType(source, R.id.huanjie, "field 'huanjie'", TextView.class);
		target.kehu = Utils.findRequiredViewAsType(source, R.id.kehu, "field 'kehu'", TextView.class);
		target.gongsi = Utils.findRequiredViewAsType(source, R.id.gongsi, "field 'gongsi'", TextView.class);
		target.diquName = Utils.findRequiredViewAsType(source, R.id.diquName, "field 'diquName'", TextView.class);
		target.dianya = Utils.findRequiredViewAsType(source, R.id.dianya, "field 'dianya'", TextView.class);
		target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
		target.xiangxiCity = Utils.findRequiredViewAsType(source, R.id.xiangxiCity, "field 'xiangxiCity'", TextView.class);
		target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
		target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
		target.staDate = Utils.findRequiredViewAsType(source, R.id.staDate, "field 'staDate'", TextView.class);
		target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
		target.finishDate = Utils.findRequiredViewAsType(source, R.id.finishDate, "field 'finishDate'", TextView.class);
		target.remakeInfo = Utils.findRequiredViewAsType(source, R.id.remakeInfo, "field 'remakeInfo'", TextView.class);
		// Clickable views are first found untyped, so the same reference can be cast into the
		// activity field and also kept for unbind.
		view = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'onClick'");
		target.pass = Utils.castView(view, R.id.pass, "field 'pass'", Button.class);
		passClickView = view;
		// Each listener passes the tapped view to target.onClick, so the activity tells pass,
		// reject and the rest apart by view id. The debouncing base ignores a tap that arrives
		// before the next frame after an accepted one.
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.reject, "field 'reject' and method 'onClick'");
		target.reject = Utils.castView(view, R.id.reject, "field 'reject'", Button.class);
		rejectClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.llLayout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'llLayout'", LinearLayout.class);
		target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
		// The three file-name texts also share the one onClick. The activity distinguishes
		// text_file_name, text_file_name_one and text_file_name_two by their ids.
		view = Utils.findRequiredView(source, R.id.text_file_name, "field 'textFileName' and method 'onClick'");
		target.textFileName = Utils.castView(view, R.id.text_file_name, "field 'textFileName'", TextView.class);
		textFileNameClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// layoutWuliao sits between clickable views in this sequence but is bound without a
		// listener.
		target.layoutWuliao = Utils.findRequiredViewAsType(source, R.id.layout_wuliao, "field 'layoutWuliao'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.text_file_name_one, "field 'textFileNameOne' and method 'onClick'");
		target.textFileNameOne = Utils.castView(view, R.id.text_file_name_one, "field 'textFileNameOne'", TextView.class);
		textFileNameOneClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_file_name_two, "field 'textFileNameTwo' and method 'onClick'");
		target.textFileNameTwo = Utils.castView(view, R.id.text_file_name_two, "field 'textFileNameTwo'", TextView.class);
		textFileNameTwoClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The only EditText bound here. It gets no listener.
		target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
		// The five record and playback buttons, startRecord through pausePlay, are the last of the
		// ten views routed to onClick.
		view = Utils.findRequiredView(source, R.id.startRecord, "field 'startRecord' and method 'onClick'");
		target.startRecord = Utils.castView(view, R.id.startRecord, "field 'startRecord'", Button.class);
		startRecordClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.stopRecord, "field 'stopRecord' and method 'onClick'");
		target.stopRecord = Utils.castView(view, R.id.stopRecord, "field 'stopRecord'", Button.class);
		stopRecordClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.startPlay, "field 'startPlay' and method 'onClick'");
		target.startPlay = Utils.castView(view, R.id.startPlay, "field 'startPlay'", Button.class);
		startPlayClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.stopPlay, "field 'stopPlay' and method 'onClick'");
		target.stopPlay = Utils.castView(view, R.id.stopPlay, "field 'stopPlay'", Button.class);
		stopPlayClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.pausePlay, "field 'pausePlay' and method 'onClick'");
		target.pausePlay = Utils.castView(view, R.id.pausePlay, "field 'pausePlay'", Button.class);
		pausePlayClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
		target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", LinearLayout.class);
		target.uploadRecord = Utils.findRequiredViewAsType(source, R.id.upload_record, "field 'uploadRecord'", TextView.class);
		// Field names and ids differ here: text_record_preview fills recordPreview and record_play
		// fills recordPlayLL. A rename in the layout must follow the ids, not the field names.
		target.recordPreview = Utils.findRequiredViewAsType(source, R.id.text_record_preview, "field 'recordPreview'", TextView.class);
		target.recordPlayLL = Utils.findRequiredViewAsType(source, R.id.record_play, "field 'recordPlayLL'", LinearLayout.class);
    }

  @Override
  	@CallSuper
  	public void unbind() {
    ProjectPlanActivity target = this.target;
    // Because target is nulled before the fields, a repeated unbind hits this exception instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 37 fields drops the activity's references to the view tree. Any later use of
    // these fields in the activity would throw NullPointerException.
    target.tabL = null;
    target.scrollView = null;
    target.llVis = null;
    target.viewVP = null;
    target.content = null;
    target.huanjie = null;
    target.kehu = null;
    target.gongsi = null;
    target.diquName = null;
    target.dianya = null;
    target.city = null;
    target.xiangxiCity = null;
    target.num = null;
    target.number = null;
    target.staDate = null;
    target.endDate = null;
    target.finishDate = null;
    target.remakeInfo = null;
    target.pass = null;
    target.reject = null;
    target.llLayout = null;
    target.recycler = null;
    target.textFileName = null;
    target.layoutWuliao = null;
    target.textFileNameOne = null;
    target.textFileNameTwo = null;
    target.etExplain = null;
    target.startRecord = null;
    target.stopRecord = null;
    target.startPlay = null;
    target.stopPlay = null;
    target.pausePlay = null;
    target.time = null;
    target.recordLayout = null;
    target.uploadRecord = null;
    target.recordPreview = null;
    target.recordPlayLL = null;

    // Listeners are removed through this class's own references because the activity fields were
    // already nulled above. Each removal drops an anonymous listener that holds the final target.
    passClickView.setOnClickListener(null);
    passClickView = null;
    rejectClickView.setOnClickListener(null);
    rejectClickView = null;
    textFileNameClickView.setOnClickListener(null);
    textFileNameClickView = null;
    textFileNameOneClickView.setOnClickListener(null);
    textFileNameOneClickView = null;
    textFileNameTwoClickView.setOnClickListener(null);
    textFileNameTwoClickView = null;
    startRecordClickView.setOnClickListener(null);
    startRecordClickView = null;
    stopRecordClickView.setOnClickListener(null);
    stopRecordClickView = null;
    startPlayClickView.setOnClickListener(null);
    startPlayClickView = null;
    stopPlayClickView.setOnClickListener(null);
    stopPlayClickView = null;
    pausePlayClickView.setOnClickListener(null);
    pausePlayClickView = null;
  }
}
